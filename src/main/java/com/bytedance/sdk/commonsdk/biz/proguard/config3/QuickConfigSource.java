/*
 * Empty abstract type accepted as the source argument of QuickConfig's constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

public abstract class QuickConfigSource {
}
