package com.bytedance.sdk.commonsdk.biz.proguard.danmusettings;

/**
 * The bullet-comment settings: the rule for when chapter turns switch bullet comments on.
 */
public class DanmuSettings {
    public TurnRule turnRule;
}
