/*
 * Bridges a Dream SDK feed ad into AnyThink client-side bidding as an express native ad.
 * startBiddingRequest records appId and codeId and posts message 1002. On the main looper that
 * message initialises the SDK, and the init callback posts 1001, which runs startBid with the same
 * context and listener. startBid requests five feed ads at width 1080. On load it keeps the list,
 * bids the first ad's ECPM in RMB and hands that ad, wrapped and already rendering, to the load
 * listener. The inner DreamNativaAd supplies the media view, and DreamSDKBiddingNotice logs bid
 * outcomes.
 */
package com.dream.adapter2;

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
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamAdInteractionListener;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoFeedAd;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DreamNativeAdapter extends CustomNativeAdapter {
    private static final String TAG = "DreamNativeAdapter";
    String appId;
    String codeId;

    /**
     * Holds every ad from the last feed load, though only the first one is bid and wrapped.
     */
    List<DreamInfoFeedAd> list;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1002 initialises the SDK, and its finish callback re-posts the same
            // {context, biddingListener} array as 1001, which then starts the feed request.
            if (msg.what == 1001) {
                Object[] obj = (Object[]) msg.obj;
                startBid((Context) obj[0], (ATBiddingListener) obj[1]);
            } else if (msg.what == 1002) {
                Object[] obj = (Object[]) msg.obj;
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
                DreamInfoInit.getInstance().initSDK((Context) obj[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");
                        Message mm = new Message();
                        mm.obj = obj;
                        mm.what = 1001;
                        handler.sendMessage(mm);
                    }
                });

            }
        }
    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
    }

    public void startBid(Context context, ATBiddingListener biddingListener) {
        DreamInfoNative chaPingmgMobiNative = DreamInfoFactory.get().createDreamAdNative();

        // The request is fixed at width 1080 and an ad count of 5 and uses the codeId from the
        // latest startBiddingRequest.
        DreamInfoAD binNativeAD = new DreamInfoAD.Builder()
                .setWidth(1080)
                .setCodeId(codeId)
                .setAdCount(5)
                .setView(null).build();

        chaPingmgMobiNative.onCreateFeed(context, binNativeAD, new DreamInfoNative.DreamFeedAdListener() {
            @Override
            public void onMgAdFeedLoad(List<DreamInfoFeedAd> yueRaoAD) {
                // Needs a non-null list with at least one ad: size() needs the list, and get(0) on
                // an empty list throws IndexOutOfBoundsException inside this callback.
                Log.d(TAG, "onMgAdFeedLoad: onMgAdFeedLoad:" + yueRaoAD.size());
                String requestId = UUID.randomUUID().toString();
                list = yueRaoAD;
                // Uses the context-only constructor, so the notice's dreamInfoFeedAd stays null.
                DreamSDKBiddingNotice biddingNotice = new DreamSDKBiddingNotice(context);

                // The first ad's ECPM becomes the bid price in RMB under a new UUID request id; a
                // null bidding listener skips only this report.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success((Double) yueRaoAD.get(0).getECPM(), requestId, biddingNotice, ATAdConst.CURRENCY.RMB), null);
                }
                if (mLoadListener != null) {

                    // Building the wrapper calls render() on the first ad, so rendering starts
                    // here, before the load listener receives it.
                    DreamNativaAd dreamNativaAd = new DreamNativaAd(yueRaoAD.get(0), context);
                    mLoadListener.onAdCacheLoaded(dreamNativaAd);
                }


            }

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError: ");
                // The bid failure joins code and message: code 3 with message "no fill" gives "3:
                // no fill". The load error passes the code as its own string.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(i + ": " + s), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(i + "", s);
                }
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener aTBiddingListener) {
        try {
            // The ids are taken as text through concatenation, so a missing key becomes the string
            // "null".
            appId = map.get("appId") + "";
            codeId = map.get("codeId") + "";
            Message m = new Message();
            m.what = 1002;
            m.obj = new Object[]{context, aTBiddingListener};
            handler.sendMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
            if (aTBiddingListener != null) {
                aTBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getLocalizedMessage()), null);
            }
        }
        // Returns true even after a caught exception, whose message is reported only through the
        // bidding listener.
        return true;
    }

    @Override
    public String getNetworkName() {
        return DreamInfoInit.getInstance().getSDKVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DreamInfoInit.mcInit.getSDKVersion();
    }

    @Override
    public void destory() {
    }
    /**
     * Wraps a single feed ad. The constructor starts rendering and attaches an interaction
     * listener whose methods are all empty, so no click or show events are forwarded from here.
     */
    public class DreamNativaAd extends CustomNativeAd {
        DreamInfoFeedAd dreamInfoFeedAd;
        Context context;
        public DreamNativaAd(DreamInfoFeedAd dreamInfoFeedAd, Context context) {
            this.dreamInfoFeedAd = dreamInfoFeedAd;
            this.context = context;
            dreamInfoFeedAd.render();
            dreamInfoFeedAd.setMgInteractionListener(new DreamAdInteractionListener() {
                @Override
                public void onClicked() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onDislikeClicked() {
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail(String renderErrorMsg) {
                }

                @Override
                public void onClose() {
                }
            });
        }

        @Override
        public View getAdMediaView(Object... objects) {
            // Builds a feed view on each call, using the context captured when the load succeeded.
            return dreamInfoFeedAd.getFeedView(context);
        }

        @Override
        public boolean isNativeExpress() {
            // Reports the ad as an express, pre-rendered native ad.
            return true;
        }
    }

    /**
     * Win and loss are only logged, getNoticePriceCurrency returns null, and notifyBidDisplay does
     * nothing.
     */
    public class DreamSDKBiddingNotice implements ATBiddingNotice {
        DreamInfoFeedAd dreamInfoFeedAd;
        Context context;

        /**
         * Only the context-only constructor below is used in this class, so dreamInfoFeedAd is
         * never set through this one.
         */
        public DreamSDKBiddingNotice(DreamInfoFeedAd dreamInfoFeedAd, Context context) {
            this.dreamInfoFeedAd = dreamInfoFeedAd;
            this.context = context;
        }

        public DreamSDKBiddingNotice(Context context) {
            this.context = context;
        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }

        @Override
        public void notifyBidLoss(String lossReason, double winnerPrice, Map<String, Object> mapInfo) {
            Log.d(TAG, "notifyBidLoss: " + lossReason);

            Log.d(TAG, "notifyBidLoss: v:" + winnerPrice);
        }

        @Override
        public void notifyBidWin(double winnerPrice, double secondDogPrice, Map<String, Object> mapInfo) {
            Log.d(TAG, "notifyBidWin: v:" + winnerPrice);

            Log.d(TAG, "notifyBidWin: v1:" + secondDogPrice);
        }

        @Override
        public void notifyBidDisplay(boolean b, double v) {
        }
    }
}
