/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

public class NovelPlaceholder {
}
