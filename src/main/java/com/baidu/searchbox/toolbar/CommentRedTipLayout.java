package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.CommentRedTipClickListener;

import app.toolbar.RedTipType;

/**
 * The comment item of the toolbar: the comment icon with a red tip at its top right, a dot or a
 * short text (the new comment count). A click on the icon counts as a click on the layout.
 */
public class CommentRedTipLayout extends FrameLayout {
    public final RedTipImageView redTipImageView;
    public final TextView tipTextView;
    public View.OnClickListener clickListener;
    public RedTipType tipType = RedTipType.NO_TIP;

    public CommentRedTipLayout(Context context) {
        super(context);
        redTipImageView = new RedTipImageView(context);
        addView(redTipImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipTextView = new TextView(context);
        tipTextView.setTextColor(Color.WHITE);
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        tipTextView.setGravity(Gravity.CENTER);
        tipTextView.setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF43531"));
        background.setCornerRadius(dp(8));
        tipTextView.setBackground(background);
        tipTextView.setVisibility(View.GONE);
        addView(tipTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        redTipImageView.setOnClickListener(new CommentRedTipClickListener(this));
    }

    public static View.OnClickListener getClickListener(CommentRedTipLayout layout) {
        return layout.clickListener;
    }

    /** The listener gets the icon's clicks too. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        super.setOnClickListener(listener);
    }

    public RedTipImageView getRedTipImageView() {
        return redTipImageView;
    }

    public TextView getTipTextView() {
        return tipTextView;
    }

    public void setItemLayoutParams(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    /**
     * Shows the tip the toolbar asks for: none, a small dot, or the text (STRING_TIP only; the
     * other types ignore it).
     */
    public void updateRedTip(View toolbar, RedTipType type, String text) {
        tipType = type == null ? RedTipType.NO_TIP : type;
        LayoutParams params = (LayoutParams) tipTextView.getLayoutParams();
        switch (tipType) {
            case DOT_TIP:
                tipTextView.setText("");
                tipTextView.setPadding(0, 0, 0, 0);
                params.width = dp(7);
                params.height = dp(7);
                tipTextView.setVisibility(View.VISIBLE);
                break;
            case STRING_TIP:
                tipTextView.setText(text);
                tipTextView.setPadding(dp(4), 0, dp(4), 0);
                params.width = LayoutParams.WRAP_CONTENT;
                params.height = LayoutParams.WRAP_CONTENT;
                tipTextView.setVisibility(View.VISIBLE);
                break;
            default:
                tipTextView.setText("");
                tipTextView.setVisibility(View.GONE);
                break;
        }
        tipTextView.setLayoutParams(params);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
