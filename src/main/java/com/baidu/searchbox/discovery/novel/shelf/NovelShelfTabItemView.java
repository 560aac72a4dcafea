/*
 * Shows one tab item as a title plus stacked unchecked, checked and optional loading images, and
 * signals state by swapping their alpha. bind inflates the layout and stores the config.
 * setChecked flips the config's checked flag and plays zero-duration AnimatorSets through
 * playTabAnimation, which cancels the previous animator and forces it to its end state. Touch
 * handling turns a tap into performClick and a one-second hold into a click or a re-selection. A
 * theme listener, registered only while the view is attached, reapplies badge, colours and
 * drawables. Touches, setChecked and the animator builders dereference tabData and the images, so
 * bind must first run with a non-null config.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

import com.hz.lib.xui.widget.textview.badge.BadgeView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.SelectImageProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.TabImageProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.TabLoadingImageProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.Lazy;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.example.novelaarmerge.R;

public class NovelShelfTabItemView extends TabItemViewLayout {

    /**
     * Gates the debug logging in setChecked, setTabTextColor and playTabAnimation.
     */
    public static final boolean DEBUG = ConfigStore.loaded;
    public TextView textView;
    public Lazy<ImageView> uncheckedImage;
    public Lazy<ImageView> checkedImage;
    public Lazy<ImageView> loadingImage;
    /**
     * Each set below is rebuilt on demand and nulled on a theme change; playTabAnimation matches
     * currentAnimator against these fields by identity to decide how to snap a cancelled
     * animation.
     */
    public AnimatorSet loadingSet;
    public AnimatorSet toCheckedSet;
    public AnimatorSet pendingSet;
    public AnimatorSet uncheckedSet;
    public Animator currentAnimator;
    /**
     * pressed, longPressTriggered and longPressRunnable together track one gesture, from
     * ACTION_DOWN to ACTION_UP.
     */
    public boolean longPressTriggered;
    public LongPressRunnable longPressRunnable;
    public boolean pressed;
    /**
     * This is the same object passed to bind, so setChecked writes its checked flag straight into
     * the caller's config.
     */
    public LazyImageConfig tabData;
    public int touchSlop;
    public Context context;

    /**
     * badgeVisibility records the wanted visibility apart from the badge view, so the theme
     * listener reapplies the badge only when it is VISIBLE.
     */
    protected abstract class TabItemState {
        public boolean hasBadge;
        public int badgeVisibility;
        public BadgeView badgeView;

        @SuppressLint("PrivateResource")
        public abstract void applyBadge();
    }

    public TabItemState itemState;

    public static abstract class TabClickListener implements View.OnClickListener {
    }

    public NovelShelfTabItemView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public NovelShelfTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The one- and two-argument constructors pass a null AttributeSet and a zero defStyleAttr to
     * this one. setClipToPadding(false) lets children draw into the padding area.
     */
    public NovelShelfTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    /**
     * Left empty here, so pendingSet stays null unless a subclass overrides this, and playing it
     * only cancels the current animator.
     */
    public void createPendingAnimators() {
    }

    /**
     * Zero durations make the swap instant when started: unchecked goes from 1 to 0 and checked
     * from 0 to 1. uncheckedImage and checkedImage must already be set by bind.
     */
    public void createCheckedAnimators() {
        final ObjectAnimator uncheckedAlphaAnimator = ObjectAnimator.ofFloat(uncheckedImage.get(), "alpha", 1.0f, 0f);
        uncheckedAlphaAnimator.setDuration(0);
        final ObjectAnimator checkedAlphaAnimator = ObjectAnimator.ofFloat(checkedImage.get(), "alpha", 0f, 1.0f);
        checkedAlphaAnimator.setDuration(0);
        toCheckedSet = new AnimatorSet();
        toCheckedSet.playTogether(uncheckedAlphaAnimator, checkedAlphaAnimator);
    }

    public Drawable loadDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }

    /**
     * Mirror of createCheckedAnimators: unchecked goes from 0 to 1 and checked from 1 to 0, also
     * instantly.
     */
    public void createUncheckedAnimators() {
        final ObjectAnimator uncheckedAlphaAnimator = ObjectAnimator.ofFloat(uncheckedImage.get(), "alpha", 0f, 1.0f);
        uncheckedAlphaAnimator.setDuration(0);
        final ObjectAnimator checkedAlphaAnimator = ObjectAnimator.ofFloat(checkedImage.get(), "alpha", 1.0f, 0f);
        checkedAlphaAnimator.setDuration(0);
        uncheckedSet = new AnimatorSet();
        uncheckedSet.playTogether(uncheckedAlphaAnimator, checkedAlphaAnimator);
    }

    public LazyImageConfig getTabData() {
        return tabData;
    }

    /**
     * GONE is recorded even when no badge view exists, so a later theme change will not bring the
     * badge back.
     */
    public void hideBadge() {
        if (null == itemState) {
            return;
        }
        itemState.badgeVisibility = View.GONE;
        if (itemState.hasBadge && itemState.badgeView != null) {
            itemState.badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes false, so loadingImage keeps whatever provider an earlier bind gave it; it is not
     * cleared.
     */
    public void rebind(LazyImageConfig config) {
        bind(config, false);
    }

    public void bind(LazyImageConfig config, boolean showLoadingImage) {
        // The layout is inflated and attached once, before the null check. A null config still adds
        // the views but leaves tabData and the images as they were.
        if (textView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.novel_home_tab_item_layout_b,
                    this, true);
        }
        textView = (TextView) findViewById(R.id.home_tab_item_textview);

        if (config == null) {
            return;
        }
        tabData = config;

        if (textView != null) {
            textView.setText(config.title);
            setTabTextColor(tabData, NightModeHelper.isNightMode());
        }
        // New providers are made on every bind with a non-null config, replacing the old ones.
        uncheckedImage = new TabImageProvider(this, config);
        checkedImage = new SelectImageProvider(this, config);
        if (showLoadingImage) {
            loadingImage = new TabLoadingImageProvider(this);
        }

        // Only the image for the current state is made opaque; the other image's alpha is not
        // touched here.
        LazyImageConfig data = getTabData();
        if (data.checked) {
            checkedImage.get().setAlpha(1f);
        } else {
            uncheckedImage.get().setAlpha(1f);
        }
    }

    /**
     * Picks one of four colours by night mode and checked flag; for example, night mode with
     * checked false returns normalNightColor.
     */
    public final int getTextColor(LazyImageConfig data, boolean isNightMode) {
        if (isNightMode) {
            return data.checked ? data.checkedNightColor : data.normalNightColor;
        }

        return data.checked ? data.checkedDayColor : data.normalDayColor;
    }

    public void updateTextColor(LazyImageConfig data) {
        if (null == data) {
            return;
        }
        setTabTextColor(data, NightModeHelper.isNightMode());
    }

    /**
     * Three paths: re-selecting an already checked tab plays pendingSet; checking an unchecked tab
     * plays a freshly built toCheckedSet; unchecking plays loadingSet or uncheckedSet. Requires a
     * non-null tabData.
     */
    public final void setChecked(boolean checked) {
        final LazyImageConfig data = getTabData();
        if (checked) {
            if (data.checked == checked) {
                // Re-selection animates only when the checked image is fully opaque, meaning the
                // previous transition has finished or was snapped.
                if (null == checkedImage || checkedImage.get().getAlpha() != 1.0f) {
                    return;
                }
                if (pendingSet == null) {
                    createPendingAnimators();
                }
                playTabAnimation(pendingSet);
            } else {
                // The flag is set before the animators are built and played, so it already reads
                // as checked if playTabAnimation snaps a previous toCheckedSet.
                data.checked = checked;
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: begin ");
                }
                long curTime = System.currentTimeMillis();
                // Replacing the field means the old instance no longer matches toCheckedSet by
                // identity, so playTabAnimation just cancels it without the checked-state snap.
                if (null != toCheckedSet) {
                    toCheckedSet.cancel();
                    toCheckedSet = null;
                }
                createCheckedAnimators();
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: end, cost " + (System.currentTimeMillis() - curTime));
                }
                playTabAnimation(toCheckedSet);
            }
        } else {
            if (data.checked == checked) {
                return;
            }
            data.checked = checked;
            // An opaque loading image means the tab is showing loading, so unchecking fades it out
            // in favour of the unchecked image instead of swapping the checked image.
            if (null != loadingImage && loadingImage.get().getAlpha() == 1.0f) {
                if (loadingSet != null) {
                    loadingSet.cancel();
                    loadingSet = null;
                }
                createLoadingAnimators();
                playTabAnimation(loadingSet);
                return;
            }
            if (null != uncheckedSet) {
                uncheckedSet.cancel();
                uncheckedSet = null;
            }
            createUncheckedAnimators();
            playTabAnimation(uncheckedSet);
        }
    }

    /**
     * The flag chooses between checkedResColor and normalResColor; tabData and textView must both
     * be set.
     */
    public void applyTextColor(boolean nightMode) {
        if (nightMode) {
            textView.setTextColor(NovelAdUtils.getResColor(tabData.checkedResColor));
        } else {
            textView.setTextColor(NovelAdUtils.getResColor(tabData.normalResColor));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * The argument is ignored; whatever listener is currently set is removed.
     */
    public void clearClickListener(TabClickListener l) {
        super.setOnClickListener(null);
    }

    /**
     * A custom colour of 0 counts as unset and falls back to resources. For example,
     * useCustomTextColor true in day mode with checked false and normalDayColor 0 gives
     * normalResColor.
     */
    public final void setTabTextColor(LazyImageConfig data, boolean isNightMode) {
        if (textView == null || data == null) {
            return;
        }
        if (data.useCustomTextColor && getTextColor(data, isNightMode) != 0) {
            if (DEBUG) {
                Log.d("BaseTabItemView", "------------------>setTabTextColor: 生效运营文字颜色");
            }
            textView.setTextColor(getTextColor(data, isNightMode));
        } else {
            if (data.checked) {
                textView.setTextColor(NovelAdUtils.getResColor(data.checkedResColor));
            } else {
                textView.setTextColor(NovelAdUtils.getResColor(data.normalResColor));
            }
        }
    }

    public void setTitle(String title) {
        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * useCustomTextColor also chooses custom day or night drawables over tinted resources. Unlike
     * the theme listener, this method dereferences both images without null checks.
     */
    public void updateImages(LazyImageConfig data) {
        if (data.useCustomTextColor) {
            if (NightModeHelper.isNightMode()) {
                uncheckedImage.get().setImageDrawable(data.uncheckedNightDrawable);
                checkedImage.get().setImageDrawable(data.checkedNightDrawable);
            } else {
                uncheckedImage.get().setImageDrawable(data.uncheckedDayDrawable);
                checkedImage.get().setImageDrawable(data.checkedDayDrawable);
            }
        } else {
            uncheckedImage.get().setImageDrawable(NovelAdUtils.getTintedDrawable(data.uncheckedRes));
            checkedImage.get().setImageDrawable(NovelAdUtils.getTintedDrawable(data.checkedRes));
        }
    }

    /**
     * Cancels the running animator first, so two tab animations never run at once on this view.
     */
    public void playTabAnimation(final Animator toPlay) {
        Animator lastAnimation = currentAnimator;
        if (lastAnimation != null) {
            lastAnimation.cancel();
            // Jump the cancelled animation straight to its end state
            if (lastAnimation == toCheckedSet) {
                uncheckedImage.get().setAlpha(0.0f);
                checkedImage.get().setAlpha(1.0f);
                checkedImage.get().setScaleX(1.0f);
                checkedImage.get().setScaleY(1.0f);
                if (textView != null) {
                    final LazyImageConfig data = getTabData();
                    final boolean isNightMode = NightModeHelper.isNightMode();

                    int color = 0;
                    if (data != null) {
                        if (data.useCustomTextColor && getTextColor(data, isNightMode) != 0) {
                            if (DEBUG) {
                                Log.d("BaseTabItemView", "------------------>getTabCheckedColor: 获取运营文字选中态颜色");
                            }
                            color = isNightMode ? data.checkedNightColor : data.checkedDayColor;
                        } else {
                            color = NovelAdUtils.getResColor(data.checkedResColor);
                        }
                    }
                    textView.setTextColor(color);
                }
            } else if (lastAnimation == loadingSet) {
                loadingImage.get().setAlpha(0.0f);
                uncheckedImage.get().setAlpha(1.0f);
                checkedImage.get().setScaleX(0.9f);
                checkedImage.get().setScaleY(0.9f);
                if (textView != null) {
                    final LazyImageConfig data = getTabData();
                    final boolean isNightMode = NightModeHelper.isNightMode();
                    int color = 0;
                    if (data != null) {
                        if (data.useCustomTextColor && getTextColor(data, isNightMode) != 0) {
                            if (DEBUG) {
                                Log.d("BaseTabItemView", "------------------>getTabNormalColor: 获取运营文字正常颜色");
                            }
                            color = isNightMode ? data.normalNightColor : data.normalDayColor;
                        } else {
                            color = NovelAdUtils.getResColor(data.normalResColor);
                        }
                    }
                    textView.setTextColor(color);
                }
            }
        }
        if (toPlay != null) {
            // Cancelling before start restarts the set from the beginning if it was already
            // running. When toPlay is null, currentAnimator keeps the cancelled animator and is
            // cancelled again on the next call.
            toPlay.cancel();
            toPlay.start();
            currentAnimator = toPlay;
        }
    }

    /**
     * With no loadingImage, loadingSet stays null and playing it only cancels the current
     * animator.
     */
    public void createLoadingAnimators() {
        if (loadingImage == null) {
            return;
        }
        final ObjectAnimator uncheckedAlphaAnimator = ObjectAnimator.ofFloat(uncheckedImage.get(), "alpha", 0f, 1.0f);
        uncheckedAlphaAnimator.setDuration(0);
        final ObjectAnimator loadingAlphaAnimator = ObjectAnimator.ofFloat(loadingImage.get(), "alpha", 1.0f, 0f);
        loadingAlphaAnimator.setDuration(0);

        loadingSet = new AnimatorSet();
        loadingSet.playTogether(uncheckedAlphaAnimator, loadingAlphaAnimator);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is keyed by this view and removed in onDetachedFromWindow, so theme updates
        // reach the view only while it is attached.
        AppInfo2.registerListener(this, new FragmentCallbacks() {
            @Override
            public void onStateChanged(boolean isDarkMode) {
                if (null != itemState) {
                    if (itemState.badgeVisibility == View.VISIBLE) {
                        itemState.applyBadge();
                    }
                }

                // Dropping the cached sets makes the next setChecked build new ones. It also means
                // a running set no longer matches its field in playTabAnimation, so it gets no
                // end-state snap.
                toCheckedSet = null;
                uncheckedSet = null;
                loadingSet = null;
                final LazyImageConfig data = getTabData();
                if (null == data) {
                    return;
                }
                // Uses the isDarkMode flag passed in rather than querying NightModeHelper. Text
                // colour is set before the drawables, so the early returns below still leave it
                // right.
                setTabTextColor(data, isDarkMode);
                if (getTabData().useCustomTextColor) {
                    if (isDarkMode) {
                        if (null != checkedImage) {
                            checkedImage.get().setImageDrawable(getTabData().checkedNightDrawable);
                        }
                        // In the custom branch a missing unchecked image ends the update early,
                        // and the loading image is never redrawn on this path.
                        if (null == uncheckedImage) {
                            return;
                        }
                        uncheckedImage.get().setImageDrawable(getTabData().uncheckedNightDrawable);
                    } else {
                        if (null != checkedImage) {
                            checkedImage.get().setImageDrawable(getTabData().checkedDayDrawable);
                        }
                        if (null == uncheckedImage) {
                            return;
                        }
                        uncheckedImage.get().setImageDrawable(getTabData().uncheckedDayDrawable);
                    }
                } else {
                    if (null != checkedImage) {
                        checkedImage.get().setImageDrawable(NovelAdUtils.getTintedDrawable(getTabData().checkedRes));
                    }
                    if (null != uncheckedImage) {
                        uncheckedImage.get().setImageDrawable(NovelAdUtils.getTintedDrawable(getTabData().uncheckedRes));
                    }
                    if (null != loadingImage) {
                        loadingImage.get().setImageDrawable(context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
                    }
                }
            }
        });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppInfo2.unregisterListener(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is not masked, so pointer-down and pointer-up events from a second finger
        // fall to default and clear pressed. Returning true consumes every event, so this view
        // receives the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                longPressTriggered = false;

                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable();
                }
                removeCallbacks(longPressRunnable);

                // Reusing one runnable and removing it first ensures only one delayed check is
                // pending, firing one second after the latest ACTION_DOWN.
                postDelayed(longPressRunnable, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds plus slop clears pressed. The posted runnable stays queued
                // but does nothing, because it checks pressed.
                if (!isTouchInside(event.getX(), event.getY(), touchSlop)) {
                    if (pressed) {
                        pressed = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    if (!longPressTriggered) {
                        if (longPressRunnable != null) {
                            removeCallbacks(longPressRunnable);
                        }

                        // Tapping a tab that is already checked re-selects it before the click,
                        // which takes the pendingSet path in setChecked.
                        if (getTabData().checked) {
                            select();
                        }
                        performClick();
                    }
                }
                pressed = false;
                break;
            default:
                pressed = false;
                break;
        }
        return true;
    }

    public void select() {
        setChecked(true);
    }

    public void onSelectionChanged(boolean currentChecked) {
    }

    /**
     * Coordinates are relative to the view. For example, a width of 100 with slop 8 counts x from
     * -8 up to, but not including, 108 as inside.
     */
    public boolean isTouchInside(float x, float y, float touchSlop) {
        return x >= -touchSlop && y >= -touchSlop &&
                x < getRight() - getLeft() + touchSlop &&
                y < getBottom() - getTop() + touchSlop;
    }

    // Fires after the press is held for a second without being released
    private final class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            // Setting longPressTriggered stops the following ACTION_UP from clicking again. An
            // unchecked tab is clicked, while a checked one is re-selected through
            // setChecked(true).
            if (pressed) {
                longPressTriggered = true;
                if (!getTabData().checked) {
                    performClick();
                } else {
                    NovelShelfTabItemView.this.setChecked(true);
                }
            }
        }
    }
}
