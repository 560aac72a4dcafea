/*
 * Empty abstract base type passed to SearchboxSkinPrefs constructors.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.skin;

public abstract class PrefsBase {}
