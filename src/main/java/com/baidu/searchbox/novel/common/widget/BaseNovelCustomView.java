package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Base of the novel's custom views. The constructor reads the attributes, inflates the layout
 * getLayoutId() names into this view, runs the view/data/listener set-up hooks and applies the
 * theme; detaching releases the view. The hooks do nothing here; subclasses override the ones
 * they need (each group is run in full, so a subclass may use any of the names).
 */
public abstract class BaseNovelCustomView extends FrameLayout {

    public BaseNovelCustomView(Context context) {
        this(context, null);
    }

    public BaseNovelCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNovelCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        parseAttributes(attrs);
        onAttributesParsed(attrs);
        initAttrs(attrs);
        initAttributes(attrs);
        applyAttributes(attrs);
        onInflateAttributes(attrs);
        onPreInflate();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        findViews();
        initViews();
        bindViews();
        viewCreated();
        initPresenter();
        initData();
        initListeners();
        bindListeners();
        setListeners();
        bindEvents();
        onInitialize();
        onPostInit();
        onBindComplete();
        onThemeChanged();
    }

    /** The layout to inflate; 0 inflates nothing. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Whether the novel pages show in night mode now: the skin preferences' night flag. */
    public boolean isNightMode() {
        return getContext().getSharedPreferences("searchbox_skin_prefs_name", Context.MODE_PRIVATE)
                .getBoolean("PREFS_NIGHT_MODE", false);
    }

    public boolean isNightModeSupported() {
        return true;
    }

    public boolean shouldApplyTheme() {
        return isNightModeSupported();
    }

    /** Re-applies the day/night theme through every theme hook. */
    public void onThemeChanged() {
        if (!shouldApplyTheme()) {
            return;
        }
        applyTheme();
        updateTheme();
        refreshTheme();
        applyStyle();
        refreshStyle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onViewAttached();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            onWindowVisible();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onRelease();
    }

    public void parseAttributes(AttributeSet attrs) {
    }

    public void onAttributesParsed(AttributeSet attrs) {
    }

    public void initAttrs(AttributeSet attrs) {
    }

    public void initAttributes(AttributeSet attrs) {
    }

    public void applyAttributes(AttributeSet attrs) {
    }

    public void onInflateAttributes(AttributeSet attrs) {
    }

    public void onPreInflate() {
    }

    public void findViews() {
    }

    public void initViews() {
    }

    public void bindViews() {
    }

    public void viewCreated() {
    }

    public void initPresenter() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void bindEvents() {
    }

    public void onInitialize() {
    }

    public void onPostInit() {
    }

    public void onBindComplete() {
    }

    public void applyTheme() {
    }

    public void updateTheme() {
    }

    public void refreshTheme() {
    }

    public void applyStyle() {
    }

    public void refreshStyle() {
    }

    public void onRelease() {
    }

    /** Runs when the view is attached to a window. */
    public void onViewAttached() {
    }

    /** Runs each time the view's window becomes visible. */
    public void onWindowVisible() {
    }

    /** Brings the view back to its first state (its owner calls it). */
    public void onReset() {
    }

    /** Whether the view handles its own clicks; false: its owner does. */
    public boolean shouldHandleClick() {
        return false;
    }

    /** Whether the view's video may start by itself. */
    public boolean isAutoPlayable() {
        return false;
    }

    /** Whether the view takes touches; views shown only for reading (danmu styles) say false. */
    public boolean isInteractive() {
        return true;
    }

    /** Runs before the view is drawn; subclasses refresh what they show here. */
    public void onPreDraw() {
    }
}
