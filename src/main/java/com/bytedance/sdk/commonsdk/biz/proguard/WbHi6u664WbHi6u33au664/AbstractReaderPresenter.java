package com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import java.util.Map;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.ui.android.library.impl.ReaderApp;

import bookreader.core.api.book.option.PageAnimation;

/**
 * The reader application: one per process, made by the reader host and kept in
 * ReaderHolder.presenter. It answers what the reader screens and menus ask of the open book, and
 * keeps the reader's actions.
 */
public abstract class AbstractReaderPresenter extends ActionMap {
    /** The action map under the name the presenter uses. */
    public final Map<String, BaseAction> HATDArĆHATDArƃĆ = actions;

    protected AbstractReaderPresenter() {
        ReaderHolder.presenter = this;
    }

    /** The widget the open book is drawn in, or null while no reader screen shows. */
    public ZLAndroidWidget getWidget() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof ReaderApp ? ((ReaderApp) library).getWidget() : null;
    }

    /** Redraws the open book: the widget repaints the shown view. */
    public void repaint() {
        ZLAndroidWidget widget = getWidget();
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    public abstract int getCurrentChapterIndex();

    public abstract void EeKkXgĄEeKkXgϮĄ(int targetIndex);

    public abstract void GLB55ĿGLB55ऎĿ();

    public abstract void HATDArĆHATDArƃĆ(int type, int chapterIndex);

    public abstract void switchToNightMode();

    public abstract void setPageAnimation(PageAnimation animation);

    public abstract void setMenuOrientation(boolean portrait);

    public abstract String getCurrentChapterCid();

    public abstract boolean isUseSystemBrightness();

    public abstract void switchToDayMode();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract long getAutoSwitchNightTime();

    public abstract int getThemeBackgroundColor();

    public abstract boolean HAPd9dĞHAPd9dഺĞ();

    public abstract boolean isAllScreenTapZone();

    public abstract void setLoadState(int state);

    public abstract String getCurrentChapterName();

    public abstract boolean isMenuShowing();

    public abstract boolean isNightMode();

    public abstract boolean isChapterAdShowing();

    public abstract ShiftPageModelCache getPageModelCache();

    public abstract void YATTaĕYATTaƄĕ(View view, String text);

    public abstract void ZZvbyċZZvbyઝċ(View view, String text);

    public abstract String a0BA9sāa0BA9sতā(String text);

    public abstract void d6XrQĎd6XrQҵĎ(String first, String second);

    public abstract PageAnimation getPageAnimation();

    public abstract boolean ioTthĬioTthಃĬ();

    public abstract void stopVoice();

    public abstract void bindKey(int keyCode, boolean longPress, String action);

    public abstract long getAutoSwitchDayTime();

    public abstract boolean isVoicePanelShowing();
}
