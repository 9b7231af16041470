/*
 * Draws a grey ring with a 60-degree green arc and centred text. Once spin is called, each onDraw
 * moves the arc 10 degrees and asks for another draw 20 ms later, and nothing here clears
 * spinning.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel whose arc turns while it spins, with a line of text in its middle.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private int progress = 0;
    private boolean spinning = false;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        // 8 dp is turned into pixels, e.g. 16 px at density 2. barPaint copies this stroke through
        // set before taking its own colour.
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.DKGRAY);
        barPaint.set(rimPaint);
        barPaint.setColor(Color.rgb(0x2E, 0x9E, 0x3E));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void resetCount() {
        progress = 0;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rimPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Arc angles start at 3 o'clock, so subtracting 90 puts a progress of 0 at 12 o'clock.
        canvas.drawArc(bounds, progress - 90, 60, false, barPaint);
        // ascent is negative, so this baseline centres the text; e.g. ascent -14 and descent 4 in
        // a 100 px view give 55.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        if (spinning) {
            // Wraps at 360, so after 36 frames the arc is back where it started.
            progress = (progress + 10) % 360;
            postInvalidateDelayed(20);
        }
    }
}
