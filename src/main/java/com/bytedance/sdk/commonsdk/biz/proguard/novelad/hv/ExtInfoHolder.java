/*
 * Declares an AdCallback whose only member is a constructor taking the helper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

public class ExtInfoHolder implements AdCallback {
    public ExtInfoHolder(NovelAdHvVideoHelper model) {}
}
