/*
 * Connects Dream feed ads to AnyThink as a native-express bidding adapter. startBiddingRequest
 * stores appId and codeId and posts message 1002 to a main-looper handler. The handler initialises
 * the SDK, and the init callback posts 1001, which runs startBid to ask for five feed ads 1080
 * wide. A non-empty result is kept in feedAds, and its first ad is wrapped in NativeAdWrapper,
 * which renders it. The bid is reported only from the render-success callback, priced from the
 * first ad's eCPM, with the wrapper passed as both the bid cache and the loaded ad.
 * biddingListener, feedAds and nativeAd are fields shared between startBid's callbacks and the
 * wrapper's listener, so render events act on what the latest request stored.
 */
package com.hz.ad.sdk.topon.cx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamAdInteractionListener;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoFeedAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DreamNativeAdapter extends CustomNativeAdapter {
    private static final String TAG = "DreamNativeAdap";
    String appId, codeId;
    /**
     * Set after a non-empty feed load; passed to AnyThink as the cached and loaded ad when
     * rendering succeeds.
     */
    private NativeAdWrapper nativeAd;
    /**
     * 1002 initialises the SDK with the stored appId, and 1001 requests feed ads; both messages
     * carry a context-and-listener array.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1001) {

                Object[] objects = (Object[]) msg.obj;
                startBid((Context) objects[0], (ATBiddingListener) objects[1]);

            } else if (msg.what == 1002) {
                Object[] objects = (Object[]) msg.obj;
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
                DreamInfoInit.getInstance().initSDK((Context) objects[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");

                        // Posting again brings startBid back to the main looper with the original
                        // context and listener.
                        Message message = new Message();
                        message.obj = objects;
                        message.what = 1001;
                        handler.sendMessage(message);


                    }
                });
            }


        }
    };
    /**
     * Holds the whole loaded list, but only element 0 is used, for pricing and for the bid notice.
     */
    List<DreamInfoFeedAd> feedAds;
    /**
     * Kept in a field because the wrapper's render callbacks, not startBid's own callbacks, report
     * the successful bid.
     */
    ATBiddingListener biddingListener;

    public void startBid(Context context, ATBiddingListener atBiddingListener) {
        this.biddingListener = atBiddingListener;
        DreamInfoNative mgAdNative = DreamInfoFactory.get().createDreamAdNative();
        DreamInfoAD build = new DreamInfoAD.Builder()
                .setWidth(1080)
                .setCodeId(codeId)
                .setAdCount(5)
                .setView(null)
                .build();


        mgAdNative.onCreateFeed(context, build, new DreamInfoNative.DreamFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError: ");
                // A load error fails the bid and the load together, with the SDK error code turned
                // into a string.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + i, s);
                }
            }

            @Override
            public void onMgAdFeedLoad(List<DreamInfoFeedAd> list) {
                // An empty or null list is reported as a failed bid and a load error.
                if (list == null || list.size() == 0) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("no ad"), null);
                    }
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "no ad");
                    }
                    return;
                }
                // 广告加载结束，返回广告相关信息
                Log.d(TAG, "onMgAdFeedLoad: onMgAdFeedLoad:" + list.size());
                // feedAds is set before the wrapper is built because onRenderSuccess reads its
                // first element.
                feedAds = list;
                nativeAd = new NativeAdWrapper(list.get(0), context);
            }
        });
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        // Only logs; ads are requested through startBiddingRequest instead.
        LogUtil.error5(TAG, "loadCustomNetworkAd:=========");
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener atBiddingListener) {
        try {
            // Missing keys turn into the string "null" through the concatenation.
            appId = map.get("appId") + "";
            codeId = map.get("codeId") + "";
            LogUtil.error5(TAG, "appId:" + appId + "===codeId:" + codeId);
            Message message = new Message();
            message.what = 1002;
            message.obj = new Object[]{context, atBiddingListener};
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (atBiddingListener != null) {
                atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getLocalizedMessage()), null);
            }
        }
        return true;
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return "CX";
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until startBiddingRequest has stored the codeId.
        return codeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DreamInfoInit.mcInit.getSDKVersion();
    }

    /**
     * Wraps one feed ad, starts rendering it and turns its render and interaction events into
     * AnyThink bid, load and ad notifications.
     */
    public class NativeAdWrapper extends CustomNativeAd {
        DreamInfoFeedAd feedAd;
        Context context;

        public NativeAdWrapper(DreamInfoFeedAd dreamInfoFeedAd, Context context) {
            this.feedAd = dreamInfoFeedAd;
            this.context = context;
            dreamInfoFeedAd.render();
            feedAd.setMgInteractionListener(new DreamAdInteractionListener() {
                @Override
                public void onRenderFail(String s) {
                    // A render failure fails both the bid and the load, with the SDK message used
                    // as both code and description.
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                    }
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(s, s);
                    }
                }

                @Override
                public void onRenderSuccess() {

                    //去下发bid
                    String requesId = UUID.randomUUID().toString();
                    NativeBidNotice nativeBidNotice = new NativeBidNotice(feedAds.get(0), context);
                    if (biddingListener != null) {
                        double price = 0;
                        try {
                            // The price is the first ad's eCPM divided by 100 at four decimals; an
                            // eCPM of 250 gives 2.5000. The price stays 0 if the conversion
                            // throws.
                            price = new BigDecimal(String.valueOf(feedAds.get(0).getECPM())).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_DOWN).
                                    doubleValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The wrapper goes with the bid result as its cached ad, so the object
                        // that wins the bid is the one AnyThink later displays.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, requesId, nativeBidNotice, ATAdConst.CURRENCY.RMB), nativeAd);
                    }


                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAd);
                    }
                }

                @Override
                public void onAdShow() {
                    notifyAdImpression();
                }

                @Override
                public void onClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onClose() {
                    // Closing is reported the same way as a dislike click.
                    notifyAdDislikeClick();
                }

                @Override
                public void onDislikeClicked() {
                    notifyAdDislikeClick();
                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogShow() {

                }
            });
        }

        @Override
        public boolean isNativeExpress() {
            // Marks the ad as express, so AnyThink displays the view the SDK builds instead of
            // assembling one from ad assets.
            return true;
        }

        @Override
        public View getAdMediaView(Object... objects) {

            // Ignores the arguments and builds the view from the context stored when the wrapper
            // was created.
            return feedAd.getFeedView(context);
        }
    }

    /**
     * Attached to a successful native bid; win and loss are only logged, and no currency is given.
     */
    public class NativeBidNotice implements ATBiddingNotice {
        Context context;
        DreamInfoFeedAd feedAd;

        public NativeBidNotice(DreamInfoFeedAd feedAd, Context context) {
            this.feedAd = feedAd;
            this.context = context;
        }

        @Override
        public void notifyBidLoss(String s, double v, Map<String, Object> map) {
            Log.d(TAG, "notifyBidLoss: " + s);
            Log.d(TAG, "notifyBidLoss: v:" + v);

        }

        @Override
        public void notifyBidWin(double v, double v1, Map<String, Object> map) {
            Log.d(TAG, "notifyBidWin: v:" + v);
            Log.d(TAG, "notifyBidWin: v1:" + v1);

        }

        /**
         * Leaves feedAd null; only the two-argument constructor is used in this class.
         */
        public NativeBidNotice(Context context) {

            this.context = context;
        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }

        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }
    }
}
