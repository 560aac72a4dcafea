/*
 * Loads network feed ads and exposes them to the mediation framework as native ad data backed by
 * the network's own view. loadAd checks the context and placement id on the main looper, then
 * reqeustFeed asks the SDK for feed ads with a count of five at width 1080. When the ads arrive,
 * the SDK callback builds a message with what 1001 and hands it straight to the handler. The
 * handler stores the list, wires interaction events from the first ad, bids with the first ad's
 * ECPM, wraps every ad and reports load success. isReady becomes true only when the first ad
 * reports a successful render.
 */
package com.dream.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoManager;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamAdInteractionListener;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoFeedAd;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DreamNativeAdapter extends WMCustomNativeAdapter {
    private static final String TAG = "DreamNativeAdapter";

    /**
     * Set true by the first ad's onRenderSuccess, not by the load, so it stays false until
     * render() runs on the first wrapper and the SDK confirms it.
     */
    boolean isReady = false;
    /**
     * Raw ads from the latest load; index 0 drives the listener and the bid.
     */
    List<DreamInfoFeedAd> list;
    /**
     * Wrappers handed to the framework; getNativeAdDataList returns this same list, and callbacks
     * look up the wrapper at index 0.
     */
    List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 1001, a loaded list, is processed here; any other code, such as the 1003
            // sent on error, gets only the default handling.
            if (msg.what == 1001) {
                @SuppressWarnings("unchecked")
                List<DreamInfoFeedAd> list = (List<DreamInfoFeedAd>) msg.obj;
                DreamNativeAdapter.this.list = list;
                // Only the first ad gets an interaction listener, so clicks and shows are reported
                // only for that ad and always against wrapper 0.
                final DreamInfoFeedAd dreamInfoFeedAd = list.get(0);
                dreamInfoFeedAd.setMgInteractionListener(new DreamAdInteractionListener() {
                    @Override
                    public void onRenderSuccess() {
                        Log.d(TAG, "onRenderSuccess: ");
                        isReady = true;
                    }

                    @Override
                    public void onRenderFail(String message) {

                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onClicked() {
                        callNativeAdClick(wmNativeAdDataList.get(0));
                    }

                    @Override
                    public void onDislikeClicked() {
                        Log.d(TAG, "onDislikeClicked: ");
                    }

                    @Override
                    public void onAdShow() {
                        callNativeAdShow(wmNativeAdDataList.get(0));
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        Log.d(TAG, "onDownloadTipsDialogShow: ");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Log.d(TAG, "onDownloadTipsDialogDismiss: ");
                    }
                });
                // The bid uses only the first ad's ECPM, turned into a string, e.g. 8 gives "8";
                // the other ads do not affect the price.
                Object ecpm = DreamNativeAdapter.this.list.get(0).getECPM();
                Log.d(TAG, "onInterstitialCached: " + ecpm);
                callLoadBiddingSuccess(new BidPrice(ecpm + ""));
                // One wrapper is added per loaded ad. Each wrapper renders and shows the ad at
                // its own index in the list.
                for (int i = 0; i < DreamNativeAdapter.this.list.size(); i++) {
                    final DreamInfoFeedAd itemAd = DreamNativeAdapter.this.list.get(i);
                    wmNativeAdDataList.add(new WMNativeAdData() {
                        @Override
                        public void render() {
                            // Render results come back through the listener set above, which
                            // exists only on the first ad.
                            itemAd.render();
                        }

                        // Text and image fields return empty values, so the ad's content comes
                        // only from getExpressAdView.
                        @Override
                        public List<String> getImageUrlList() {
                            return Collections.emptyList();
                        }

                        @Override
                        public String getTitle() {
                            return "";
                        }

                        @Override
                        public String getDesc() {
                            return "";
                        }

                        @Override
                        public String getCTAText() {
                            return "";
                        }

                        @Override
                        public View getExpressAdView() {
                            DreamInfoFeedAd dreamInfoFeedAd = itemAd;
                            // Asks the captured ad for its feed view using the adapter's context
                            // rather than a context from the caller.
                            return dreamInfoFeedAd.getFeedView(DreamNativeAdapter.this.getContext());
                        }

                        @Override
                        public int getInteractionType() {
                            // Fixed values that do not change with the wrapped ad.
                            return 1;
                        }

                        @Override
                        public int getAdPatternType() {
                            return 2;
                        }

                        @Override
                        public boolean isNativeDrawAd() {
                            return false;
                        }

                        @Override
                        public boolean isExpressAd() {
                            return false;
                        }

                        // Listener and binding hooks are left empty, so events reach the framework
                        // only through the interaction listener on the first ad.
                        @Override
                        public void setMediaListener(NativeADMediaListener listener) {

                        }

                        @Override
                        public void setInteractionListener(NativeAdInteractionListener listener) {

                        }

                        @Override
                        public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeCallback) {

                        }

                        @Override
                        public void setDownloadListener(AppDownloadListener listener) {

                        }

                        @Override
                        public void destroy() {

                        }

                        @Override
                        public void bindViewForInteraction(Context view, View containerView, List<View> clickViews, List<View> creativeViews, View dislikeView) {

                        }

                        @Override
                        public void connectAdToView(Activity context, WMNativeAdContainer adContainer, WMNativeAdRender wmNativeAdRender) {

                        }

                        @Override
                        public void bindMediaView(Context mContext, ViewGroup mediaContainer) {

                        }

                        @Override
                        public void bindImageViews(Context mContext, List<ImageView> imageViewList, int placeholderResourceId) {

                        }

                        @Override
                        public String getIconUrl() {
                            return "";
                        }

                        @Override
                        public List<WMImage> getImageList() {
                            return Collections.emptyList();
                        }

                        @Override
                        public int getNetworkId() {
                            return 0;
                        }

                        @Override
                        public Bitmap getAdLogo() {
                            return null;
                        }
                    });
                }
                // Called after the loop so the framework receives every wrapper in one list.
                callLoadSuccess(wmNativeAdDataList);
            }

        }
    };

    @Override
    public void loadAd(final Context activity, final Map<String, Object> map, final Map<String, Object> serverExtra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The Context parameter is named activity, but any non-null Context passes this
                // check.
                if (activity == null) {
                    callLoadFail(new WMAdapterError(1002, "activity is null"));
                    return;
                }
                final String codeId = (String) serverExtra.get("placementId");
                Log.d(TAG, "run: " + codeId);
                if (codeId == null) {
                    callLoadFail(new WMAdapterError(1001, "codeId is null"));
                    return;
                }
                reqeustFeed(activity, codeId);
            }
        });
    }

    /**
     * Requests feed ads for the given placement with width 1080 and a count of five; the result
     * arrives through the listener, not as a return value.
     */
    public void reqeustFeed(Context context, String codeId) {
        DreamInfoManager dreamInfoManager = DreamInfoFactory.get();
        DreamInfoNative dreamInfoNative = dreamInfoManager.createDreamAdNative();
        DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder()
                .setWidth(1080)
                .setCodeId(codeId)
                .setAdCount(5)
                .setView(null)
                .build();
        dreamInfoNative.onCreateFeed(context, dreamInfoAD, new DreamInfoNative.DreamFeedAdListener() {
            @Override
            public void onError(int code, String error) {
                // Failure goes to the framework at once with code 1002 and a fixed message,
                // whatever code and text the SDK gives; the error text is passed on only in the
                // 1003 message.
                callLoadFail(new WMAdapterError(1002, "ad is null"));
                Log.d(TAG, "onError: ");
                Message message = new Message();
                message.what = 1003;
                message.obj = error;
                handler.sendMessage(message);
            }

            @Override
            public void onMgAdFeedLoad(List<DreamInfoFeedAd> arrayList) {
                Log.d(TAG, "onMgAdFeedLoad: " + arrayList.size());
                Log.d(TAG, "onMgAdFeedLoad: onMgAdFeedLoad:" + arrayList.size());
                Message message = new Message();
                message.obj = arrayList;
                message.what = 1001;
                // handleMessage is called directly instead of being sent, so the list is processed
                // at once on the thread that delivered this callback rather than queued on the
                // main looper.
                handler.handleMessage(message);
            }
        });

    }

    /**
     * Returns the same list instance that the handler fills.
     */
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return wmNativeAdDataList;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void destroyAd() {

    }

}
