/*
 * Final class that declares no members.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common2;

public final class Markers {
}
