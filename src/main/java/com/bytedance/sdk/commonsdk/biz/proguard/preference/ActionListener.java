/*
 * A single callback with no arguments, run when an action fires, passing no data.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

public interface ActionListener {
	void onAction();
}
