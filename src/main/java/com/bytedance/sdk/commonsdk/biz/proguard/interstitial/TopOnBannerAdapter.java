/*
 * Adapts an ATBannerView, sized to full screen width, into the app's banner holder interface. The
 * constructor builds and sizes the view and attaches a listener that resets the inherited loaded
 * and ready flags on failure and show, and sets loaded on load. On show and auto-refresh it copies
 * impression data into the inherited adInfo and then notifies the delegate. A delegate set through
 * setDataListener receives these events and the same adInfo object; getHost reads the SDK's
 * current ready ad into a fresh AdInfo2. After destroy the view and delegate are null, so load and
 * getHost must not expect a live view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.BannerAdDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.type.HZAdType;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps an ATBannerView as a BannerHolder. SDK events update isLoaded and ready and are
 * forwarded to the BannerAdDelegate set through setDataListener.
 */
public class TopOnBannerAdapter extends BaseFullScreenAd implements BannerHolder {
    /**
     * Created once in the constructor and set to null by destroy; load dereferences it without a
     * check.
     */
    private ATBannerView bannerView;

    /**
     * Null until setDataListener runs and again after destroy, so every listener method checks it
     * before forwarding.
     */
    private BannerAdDelegate adCallback;
    /**
     * Show id of the last impression whose first click was seen; used to tell a first click from a
     * repeat click.
     */
    private String lastShowId;
    private String logTag = "topon[banenr] ===>";

    /**
     * The base class gets the banner index from HZAdType; the view takes its placement from the
     * type argument.
     */
    public TopOnBannerAdapter(Activity activity, String type, String placementId) {
        super(activity, type, HZAdType.BANNER.indexOf(), placementId);

        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(type);

        // The banner spans the full screen width in pixels.
        int screenW = activity.getResources().getDisplayMetrics().widthPixels;
        int imageW = screenW;
        // Height keeps a 6.4:1 ratio, truncated by the int cast: a 1080 px wide screen gives 1080
        // / 6.4 = 168.75, so 168 px.
        int imageH = (int) (imageW / 6.4f);
        Map<String, Object> localMap = new HashMap<>();
        // The same width and height go to the SDK as local extras under key_width and key_height,
        // so the requested ad size matches the layout size.
        localMap.put("key_width", imageW);
        localMap.put("key_height", imageH);
        bannerView.setLocalExtra(localMap);

        // The layout params match the requested size, so the view keeps this size inside its
        // parent.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(imageW, imageH));

        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Logger2.debug4(logTag, "[onBannerAutoRefreshFail] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // A failed refresh clears both flags, so the holder no longer reports a loadable
                // or ready ad.
                ready = false;
                loaded = false;
                if (adCallback != null) {
                    adCallback.onBannerShown(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onBannerAutoRefreshed] networkType:" + atAdInfo.getAdNetworkType());
                if (adCallback != null) {
                    // adInfo is only updated while a delegate is set; with no delegate the refresh
                    // data is dropped.
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setSegmentName(atAdInfo.getCustomRule());
                    // An isHeaderBiddingAdsource value of 0 maps to price type 1, and any other
                    // value maps to 2.
                    int aInt = atAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                    adInfo.setPriceType(aInt);
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            // A missing key resets the field to null or 0, so values from an
                            // earlier impression do not carry over.
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }

                    adInfo.setSegmentId(atAdInfo.getSegmentId());
                    adInfo.setABTestId(atAdInfo.getABTestId());
                    // The refreshed impression data reaches the delegate through onBannerError.
                    adCallback.onBannerError(adInfo);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onBannerClicked] networkType:" + atAdInfo.getAdNetworkType());
                Logger2.debug4(logTag, "[onBannerClicked] getShowId:" + lastShowId);
                // A first click on a new show id calls onToggle(false) and records the id; later
                // clicks with that id call onBannerClicked. For example, two clicks on show "A"
                // give onToggle(false) and then onBannerClicked.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        if (adCallback != null) {
                            adCallback.onBannerClicked();
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onToggle(false);
                        }
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    // With an empty or null show id every click calls onToggle(false), and
                    // lastShowId is not changed.
                    if (adCallback != null) {
                        adCallback.onToggle(false);
                    }
                }

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onBannerClose] networkType:" + atAdInfo.getAdNetworkType());
                // A close event is forwarded as onBannerExpanded.
                if (adCallback != null) adCallback.onBannerExpanded();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger2.debug4(logTag, "[onBannerFailed] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // Same handling as a failed auto-refresh: both flags cleared and the error wrapped
                // in an AdError2.
                ready = false;
                loaded = false;
                if (adCallback != null) {
                    adCallback.onBannerShown(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onBannerLoaded() {
                Logger2.debug4(logTag, "[onBannerLoaded]");
                // Only loaded is set here; ready is left as it was.
                loaded = true;
                if (adCallback != null)
                    adCallback.onBannerLoaded();
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onBannerShow] networkType:" + atAdInfo.getAdNetworkType());
                // Showing uses up the loaded ad, so both flags go back to false until the next
                // load.
                ready = false;
                loaded = false;
                if (adCallback != null) {
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setSegmentName(atAdInfo.getCustomRule());
                    int aInt = atAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                    adInfo.setPriceType(aInt);

                    // As in the refresh path, a missing request_id or expireTimestamp resets its
                    // field to null or 0, and a null map resets both fields.
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }

                    adInfo.setSegmentId(atAdInfo.getSegmentId());
                    adInfo.setABTestId(atAdInfo.getABTestId());
                    // The delegate gets the same adInfo instance it received in setDataListener,
                    // now filled for this impression.
                    adCallback.onBannerError(adInfo);
                }
            }

            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess) {
                // Deeplink results are only logged and not passed to the delegate.
                Logger2.debug4(logTag, "[onDeeplinkCallback] isRefresh:" + isRefresh + "  isSuccess:" + isSuccess + " networkType:" + atAdInfo.getAdNetworkType());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                // Download confirmations are only logged; nothing here acts on the confirm info.
                Logger2.debug4(logTag, "[onDownloadConfirm] networkType:" + atAdInfo.getAdNetworkType());
            }
        });
    }

    /**
     * Returns null when the view is destroyed, the SDK reports no ready ad, or it has no top ad
     * info. Otherwise it builds a new AdInfo2, so the shared adInfo is left untouched.
     */
    @Override
    public AdInfo2 getHost() {
        if (bannerView != null) {
            ATAdStatusInfo atAdStatusInfo = bannerView.checkAdStatus();
            if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
                ATAdInfo atTopAdInfo = atAdStatusInfo.getATTopAdInfo();
                if (atTopAdInfo != null) {
                    AdInfo2 adInfo2 = new AdInfo2(placeId, adType);
                    adInfo2.setEcpm(String.valueOf(atTopAdInfo.getEcpm()));
                    adInfo2.setNetworkPlacementId(atTopAdInfo.getNetworkPlacementId());
                    adInfo2.setNetworkType(NetworkTypeMapper.toNetworkType(atTopAdInfo.getNetworkFirmId()));
                    adInfo2.setShowId(atTopAdInfo.getShowId());
                    adInfo2.setAdSourceId(atTopAdInfo.getAdsourceId());
                    adInfo2.setAdSourceIndex(atTopAdInfo.getAdsourceIndex());
                    adInfo2.setSegmentName(atTopAdInfo.getCustomRule());
                    // Same extra-map rules as the listener: missing keys give null or 0, and a
                    // failed cast leaves the later fields at their defaults.
                    if (atTopAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atTopAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo2.setRequestId((String) atTopAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo2.setRequestId(null);
                            }
                            if (atTopAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo2.setExpireTimestamp((Long) atTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo2.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        adInfo2.setRequestId(null);
                        adInfo2.setExpireTimestamp(0L);
                    }

                    adInfo2.setSegmentId(atTopAdInfo.getSegmentId());
                    adInfo2.setABTestId(atTopAdInfo.getABTestId());
                    return adInfo2;
                }


            }


        }
        return null;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK view is destroyed and the references are
        // cleared.
        super.destroy();
        if (bannerView != null)
            bannerView.destroy();
        ready = false;
        bannerView = null;
        // Clearing the delegate means any late SDK callbacks are dropped by their null checks.
        adCallback = null;
    }

    @Override
    public void setDataListener(BannerAdDelegate dataListener) {
        this.adCallback = dataListener;
        // dataListener must not be null, since it is dereferenced here. It receives the adInfo
        // object that later shows and refreshes fill in.
        dataListener.setCurrentAd(adInfo);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void load() {
        // Must be called before destroy, since destroy sets bannerView to null.
        bannerView.loadAd();
    }
}
