package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.button.DownloadBtnCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad.InnerDownloadListener;

import app.core.ad.ui.apk.action.state.ActionState;

/**
 * The download button of an in-reader app ad: a card with the action text and a pie progress
 * mark, and under it the app's name line. It follows its DownloadController's state; a click on
 * the card toggles the download, a click on the name line goes to the sub-title listener.
 */
public class NovelAdInnerDownloadBtnView extends BaseNovelCustomView implements DownloadCallback {

    /** a(): the button was clicked; b(): the sub title (app info) was clicked. */
    public interface pv4ItZu102pv4ItZu792u102 {
        void a();

        void b();
    }

    public interface OnButtonClickListener {
        void onButtonClick();

        void onSubTitleClick();
    }

    public interface ButtonEventListener {
        void onButtonExposure();

        void onButtonClick();
    }

    /** Told of state changes the button shows. */
    public interface StatusListener {
        default void onStatusChanged(ActionState state, int progress) {
        }
    }

    public interface a0BA9su101a0BA9su9a4u101 extends StatusListener {
    }

    public interface Callback extends StatusListener {
    }

    public RelativeCardView cardView;
    public TextView actionText;
    public PieProgressBar progressBar;
    public TextView subTitleView;
    public DownloadController controller;
    public InnerDownloadListener downloadListener;
    public OnButtonClickListener buttonClickListener;
    public ButtonEventListener buttonEventListener;
    public StatusListener statusListener;
    public ActionState state = ActionState.STATE_NONE;
    public int progress;
    public String sourceText;
    /** True while the highlight animation runs. */
    public boolean animating;
    /** True once the highlight animation has finished. */
    public boolean highlighted;

    public NovelAdInnerDownloadBtnView(Context context) {
        super(context);
    }

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setAnimating(NovelAdInnerDownloadBtnView view, boolean animating) {
        view.animating = animating;
    }

    public static void setHighlighted(NovelAdInnerDownloadBtnView view, boolean highlighted) {
        view.highlighted = highlighted;
    }

    /** Runs after the highlight animation: the text takes the highlight color. */
    public static void applyHighlightedTextColor(NovelAdInnerDownloadBtnView view) {
        if (view.actionText != null) {
            view.actionText.setTextColor(view.isNightMode() ? 0xff999999 : 0xffffffff);
        }
    }

    @Override
    public void findViews() {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        cardView = new RelativeCardView(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progressBar = new PieProgressBar(context);
        progressBar.setVisibility(View.GONE);
        actionText = new TextView(context);
        row.addView(progressBar, new LinearLayout.LayoutParams(36, 36));
        row.addView(actionText);
        cardView.addView(row);
        subTitleView = new TextView(context);
        subTitleView.setVisibility(View.GONE);
        column.addView(cardView);
        column.addView(subTitleView);
        addView(column);
    }

    @Override
    public void setListeners() {
        cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick();
                }
                if (buttonEventListener != null) {
                    buttonEventListener.onButtonClick();
                }
                if (controller != null) {
                    controller.toggleDownload();
                }
            }
        });
        subTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onSubTitleClick();
                }
            }
        });
    }

    @Override
    public void applyTheme() {
        boolean night = isNightMode();
        if (cardView != null) {
            cardView.setCardBackgroundColor(night ? 0x0FFFFFFF : 0x0F000000);
        }
        if (actionText != null) {
            actionText.setTextColor(night ? 0xff773214 : 0xffff5519);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(night ? 0xff555555 : 0xff999999);
        }
    }

    public void setDownloadController(DownloadController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.addListener(this);
        }
    }

    public void UfdQ2ħUfdQ2Վħ(DownloadController controller) {
        setDownloadController(controller);
    }

    /** Shows the app's name under the button when the listener carries app info. */
    public void setDownloadListener(InnerDownloadListener listener) {
        this.downloadListener = listener;
        AppInfoBinder binder = listener == null ? null : listener.getAppInfoBinder();
        if (binder != null && binder.hasContent()) {
            binder.bindAppName(subTitleView);
        } else if (subTitleView != null) {
            subTitleView.setVisibility(View.GONE);
        }
    }

    public void qMPweĩqMPweށĩ(InnerDownloadListener listener) {
        setDownloadListener(listener);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void xfng6Ĩxfng6अĨ(final pv4ItZu102pv4ItZu792u102 listener) {
        setOnButtonClickListener(listener == null ? null : new OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                listener.a();
            }

            @Override
            public void onSubTitleClick() {
                listener.b();
            }
        });
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.buttonEventListener = listener;
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public void setCallback(Callback callback) {
        setStatusListener(callback);
    }

    public void RkyixĦRkyixའĦ(a0BA9su101a0BA9su9a4u101 listener) {
        setStatusListener(listener);
    }

    /** The button came into sight: reported as an exposure, then the highlight runs. */
    public void onShow() {
        if (buttonEventListener != null) {
            buttonEventListener.onButtonExposure();
        }
        refresh();
    }

    /** Runs the highlight: the card fades to the accent color, then the text turns white. */
    public void refresh() {
        boolean night = isNightMode();
        highlighted = false;
        try {
            NovelAdUtils.animateBackgroundColor(cardView, night ? 0x0FFFFFFF : 0x0F000000,
                    night ? 0xff773214 : 0xffff5519, 1000, new DownloadBtnCallback(this));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void sdE0CđsdE0Cමđ() {
        onShow();
    }

    /** The button left sight: the plain style comes back. */
    public void onHide() {
        animating = false;
        highlighted = false;
        applyTheme();
    }

    public void HAPd9dĞHAPd9dഺĞ() {
        onHide();
    }

    /** Re-applies the style (after a theme change). */
    public void reapplyStyle() {
        if (highlighted) {
            applyHighlightedTextColor(this);
        } else {
            applyTheme();
        }
    }

    @Override
    public void onStateChanged(ActionState state, int progress) {
        this.state = state == null ? ActionState.STATE_NONE : state;
        this.progress = progress;
        if (actionText != null) {
            actionText.setText(textOf(this.state, progress));
        }
        if (progressBar != null) {
            boolean running = this.state == ActionState.STATE_DOWNLOADING || this.state == ActionState.STATE_PAUSE;
            progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
            progressBar.updateProgress(progress, 0, isNightMode() ? 0xff773214 : 0xffff5519);
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(this.state, progress);
        }
    }

    public static String textOf(ActionState state, int progress) {
        switch (state) {
            case STATE_DOWNLOADING:
            case STATE_PREPARE:
                return progress + "%";
            case STATE_PAUSE:
                return "继续下载";
            case STATE_COMPLETED:
            case STATE_INSTALL_FAILED:
                return "立即安装";
            case STATE_INSTALLED:
            case STATE_OPEN_APK:
                return "打开应用";
            case STATE_FAILED:
                return "重新下载";
            default:
                return "立即下载";
        }
    }
}
