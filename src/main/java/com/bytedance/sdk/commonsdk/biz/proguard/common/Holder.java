/*
 * Final class with no members, open to instantiation through the default constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

public final class Holder {
}
