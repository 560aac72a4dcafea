/*
 * Marker interface with no methods, implemented by MainPoster, BackgroundPoster and AsyncPoster.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

public interface Poster {
}
