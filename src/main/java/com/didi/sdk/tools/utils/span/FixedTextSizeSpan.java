/*
 * Replaces a run of text with the same characters, measured and drawn at one fixed size whatever
 * size the surrounding paint has. getSize and draw both use createPaint, so the width reserved for
 * the run matches the width drawn; draw also moves the baseline so the glyphs sit centered between
 * top and bottom.
 */
package com.didi.sdk.tools.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class FixedTextSizeSpan extends ReplacementSpan {

    /**
     * Passed to TextPaint.setTextSize, so it is in pixels.
     */
    private float textSize;

    public FixedTextSizeSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        CharSequence subText = text.subSequence(start, end);
        // fontMetricsInt is not filled in here, so only the width of the run uses the fixed size.
        return (int) createPaint(paint).measureText(subText.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        paint = createPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Baseline math: with y 50, ascent -30, descent 10, top 0, bottom 100, baseline =
        // (100-20)/2 = 40, then 50-(40-50) = 60, centering the glyphs on the line.
        int baseline = y + y + fontMetricsInt.descent + fontMetricsInt.ascent;
        baseline /= 2;
        baseline = y - (baseline - (bottom + top) / 2);
        canvas.drawText(subText.toString(), x, baseline, paint);
    }

    /**
     * 自定义text size
     */
    private TextPaint createPaint(Paint paint) {
        // A new paint is built so that the paint passed in keeps its own text size.
        TextPaint result = new TextPaint(paint);
        result.setTextSize(textSize);
        return result;
    }
}
