/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

public interface PreferenceMarker {
}
