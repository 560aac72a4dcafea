/*
 * Empty abstract type; ImageCache's constructor accepts one but does not store it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.busholder;

public abstract class ImageLoader {
}
