/*
 * Contract for an overlay that can be shown, hidden, faded, given progress or text, and enabled
 * with an optional completion callback.
 */
package com.didi.map.sdk.assistant;

public interface OverlayView {
    void show();

    void setAlpha(float alpha);

    void setProgress(int progress);

    void setText(String text);

    void setTitleAndText(String title, String text);

    void setEnabled(boolean enabled);

    void setEnabled(boolean enabled, ResultCallback resultCallback);

    void hide();
}
