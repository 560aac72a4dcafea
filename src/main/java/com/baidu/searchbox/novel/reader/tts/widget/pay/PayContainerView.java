/*
 * Shows a chapter payment panel that slides between a single-purchase view and a multi-purchase
 * view inside a resizable content area. The constructor inflates the layout, looks up the child
 * views in initViews, builds four 300 ms slide animations and attaches listener objects that
 * receive this container. bindView then reads the current task from PayTaskManager, parses its
 * JSON label into gid, buy info and bonus info, and sets the title and single view according to
 * the task status. The listener classes reach the container's state through the static accessors
 * and switch views with showMultiView or showSingleView, each of which pairs opposite slides with
 * animateContentHeight.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.PayStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.PayTaskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.NovelRuntime;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.resource.NovelResources;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.ContainerShowAnimationListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.ContainerHideAnimationListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.ContainerClickForwarder;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayButtonClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayContainerClickListener;
import com.example.novelaarmerge.R;

import org.json.JSONException;
import org.json.JSONObject;

import reader.chapter.model.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;

public class PayContainerView extends RelativeLayout {
    public PayContentView contentView;
    public Animation mMultiInAnim;
    public View mHostView;
    public TaskInfo mTask;
    /**
     * Read from the label's "gid" key in bindView; optLong gives 0 when the key is absent.
     */
    public long mGid;
    /**
     * Set in bindView from parseBuyInfo and passed to the single view for status ordinal 2; null
     * until bindView gets that far.
     */
    public ChapterInfo.ChapterBuyInfo mBuyInfo;
    public ChapterInfo.FreeTrialInfo mBonusInfo;
    public PaySingleView mSingleView;
    public PayMultiView mMultiView;
    public Animation mSingleOutAnim;
    public Animation mSingleInAnim;
    public Animation mMultiOutAnim;
    public Button mSubmitButton;
    public ImageView mBackIcon;
    public LoadingView loadingView;
    /**
     * Holds the listener given to the overridden setOnClickListener, so listener classes can fetch
     * it through getClickListener.
     */
    public View.OnClickListener mClickListener;
    public ImageView mCloseIcon;
    public TextView mTitleView;

    public PayContainerView(Context context) {
        this(context, null);
    }

    public PayContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating must come before initViews, because findViewById only finds children once the
        // layout has been added to this view.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_container_layout, this);
        initViews();
        // Type 1 is Animation.RELATIVE_TO_SELF, so the X values are fractions of the view's own
        // width: the multi view enters starting one full width to the right (1.0) and ends at its
        // place (0.0).
        this.mMultiInAnim = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        this.mMultiInAnim.setDuration(300);
        // The single view leaves toward the left (0 to -1) and enters from the left (-1 to 0),
        // while the multi view leaves to the right (0 to 1), so the two views always move in the
        // same direction as a pair.
        this.mSingleOutAnim = new TranslateAnimation(1, 0.0f, 1, -1.0f, 1, 0.0f, 1, 0.0f);
        this.mSingleOutAnim.setDuration(300);
        this.mSingleInAnim = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        this.mSingleInAnim.setDuration(300);
        this.mMultiOutAnim = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        this.mMultiOutAnim.setDuration(300);
        // Listeners are attached only after initViews, because the child view fields are still
        // null before it runs.
        this.mSingleView.setClickListener(new PayButtonClickListener(this));
        this.mMultiView.setListener(new PayContainerClickListener(this));
        // End listeners sit only on the two outgoing animations; the incoming ones have none.
        this.mSingleOutAnim.setAnimationListener(new ContainerShowAnimationListener(this));
        this.mMultiOutAnim.setAnimationListener(new ContainerHideAnimationListener(this));
        this.mCloseIcon.setOnClickListener(new ContainerClickForwarder(this));
    }

    public PayContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void bindView(View hostView) {
        this.mHostView = hostView;
        // Nothing is read from the label unless a current task exists and its label is non-empty;
        // an early return leaves the fields and title from any earlier bind unchanged.
        this.mTask = PayTaskManager.getInstance().getCurrentTask();
        if (this.mTask == null) {
            return;
        }
        String label = this.mTask.label;
        if (TextUtils.isEmpty(label)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(label);
            object.optInt("show_autobuy_setting");
            this.mGid = object.optLong("gid");
            this.mBuyInfo = ChapterInfo.parseBuyInfo(object.optString("buy_info"));
            this.mBonusInfo = ChapterInfo.parseFreeTrial(object.optString("bonus_info"));
            if (this.mBuyInfo == null && this.mBonusInfo == null && this.mTask.status == TaskStatus.STATUS_NOT_LOGIN) {
            }
        } catch (JSONException ex) {
            // A JSONException is only logged: fields assigned before the failing key keep their
            // new values, later ones keep their old values, and the status switch below still
            // runs.
            ex.printStackTrace();
        }
        // Status ordinals: 1 needs login, 2 shows the chapter purchase.
        switch (this.mTask.status.ordinal()) {
            // The switch uses the enum's ordinal, so reordering the TaskStatus constants changes
            // which branch runs.
            case 1:
                this.mSingleView.setAutoBuySelected(true);
                this.mTitleView.setText("登录");
                return;
            case 2:
                this.mTitleView.setText("购买本章");
                this.mSingleView.setAutoBuySelected(false);
                // Only this branch hands the host view, task, buy info and gid to the single view
                // and reports a chapter-buy show event.
                this.mSingleView.bind(this.mHostView, this.mTask, this.mBuyInfo, this.mGid);
                PayStatistics.getInstance().reportChapterBuyShow();
                return;
            default:
                return;
        }
    }

    /**
     * Called once from the constructor; it caches the child views and styles them, and it shares
     * the submit button and loading view with the single view and the back icon with the multi
     * view.
     */
    public final void initViews() {
        setBackground(NovelResources.getDrawable(R.drawable.bdreader_menu_background));
        this.loadingView = (LoadingView) findViewById(R.id.novel_pay_preview_loading);
        this.mSingleView = (PaySingleView) findViewById(R.id.tts_pay_psv_single);
        this.mMultiView = (PayMultiView) findViewById(R.id.tts_pay_psv_multi);
        this.mSubmitButton = (Button) findViewById(R.id.bt_pay_submit);
        this.mSubmitButton.setBackground(NovelResources.getDrawable(R.drawable.novel_tts_pay_button_bg));
        this.mSubmitButton.setTextColor(NovelResources.getResColor(R.color.GC84));
        this.mSingleView.setupActionButton(this.mSubmitButton, this.loadingView);
        this.mBackIcon = (ImageView) findViewById(R.id.tts_pay_iv_back);
        this.mBackIcon.setImageDrawable(NovelResources.getDrawable(R.drawable.novel_tts_pay_back_icon));
        this.mMultiView.setBackIcon(this.mBackIcon);
        this.contentView = (PayContentView) findViewById(R.id.tts_pay_content_container);
        this.mTitleView = (TextView) findViewById(R.id.tts_pay_title);
        this.mTitleView.setTextColor(NovelResources.getResColor(R.color.NC3));
        this.mCloseIcon = (ImageView) findViewById(R.id.tts_pay_close_icon);
        this.mCloseIcon.setImageDrawable(NovelResources.getDrawable(R.drawable.bdreader_chapter_menu_close));
        this.mTitleView.setText("购买本章");
        // The panel starts on the single view with the chapter-purchase title, so the back icon
        // starts out hidden.
        this.mBackIcon.setVisibility(View.GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is stored rather than passed to super, so clicks on the container itself
        // are never delivered to it by the framework.
        this.mClickListener = listener;
    }

    /**
     * Animates the content view's "viewHeight" between the 140 and 240 values passed to
     * ScreenUtils2.dpToPixels over 300 ms; show=true grows from the smaller to the larger, false
     * shrinks back.
     */
    public final void animateContentHeight(boolean show) {
        NovelRuntime.getAppContext();
        int i = ScreenUtils2.dpToPixels(140.0f);
        NovelRuntime.getAppContext();
        int maxHeight = ScreenUtils2.dpToPixels(240.0f);
        ObjectAnimator objectAnimator = null;
        if (show) {
            objectAnimator = ObjectAnimator.ofInt(this.contentView, "viewHeight", i, maxHeight);
        } else {
            objectAnimator = ObjectAnimator.ofInt(this.contentView, "viewHeight", maxHeight, i);
        }
        objectAnimator.setDuration(300L);
        objectAnimator.start();
    }

    // Accessors used by the listener classes.
    public static PayMultiView getMultiView(PayContainerView payView) {
        return payView.mMultiView;
    }

    public static long getGid(PayContainerView payView) {
        return payView.mGid;
    }

    /**
     * Makes the multi view visible, slides it in from the right while the single view slides out
     * left, and grows the content area to match.
     */
    public static void showMultiView(PayContainerView payView) {
        payView.mMultiView.setVisibility(View.VISIBLE);
        payView.mMultiView.startAnimation(payView.mMultiInAnim);
        payView.mSingleView.startAnimation(payView.mSingleOutAnim);
        payView.animateContentHeight(true);
    }

    public static PaySingleView getSingleView(PayContainerView payView) {
        return payView.mSingleView;
    }

    public static TaskInfo getTask(PayContainerView payView) {
        return payView.mTask;
    }

    public static ImageView getBackIcon(PayContainerView payView) {
        return payView.mBackIcon;
    }

    /**
     * Mirror of showMultiView: the single view slides back in from the left, the multi view slides
     * out right, and the content area shrinks.
     */
    public static void showSingleView(PayContainerView payView) {
        payView.mSingleView.setVisibility(View.VISIBLE);
        payView.mMultiView.startAnimation(payView.mMultiOutAnim);
        payView.mSingleView.startAnimation(payView.mSingleInAnim);
        payView.animateContentHeight(false);
    }

    public static View.OnClickListener getClickListener(PayContainerView payView) {
        return payView.mClickListener;
    }

    public static LoadingView getLoadingIndicator(PayContainerView payView) {
        return payView.loadingView;
    }

    public static ChapterInfo.ChapterBuyInfo getBuyInfo(PayContainerView payView) {
        return payView.mBuyInfo;
    }

    public static TextView getTitleView(PayContainerView payView) {
        return payView.mTitleView;
    }

    public static Button getSubmitButton(PayContainerView payView) {
        return payView.mSubmitButton;
    }

    public static LoadingView getLoadingView(PayContainerView payView) {
        return payView.loadingView;
    }

    public static View getHostView(PayContainerView payView) {
        return payView.mHostView;
    }

    public void hideLoading() {
        // A visibility of 0 equals View.VISIBLE, so the loading view is hidden only when it is
        // currently shown.
        if (this.loadingView != null && this.loadingView.getVisibility() == 0) {
            this.loadingView.setVisibility(View.GONE);
        }
    }
}
