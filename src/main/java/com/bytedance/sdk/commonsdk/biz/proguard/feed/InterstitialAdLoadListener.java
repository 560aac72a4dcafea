/*
 * Passes each draw-ad load result or error through unchanged to a wrapped listener, and drops it
 * when that listener is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.NativeDrawAdContract;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;

public class InterstitialAdLoadListener implements DrawAdListener {

	/**
	 * May be null; each callback checks it before forwarding.
	 */
	private DrawAdListener listener;

	public InterstitialAdLoadListener(DrawAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDrawAdsLoaded(List<NativeDrawAdContract> ads) {
		if (listener != null) {
			listener.onDrawAdsLoaded(ads);
		}
	}

	@Override
	public void onError(AdError2 error) {
		if (listener != null) {
			listener.onError(error);
		}
	}
}
