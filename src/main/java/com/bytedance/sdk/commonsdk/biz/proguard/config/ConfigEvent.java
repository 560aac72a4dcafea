package com.bytedance.sdk.commonsdk.biz.proguard.config;

/**
 * Posted on the novel event bus when the novel settings have been (re)loaded.
 */
public class ConfigEvent {
}
