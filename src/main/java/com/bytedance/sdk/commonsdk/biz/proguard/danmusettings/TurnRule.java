package com.bytedance.sdk.commonsdk.biz.proguard.danmusettings;

/**
 * Bullet comments are switched on every interval chapter turns; 0 never switches them on.
 */
public class TurnRule {
    public int interval;
}
