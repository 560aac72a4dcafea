/*
 * Shows an anti-fraud tip banner in one of eight layouts, chosen by the ftv_type attribute.
 * Tapping anywhere on the view opens a FraudTipsDialog and records a pop_user_letter stat; the
 * dialog is created once and reused. A close icon, when the layout has one, hides the banner.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.FraudTipsDialog;

/**
 * 防诈骗提示
 */
public class FraudTipsView extends LinearLayout {
    /**
     * Created lazily on the first tap and kept for later taps.
     */
    private FraudTipsDialog dialog;
    private ImageView closeView;

    public FraudTipsView(Context context) {
        this(context, null);
    }

    /**
     * Casts the context to Activity, so the view needs an Activity context; the isShowing check
     * avoids showing the same dialog twice.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new FraudTipsDialog((Activity) getContext());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    public FraudTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FraudTipsView);
        int uiType = a.getInt(R.styleable.FraudTipsView_ftv_type, 1);
        a.recycle();
        // Values outside 1 to 8 inflate nothing, leaving an empty view that still responds to
        // taps.
        switch (uiType) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud, this);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud2, this);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud3, this);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud4, this);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud5, this);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud6, this);
                break;
            case 7:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud7, this);
                break;
            case 8:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud8, this);
                break;
            default:
                break;
        }
        initListeners(uiType);
    }

    private void initListeners(int dialogType) {
        // Null when the inflated layout has no iv_close or nothing was inflated; in that case no
        // close handling is set.
        closeView = findViewById(R.id.iv_close);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so a double tap neither reopens the dialog nor
                // records the stat twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showDialog();
                DelayPutStatHelper helper = DelayPutStatHelper.getInstance();
                DelayPutStatHelper.DelayPutStatMnum popUserLetter = DelayPutStatHelper.DelayPutStatMnum.pop_user_letter;
                helper.putStat(popUserLetter.key, popUserLetter.loc, true);
            }
        });
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hides the view; no stat is recorded, and the code can make the banner
                    // visible again.
                    setVisibility(View.GONE);
                }
            });
        }
    }
}
