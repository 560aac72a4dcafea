/*
 * Posts one user-activity report per instance via ActivityStatRequest. After a successful
 * response, it stores the current time in MmkvStorage "hz_user_active_time" under "time_mills",
 * which getLastActiveTime reads back.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventstat;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.request2.ActivityStatRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;

/**
 * 用户活跃上报：上报成功后记录本次上报时间。
 */
public class UserActiveReporter  {
	private static volatile UserActiveReporter instance;
	private boolean reported;

	/**
	 * Both null checks run under the class lock, so creation happens at most once but every call
	 * takes the lock.
	 */
	public static UserActiveReporter getInstance() {
		synchronized (UserActiveReporter.class) {
			if (instance == null) {
				synchronized (UserActiveReporter.class) {
					instance = new UserActiveReporter();
				}
			}
			return instance;
		}
	}
	public synchronized void reportActive() {
		// 一个生命周期内只上报一次，请求失败时允许重试
		if (reported) return;
		// Set before posting so concurrent or later calls return early.
		reported = true;

		try {
			new ActivityStatRequest().post("YOUR_APP_ID", new ResponseCallback() {
				@Override
				public void onSuccess(String response) {
					Logger2.debug5("[user statistic active] user response, success: " + response);
					saveActiveTime();
				}
			});
		} catch (Throwable e) {
			Logger2.error2("[user statistic active] request user info fail", e);
			reported = false;
		}
	}

	private void saveActiveTime() {
		MmkvStorage.getInstance("hz_user_active_time").putLong3("time_mills", System.currentTimeMillis());
	}

	/**
	 * Returns 0 when no report has been recorded.
	 */
	public long getLastActiveTime() {
		return MmkvStorage.getInstance("hz_user_active_time").getLong("time_mills", 0L);
	}
}
