/*
 * A bar that fills from the left edge in a single paint colour. setProgess computes the filled
 * rectangle and onDraw paints it; until the first call the rectangle is empty and nothing is
 * drawn.
 */
package com.renratia.smartswitch.tranferfile.cus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewProgress extends View {
    private Paint paint;
    private Rect rectSent;

    public ViewProgress(Context context) {
        super(context);
        init();
    }

    public ViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#CE7FCEFD"));
        rectSent = new Rect();
    }

    /**
     * Does not invalidate, so the new colour shows on the next redraw.
     */
    public void setColorProgress(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rectSent, paint);
    }

    /**
     * 50 percent on a 400 px view fills 200 px. Width is read at call time, so calls
     * before layout draw nothing.
     */
    public void setProgess(int percent) {
        // Multiplying before dividing keeps small percentages: 7 percent of 400 is 2800 / 100 = 28
        // px.
        int w = percent * getWidth() / 100;
        // The rectangle is fixed at call time, so after a resize it keeps its old size until
        // setProgess is called again.
        rectSent.set(0, 0, w, getHeight());
        invalidate();
    }
}
