/*
 * Turns the links in a shown text into taps reported to a listener. setText checks a Spanned text
 * for URLSpans. If it finds any, it copies the text and puts a ClickableSpan over each link's
 * range in place of the URLSpan, then passes the copy on. A tap then calls OnLinkClickListener
 * with the link's visible text and its URL, rather than the URLSpan's own click handling.
 */
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A TextView whose links (URLSpans) report a tap to its OnLinkClickListener. */
public class KfTextView extends TextView {

    private OnLinkClickListener linkClickListener;

    public KfTextView(Context context) {
        super(context);
    }

    public KfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnLinkClickListener {
        void onTextLinkClicked(String linkText, String linkUrl);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only spanned texts holding at least one URLSpan are copied and rewritten; plain text and
        // other spans go through unchanged.
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                // The range is read before removeSpan, because a removed span no longer has a
                // start or end.
                final int start = builder.getSpanStart(span);
                final int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (linkClickListener != null) {
                            // The listener is read at tap time, so one set after setText still
                            // gets the taps.
                            linkClickListener.onTextLinkClicked(getText().subSequence(start, end).toString(), span.getURL());
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = builder;
        }
        super.setText(text, type);
    }
}
