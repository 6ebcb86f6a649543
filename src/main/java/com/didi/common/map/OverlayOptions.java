/*
 * Base builder holding z-index, visibility and clickability for an overlay, which subclasses read
 * through the protected fields.
 */
package com.didi.common.map;

public abstract class OverlayOptions {
    /**
     * Defaults are z-index 0, visible and not clickable.
     */
    protected int zIndex = 0;
    protected boolean visible = true;
    protected boolean clickable = false;

    /**
     * Setters return this typed as OverlayOptions, so chaining after one loses the subclass type.
     */
    public OverlayOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public int getZIndex(){
        return this.zIndex;
    }

    public OverlayOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() { return this.visible; }

    public OverlayOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() { return this.clickable; }

}
