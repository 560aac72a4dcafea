package com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;

/**
 * One entry of a style sheet row (SettingsTable): how text of one kind changes the style around
 * it. TextLayout applies it when a control element of that kind starts.
 */
public abstract class StyleSettings {
    public final String name;

    public StyleSettings(String name) {
        this.name = name;
    }

    /** The style for text of this kind inside parent; link is the hyperlink it belongs to, or null. */
    public abstract ConfigBase resolve(ConfigBase parent, Object link);
}
