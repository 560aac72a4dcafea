package com.bytedance.sdk.commonsdk.biz.proguard.action;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;

import java.util.HashMap;
import java.util.Map;

/** The reader application's actions by id ("nextPage", "increaseFont", "night"...). */
public abstract class ActionMap {
    public final Map<String, BaseAction> actions = new HashMap<>();
    /** The view the application shows (the reader's page view). */
    public TextLayout layout;
}
