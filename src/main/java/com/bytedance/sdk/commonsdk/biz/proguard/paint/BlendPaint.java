/*
 * A Paint subclass whose mode-taking constructors install a PorterDuffXfermode built from the
 * given mode, and which ignores any text locales set on it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

/**
 * 使用方式：
 * 替换paint对象
 * new Paint(); -> new BlendPaint(PorterDuff.Mode.DST_IN);
 */
public class BlendPaint extends Paint {
    public BlendPaint() {
        super();
    }

    public BlendPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public BlendPaint(int flags) {
        super(flags);
    }

    public BlendPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Locales passed in are dropped, so the paint keeps whatever text locales it already held.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
        //什么都不做
    }
}
