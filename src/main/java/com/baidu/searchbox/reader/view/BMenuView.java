package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * Base of the reader's menus (main menu, page mode, source, auto-scroll, speech...): a panel over
 * the page that is shown and dismissed, in the day or night theme. When a menu has been dismissed
 * its attach task runs, which lets the controller put the next menu up.
 */
public abstract class BMenuView extends RelativeLayout {
    public enum MenuState { Hide, Show, Animation }

    public enum ThemeMode { Day, Night }

    public interface OnItemClickListener {
        void onItemClick(int itemId);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int itemId);
    }

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int index);
    }

    public interface SeekListener extends SeekBar.OnSeekBarChangeListener {
    }

    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /** Runs once the menu is dismissed. */
    public interface MenuAttachListener {
        void onAttach();
    }

    public interface AttachListener extends MenuAttachListener {
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface MenuActionListener {
        void onMenuAction();
    }

    /** Told when the menu has closed. */
    public interface InterstitialManager {
        void onMenuClosed();
    }

    /** Told the menu's visibility as a View visibility constant. */
    public interface pv4ItZu102pv4ItZu792u102 {
        void a(int status);
    }

    /** Told whether the menu is open. */
    public interface ZZvbyu10bZZvbyua9du10b {
        void a(boolean isOpen);
    }

    public View contentView;
    public MenuState state = MenuState.Hide;
    public boolean animating;
    public ThemeMode mode = ThemeMode.Day;
    public MenuAttachListener attachTask;
    public DismissListener dismissListener;
    public Object menuHolder;
    public Object menuCallback;
    public Runnable flipRunnable;
    public Object pendingAnimation;
    /** The view a hide animation hides when it ends (HideViewAnimationListener); null for none. */
    public View hideTarget;
    public pv4ItZu102pv4ItZu792u102 actionMap;
    public OnItemClickListener itemClickListener;
    public OnMenuItemClickListener menuItemClickListener;

    public BMenuView(Context context) {
        super(context);
    }

    public BMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View getContentView(BMenuView view) {
        return view.contentView;
    }

    public static void setState(BMenuView view, MenuState state) {
        view.state = state;
    }

    public static void setMenuState(BMenuView view, MenuState state) {
        view.state = state;
    }

    public static void setAnimating(BMenuView view, boolean animating) {
        view.animating = animating;
    }

    public static MenuAttachListener getAttachTask(BMenuView view) {
        return view.attachTask;
    }

    public static Object getMenuHolder(BMenuView view) {
        return view.menuHolder;
    }

    public static Object getMenuCallback(BMenuView view) {
        return view.menuCallback;
    }

    public static Runnable getFlipRunnable(BMenuView view) {
        return view.flipRunnable;
    }

    public static Object getPendingAnimation(BMenuView view) {
        return view.pendingAnimation;
    }

    public static void dismissMenu(BMenuView view) {
        view.dismiss();
    }

    /** Sets the callback the menu's buttons report their actions to. */
    public void setActionMap(pv4ItZu102pv4ItZu792u102 map) {
        actionMap = map;
    }

    /** Builds the menu's panel; called once, the first time the menu shows. */
    public View createContentView() {
        return null;
    }

    /** Builds a second panel shown under the first, if the menu has one. */
    public View createExtraView() {
        return null;
    }

    /** The menu's extra height over its panel, in pixels. */
    public int getExtraHeight() {
        return 0;
    }

    /** Called each time the menu shows, after its panel is built. */
    public void onMenuShow() {
        refreshViews();
    }

    /** Called each time the menu is dismissed. */
    public void onMenuDismiss() {
    }

    /** Called when the screen is about to turn. */
    public void g() {
    }

    /** Called after the screen has turned. */
    public void e() {
    }

    public ThemeMode getThemeMode() {
        return mode;
    }

    /** Switches between the day and night theme and restyles the menu. */
    public void toggleThemeMode() {
        mode = mode == ThemeMode.Day ? ThemeMode.Night : ThemeMode.Day;
        refreshViews();
    }

    public void setAttachListener(MenuAttachListener listener) {
        attachTask = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Passes a tap on the menu item itemId to the listener set. */
    public void performItemClick(int itemId) {
        if (isClickBlocked()) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemId);
        }
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(itemId);
        }
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public ThemeMode getMode() {
        return mode;
    }

    public ThemeMode getDayNightMode() {
        return mode;
    }

    public void switchDayNightMode(ThemeMode newMode) {
        mode = newMode;
        refreshViews();
    }

    public boolean isShowing() {
        return state == MenuState.Show;
    }

    public boolean isHidden() {
        return state == MenuState.Hide;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Clicks are ignored while the menu moves. */
    public boolean isClickBlocked() {
        return animating || state == MenuState.Animation;
    }

    /** Brings the menu's views up to date with the reader (theme, progress, options). */
    public void refreshViews() {
    }

    public void refresh() {
        refreshViews();
    }

    public void show() {
        if (contentView == null) {
            contentView = createContentView();
            if (contentView != null) {
                // The panel spans the menu's width (an inflated panel has no params of its own).
                addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        state = MenuState.Show;
        animating = false;
        onMenuShow();
        onShow();
    }

    /** Called when the menu has come up. */
    public void onShow() {
    }

    /** Called when the menu has gone. */
    public void onHide() {
    }

    /** Told by the show animation that it has ended. */
    public void onShown() {
        state = MenuState.Show;
        animating = false;
    }

    public void dismiss() {
        if (state == MenuState.Hide) {
            return;
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        setVisibility(View.GONE);
        state = MenuState.Hide;
        animating = false;
        onMenuDismiss();
        onHide();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (attachTask != null) {
            attachTask.onAttach();
        }
    }

    public void hide() {
        dismiss();
    }

    public void hideMenu() {
        dismiss();
    }
}
