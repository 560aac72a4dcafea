/*
 * Runs the SDK's device-ID and user activation flow. init reads a cached device ID, or, when
 * asked, an ID from the init lookup. It then starts a one-second poll that waits for SdkInit to
 * report isMigrated and isSmIdReady, and stops waiting after five ticks. The poll calls
 * activateAfterDeviceId, which runs a device check on the IO executor and registers the user
 * either after that check or at once. activate is a separate entry point that registers directly
 * with its own callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.request2.DeviceCheckRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.request2.UserRegisterRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceIdUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.sdk.core.json.JsonUtils;
import com.hz.stat.bean.DeviceInfo;
import com.hz.stat.bean.UserRegisterInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ActivationManager {
	/**
	 * Set true when activateUser starts a request; cleared only on an empty response or a thrown
	 * error.
	 */
	private boolean requesting;
	private static ActivationManager instance;
	/**
	 * Makes activate ignore calls while a request is pending; cleared on each outcome that reaches
	 * the callback or the catch.
	 */
	private boolean activating;

	public  interface AdReporter {
		void onSuccess();

		void onFail(String error);
	}

	/**
	 * needsDeviceId is reset to true and becomes false only when a cached ID exists. The
	 * needDeviceId argument only decides whether an empty cache falls back to getInitDeviceId.
	 * uninstalled is written to DeviceIdUtil.initialized before the cache is read.
	 */
	public void init(boolean needDeviceId, boolean uninstalled, final AdReporter reporter) {
		listener = new WeakReference<>(reporter);
		this.needsDeviceId = true;
		DeviceIdUtil.initialized = uninstalled;
		String deviceId = DeviceIdUtil.getCachedDeviceId();
		Logger2.debug4(logTag,"init---从缓存或文件中获取deviceId ===> : " + deviceId);
		if (!TextUtils.isEmpty(deviceId)) {
			this.needsDeviceId = false;
		} else {
			if (needDeviceId) {
				deviceId = DeviceIdUtil.getInitDeviceId(SdkInit.getContext());
				Logger2.debug4(logTag,"init---同步其他产品ContentProvider中的deviceId ===> : " + deviceId);
			}
		}
		scheduleActivationRetry(deviceId, reporter);

	}

	public interface ReaderState {
		void onSuccess();
		void onFail(String info);
	}
	private static final String logTag = "<" + ActivationManager.class.getSimpleName() + ">, ";
	/**
	 * True means registration waits for a successful device check; false means registration runs
	 * immediately and the check's callbacks do nothing.
	 */
	private boolean needsDeviceId = true;
	/**
	 * Held weakly, so activateUser skips notification once get() returns null.
	 */
	private WeakReference<AdReporter> listener;
	public interface ActivateCallback {
		void onSuccess();
		void onFail(String errorInfo);

	}

	private ActivationManager(){

	}

	// 补偿定时器
	private int retryCount = 0;
	/**
	 * Replaced by scheduleActivationRetry, which shuts this first pool down on its first call.
	 */
	ScheduledExecutorService retryScheduler
			= Executors.newScheduledThreadPool(1);

	/**
	 * Tick trace when the SDK never becomes ready: ticks at 0, 1000, 2000, 3000 and 4000 ms raise
	 * retryCount to 1 through 5 and only check readiness. The tick at 5000 ms makes it 6, so
	 * activation runs anyway after about five seconds.
	 */
	private void scheduleActivationRetry(final String deviceId, final AdReporter reporter) {
		// Resetting the count and shutting any previous pool means a repeated init restarts the
		// wait instead of running two pollers.
		retryCount = 0;
		if (retryScheduler != null) {
			retryScheduler.shutdown();
			retryScheduler = null;
		}

		retryScheduler = Executors.newScheduledThreadPool(1);
		retryScheduler.scheduleAtFixedRate(
				new Task() {
					@Override
					public void work(Object... params) {
						retryCount++;
						if (retryCount > 5) {
							// Shutting down and nulling the pool stops later ticks, so each pool
							// triggers activation at most once.
							activateAfterDeviceId(deviceId, reporter);
							if (retryScheduler != null) {
								retryScheduler.shutdown();
								retryScheduler = null;
							}
							return;
						}
						if (SdkInit.getInstance().isMigrated() &&
								SdkInit.getInstance().isSmIdReady()) {
							activateAfterDeviceId(deviceId, reporter);
							if (retryScheduler != null) {
								retryScheduler.shutdown();
								retryScheduler = null;
							}
						}
					}
					}, 0L, 1000L, TimeUnit.MILLISECONDS);

	}


	/**
	 * With needsDeviceId true, a failed check goes to the reporter passed in here, not to the weak
	 * listener. With it false, the check still updates the stored device ID in the background.
	 */
	private void activateAfterDeviceId(String deviceId, final AdReporter reporter) {
		// 请求deviceId
		fetchDeviceId(deviceId, new ReaderState() {
			@Override
			public void onSuccess() {
				if (needsDeviceId) activateUser();
			}

			@Override
			public void onFail(String info) {
				if (needsDeviceId && reporter != null) reporter.onFail(info);
			}
		});


		if (!needsDeviceId) {
		    activateUser();
		}
	}
	/**
	 * The request uses a 10000 ms timeout. Only a non-empty hzToken counts as success, and a
	 * parsed response without one notifies nobody.
	 */
	private synchronized void activateUser() {
		requesting = true;
		try {
			Logger2.debug4(logTag, "用户激活开始---");
			// 使用的是appId
			new UserRegisterRequest().postWithTimeout("YOUR_APP_ID", 10000,  new ResponseCallback() {
				@Override
				public void onSuccess(String response) throws Throwable {
					Logger2.debug5("[user] user response, success: " + response);
					if (TextUtils.isEmpty(response)) {
						if (listener != null && listener.get() != null) listener.get().onFail("user activity response is null");
						requesting = false;
						return;
					}

					// 正常情况下，hzToken不为null之时，请求成功
					UserRegisterInfo userRegInfo = JsonUtils
							.parseObject(response, UserRegisterInfo.class);
					if (userRegInfo != null && !TextUtils.isEmpty(userRegInfo.hzToken)) {
						// In debug mode the token goes through saveToken; otherwise it goes
						// through cacheToken.
						if (SdkInit.debugMode) {
							HzParameter.saveToken(userRegInfo.hzToken);
						} else {
							HzParameter.cacheToken(userRegInfo.hzToken);
						}
						if (listener != null && listener.get() != null) listener.get().onSuccess();
					}
				}
			});
		} catch (Throwable e) {
			Logger2.error2("[user] request user info fail", e);
			if (listener != null && listener.get() != null) listener.get().onFail(e.getMessage());
			requesting = false;
		}
	}

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls share one object.
	 */
	public static synchronized ActivationManager getInstance() {
		if (instance == null) {
			instance = new ActivationManager();
		}
		return instance;
	}
	/**
	 * A second call while a request is pending returns without ever invoking its callback.
	 */
	public synchronized void activate(final ActivateCallback callback) {
		if (activating) {
			return;
		} else {
			activating = true;
		}
		try {
			// 使用的是appId
			new UserRegisterRequest().post("YOUR_APP_ID", new ResponseCallback() {
				@Override
				public void onSuccess(String response) throws Throwable {
					Logger2.debug5("[user] user response, success: " + response);
					if (TextUtils.isEmpty(response)) {
						if (callback != null) {
							callback.onFail("response is null");
						}
						activating = false;
						return;
					}

					// 正常情况下，hzToken不为null之时，请求成功
					UserRegisterInfo userRegInfo = JsonUtils
							.parseObject(response, UserRegisterInfo.class);
					if (userRegInfo != null && !TextUtils.isEmpty(userRegInfo.hzToken)) {
						HzParameter.saveToken(userRegInfo.hzToken);
						if (callback != null) callback.onSuccess();
						activating = false;
					} else if (userRegInfo != null && TextUtils.isEmpty(userRegInfo.hzToken)){
						if (callback != null) callback.onFail("response success but hzToken is null!");
						activating = false;
					} else {
						if (callback != null) callback.onFail("unknow exception");
						activating = false;
					}
				}
			});
		} catch (Throwable e) {
			Logger2.error2("[user] request user info fail", e);
			e.printStackTrace();
			if (callback != null) callback.onFail(e.getMessage());
			activating = false;
		}
	}

	/**
	 * The check request is built and started on the IO executor, so a slow constructor or
	 * fetchAsync call does not block the caller.
	 */
	private void fetchDeviceId(final String deviceId, final ReaderState callback) {
        AppExecutors.getInstance().executeIo(new Runnable() {
			@Override
			public void run() {
				try {
					DeviceCheckRequest deviceCheckRequest = new DeviceCheckRequest(deviceId);
					deviceCheckRequest.fetchAsync(new ResponseCallback() {
						@Override
						public void onSuccess(String response) throws Throwable {
							Logger2.debug4(logTag,"init---请求设备id返回 ===> : " + response);

							DeviceInfo deviceInfo = JsonUtils.parseObject(response, DeviceInfo.class);
							// A valid ID is stored through setDeviceId before the callback runs,
							// so activateUser sees it.
							if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.deviceId)) {
								DeviceIdUtil.setDeviceId(deviceInfo.deviceId);
								if (callback != null) callback.onSuccess();
							} else {
								if (callback != null) callback.onFail("获取设备信息失败，请重试");
							}
						}
					});
				} catch (Throwable e) {
					Logger2.error4(logTag,"获取设备信息失败---", e);
					if (callback != null) callback.onFail(e.getMessage());
				}
			}
		});
	}

}
