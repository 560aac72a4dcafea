/*
 * Declares an empty concrete class that adds nothing beyond implementing TaskMarker.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.components;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public class DefaultSdkHandler implements TaskMarker {
}
