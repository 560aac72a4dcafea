/*
 * Holds one shared bottom bar for the reader: a plain text, a scrolling looming text and two
 * icons, inflated once from a layout and then updated from task data. Updates from applyJump,
 * bindData and scheduleTask are not applied directly but posted as runnables to the UI thread. The
 * static getters and setters expose the instance's fields to code that receives the instance as an
 * argument. Taps are routed by actionType and then logged, and night-mode changes reset the plain
 * text color through the listener registered in initView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.LoomingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task8.RewardTaskRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.StatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.url.UrlUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public final class ReaderBottomView implements View.OnClickListener, SlideVisibilityListener {
    /**
     * Sent with a RewardTaskRequest when a tap arrives and actionType is 2.
     */
    public String actionUrl;
    /**
     * 1 opens jumpUrl and 2 sends a reward request; with any other value a tap only logs stats.
     */
    public int actionType;
    public String cacheKey;
    /**
     * When this equals "yunying", each tap logs a second stat event.
     */
    public String channel;
    public LoomingTextView loomingText;
    public LinearLayout bottomLayout;
    public TextView normalText;
    public NovelContainerImageView firstIcon;
    public NovelContainerImageView secondIcon;
    /**
     * A URL that UrlUtils treats as a scheme URL goes to openJumpUrl, and any other URL goes to
     * openUrl.
     */
    public String jumpUrl;
    /** The text both bottom views show when a task gives none: the layout's own normal text. */
    public String defaultText = "";

    /**
     * Returns false and changes nothing when adLand is null or empty. Otherwise it queues a text
     * update keyed by adLand, stores the jump URL and schedules state 1 in day mode on the
     * "yunying" channel.
     */
    public boolean applyJump(String adLand, String adJumpUrl) {
        if (TextUtils.isEmpty(adLand)) {
            return false;
        }
        loadData(adLand);
        this.jumpUrl = adJumpUrl;
        scheduleTask(1,false,"yunying");
        return true;
    }

    public void loadData(String cacheKey) {
        ThreadUtils.runOnUiThread(new BottomTextUpdater(this, cacheKey));
    }

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock still sees a fully built instance.
     */
    public static volatile ReaderBottomView sInstance;

    /**
     * jumpUrl is stored on the calling thread, while the image update and the title and icon
     * update are each posted to the UI thread.
     */
    public void bindData(BottomWidgetData data) {
        jumpUrl = data.getJumpUrl();
        String imgUrl = data.getImgUrl();
        String iconUrl = data.getIconUrl();
        ThreadUtils.runOnUiThread(new UpdateViewsTask(this, iconUrl, imgUrl));
        String title = data.getTitle();
        String icon = data.getIcon();
        ThreadUtils.runOnUiThread(new TextColorUpdater(this, icon, title));
        jumpUrl = data.getJumpUrl();
    }

    /**
     * The views are inflated here, so if the app context is still null when the first instance is
     * built, the view fields stay null.
     */
    public ReaderBottomView() {
        initView();
    }
    /**
     * Only the static accessors read and write this field; onNightModeChanged does not update it.
     */
    public boolean nightMode = false;
    /**
     * synchronized covers only the posting; the show task itself runs later on the UI thread.
     */
    public synchronized void scheduleTask(int state, boolean isNightMode, String channel) {
        ThreadUtils.runOnUiThread(new BottomShowTask(this,state,channel,isNightMode));
    }

    /**
     * -1 until a state is stored through setPendingState.
     */
    public int pendingState = -1;
    /** The type of the reading task the bottom text currently counts down to, "" for none. */
    public String currentTaskType = "";
    /**
     * Handed to NightModeManager.addListener together with this listener.
     */
    public final Object lock = new Object();


    /**
     * Timeline after the 200 ms start delay: from 0 to 300 ms the view fades in and grows to 1.4x;
     * from 300 to 500 ms it bounces 1.4 to 1 to 1.4; from 500 to 1300 ms it wobbles to +10 and -10
     * degrees; and from 1300 to 2200 ms it shrinks back to 1x.
     */
    public void playBounceAnimation(View view) {
        // 透明度动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .setDuration(300);

        // 放大
        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f)
                .setDuration(300);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f)
                .setDuration(300);

        ObjectAnimator bounce1 = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1f, 1.4f)
                .setDuration(200);
        ObjectAnimator bounce1y = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1f, 1.4f)
                .setDuration(200);


        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 10f, 0f, -10f, 0f)
                .setDuration(800);

        // 缩小
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1f)
                .setDuration(900);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1f)
                .setDuration(900);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new ViewFadeAnimatorListener(this));
        set.setStartDelay(200);

        // 回弹对衡震动
        set.play(alphaAnim).with(scaleUp).with(scaleUpY).before(bounce1);
        set.play(bounce1).with(bounce1y);
        // The rotation starts when bounce1 ends, and the X bounce and Y bounce end together.
        set.play(rotate).after(bounce1);

        // 缩小
        set.play(scaleDown).after(rotate);
        // Calling play on scaleDown again reuses its node, so scaleDownY runs alongside scaleDown
        // after the rotation.
        set.play(scaleDown).with(scaleDownY);

        set.start();
    }


    /**
     * Returns the value it sets, so a caller can use the call as an expression.
     */
    public static String setChannel(ReaderBottomView bottomView, String channel) {
        bottomView.channel = channel;
        return channel;
    }

    /**
     * Runs its body only while bottomLayout is null. When no context is available, the listener is
     * still registered but no views exist, and the color step below is skipped.
     */
    public final void initView() {
        if (bottomLayout == null) {
            Context mContext = AppHelper.getAppContext();
            if (mContext != null) {
                // Inflated with no parent, so whoever attaches the bar supplies its layout params.
                bottomLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.bdreader_special_bottom, null, false);
                loomingText = bottomLayout.findViewById(R.id.bottom_looming_tv);
                normalText = bottomLayout.findViewById(R.id.bottom_normal_tv);
                // Captures the layout's own text before any task text replaces it.
                defaultText = String.valueOf(normalText.getText());
                normalText.setTextColor(NovelAdUtils.getResColor(R.color.NC8));
                firstIcon = bottomLayout.findViewById(R.id.botton_icon_first);
                secondIcon = bottomLayout.findViewById(R.id.botton_icon_second);
                bottomLayout.setOnClickListener(this);
            }
            NightModeManager.addListener(lock,this);
            NovelLog.logDebug("NovelNewActUtils", "onNightModeChanged isNightMode: " + NightModeHelper.isNightMode());
            // Applies the same color reset as onNightModeChanged, so the first state matches the
            // current mode.
            if (normalText != null && secondIcon != null) {
                secondIcon.invalidate();
                normalText.setTextColor(getDefaultTextColor());
            }
        }
    }

    /**
     * Looked up on each call rather than cached.
     */
    public final int getDefaultTextColor() {
        return NovelAdUtils.getResColor(R.color.novel_color_666666);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from each building one.
     */
    public static ReaderBottomView getInstance() {
        if (sInstance == null) {
            synchronized (ReaderBottomView.class) {
                if (sInstance == null) {
                    sInstance = new ReaderBottomView();
                }
            }
        }
        return sInstance;
    }

    public static LoomingTextView getLoomingText(ReaderBottomView bottomView) {
        return bottomView.loomingText;
    }

    public static boolean isNightMode(ReaderBottomView bottomView) {
        return bottomView.nightMode;
    }

    public static int getPendingState(ReaderBottomView bottomView) {
        return bottomView.pendingState;
    }

    public static boolean setNightMode(ReaderBottomView bottomView, boolean nightMode) {
        bottomView.nightMode = nightMode;
        return nightMode;
    }

    public static LinearLayout getBottomLayout(ReaderBottomView bottomView) {
        return bottomView.bottomLayout;
    }

    public static int getActionType(ReaderBottomView bottomView) {
        return bottomView.actionType;
    }

    public static String getCacheKey(ReaderBottomView bottomView) {
        return bottomView.cacheKey;
    }

    public static int setPendingState(ReaderBottomView bottomView, int pendingState) {
        bottomView.pendingState = pendingState;
        return pendingState;
    }

    public static NovelContainerImageView getSecondIcon(ReaderBottomView bottomView) {
        return bottomView.secondIcon;
    }

    public static String getDefaultText(ReaderBottomView bottomView) {
        return bottomView.defaultText;
    }

    public static TextView getNormalText(ReaderBottomView bottomView) {
        return bottomView.normalText;
    }

    public static NovelContainerImageView getFirstIcon(ReaderBottomView bottomView) {
        return bottomView.firstIcon;
    }

    // 在普通文本与滚动文本之间淡入淡出切换
    public static void animateTextSwitch(ReaderBottomView bottomView, boolean showLooming) {
        TextView normal = bottomView.normalText;
        if (normal != null) {
            LoomingTextView looming = bottomView.loomingText;
            if (looming != null) {
                TextView fadeOut = showLooming ? normal : looming;
                TextView fadeIn = showLooming ? looming : normal;
                ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(fadeIn, "alpha", 0f, 1f)
                        .setDuration(300);
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(fadeOut, "alpha", 1f, 0f)
                        .setDuration(300);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new CrossFadeAnimatorListener(bottomView, fadeOut, fadeIn));
                animatorSet.play(fadeOutAnim).with(fadeInAnim);
                animatorSet.start();
            }
        }
    }

    /**
     * The view fades from 1 to 0 while scaling to 1.4x around its center, for 300 ms after a 200
     * ms offset. false means the two animations do not share an interpolator.
     */
    public void playFadeScale(View view) {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        ScaleAnimation scale = new ScaleAnimation(
                1f, 1.4f,
                1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setDuration(300);
        animationSet.setStartOffset(200);
        animationSet.setFillAfter(true); // 动画结束后保持状态（消失）
        animationSet.setAnimationListener(new FadeOutListener(ReaderBottomView.this));
        view.startAnimation(animationSet);
    }

    /**
     * The argument is only logged; the color comes from getDefaultTextColor.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        NovelLog.logDebug("NovelNewActUtils", "onNightModeChanged isNightMode: " + isNightMode);
        if (normalText != null && secondIcon != null) {
            secondIcon.invalidate();
            normalText.setTextColor(getDefaultTextColor());
        }
    }

    /**
     * Any actionType other than 1 or 2 skips straight to logging.
     */
    @Override
    public void onClick(View view) {
        // Taps while a reader menu is showing are dropped and not logged.
        if (ReaderSession.get(AppHelper.getAppContext()).isMenuShowing()) {
            return;
        }
        switch (actionType) {
            case 1:
                // An empty jumpUrl opens nothing, but the tap is still logged below.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (UrlUtils.isSchemeUrl(jumpUrl)) {
                        NovelUtility.openJumpUrl(AppHelper.getAppContext(), jumpUrl);
                    } else {
                        NovelUtility.openUrl(AppHelper.getAppContext(), jumpUrl);
                    }
                }
                break;
            case 2:
                new RewardTaskRequest("onClick", actionUrl).execute();
                break;
        }
        // Logged for each tap that gets past the menu check, whatever the actionType.
        StatUtils.logEvent("835", "click", "reader", "task_assistant");
        if (TextUtils.equals("yunying", channel)) {
            StatUtils.logEventWithExt("1022", "click", "readpage", "noad", "novel", "yunying", null);
        }
    }



}
