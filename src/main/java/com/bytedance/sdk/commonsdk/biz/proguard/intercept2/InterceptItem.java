/*
 * Empty base type for the items an InterceptChain holds and keys by class name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intercept2;

public abstract class InterceptItem {
}
