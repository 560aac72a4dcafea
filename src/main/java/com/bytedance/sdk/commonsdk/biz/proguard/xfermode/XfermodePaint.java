/*
 * Android Paint subclass whose two mode-taking constructors install a PorterDuffXfermode for the
 * given mode, and whose setTextLocales does nothing, so locale changes made through it never reach
 * the paint.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xfermode;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * 带有xfermode的画笔
 */
public class XfermodePaint extends Paint {
    public XfermodePaint() {
        super();
    }

    /**
     * @param flags 画笔标志
     */
    public XfermodePaint(int flags) {
        super(flags);
    }

    /**
     * @param xfermode 画笔模式
     */
    public XfermodePaint(PorterDuff.Mode xfermode) {
        super();
        setXfermode(new PorterDuffXfermode(xfermode));
    }

    /**
     * The flags are applied first and the mode second; for example, ANTI_ALIAS_FLAG with CLEAR
     * gives an antialiased paint that erases the destination wherever it draws.
     */
    public XfermodePaint(int flags, PorterDuff.Mode xfermode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(xfermode));
    }

    /**
     * 忽略文本区域设置
     */
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
