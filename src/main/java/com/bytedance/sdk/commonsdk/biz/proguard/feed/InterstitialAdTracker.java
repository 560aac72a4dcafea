/*
 * Turns ad-network lifecycle callbacks into interstitial statistics and forwards each one to a
 * wrapped listener under a different callback name; for example, onAdClicked reports the close
 * node and calls onInterstitialClosed. The callbacks are linked by shared timing state. onAdClosed
 * records the show time and the delay since the AdTimer interstitial time. onAdError then reports
 * the show node with those values and starts the play clock, and the close, play-end, skip and
 * click nodes later measure from that clock. Ad info must be supplied through setAdInfo or
 * onAdError before onResult runs, because onResult reads its uuid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.BooleanResultListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.hz.ad.sdk.type.HZAdType;

public class InterstitialAdTracker implements AdInteractionListener, BooleanResultListener {

	/**
	 * Set by setAdInfo or onAdError; while it is null, the failure reports send empty placement,
	 * network and slot fields.
	 */
	private AdInfo2 adInfo;
	private AdInteractionListener listener;
	/**
	 * Zero until onAdError runs.
	 */
	private long playStartTime;
	private long elapsedTime;
	private long showTime;
	private String lastAdId;

	public InterstitialAdTracker(AdInteractionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAdClicked() {
		// If the show callback has not started the clock, now is used as the start, so the
		// reported duration is 0.
		if (playStartTime <= 0) {
			playStartTime = System.currentTimeMillis();
		}

		long now = System.currentTimeMillis();
		AdStatReporter.reportNodeStat("interstitial",
				adInfo, "HZ_AD_STAT_NODE_CLOSE",
				now - playStartTime,
				playStartTime, now);

		if (listener != null) {
			listener.onInterstitialClosed();
		}
	}

	@Override
	public void onAdClosed() {
		if (listener != null) {
			listener.onInterstitialLoaded();
		}

		showTime = System.currentTimeMillis();
		// Example: with an AdTimer time of 1000 ms and this call at 1500 ms, elapsedTime is 500,
		// which is later reported as the show node's duration.
		elapsedTime = showTime - AdTimer.getInstance().getInterstitialTime();
	}

	@Override
	public void onAdComplete() {
		// Finishes event action 6; the callback only logs whether it succeeded or failed.
		EventTimer.finishAction(6, "6", new ResultCallback() {
			@Override
			public void onFail(String msg) {
				Log.d("插屏", "event fail ===>" + msg);
			}

			@Override
			public void onSuccess(String msg) {
				Log.d("插屏", "event success ===>" + msg);
			}
		});

		if (listener != null) {
			listener.onInterstitialClicked();
		}
	}

	@Override
	public void onAdLoaded(AdError2 adError) {
		if (listener != null) {
			listener.onInterstitialLoadFailed(adError);
		}

		// Each field falls back to an empty string when adInfo, or for the network name its
		// network type, is null.
		String adPlaceId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
		String sdkName = adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "";
		String slotId = adInfo != null ? adInfo.getHzPlaceId() : "";
		AdStatReporter.reportAdRequest("interstitial",
				adPlaceId, sdkName, slotId, adError);
	}

	@Override
	public void onAdStart() {
		if (listener != null) {
			listener.onInterstitialComplete();
		}

		if (playStartTime <= 0) {
			playStartTime = System.currentTimeMillis();
		}

		long now = System.currentTimeMillis();
		AdStatReporter.reportNodeStat("interstitial",
				adInfo, "HZ_AD_STAT_NODE_PLAY_END",
				now - playStartTime,
				playStartTime, now);
	}

	@Override
	public void onAdError(AdInfo2 adInfo) {
		this.adInfo = adInfo;
		// Restarts the play clock here. If onAdClosed has not run yet, elapsedTime and showTime
		// are still 0 in the report below.
		playStartTime = System.currentTimeMillis();

		AdStatReporter.reportNodeStat("interstitial",
				this.adInfo, "HZ_AD_STAT_NODE_SHOW", elapsedTime,
				AdTimer.getInstance().getInterstitialTime(), showTime);

		AdStatReporter.reportLegacyAdEvent(HZAdType.INTERSTITIAL.indexOf(), this.adInfo);

		if (listener != null) {
			listener.onInterstitialShown(adInfo);
		}
	}

	@Override
	public void onSkip() {
		if (playStartTime <= 0) {
			playStartTime = System.currentTimeMillis();
		}

		long now = System.currentTimeMillis();
		AdStatReporter.reportNodeStat("interstitial",
				adInfo, "HZ_AD_STAT_NODE_SKIP",
				now - playStartTime,
				playStartTime, now);

		if (listener != null) {
			listener.onSkip();
		}
	}

	@Override
	public void onResult(boolean isPre) {
		// The click node is reported only once per ad uuid
		if (!isPre && !adInfo.getUuid().equals(lastAdId)) {
			// Remembering the uuid makes a repeated result for the same ad skip the click node. A
			// result with isPre true never reports this node.
			lastAdId = adInfo.getUuid();
			if (playStartTime <= 0) {
				playStartTime = System.currentTimeMillis();
			}
			long now = System.currentTimeMillis();
			AdStatReporter.reportNodeStat("interstitial",
					adInfo, "HZ_AD_STAT_NODE_CLICK",
					now - playStartTime,
					playStartTime, now);
		}
		// Runs for every result, so event 6 finishes and onInterstitialClicked fires even when the
		// click node was skipped.
		onAdComplete();
	}

	@Override
	public void onAdRendered(AdError2 adError) {
		if (listener != null) {
			listener.onInterstitialShowFailed(adError);
		}

		String adPlaceId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
		String sdkName = adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "";
		String slotId = adInfo != null ? adInfo.getHzPlaceId() : "";
		AdStatReporter.reportAdRequest("interstitial",
				adPlaceId, sdkName, slotId, adError);
	}

	/**
	 * onAdError replaces whatever is set here.
	 */
	public void setAdInfo(AdInfo2 adInfo) {
		this.adInfo = adInfo;
	}
}
