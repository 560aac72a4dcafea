/*
 * Base card view that inflates its layout and runs a fixed series of setup hooks from its
 * constructor, then can optionally tie itself to a view-state event registry. Subclasses supply
 * the layout id and the hooks. The constructor calls them in this order: readAttributes,
 * inflation, initViews, initData, loadContent (only if shouldLoadContent allows it), then
 * initListeners. When isRegisterEnabled returns true, the card registers a ViewStateListener at
 * construction and again on each window attach, and releases it on detach, so that visibility
 * events make the card reload its content.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

public abstract class BaseCardLayout extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public boolean mReaderDb;

    public abstract int getLayoutRes();
    public abstract void readAttributes(AttributeSet attrs);
    public abstract void initViews();
    public abstract void initData();
    public abstract void loadContent();
    public abstract void initListeners();

    public boolean shouldLoadContent() {
        return true;
    }
    public boolean isRegisterEnabled() {
        return false;
    }

    public boolean isNightModeEnabled() {
        return NightModeHelper.isNightMode();
    }

    /**
     * These hooks run inside the superclass constructor chain, so a subclass's own field
     * initializers have not run yet when they are called. this.context is also still null while
     * readAttributes runs. mReaderDb is set first so that every hook can read it.
     */
    public BaseCardLayout(Context context, AttributeSet attrs, boolean mReaderDb) {
        super(context, attrs);

        this.mReaderDb = mReaderDb;

        readAttributes(attrs);
        this.context = context;

        // A layout id of 0 skips inflation, for cards that build their views in code.
        if (getLayoutRes() != 0) {
            LayoutInflater.from(this.context).inflate(getLayoutRes(), this, true);
        }

        initViews();
        initData();

        if (shouldLoadContent()) {
            loadContent();
        }
        initListeners();

        if (isRegisterEnabled()) {
            registerViewStateListener();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isRegisterEnabled()) {
            // releaseObject is called before a new listener is registered. An exception from it is
            // only logged, so the new registration still happens.
            try {
                NovelAdUtils.releaseObject(this);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
            NovelAdUtils.registerEventListener(this, new ViewStateListener(this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (isRegisterEnabled()) {
            NovelAdUtils.releaseObject(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
    }

    public final void registerViewStateListener() {
        NovelAdUtils.registerEventListener(this, new ViewStateListener(this));
    }
}
