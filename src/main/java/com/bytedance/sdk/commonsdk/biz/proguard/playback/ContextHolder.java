/*
 * Empty abstract base type; AudioFocusListener takes one but does not store it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

public abstract class ContextHolder {}
