/*
 * Empty abstract base type that declares no members or behaviour.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

public abstract class BookmarkBase {
}
