/*
 * Draws pulsing rings: six circles grow from the centre while fading, then restart, and each ring
 * starts only after the ring before it has grown by a twelfth of the width. startView shows the
 * view and posts a runnable that re-posts itself every 10 ms and invalidates; stopView removes the
 * runnable and hides the view. Radii advance 2 px inside onDraw itself, so the ripple speed
 * follows the draw rate.
 */
package com.renratia.smartswitch.tranferfile.cus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ViewReceiver extends View {
    private Handler handler;
    /**
     * Each ring holds its radius (0 means it is waiting and not drawn) and its own paint.
     */
    private ItemRun[] itemRuns;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Posting again before invalidating keeps the loop running until stopView removes it.
            handler.postDelayed(this, 10);
            invalidate();
        }
    };

    public ViewReceiver(Context context) {
        super(context);
        initView();
    }

    public ViewReceiver(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewReceiver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        itemRuns = new ItemRun[6];
        for (int i = 0; i < itemRuns.length; i++) {
            itemRuns[i] = new ItemRun();
        }
        // The no-argument Handler binds to the looper of the thread that constructs the view.
        handler = new Handler();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rings' gradient spans the height, so they are built again once the view has one.
        for (int i = 0; i < itemRuns.length; i++) {
            // New instances also reset every radius to 0, which restarts the ripples.
            itemRuns[i] = new ItemRun();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < itemRuns.length; i++) {
            if (i == 0) {
                // The first ring always advances, which drives the whole chain.
                itemRuns[0].loc += 2;
            } else {
                if (itemRuns[i].loc == 0) {
                    // A waiting ring starts once the ring before it reaches width / 12; at a width
                    // of 1080 that is 90 px, or 45 frames after the previous ring.
                    if (itemRuns[i - 1].loc >= getWidth() / 12) {
                        itemRuns[i].loc += 2;
                    }
                } else itemRuns[i].loc += 2;
            }
            // A ring that reaches half the width resets to 0, is skipped for this frame and then
            // waits again.
            if (itemRuns[i].loc >= getWidth() / 2)
                itemRuns[i].loc = 0;
            if (itemRuns[i].loc != 0) {
                // Alpha falls linearly from 255 at radius 0 to 0 at half the width; with loc 270
                // and a width of 1080, the alpha is 255 - 127 = 128.
                itemRuns[i].paint.setAlpha(255 - itemRuns[i].loc * 510 / getWidth());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, itemRuns[i].loc, itemRuns[i].paint);
            }
        }
    }

    public void startView() {
        setVisibility(VISIBLE);
        handler.post(runnable);
    }

    public void stopView() {
        // Removing the pending post freezes the rings where they are; their radii are not reset.
        handler.removeCallbacks(runnable);
        setVisibility(GONE);
    }

    private class ItemRun {
        int loc = 0;
        Paint paint;

        ItemRun() {
            // Each ring's gradient runs vertically over the view's height, shading from one colour
            // at the top to the other at the bottom, and is mirrored beyond that height.
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            // Until the view has a height, the gradient is empty; onSizeChanged builds it again.
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#ffffff"), Color.parseColor("#09dca8"), Shader.TileMode.MIRROR));

        }
    }
}
