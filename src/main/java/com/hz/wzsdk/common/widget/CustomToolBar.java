package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a back icon on the left, a centred title and an optional text on the right.
 */
public class CustomToolBar extends RelativeLayout {
    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightView;

    public interface OnBackClickListener {
        void onClick(ImageView backView);
    }

    public interface OnRightClickListener {
        void onClick(View rightView);
    }

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setPadding(pad, pad, pad, pad);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backView, backParams);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(pad, 0, pad, 0);
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightView, rightParams);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(backView);
            }
        });
    }

    public void setOnRightClickListener(final OnRightClickListener listener) {
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(rightView);
            }
        });
    }
}
