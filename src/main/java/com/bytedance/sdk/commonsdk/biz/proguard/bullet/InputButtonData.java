package com.bytedance.sdk.commonsdk.biz.proguard.bullet;

import java.util.List;

/** The quick-send buttons of the bullet input (null when the answer names none). */
public class InputButtonData {
    public List<String> buttons;
}
