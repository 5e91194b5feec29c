/*
 * A start screen that draws a white circle growing from the bottom-centre edge and then fades in
 * two buttons, one for sending and one for receiving. On the first layout a runnable starts; it
 * raises a shared frame counter every 10 ms and redraws, and onDraw derives the circle's radius
 * from that counter. After 20 steps the runnable stops posting itself and reveals the two text
 * views. Their clicks go to the ItemClick listener, with true for the sending button and false
 * otherwise.
 */
package com.renratia.smartswitch.tranferfile.cus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.R;

public class ViewMain extends RelativeLayout implements View.OnClickListener {

    private ItemClick itemClick;
    private TextView tvSent, tvReceiver;
    /**
     * Frame counter from 0 to 20, written by the runnable and read by onDraw.
     */
    private int count = 0;
    private Paint paint;
    private Handler handler;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count++;
            invalidate();
            // The runnable re-posts itself until count reaches 20, which is about 20 steps of 10
            // ms plus scheduling delay.
            if (count < 20) {
                handler.postDelayed(this, 10);
            } else {
                // Both buttons are created invisible in initText, so they first appear here, once
                // the circle is at full size.
                tvSent.setVisibility(VISIBLE);
                tvReceiver.setVisibility(VISIBLE);
                tvSent.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
                tvReceiver.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            }
        }
    };

    public ViewMain(Context context) {
        super(context);
        setup();
    }

    public ViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ViewMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private void setup() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        ImageView iconLogo = new ImageView(getContext());
        iconLogo.setImageResource(R.drawable.icon512);
        // The icon's side is half of one third of the screen height, and its top margin is a
        // quarter of that third; a 1920 px tall screen gives sizeIcon 640, a 320 px icon and a 160
        // px margin.
        int sizeIcon = getResources().getDisplayMetrics().heightPixels / 3;
        LayoutParams params = new LayoutParams(sizeIcon / 2, sizeIcon / 2);
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(0, sizeIcon / 4, 0, 0);
        addView(iconLogo, params);

        // Each button is two thirds of the screen width wide and 2/11 of that width tall; a 1080
        // px screen gives 720 by 130 px.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // The fixed ids 1 and 2 let the receiver button be placed BELOW id 1.
        tvSent = initText(1, "Sent");
        LayoutParams paramsSent = new LayoutParams(size, size * 2 / 11);
        paramsSent.addRule(CENTER_IN_PARENT);

        addView(tvSent, paramsSent);

        tvReceiver = initText(2, "Receiver");
        LayoutParams paramsReceiver = new LayoutParams(size, size * 2 / 11);
        paramsReceiver.addRule(CENTER_HORIZONTAL);
        paramsReceiver.addRule(BELOW, 1);
        // The gap between the buttons is size / 14, which is 51 px when size is 720.
        paramsReceiver.setMargins(0, size / 14, 0, 0);
        addView(tvReceiver, paramsReceiver);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs many times, so the null check makes sure the animation starts only on the
        // first pass.
        if (handler == null) {
            handler = new Handler();
            handler.post(runnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius grows from 0 to two thirds of the height as count goes from 0 to 20, centred
        // on the bottom edge; with a height of 1800 and count 10, val is 900 and the radius is
        // 600.
        int val = getHeight() * count / 20;
        canvas.drawCircle(getWidth() / 2, getHeight(), val * 2 / 3, paint);
    }

    private TextView initText(int id, String title) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setBackgroundResource(R.drawable.sel_tv_s_r);
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setOnClickListener(this);
        textView.setVisibility(INVISIBLE);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on tvSent counts as receive; itemClick must be set before the
        // buttons appear, or a click throws NullPointerException.
        if (v == tvSent) {
            itemClick.onItemClick(true);
        } else {
            itemClick.onItemClick(false);
        }
    }

    public interface ItemClick {
        void onItemClick(boolean isSent);
    }
}
