/*
 * Shows a full-screen bottom-sheet menu over a dimming mask. The constructor configures the window
 * and calls initLayout, which inflates the root frame, asks the subclass for its menu through
 * createMenuView and pins that menu to the bottom edge. show() opens the window and, once the
 * content has a height, fades the mask in while sliding the menu up. Every dismissal path (the
 * dismiss2 override, mask taps, cancel or close clicks) ends in hideMenu, which reverses the
 * animation before calling the superclass dismiss2. show() sets currentMenuView and hideMenu reads
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.interpolator.CubicBezierInterpolator;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMenuPopupWindow<T extends BaseMenuView> extends PopupWindow implements View.OnClickListener {
    //背景
    public View maskView;
    public Context context;
    //菜单视图
    public T menuView;
    //父view
    public FrameLayout rootLayout;
    //当前展示的view
    public BaseMenuView currentMenuView;
    public View anchor;
    //消失事件监听器
    public View.OnClickListener userClickListener;
    /**
     * Kept in a field so the posted runnable in startEnterAnimation starts whichever set was built
     * last.
     */
    public AnimatorSet showAnimatorSet;

    /**
     * Because initLayout runs here, a subclass's createMenuView executes before that subclass's
     * own field initializers and constructor body, so it cannot rely on them.
     */
    public BaseMenuPopupWindow(Context context, View view) {
        super(context, null, android.R.attr.popupWindowStyle, 0);
        this.context = context;
        this.anchor = view;
        setClippingEnabled(false);
        // Screen clipping is only requested on API levels above 29.
        if (Build.VERSION.SDK_INT > 29) {
            setIsClippedToScreen(true);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full-screen width and height let the mask cover everything behind the sheet.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        initLayout();
    }

    /**
     * 构建菜单
     */
    public abstract T createMenuView();

    /**
     * 初始化layout
     **/
    public final void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootLayout = (FrameLayout) inflater.inflate(R.layout.novel_base_menu_layout, null);
        maskView = rootLayout.findViewById(R.id.mask);
        maskView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC11));
        menuView = createMenuView();
        // Added after the mask, so it draws on top of it, spans the full width and sits at the
        // bottom with its natural height.
        rootLayout.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Mask taps and the menu's cancel callback both route to onClick below.
        maskView.setOnClickListener(this);
        menuView.setCancelListener(this);
        // Measuring with zero (UNSPECIFIED) specs gives the root a size before it is attached.
        rootLayout.measure(0, 0);
        setContentView(rootLayout);
    }

    /**
     * 开始显示动画
     */
    public final void startEnterAnimation() {
        maskView.setAlpha(0f);
        // Starts the menu exactly its own height below its resting place, so animating
        // translationY to 0 slides it fully into view.
        menuView.setTranslationY(menuView.getHeight());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(maskView, "alpha", 1f);
        anim1.setDuration(ANIM_DURATION_MASK);
        anim1.setInterpolator(new LinearInterpolator());

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(menuView, "translationY", 0f);
        anim2.setDuration(ANIM_DURATION_SHEET);
        anim2.setInterpolator(new CubicBezierInterpolator(0.41f, 0.05f, 0.1f, 1));

        List<Animator> animators = new ArrayList<Animator>();
        animators.add(anim1);
        animators.add(anim2);
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(animators);
        // Starting on the view's message queue defers the animation until after the current layout
        // pass.
        menuView.post(new Runnable() {
            @Override
            public void run() {
                if (showAnimatorSet != null) {
                    showAnimatorSet.start();
                }
            }
        });
    }

    /**
     * 透明蒙版动画渐变时长
     */
    private static final int ANIM_DURATION_MASK = 160;

    /**
     * 菜单弹起与收起动画时长
     */
    private static final int ANIM_DURATION_SHEET = 160;

    /**
     * With animated false, the window is dismissed at once. With animated true, it does nothing
     * unless the window is showing, fades the mask to 0 and slides currentMenuView down by its
     * height over 160 ms, then dismisses.
     */
    public void hideMenu(final boolean animated) {
        if (!animated) {
            if (currentMenuView != menuView) {
                currentMenuView.setVisibility(View.GONE);
            }
            super.dismiss2();
        } else {
            if (!isShowing()) {
                return;
            }
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(maskView, "alpha", 0f);
            anim1.setDuration(ANIM_DURATION_MASK);
            anim1.setInterpolator(new LinearInterpolator());

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(currentMenuView, "translationY", currentMenuView.getHeight());
            anim2.setDuration(ANIM_DURATION_SHEET);
            anim2.setInterpolator(new CubicBezierInterpolator(0.41f, 0.05f, 0.1f, 1));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the Activity is finishing, the dismiss is skipped.
                    if(context instanceof Activity){
                        if(((Activity)context).isFinishing()){
                            return;
                        }
                    }
                    // Calls the superclass dismiss2 directly, because this class's override would
                    // re-enter hideMenu.
                    BaseMenuPopupWindow.super.dismiss2();
                    if (currentMenuView != menuView) {
                        currentMenuView.setVisibility(View.GONE);
                    }
                }
            });

            animatorSet.playTogether(anim1, anim2);
            animatorSet.start();
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Resets to the root menu, so hideMenu always has a view to animate.
        currentMenuView = menuView;
        final View contentView = currentMenuView.getContentView();
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // A zero height means layout has not happened yet, so the enter animation waits for the
        // first global layout. The listener then removes itself, so it fires only once.
        if (contentView.getHeight() == 0) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    startEnterAnimation();
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            startEnterAnimation();
        }
    }

    @Override
    public void dismiss2() {
        // Dismissals requested from outside use the animated exit.
        hideMenu(true);
    }

    @Override
    public void onClick(View v) {
        // Cancel or close with a user listener set calls that listener and does not hide. Without
        // a listener, they fall through to hideMenu. The mask also hides. Any other id is ignored.
        int id = v.getId();
        if (id == R.id.cancel || id == R.id.close) {
            if (userClickListener != null) {
                userClickListener.onClick(v);
                return;
            }
        } else if (id != R.id.mask) {
            return;
        }
        hideMenu(true);
    }
}
