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
    public ZLAndroidWidget zxsbGľzxsbGལľ() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof ReaderApp ? ((ReaderApp) library).getWidget() : null;
    }

    /** Redraws the open book: the widget repaints the shown view. */
    public void vgyoMŀvgyoMഌŀ() {
        ZLAndroidWidget widget = zxsbGľzxsbGལľ();
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    public abstract int ExkEzėExkEzણė();

    public abstract void EeKkXgĄEeKkXgϮĄ(int targetIndex);

    public abstract void GLB55ĿGLB55ऎĿ();

    public abstract void HATDArĆHATDArƃĆ(int type, int chapterIndex);

    public abstract void I7IbAĮI7IbAͧĮ();

    public abstract void NJX34ďNJX34Ѧď(PageAnimation animation);

    public abstract void SiZbĐSiZbۇĐ(boolean portrait);

    public abstract String VWyxoęVWyxoഖę();

    public abstract boolean qMPweĩqMPweށĩ();

    public abstract void rsOwqĭrsOwq२ĭ();

    public abstract boolean D1FGaĒD1FGaμĒ(MotionEvent event);

    public abstract long Dq8zgĖDq8zgłĖ();

    public abstract int EJRMvĜEJRMvࣞĜ();

    public abstract boolean HAPd9dĞHAPd9dഺĞ();

    public abstract boolean HgK2nĢHgK2nໜĢ();

    public abstract void ICtYCnĔICtYCnǜĔ(int state);

    public abstract String OKtjBĘOKtjBԃĘ();

    public abstract boolean RkyixĦRkyixའĦ();

    public abstract boolean UfdQ2ħUfdQ2Վħ();

    public abstract boolean V3V1WĤV3V1WथĤ();

    public abstract ShiftPageModelCache We1IyļWe1Iyྕļ();

    public abstract void YATTaĕYATTaƄĕ(View view, String text);

    public abstract void ZZvbyċZZvbyઝċ(View view, String text);

    public abstract String a0BA9sāa0BA9sতā(String text);

    public abstract void d6XrQĎd6XrQҵĎ(String first, String second);

    public abstract PageAnimation hkYzWěhkYzWधě();

    public abstract boolean ioTthĬioTthಃĬ();

    public abstract void pv4ItZĂpv4ItZޒĂ();

    public abstract void r1xziFćr1xziFɣć(int keyCode, boolean longPress, String action);

    public abstract long uRdAeēuRdAe႖ē();

    public abstract boolean xfng6Ĩxfng6अĨ();
}
