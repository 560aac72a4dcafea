/*
 * Wraps a voice red-packet ad loader behind one shared instance and relays its events to a
 * caller-supplied PopupCallback. loadAd or loadVoiceAd builds a SpeechVoiceAd, registers this
 * object as its callback and starts loading. The PopupCallback methods implemented here turn
 * loader events into onVoiceAd* calls on the stored listener. A reward passed to report is held
 * and delivered only on dismiss, before the close notice.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.SpeechVoiceAd;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;

import java.util.Date;

public class VoiceRedPacketAd implements PopupCallback {

    /**
     * Created eagerly and returned by getInstance, so loader, listener and reward fields describe
     * only the most recent load.
     */
    private static VoiceRedPacketAd instance = new VoiceRedPacketAd();

    private SpeechVoiceAd adLoader;
    private PopupCallback listener;

    private int retryCount;

    private float amount;

    private String rewardId;

    private String userId;
    private String extraData;
    /**
     * Set by report and cleared by setListener; dismiss forwards the reward only while it is true.
     */
    private boolean ready = false;


    @Override
    public void setUrl(String url) {
        if (listener != null) {
            listener.onVoiceAdLoaded(url);
        }
        // Shows the ad right after telling the listener it loaded; adLoader must already exist, so
        // loadAd has to run first.
        adLoader.show();
    }

    @Override
    public void setListener(AdInfo2 adInfo) {
        // Clearing the flag here means a reward counts only if report arrives after this shown
        // notice.
        ready = false;
        if (listener != null) {
            listener.onVoiceAdShown(adInfo);
        }
    }

    @Override
    public void dismiss() {
        if (listener != null) {
            // The reward goes out before onVoiceAdClosed, so the listener sees the reward first.
            if (ready) {
                listener.onVoiceReward(rewardId, userId, extraData);
            }
            listener.onVoiceAdClosed();
        }
    }

    @Override
    public void setTitleProvider(AdError2 error) {

        String errorCode = error.getErrorCode();
        // A null or empty code skips every toast, but the failure is still forwarded below.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "2017":
                case "8007":
                case "8008":
                    ToastUtils.toast("今日语音红包已达上限～");
                    // The key is the limit key plus today's date as yyyyMMdd, so the flag covers a
                    // single calendar day.
                    SPUtils.putBoolean(
                            ContentConfig.mBaseFinalBean.getSpConstants().getSp_voice_ad_limit() + DateUtils.date2String(new Date(), "yyyyMMdd"),
                            true);
                    break;
                case "1003":
                    ToastUtils.toast("设备异常请联系客服～");
                    break;
                case "7003":
                case "10001":
                case "50002":
                case "2019":
                    ToastUtils.toast("请求广告失败，请联系客服～");
                    break;
                case "8011":
                case "50001":
                    ToastUtils.toast("网络错误请再次点击～");
                    break;
                case "2001":
                    ToastUtils.toast("网络错误，请稍后再试～");
                    break;
                default:
                    ToastUtils.toast("暂无可使用广告，请稍候再试");
                    break;
            }
        }
        if (listener != null) {
            listener.onVoiceAdFailed(error);
        }
    }

    @Override
    public void setIconProvider(AdError2 error) {
        Logger2.debug4("语音红包", "语音红包展示失败[onVoiceAdShowFailed] error:" + error.getErrorMsg());
    }

    // Keeps the reward details until the ad is dismissed, then they are forwarded to the listener.
    @Override
    public void report(String tabName, String taskFinishId, String from) {
        ready = true;
        rewardId = tabName;
        userId = taskFinishId;
        extraData = from;
    }

    public static VoiceRedPacketAd getInstance() {
        return instance;
    }

    /**
     * Synchronized so concurrent loads cannot interleave on the shared instance.
     */
    public synchronized void loadAd(Activity context,
                                    String resourceId, String icon_user_id,
                                    PopupCallback callback) {

        // An empty id fails with code "0000" and leaves the current loader and listener unchanged.
        if (resourceId.isEmpty()) {
            if (callback != null) {
                callback.onVoiceAdFailed(new AdError2("0000", "语音红包资源ID为空", "", ""));
            }
            return;
        }

        // The old loader is destroyed before it is replaced, so at most one stays active.
        if (adLoader != null) {
            adLoader.destroy();
        }

        listener = callback;
        adLoader = new SpeechVoiceAd(context, icon_user_id, resourceId, AdConfig.mAdConfigBean.getVoiceAppId());
        adLoader.setCallback(this);
        adLoader.load();
    }

    public void loadVoiceAd(Activity context, String user_id,
                            PopupCallback listener) {
        // Loads using the resource id from the ad configuration.
        loadAd(context, AdConfig.mAdConfigBean.getVoiceResourceId(), user_id, listener);
    }
}
