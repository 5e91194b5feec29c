/*
 * Animates a view's layout width and height between a large box, which is the screen minus a
 * margin, and a small square, then reports which direction finished. Each frame rewrites the
 * view's layout params and requests layout. The zoomIn flag is read on every frame, so calling
 * setZoomIn before the animation starts picks shrinking or growing.
 */
package com.renratia.smartswitch.tranferfile.cus;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.renratia.smartswitch.tranferfile.R;

public class AnimZoom extends Animation {
    private View view;
    private int w, h;
    private int size;
    private AnimResult animResult;
    private boolean zoomIn;

    public AnimZoom(View view, int time, AnimResult animResult) {
        super();
        setDuration(time);
        this.animResult = animResult;
        this.view = view;
        size = (int) view.getResources().getDimension(R.dimen._50dp);
        // The large box leaves a margin of size on each side; for example, a 1080 px wide screen
        // with size 150 gives w = 1080 - 300 = 780.
        w = view.getResources().getDisplayMetrics().widthPixels - size * 2;
        h = view.getResources().getDisplayMetrics().heightPixels - size * 2;
        zoomIn = true;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (zoomIn) {
            // Shrinks linearly from w,h at time 0 to size at time 1; halfway through with w 780
            // and size 150, the width is 780 - 630 * 0.5 = 465.
            view.getLayoutParams().width = (int) (w - (w - size) * interpolatedTime);
            view.getLayoutParams().height = (int) (h - (h - size) * interpolatedTime);
        } else {
            // Grows along the same path in reverse, from size back up to w,h.
            view.getLayoutParams().width = (int) (size + (w - size) * interpolatedTime);
            view.getLayoutParams().height = (int) (size + (h - size) * interpolatedTime);
        }
        view.requestLayout();
        // The callback fires only on the frame whose interpolated time is exactly 1.
        if (interpolatedTime == 1) {
            animResult.endAnim(zoomIn);
        }
    }

    public void setZoomIn(boolean zoomIn) {
        this.zoomIn = zoomIn;
    }

    public interface AnimResult {
        void endAnim(boolean isZoomIn);
    }
}
