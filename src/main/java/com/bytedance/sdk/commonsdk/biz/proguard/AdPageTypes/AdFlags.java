/*
 * Boolean display switches for an ad, plus an integer countdown value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public class AdFlags {
    public boolean clickable;
    public boolean skippable;
    public boolean muted;
    public boolean closable;
    public int countdown;
}
