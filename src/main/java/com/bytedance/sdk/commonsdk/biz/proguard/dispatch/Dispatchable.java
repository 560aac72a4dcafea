package com.bytedance.sdk.commonsdk.biz.proguard.dispatch;

/** A book task the chapter loader can hand to its scheduler (the chapter caches). */
public interface Dispatchable {
}
