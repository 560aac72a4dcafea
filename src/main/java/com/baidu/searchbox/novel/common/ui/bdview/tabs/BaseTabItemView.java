/*
 * Implements one tab of a tab bar: it binds a tab config that holds the title, icons, colors and
 * checked flag, and it animates between the checked and unchecked looks. The tab is bound first
 * with bindTab or setTabItem; setChecked and touch handling both read the config's checked flag,
 * so they need a bound config. Touch events drive clicks and a one-second long press, and both can
 * end in setChecked. Each state change builds an AnimatorSet and hands it to switchAnimator.
 * switchAnimator cancels the running set and records the new one, so only one set runs at a time.
 */
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.CheckedImageProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.ElasticInterpolator;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LoadingImageProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.NormalImageProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.TabItemStateUpdater;
import com.example.novelaarmerge.R;

public class BaseTabItemView extends TabItemViewLayout {
    /**
     * Gates the timing and color-choice log lines below.
     */
    public static final boolean DEBUG = AppHelper.DEBUG;
    /**
     * Bound config whose checked flag is this tab's selection state; it is null until bindTab
     * receives a non-null config.
     */
    public LazyImageConfig tabInfo;
    public Context context;
    /**
     * True from ACTION_DOWN until the finger leaves the slop area, the gesture ends, or the UP is
     * handled; the long-press runnable does nothing once it is false.
     */
    public boolean touchPressed;
    /**
     * Set when the long-press runnable has fired, so the following ACTION_UP skips the normal
     * click.
     */
    public boolean longPressed;
    public int touchSlop;
    public TextView textView;
    /**
     * Providers of the icon views, read through get(); secondaryIcon exists only when bindTab was
     * passed true.
     */
    public Lazy<ImageView> secondaryIcon;
    public Lazy<ImageView> normalIcon;
    public Lazy<ImageView> checkedIcon;
    /**
     * Animator most recently started through switchAnimator, cancelled before the next one starts.
     */
    public Animator currentAnimator;
    public AnimatorSet checkedAnimatorSet;
    public AnimatorSet uncheckedAnimatorSet;
    public AnimatorSet secondaryUncheckedAnimatorSet;
    public AnimatorSet checkedScaleSet;
    /**
     * Created on the first ACTION_DOWN and reused for later presses.
     */
    public LongPressRunnable longPressRunnable;

    public void checkTab() {
        setChecked(true);
    }

    /**
     * Runs one second after ACTION_DOWN while the finger is still down. An unchecked tab gets a
     * click, and a checked tab gets setChecked(true), which at most plays the bounce.
     */
    private final class LongPressRunnable implements Runnable {
        LongPressRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            if (BaseTabItemView.this.touchPressed) {
                BaseTabItemView.this.longPressed = true;
                if (!BaseTabItemView.this.tabInfo.checked) {
                    BaseTabItemView.this.performClick();
                } else {
                    BaseTabItemView.this.setChecked(true);
                }
            }
        }
    }

    /**
     * The one- and two-argument forms pass defStyle 0 to the full constructor.
     */
    public BaseTabItemView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public BaseTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public BaseTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Platform touch slop in pixels, used by ACTION_MOVE to decide whether the finger has left
        // the tab.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Lets children draw into the padding area, so the icon can spill past the padding while
        // it scales.
        setClipToPadding(false);
    }

    /**
     * Static accessors that let other classes read or set this view's touch state and text;
     * setLongPressed returns the value it stored.
     */
    public static boolean isTouchPressed(BaseTabItemView view) {
        return view.touchPressed;
    }

    public static void applyTabTextColor(BaseTabItemView view, LazyImageConfig config, boolean isNight) {
        view.setTabTextColor(config, isNight);
    }

    public static TextView getTextView(BaseTabItemView view) {
        return view.textView;
    }

    public static boolean setLongPressed(BaseTabItemView view, boolean longPressed) {
        view.longPressed = longPressed;
        return longPressed;
    }

    public void onSelectedChanged(boolean selected) {
    }

    /**
     * Builds a 200 ms ARGB color animation but does not start it; each frame's value goes to an
     * update listener built on this view.
     */
    public final ValueAnimator createColorAnimator(int startColor, int endColor) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(startColor), Integer.valueOf(endColor));
        animator.addUpdateListener(new AppContextHolder(this));
        animator.setDuration(200L);
        return animator;
    }

    /**
     * Builds a scale-only 0.9 to 1.0 elastic bounce of the checked icon over 300 ms. setChecked
     * caches it and replays it when an already checked tab is checked again.
     */
    public void createCheckedBounceAnimator() {
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleX", 0.9f, 1.0f);
        scaleAnim.setDuration(300L);
        scaleAnim.setInterpolator(new ElasticInterpolator(0.3d, 4.0d, 0.8d, 3.0d));
        ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleY", 0.9f, 1.0f);
        scaleAnim2.setDuration(300L);
        scaleAnim2.setInterpolator(new ElasticInterpolator(0.3d, 4.0d, 0.8d, 3.0d));
        this.checkedScaleSet = new AnimatorSet();
        this.checkedScaleSet.playTogether(scaleAnim, scaleAnim2);
    }

    /**
     * Only builds checkedAnimatorSet and does not start it; setChecked starts it through
     * switchAnimator. The icons crossfade in 80 ms, the checked icon bounces from 0.9 to 1.0 over
     * 300 ms, and the text color moves from normal to checked over 200 ms.
     */
    public void playCheckedAnimation() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.normalIcon.get(), "alpha", 1.0f, 0.0f);
        alphaAnim.setDuration(80L);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(this.checkedIcon.get(), "alpha", 0.0f, 1.0f);
        alphaAnim2.setDuration(80L);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleX", 0.9f, 1.0f);
        scaleAnim.setDuration(300L);
        scaleAnim.setInterpolator(new ElasticInterpolator(0.3d, 4.0d, 0.8d, 3.0d));
        ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleY", 0.9f, 1.0f);
        scaleAnim2.setDuration(300L);
        scaleAnim2.setInterpolator(new ElasticInterpolator(0.3d, 4.0d, 0.8d, 3.0d));
        this.checkedAnimatorSet = new AnimatorSet();
        this.checkedAnimatorSet.playTogether(alphaAnim, alphaAnim2, scaleAnim, scaleAnim2, createColorAnimator(getTabNormalColor(this.tabInfo, NightModeHelper.isNightMode()), getTabCheckedColor(this.tabInfo, NightModeHelper.isNightMode())));
    }

    /**
     * Drives every state change. Checking an unchecked tab sets the flag and plays a freshly built
     * checked set. Checking an already checked tab plays only the bounce, and only when the
     * checked icon is fully opaque. Unchecking a checked tab uses the secondary-icon set if that
     * icon is fully opaque, else the normal unchecked set. Any call that leaves the state
     * unchanged does nothing else.
     */
    public final void setChecked(boolean checked) {
        if (checked) {
            // Updates the flag before building the set, so the color lookups in
            // playCheckedAnimation see the checked state.
            if (!this.tabInfo.checked) {
                this.tabInfo.checked = checked;
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: begin ");
                }
                long startTime = System.currentTimeMillis();
                // Cancels and drops any earlier checked set so a new one is built for the current
                // colors and day or night mode.
                if (this.checkedAnimatorSet != null) {
                    this.checkedAnimatorSet.cancel();
                    this.checkedAnimatorSet = null;
                }
                playCheckedAnimation();
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: end, cost " + (System.currentTimeMillis() - startTime));
                }
                switchAnimator(this.checkedAnimatorSet);
                return;
            } else if (this.checkedIcon != null && this.checkedIcon.get().getAlpha() == 1.0f) {
                if (this.checkedScaleSet == null) {
                    createCheckedBounceAnimator();
                }
                switchAnimator(this.checkedScaleSet);
                return;
            } else {
                return;
            }
        }
        if (this.tabInfo.checked) {
            this.tabInfo.checked = checked;
            // A fully opaque secondary icon means it is the icon on screen, so that icon is faded
            // out instead of the checked one.
            if (this.secondaryIcon != null && this.secondaryIcon.get().getAlpha() == 1.0f) {
                if (this.secondaryUncheckedAnimatorSet != null) {
                    this.secondaryUncheckedAnimatorSet.cancel();
                    this.secondaryUncheckedAnimatorSet = null;
                }
                playUncheckedWithSecondaryIcon();
                switchAnimator(this.secondaryUncheckedAnimatorSet);
                return;
            }
            if (this.uncheckedAnimatorSet != null) {
                this.uncheckedAnimatorSet.cancel();
                this.uncheckedAnimatorSet = null;
            }
            playUncheckedAnimation();
            switchAnimator(this.uncheckedAnimatorSet);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    /**
     * Removes any click listener from the view; the listener passed in is not consulted.
     */
    public void clearOnClickListener(TabClickListener listener) {
        super.setOnClickListener(null);
    }

    /**
     * Cancels the running animator first. When that animator was the checked set or the secondary
     * unchecked set, the icons and text are snapped to that set's end values, so an interrupted
     * transition does not leave a half-faded state. A null argument only stops the current
     * animator.
     */
    public void switchAnimator(Animator animator) {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
            if (this.currentAnimator == this.checkedAnimatorSet) {
                this.normalIcon.get().setAlpha(0.0f);
                this.checkedIcon.get().setAlpha(1.0f);
                this.checkedIcon.get().setScaleX(1.0f);
                this.checkedIcon.get().setScaleY(1.0f);
                if (this.textView != null) {
                    this.textView.setTextColor(getTabCheckedColor(this.tabInfo, NightModeHelper.isNightMode()));
                }
            } else if (this.currentAnimator == this.secondaryUncheckedAnimatorSet) {
                this.secondaryIcon.get().setAlpha(0.0f);
                this.normalIcon.get().setAlpha(1.0f);
                this.checkedIcon.get().setScaleX(0.9f);
                this.checkedIcon.get().setScaleY(0.9f);
                if (this.textView != null) {
                    this.textView.setTextColor(getTabNormalColor(this.tabInfo, NightModeHelper.isNightMode()));
                }
            }
        }
        if (animator != null) {
            // Cancelling before start lets a cached set, such as the bounce, restart from its
            // beginning.
            animator.cancel();
            animator.start();
            this.currentAnimator = animator;
        }
    }

    /**
     * Builds the set only. Icons crossfade back over 200 ms, and the text color returns to normal
     * over 200 ms. The checked icon shrinks back to 0.9 after a 300 ms delay for 1 ms, so the
     * shrink happens once the icon is already invisible and the next check can bounce up from 0.9.
     */
    public void playUncheckedAnimation() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.normalIcon.get(), "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(200L);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(this.checkedIcon.get(), "alpha", 1.0f, 0.0f);
        alphaAnim2.setDuration(200L);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleX", 1.0f, 0.9f);
        scaleAnim.setStartDelay(300L);
        scaleAnim.setDuration(1L);
        ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleY", 1.0f, 0.9f);
        scaleAnim2.setStartDelay(300L);
        scaleAnim2.setDuration(1L);
        this.uncheckedAnimatorSet = new AnimatorSet();
        this.uncheckedAnimatorSet.playTogether(alphaAnim, alphaAnim2, scaleAnim, scaleAnim2, createColorAnimator(getTabCheckedColor(this.tabInfo, NightModeHelper.isNightMode()), getTabNormalColor(this.tabInfo, NightModeHelper.isNightMode())));
    }

    /**
     * Same as playUncheckedAnimation, except the secondary icon is faded out in place of the
     * checked icon; the checked icon is still reset to 0.9 scale. With no secondary icon it builds
     * nothing.
     */
    public void playUncheckedWithSecondaryIcon() {
        if (this.secondaryIcon == null) {
            return;
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.normalIcon.get(), "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(200L);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(this.secondaryIcon.get(), "alpha", 1.0f, 0.0f);
        alphaAnim2.setDuration(200L);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleX", 1.0f, 0.9f);
        scaleAnim.setStartDelay(300L);
        scaleAnim.setDuration(1L);
        ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(this.checkedIcon.get(), "scaleY", 1.0f, 0.9f);
        scaleAnim2.setStartDelay(300L);
        scaleAnim2.setDuration(1L);
        this.secondaryUncheckedAnimatorSet = new AnimatorSet();
        this.secondaryUncheckedAnimatorSet.playTogether(alphaAnim, alphaAnim2, scaleAnim, scaleAnim2, createColorAnimator(getTabCheckedColor(this.tabInfo, NightModeHelper.isNightMode()), getTabNormalColor(this.tabInfo, NightModeHelper.isNightMode())));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view with a TabItemStateUpdater while attached; the matching unregister
        // happens on detach.
        AppInfo2.register(this, new TabItemStateUpdater(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppInfo2.unregister(this);
    }

    /**
     * Checks whether a point lies within the view grown by the slop on every side. With a width of
     * 100 and a slop of 16, x passes from -16 up to just under 116.
     */
    public boolean isWithinTouchSlop(float x, float y, float scaledTouchSlop) {
        return x >= (-scaledTouchSlop) && y >= (-scaledTouchSlop) && x < ((float) (getRight() - getLeft())) + scaledTouchSlop && y < ((float) (getBottom() - getTop())) + scaledTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; every
        // other action, such as cancel, ends the press. The method returns true for every event,
        // so the view keeps the whole gesture.
        switch (event.getAction()) {
            case 0:
                this.touchPressed = true;
                this.longPressed = false;
                if (this.longPressRunnable == null) {
                    this.longPressRunnable = new LongPressRunnable();
                }
                removeCallbacks(this.longPressRunnable);
                // Any earlier pending runnable is removed first, so each press has at most one
                // long-press timer.
                postDelayed(this.longPressRunnable, 1000L);
                break;
            case 1:
                // Skips the click when a move past the slop already cancelled the press.
                if (!this.touchPressed) {
                    return true;
                }
                if (!this.longPressed) {
                    if (this.longPressRunnable != null) {
                        removeCallbacks(this.longPressRunnable);
                    }
                    // Tapping an already checked tab plays its bounce before the click listener
                    // runs.
                    if (this.tabInfo.checked) {
                        checkTab();
                    }
                    performClick();
                }
                this.touchPressed = false;
                break;
            case 2:
                // Staying within the slop keeps the press alive. Leaving it clears touchPressed,
                // so the still-posted runnable and the later UP both do nothing.
                if (isWithinTouchSlop(event.getX(), event.getY(), this.touchSlop) || !this.touchPressed) {
                    return true;
                }
                this.touchPressed = false;
                break;
            default:
                this.touchPressed = false;
                break;
        }
        return true;
    }

    public void setTabText(String text) {
        if (this.textView != null) {
            this.textView.setText(text);
        }
    }

    public LazyImageConfig getTabInfo() {
        return this.tabInfo;
    }

    /**
     * Binds without a secondary icon.
     */
    public void setTabItem(LazyImageConfig tabInfo) {
        bindTab(tabInfo, false);
    }

    /**
     * Inflates the item layout into this view on every call and finds the text view before
     * checking tab. A null tab returns there and leaves the previous config in place. Only the
     * icon for the current state is made opaque here; the other icon's alpha is left as set
     * elsewhere.
     */
    public void bindTab(LazyImageConfig tab, boolean doActivityAttachedToWindow) {
        LayoutInflater.from(getContext()).inflate(R.layout.novel_home_tab_item_layout_b, this, true);
        this.textView = (TextView) findViewById(R.id.home_tab_item_textview);
        if (tab == null) {
            return;
        }
        this.tabInfo = tab;
        if (this.textView != null) {
            this.textView.setText(tab.title);
            setTabTextColor(this.tabInfo, NightModeHelper.isNightMode());
        }
        this.normalIcon = new NormalImageProvider(this, tab);
        this.checkedIcon = new CheckedImageProvider(this, tab);
        // Only tabs bound with true get the secondary icon that setChecked and switchAnimator look
        // for.
        if (doActivityAttachedToWindow) {
            this.secondaryIcon = new LoadingImageProvider(this);
        }
        if (!this.tabInfo.checked) {
            this.normalIcon.get().setAlpha(1.0f);
        } else {
            this.checkedIcon.get().setAlpha(1.0f);
        }
    }

    /**
     * Resolves the drawable through the context saved at construction.
     */
    public Drawable loadDrawable(int resId) {
        return this.context.getResources().getDrawable(resId);
    }

    public static abstract class TabClickListener implements View.OnClickListener {
    }

    /**
     * Picks one of the four custom colors by day or night and by the config's current checked
     * flag. A checked tab in night mode gets checkedNightColor.
     */
    public final int resolveTabTextColor(LazyImageConfig config, boolean isNight) {
        if (!isNight) {
            return config.checked ? config.checkedDayColor : config.normalDayColor;
        }
        return config.checked ? config.checkedNightColor : config.normalNightColor;
    }

    /**
     * Returns 0 for a null config. Custom colors apply only when useCustomTextColor is set and the
     * custom color for the config's current checked state is non-zero. Otherwise the color comes
     * from the normal color resource through NovelAdUtils.
     */
    public final int getTabNormalColor(LazyImageConfig config, boolean isNight) {
        if (config == null) {
            return 0;
        }
        if (config.useCustomTextColor && resolveTabTextColor(config, isNight) != 0) {
            if (DEBUG) {
                Log.d("BaseTabItemView", "------------------>getTabNormalColor: 获取运营文字正常颜色");
            }
            return isNight ? config.normalNightColor : config.normalDayColor;
        }
        return NovelAdUtils.getResColor(config.normalResColor);
    }

    /**
     * Same test as getTabNormalColor, returning the checked custom color for day or night, or else
     * the checked color resource.
     */
    public final int getTabCheckedColor(LazyImageConfig config, boolean isNight) {
        if (config == null) {
            return 0;
        }
        if (config.useCustomTextColor && resolveTabTextColor(config, isNight) != 0) {
            if (DEBUG) {
                Log.d("BaseTabItemView", "------------------>getTabCheckedColor: 获取运营文字选中态颜色");
            }
            return isNight ? config.checkedNightColor : config.checkedDayColor;
        }
        return NovelAdUtils.getResColor(config.checkedResColor);
    }

    /**
     * Sets the text color for the current checked state without animating. It does nothing without
     * a text view or config, and it uses the same custom-versus-resource rule as the two getters
     * above.
     */
    public final void setTabTextColor(LazyImageConfig config, boolean isNight) {
        if (this.textView == null || config == null) {
            return;
        }
        if (config.useCustomTextColor && resolveTabTextColor(config, isNight) != 0) {
            if (DEBUG) {
                Log.d("BaseTabItemView", "------------------>setTabTextColor: 生效运营文字颜色");
            }
            this.textView.setTextColor(resolveTabTextColor(config, isNight));
        } else {
            this.textView.setTextColor(NovelAdUtils.getResColor(config.checked ? config.checkedResColor : config.normalResColor));
        }
    }
}
