/*
 * A vertical, horizontally centred column that holds a fixed round icon above a small white
 * caption, built in code by init from every constructor. After construction only the caption
 * changes: setImageAndName sets its text and stores the name so that getNameAcc can return it.
 */
package com.renratia.smartswitch.tranferfile.cus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.R;

public class AvatarView extends LinearLayout {
    private TextView tvAcc;
    private String nameAcc;

    public AvatarView(Context context) {
        super(context);
        init();
    }


    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView ivAcc = new ImageView(getContext());
        // The icon is square at the size_acc dimension, with a 5 px bottom margin that separates
        // it from the caption.
        int size = (int) getContext().getResources().getDimension(R.dimen.size_acc);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, 0, 5);
        ivAcc.setLayoutParams(params);
        ivAcc.setImageResource(R.drawable.icon144_round);

        tvAcc = new TextView(getContext());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        tvAcc.setLayoutParams(params2);
        // The one-argument setTextSize takes scaled pixels, so this is 10 sp.
        tvAcc.setTextSize(10f);
        tvAcc.setTextColor(Color.parseColor("#ffffff"));
        addView(ivAcc);
        addView(tvAcc);
    }

    /**
     * Only the caption text and the stored name change here; the icon set in init stays as it is.
     */
    public void setImageAndName(String name) {
        nameAcc = name;
        tvAcc.setText(name);
    }

    /**
     * Returns null until setImageAndName has been called.
     */
    public String getNameAcc() {
        return nameAcc;
    }
}
