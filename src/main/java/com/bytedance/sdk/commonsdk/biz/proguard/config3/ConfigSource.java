/*
 * Empty abstract type passed to DefaultConfig2's constructor as its source argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

public abstract class ConfigSource {
}
