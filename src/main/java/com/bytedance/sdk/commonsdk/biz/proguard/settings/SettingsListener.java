/*
 * Callback that SettingsManager invokes with code 0 once settings first load.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.settings;

public interface SettingsListener
{
	public void onNotify(int code);
}
