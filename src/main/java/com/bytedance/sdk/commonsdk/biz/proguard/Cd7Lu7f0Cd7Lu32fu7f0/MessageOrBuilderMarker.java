package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

/**
 * The marker the message option interfaces (proto FOptions, HOptions, QOptions, MessageOptions)
 * extend; it adds no members.
 */
public interface MessageOrBuilderMarker {
}
