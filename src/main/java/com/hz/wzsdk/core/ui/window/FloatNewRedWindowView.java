/*
 * A floating window that decides whether to appear from suspend info and slides sideways between a
 * spread and a folded position. Loading starts in initData, on network reconnect and on the update
 * event: each calls the injected presenter's loadSuspendInfo, and the result comes back through
 * getSuspendInfo, which hides, removes or shows the window. A touch event folds the window and
 * starts a one-minute countdown. Touching the window restarts that countdown, and when it ends the
 * window spreads again. redState and foldAnim are shared by every playAnim run, so a repeated fold
 * or spread request is ignored. Taps are filtered for fast double clicks and passed to the
 * listener given to setOnClickListener.
 */
package com.hz.wzsdk.core.ui.window;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view.SuspendView;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter4.SuspendPresenter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.window.SuspendInfo;

public class FloatNewRedWindowView extends BaseWindow implements SuspendView, NetworkChangeReceiver.NetStateChangeObserver {
    /**
     * Starts as spread, so the first fold request animates and a first spread request does
     * nothing.
     */
    private NewRedState redState = NewRedState.STATE_SPREAD;

    public enum NewRedState {
        STATE_FOLD("收缩状态"),
        STATE_SPREAD("展开状态");

        NewRedState(String desc) {

        }
    }

    /**
     * One animator serves both directions; it is cancelled before a new one starts, so two
     * animations never drive translationX at once.
     */
    private ObjectAnimator foldAnim;
    private LinearLayout mLinNewFloat;
    private TextView mTvTitle;
    private TextView mTvRedReward;


    public FloatNewRedWindowView(Activity ctx) {
        super(ctx);
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @InjectPresenter
    private SuspendPresenter mFloatingPresenter;

    /**
     * At most one pending auto-spread timer; countdown replaces it rather than adding another.
     */
    private CountDownTimer mCountdownTimer;

    /**
     * Cancelling and nulling stops a pending onFinish from spreading the window and lets countdown
     * start from scratch.
     */
    public void clearCountdownTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;

        }
    }

    /**
     * Each call restarts the full 60 * 1 * 1000 = 60000 ms wait with 1000 ms ticks that do
     * nothing; calls while the window is hidden start no timer.
     */
    public void countdown() {
        if (!isShown()) {
            return;
        }
        clearCountdownTimer();
        mCountdownTimer = new CountDownTimer(60 * 1 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // If the window is being dragged when time runs out, no spread happens and no new
                // timer starts, so it stays folded until the next touch or event.
                if (isMoving) {
                    return;
                }
                playAnim(2);   //倒计时到点就自动展开
            }
        };

        mCountdownTimer.start();

    }

    @Override
    public void getSuspendInfo(SuspendInfo suspendInfo) {
        // A null result only hides the window, any showFlag other than 1 removes it, and only 1
        // shows it.
        if (suspendInfo == null) {
            hide();
            return;
        }

        int showFlag = suspendInfo.getShowFlag();

        if (showFlag != 1) {
            remove();
            return;
        }
        show();
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public void onConnect(boolean isWifi) {
        // Reconnecting reloads the info, which again decides visibility through getSuspendInfo.
        mFloatingPresenter.loadSuspendInfo();
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void onPause() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected void initView() {
        if (mFloatView == null) {
            return;
        }
        // Not focusable, so key input stays with the activity; no-limits lets the window extend
        // past the screen edge, as it does when folded. The type given here is replaced by
        // TYPE_APPLICATION below.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;  //调整悬浮窗口至左上角
        mLayoutParams.token = null;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layout(mLayoutParams);

        mLinNewFloat = mFloatView.findViewById(R.id.lin_new_float);
        mTvTitle = mFloatView.findViewById(R.id.tv_title);
        mTvRedReward = mFloatView.findViewById(R.id.tv_red_reward);

        // Double taps within the ClickUtils window are dropped before reaching the external
        // listener.
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

        // Width is read after the view's layout pass; until this runs mFoldWidth is 0, so an
        // earlier fold moves the window by 0.
        mLinNewFloat.post(new Runnable() {
            @Override
            public void run() {
                //获取宽度
                mFoldWidth = mLinNewFloat.getWidth();
            }
        });

        setDragMode(2);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_window_new_red_new;
    }

    @Override
    protected void initData() {
        // Only requests the info; showing happens later in getSuspendInfo.
        mFloatingPresenter.loadSuspendInfo();
    }

    /**
     * Fold distance in pixels, taken from lin_new_float. For example, with a width of 120 the fold
     * animates translationX from 0 to 120.
     */
    private int mFoldWidth;

    /**
     * The animator is cancelled first so it stops driving the view; the observer removal pairs
     * with the registration in the constructor.
     */
    @Override
    public void onDestroy() {
        if (foldAnim != null) {
            foldAnim.cancel();
        }
        remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    public void remove() {
        super.remove();
    }

    @Override
    public void onEvent(Object mUpdate) {
        super.onEvent(mUpdate);
        if (mUpdate instanceof String) {

            String mEventBus = (String) mUpdate;
            // Tags come from the configured event-bus names; "activity_touch_window" folds and
            // restarts the countdown, so the window spreads again one minute after the last such
            // event.
            if (StringUtils.equals(mEventBus, ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_new_red_float_state())) {
                updateInfo();
            } else if (StringUtils.equals(mEventBus, ContentConfig.mBaseFinalBean.getEventBusTag().getShow_new_red_float())) {
                show();
            } else if (StringUtils.equals(mEventBus, ContentConfig.mBaseFinalBean.getEventBusTag().getHide_new_red_float())) {
                hide();
            } else if (StringUtils.equals(mEventBus, "activity_touch_window")) {
                playAnim(1);
                countdown();    //重置倒计时
            }
        }
    }

    public void updateInfo() {
        mFloatingPresenter.loadSuspendInfo();
    }

    /**
     * Any touch on the window restarts the minute before the automatic spread.
     */
    @Override
    protected void onTouchDown() {
        countdown();
    }

    private View.OnClickListener mListener;

    @Override
    public void setOnClickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 道具收缩和展开
     *
     * @param mode 1 收缩  其他 展开
     */
    public void playAnim(final int mode) {
        // Hidden windows never animate; the work is posted to the view's queue so it runs on the
        // UI thread after pending layout.
        if (!isShown()) {
            return;
        }
        mFloatView.post(new Runnable() {
            @Override
            public void run() {
                //收缩 或者 展开
                if (mode == 1) {    //收缩
                    // State guard keeps repeated fold requests from replaying the animation.
                    if (NewRedState.STATE_FOLD == redState) {
                        return;
                    }

                    if (foldAnim != null) {
                        foldAnim.cancel();
                    }
                    // The animation starts from an explicit 0, so a spread cancelled midway
                    // restarts from the spread position instead of from where it stopped.
                    foldAnim = ObjectAnimator.ofFloat(mFloatView, "translationX", 0, mFoldWidth);
                    foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                        }
                    });
                    foldAnim.setDuration(600);//修改动画时间
                    foldAnim.start();

                    // The state changes when the animation starts, not when it ends, so a request
                    // during the 600 ms run already sees the new state.
                    redState = NewRedState.STATE_FOLD;


                } else { //展开

                    if (NewRedState.STATE_SPREAD == redState) {
                        return;
                    }

                    if (foldAnim != null) {
                        foldAnim.cancel();
                    }
                    // The mirror of folding: from mFoldWidth back to 0 over the same 600 ms.
                    foldAnim = ObjectAnimator.ofFloat(mFloatView, "translationX", mFoldWidth, 0);
                    foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                        }
                    });
                    foldAnim.setDuration(600);//修改动画时间
                    foldAnim.start();

                    redState = NewRedState.STATE_SPREAD;
                }
            }
        });
    }
}
