/*
 * Maps each TapType ordinal to a branch number for switch statements: singleTap to 1,
 * singleNotDoubleTap to 2 and doubleTap to 3, with every other ordinal left at 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.main.controller.TapType;

/**
 * 点击类型到 switch 分支序号的映射
 */
public abstract class GestureSwitchMap {
    public static final int[] $SwitchMap$app$reader$main$controller$TapType = new int[TapType.values().length];

    static {
        // Each entry has its own try, so a constant missing at runtime (NoSuchFieldError) leaves
        // only its slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$app$reader$main$controller$TapType[TapType.singleTap.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$reader$main$controller$TapType[TapType.singleNotDoubleTap.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$reader$main$controller$TapType[TapType.doubleTap.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
