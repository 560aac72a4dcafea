package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

/**
 * The pay settings the reader's ad dialogs read: supportPaySdk is 1 when purchases go through
 * the pay SDK (the reward dialog then shows the merged rule text or the rule guide).
 */
public class PayConfig {
    public int supportPaySdk;
}
