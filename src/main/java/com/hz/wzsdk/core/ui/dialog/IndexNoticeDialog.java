/*
 * Shows a notice popup whose title and HTML body come from an IndexNoticeBean, with a banner ad,
 * an optional recommended-app view and buttons. Their labels, layout and callbacks depend on the
 * module type, either 1 or 2 and 3. initViews sets the button text and calls bindNotice, which
 * chooses between a single quit layout and a two-button layout and styles the buttons for the
 * recommendation flag. It then registers a countdown handler that keeps every button disabled
 * while the timer is positive. setListeners maps each button to onQuit, onOk or a plain dismiss,
 * and the base-class flags turn off auto-dismiss and back cancelling.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.HtmlFormatter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.dialog.IndexNoticeBean;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;
import com.tencent.smtt.sdk.WebView;

public class IndexNoticeDialog extends AdDialog {

    /**
     * Optional; each click handler still dismisses when it is null.
     */
    private NoticeCallback callback;
    private TextView titleView;
    private WebView contentWebView;
    private TextView quitButton;
    private TextView closeButton;
    private TextView enterButton;
    private LinearLayout continueUseLayout;
    private RelativeLayout quitLayout;
    private RelativeLayout twoButtonLayout;

    private FrameLayout adContainer;
    private MultipleTextView quitCountDown;
    private MultipleTextView twoButtonCountDown;

    private IndexNoticeBean notice;
    /**
     * Only 1, 2 and 3 are handled, and 2 and 3 behave the same everywhere. Any other value skips
     * binding and leaves the close and enter buttons dismissing only.
     */
    private int moduleType;
    private RecommendedAppView recommendedAppView;
    private Activity activity;

    public IndexNoticeDialog(Activity context, IndexNoticeBean IndexNoticeBean, int type) {
        super(context);
        activity = context;
        notice = IndexNoticeBean;
        moduleType = type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    private void updateRecommendedApp() {
        // 0 means no recommendation, so the view is hidden and the buttons get the first
        // background. Any nonzero value shows the view with its button enabled and switches both
        // buttons to the other background.
        if (notice.getIsRecommendProduct() == 0) {
            recommendedAppView.setVisibility(View.GONE);
            quitButton.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
            enterButton.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
        } else {
            recommendedAppView.setButtonEnabled(true);
            recommendedAppView.setVisibility(View.VISIBLE);
            quitButton.setBackgroundResource(R.drawable.shape_common_button_r29_bg_6260);
            enterButton.setBackgroundResource(R.drawable.shape_common_button_r29_bg_6260);
        }
    }

    private void bindNotice() {
        // The formatted content is loaded as an HTML string with UTF-8 encoding and a null base
        // URL, not fetched from an address.
        String html = HtmlFormatter.format(notice.getNoticeContent());
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        contentWebView.setVisibility(View.VISIBLE);
        titleView.setText(notice.getNoticeTitle());
        // Worked cases: isContinueUse 0 with type 1 shows only the quit layout. isContinueUse 0
        // with type 2 or 3, or any nonzero isContinueUse with any type, shows only the two-button
        // layout.
        if (notice.getIsContinueUse() == 0) {
            if (moduleType == 1) {
                twoButtonLayout.setVisibility(View.GONE);
                quitLayout.setVisibility(View.VISIBLE);
            } else if (moduleType == 2 || moduleType == 3) {
                twoButtonLayout.setVisibility(View.VISIBLE);
                quitLayout.setVisibility(View.GONE);
            }
            // Called in both branches so the button backgrounds always match the recommendation
            // flag after binding.
            updateRecommendedApp();
        } else {
            twoButtonLayout.setVisibility(View.VISIBLE);
            quitLayout.setVisibility(View.GONE);
            updateRecommendedApp();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_index_notice;
    }

    @Override
    protected boolean isAutoDismiss() {
        return false;
    }

    @Override
    protected boolean isBackCancelable() {
        return false;
    }

    @Override
    protected void initViews() {
        recommendedAppView = findViewById(R.id.rav);
        adContainer = findViewById(R.id.fl_ad_container);
        titleView = findViewById(R.id.tv_index_notice_title);
        contentWebView = findViewById(R.id.tv_index_notice_content);
        quitButton = findViewById(R.id.tv_index_notice_quite);
        continueUseLayout = findViewById(R.id.ll_continue_use);
        closeButton = findViewById(R.id.tv_close);
        enterButton = findViewById(R.id.tv_enter);
        quitLayout = findViewById(R.id.rl_index_notice_quit);
        twoButtonLayout = findViewById(R.id.rl_notice_two_btn);
        quitCountDown = findViewById(R.id.mtv_btn_count_down_index);
        twoButtonCountDown = findViewById(R.id.mtv_btn_count_down);
        // With a null notice, or a type outside 1 to 3, bindNotice is skipped, so the title, body
        // and button labels keep their layout defaults.
        if (notice != null) {
            if (moduleType == 1) {
                // Type 1 labels the pair as "quit" and "got it"; types 2 and 3 use "look again"
                // and "do task".
                closeButton.setText("退出");
                enterButton.setText("知道了");
                bindNotice();
            } else if (moduleType == 2 || moduleType == 3) {
                closeButton.setText("再看看");
                enterButton.setText("做任务");
                bindNotice();

            }
        }
        // Example: timer 4 disables all three buttons and shows "4" in the countdown that matches
        // the type, the quit-layout one for 1 and the two-button one for 2 or 3. At zero or below
        // both countdowns are hidden and the buttons are enabled again. Layout visibility is set
        // only by bindNotice, never here.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long timer) {
                if (timer <= 0) {
                    quitButton.setEnabled(true);
                    closeButton.setEnabled(true);
                    enterButton.setEnabled(true);
                    quitCountDown.setVisibility(View.GONE);
                    twoButtonCountDown.setVisibility(View.GONE);
                } else {
                    quitButton.setEnabled(false);
                    closeButton.setEnabled(false);
                    enterButton.setEnabled(false);
                    if (moduleType == 1) {
                        quitCountDown.setVisibility(View.VISIBLE);
                        quitCountDown.setContentText(timer + "");
                    } else if (moduleType == 2 || moduleType == 3) {
                        twoButtonCountDown.setVisibility(View.VISIBLE);
                        twoButtonCountDown.setContentText(timer + "");
                    }
                }
            }
        });

        // Uses the same global ad location as the other banner lookup;
        // ContentConfig.mBaseFinalBean and its ad location must be non-null at this point.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void setListeners() {
        // Whatever the type, the quit button reports onQuit whenever a callback is set.
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (callback != null) {
                    callback.onQuit();
                }
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (callback != null) {
                    // Close reports onQuit only for type 1; for types 2 and 3 it only dismisses,
                    // acting as "look again".
                    if (moduleType == 1) {
                        callback.onQuit();
                    }
                }
                dismiss();
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (callback != null) {
                    // Enter reports onOk only for types 2 and 3; for type 1 it only dismisses,
                    // acting as the acknowledge button.
                    if (moduleType == 2 || moduleType == 3) {
                        callback.onOk();
                    }
                }
                dismiss();
            }
        });
        // Lets the recommended-app view close the dialog itself, without any callback being
        // notified.
        recommendedAppView.setHideListener(new RecommendedAppView.HideListener() {
            @Override
            public void hide() {
                dismiss();
            }
        });
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isShowAd() {
        return true;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public IndexNoticeDialog setCallback(NoticeCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface NoticeCallback {
        void onQuit();

        void onOk();
    }
}
