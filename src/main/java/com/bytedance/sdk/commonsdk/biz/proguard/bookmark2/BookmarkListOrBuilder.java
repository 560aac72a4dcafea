package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.MessageOrBuilderMarker;

/**
 * The BookmarkList message's option interface its builder implements; it adds no members.
 */
public interface BookmarkListOrBuilder extends MessageOrBuilderMarker {
}
