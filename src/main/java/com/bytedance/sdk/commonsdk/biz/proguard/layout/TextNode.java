/*
 * An abstract base type with no members, so it adds no behavior of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

public abstract class TextNode {
}
