/*
 * Turns one ad response into callbacks for whichever listener the caller passed in: native, feed,
 * reward video or interstitial. excute unpacks the context, ad, ad info and listener. Native and
 * feed requests get a feed view that is built on the main thread. Reward and interstitial requests
 * report a load, then either report cached at once or fetch an image, and register for dispatcher
 * events. Those events return through excuteResult and are forwarded to the reward listener or the
 * interstitial listener. excute must run before show, getEcpm or the notice methods, because they
 * read dreamAdInfo.
 */
package com.dream.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dream.core.adapter.MgMobiBaseCommend;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.ImageCallBack;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoFeedAd;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.dream.main.info.DreamInfoNativeAd;
import com.dream.model.DreamInfoGlobal;
import com.dream.randers.feed.DreamFeedInfoView;
import com.dream.randers.video.video.DreamRewardVideoActivity;
import com.dream.sdkutils.DownloadUtils;
import com.dream.sdkutils.MD5;
import com.dream.start.DreamLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DreamRewardViewCacheAdapter extends MgMobiBaseCommend implements DreamInfoInterstitialAd, ImageCallBack {
    private static final String TAG = "AdWinRewardViewCacheAda";
    /**
     * Each excute call sets at most one of these four listener fields. Fields set by earlier calls
     * are kept. Most callbacks below try the reward listener first and fall back to the
     * interstitial one.
     */
    DreamInfoNative.DreamRewardVideoAdListener mgMoBiRewardVideoAdListener;
    DreamInfoNative.DreamInterstitialADListener mgMobiInterstitialADListener;
    DreamInfoNative.DreamFeedAdListener mgMobiFeedAdListener;
    DreamInfoNative.DreamNativeADListener dreamNativeADListener;
    Context context;
    DreamInfoAD mgMobiAD;
    DreamAdInfo dreamAdInfo;
    DownloadUtils downloadUtils;
    /**
     * bitmap is set by the image callback success, and videoPath by onDownloadComplete.
     */
    Bitmap bitmap;
    String videoPath;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. handleMessage adds
     * nothing to the default behaviour.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void excute(String key, Object values) {
        try {
            // Expected layout is [Context, DreamInfoAD, DreamAdInfo, listener]. A wrong type or a
            // short array throws, and the catch below prints it and reports an error to the reward
            // or interstitial listener; fields set before the failure stay set.
            Object[] arg = (Object[]) values;
            context = (Context) arg[0];
            mgMobiAD = (DreamInfoAD) arg[1];
            dreamAdInfo = (DreamAdInfo) arg[2];
            Object listener = arg[3];
            // The instanceof checks run in this order. A listener that implements several of these
            // interfaces is stored only under the first one it matches.
            if (listener instanceof DreamInfoNative.DreamRewardVideoAdListener)
                mgMoBiRewardVideoAdListener = (DreamInfoNative.DreamRewardVideoAdListener) listener;
            else if (listener instanceof DreamInfoNative.DreamInterstitialADListener)
                mgMobiInterstitialADListener = (DreamInfoNative.DreamInterstitialADListener) arg[3];
            else if (listener instanceof DreamInfoNative.DreamFeedAdListener)
                mgMobiFeedAdListener = (DreamInfoNative.DreamFeedAdListener) arg[3];
            else if (listener instanceof DreamInfoNative.DreamNativeADListener)
                dreamNativeADListener = (DreamInfoNative.DreamNativeADListener) arg[3];
            // A new DownloadUtils is created on every call, with this adapter as its listener, so
            // its onDownload* callbacks arrive in the methods below.
            downloadUtils = new DownloadUtils();
            downloadUtils.setOnDownloadListener(this);
            // The native listener wins over the feed listener. Both branches are posted, so their
            // listener callbacks run after excute returns, and any exception inside run is not
            // caught by the catch below.
            if (dreamNativeADListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DreamAdInfo.DataDTO data = dreamAdInfo.getData();
                        List<DreamInfoNativeAd> DreamFeedAdLists = new ArrayList<DreamInfoNativeAd>();
                        DreamFeedInfoView dreamInfoFeedAd = new DreamFeedInfoView();
                        // The dispatcher fills the new feed view from the context, the ad and the
                        // response data before it is handed to the listener.
                        DreamInfoDispatcher.dispatcher(dreamInfoFeedAd, new Object[]{context, mgMobiAD, data});
                        DreamFeedAdLists.add(dreamInfoFeedAd);
                        dreamNativeADListener.onAdLoaded(DreamFeedAdLists);
                    }
                });
            } else if (mgMobiFeedAdListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DreamAdInfo.DataDTO data = dreamAdInfo.getData();
                        List<DreamInfoFeedAd> DreamFeedAdLists = new ArrayList<DreamInfoFeedAd>();
                        DreamFeedInfoView dreamInfoFeedAd = new DreamFeedInfoView();
                        DreamInfoDispatcher.dispatcher(dreamInfoFeedAd, new Object[]{context, mgMobiAD, data});
                        DreamFeedAdLists.add(dreamInfoFeedAd);
                        if (DreamFeedAdLists.isEmpty()) {
                            mgMobiFeedAdListener.onError(10010, "未获取到广告");
                        } else {
                            mgMobiFeedAdListener.onMgAdFeedLoad(DreamFeedAdLists);
                        }
                    }
                });
            } else {
                // The load callback fires before the video URL is inspected, so a listener sees
                // the load even if reading the URL then throws and reaches the catch.
                if (mgMoBiRewardVideoAdListener != null)
                    mgMoBiRewardVideoAdListener.onRewardVideoAdLoad(DreamRewardViewCacheAdapter.this);
                else if (mgMobiInterstitialADListener != null) {
                    mgMobiInterstitialADListener.onInterstitialADLoad(DreamRewardViewCacheAdapter.this);
                }
                String mVideoUrl = dreamAdInfo.getData().getVideo().getUrl();
                DreamLogUtil.d(TAG, "excute: videoUrl:" + mVideoUrl);
                // This is a substring test. A URL such as a path ending in clip.mp4?x=1 counts as
                // video and reports cached at once. Any other URL is treated as an image, and
                // requestImage answers through success or error.
                if (mVideoUrl.contains(".mp4")) {
                    if (mgMoBiRewardVideoAdListener != null)
                        mgMoBiRewardVideoAdListener.onRewardVideoCached();
                    else if (mgMobiInterstitialADListener != null)
                        mgMobiInterstitialADListener.onInterstitialCached();
                    // The cache file name is the MD5 of the URL bytes plus ".mp4", placed under
                    // the app cache directory.
                    String name = MD5.getMD5(mVideoUrl.getBytes()) + ".mp4";
                    File videoFile = new File(context.getCacheDir().getAbsolutePath() + "/", name);
                } else {
                    DreamInfoGlobal.getInstance().requestImage(mVideoUrl, ((ImageCallBack) DreamRewardViewCacheAdapter.this));
                }
                // Registers this adapter under five event keys. The dispatcher delivers those
                // events to excuteResult.
                DreamInfoDispatcher.addListener("onVideoComplete", this);
                DreamInfoDispatcher.addListener("onAdShow", this);
                DreamInfoDispatcher.addListener("onAdVideoBarClick", this);
                DreamInfoDispatcher.addListener("onRewardVerify", this);
                DreamInfoDispatcher.addListener("onVideoAdClose", this);
            }

        } catch (Exception e) {
            // The trace is printed, and the failure is reported to only one listener, with the
            // reward listener taking precedence. Native and feed listeners get no error here.
            e.printStackTrace();
            if (mgMoBiRewardVideoAdListener != null)
                mgMoBiRewardVideoAdListener.onError(10010, "未获取到广告");
            else if (mgMobiInterstitialADListener != null)
                mgMobiInterstitialADListener.onAdError(String.valueOf(e));
        }
    }


    @Override
    public void excuteResult(final String key, Object values) {
        DreamLogUtil.d(TAG, "excuteResult: eventType:" + key);
        // Tracker upload events are logged above and otherwise ignored.
        if (!key.equals("upLoadClicktrackers") && !key.equals("upLoadImptrackers")) {
            // For the five shared events, the reward listener is used when set. Otherwise the
            // interstitial listener is called without a null check. For an interstitial,
            // onVideoComplete is reported as onADExposure.
            if (key.equals("onVideoComplete")) {
                if (mgMoBiRewardVideoAdListener != null) {
                    DreamLogUtil.d(TAG, "excuteResult: 回调 播放完成动作");
                    mgMoBiRewardVideoAdListener.onVideoComplete();
                } else {
                    mgMobiInterstitialADListener.onADExposure();
                }
            } else if (key.equals("onAdShow")) {
                if (mgMoBiRewardVideoAdListener != null) {
                    DreamLogUtil.d(TAG, "excuteResult: 回调 展示动作");
                    mgMoBiRewardVideoAdListener.onAdShow();
                } else {
                    mgMobiInterstitialADListener.onAdShow();
                }
            } else if (key.equals("onAdVideoBarClick")) {
                if (mgMoBiRewardVideoAdListener != null) {
                    DreamLogUtil.d(TAG, "excuteResult: 回调 点击动作");
                    mgMoBiRewardVideoAdListener.onAdVideoBarClick();
                } else {
                    mgMobiInterstitialADListener.onADClicked();
                }
            } else if (key.equals("onRewardVerify")) {
                DreamLogUtil.d(TAG, "excuteResult: 回调 奖励动作");
                // Reward verification goes only to the reward listener, carrying the reward value
                // held by mgMobiAD.
                mgMoBiRewardVideoAdListener.onReward(mgMobiAD.getReward());
            } else if (key.equals("onVideoAdClose")) {
                if (mgMoBiRewardVideoAdListener != null) {
                    DreamLogUtil.d(TAG, "excuteResult: 回调 关闭动作");
                    mgMoBiRewardVideoAdListener.onAdClose();
                } else {
                    mgMobiInterstitialADListener.onADClosed();
                }
            } else if (key.equals("Interstitial_showAd")) {
                if (mgMobiInterstitialADListener != null) {
                    mgMobiInterstitialADListener.onAdShow();
                }
            } else if (key.equals("Interstitial_onAdError")) {
                mgMobiInterstitialADListener.onAdError("");
            } else if (key.equals("Interstitial_ad_native_error")) {
                // For a native error, the text of values is passed on as the error message.
                mgMobiInterstitialADListener.onAdError(values.toString());
            } else if (key.equals("Interstitial_onADExposure")) {
                mgMobiInterstitialADListener.onADExposure();
            } else if (key.equals("Interstitial_onADClicked")) {
                mgMobiInterstitialADListener.onADClicked();
            } else if (key.equals("Interstitial_onADClosed")) {
                if (mgMobiInterstitialADListener != null) {
                    mgMobiInterstitialADListener.onADClosed();
                } else {
                    mgMoBiRewardVideoAdListener.onAdClose();
                }
            }
        }
    }

    @Override
    public void success(Bitmap bitmap, int code, int from) {
        DreamLogUtil.d(TAG, "success: bitmap is not null");
        // Keeps the fetched bitmap. Only an interstitial listener is told the ad is cached,
        // because reward listeners were already told in excute.
        this.bitmap = bitmap;
        if (mgMobiInterstitialADListener != null) {
            mgMobiInterstitialADListener.onInterstitialCached();
        }
    }

    @Override
    public void error(String error) {
        DreamLogUtil.d(TAG, "error:" + error);
        // Image failures reach only the interstitial listener.
        if (mgMobiInterstitialADListener != null)
            mgMobiInterstitialADListener.onAdError(error);
    }

    @Override
    public void failNotice(String errorInfo) {
        try {
            // Forwards the loss notice together with the ad data to the dispatcher. Any exception,
            // including one from dreamAdInfo still being null, is swallowed.
            DreamInfoDispatcher.dispatcherResult("uploadFailNotice", new Object[]{dreamAdInfo.getData(), errorInfo});
        } catch (Exception e) {

        }
    }

    @Override
    public void winNotice(String winInfo) {
        try {
            // Same pattern as failNotice, but for the win notice.
            DreamInfoDispatcher.dispatcherResult("uploadWinNotice", new Object[]{dreamAdInfo.getData(), winInfo});
        } catch (Exception e) {
        }
    }

    @Override
    public Object getEcpm() {
        // The price comes straight from the response data. This throws if excute has not stored
        // dreamAdInfo.
        return dreamAdInfo.getData().getPrice();
    }

    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, so the bytes are a near-lossless re-encode of the bitmap.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void show(Activity activity) {
        try {
            // Only a reward-video request opens the player activity. For any other listener, show
            // does nothing.
            if (mgMoBiRewardVideoAdListener != null) {
                Intent i = new Intent(activity, DreamRewardVideoActivity.class);
                i.putExtra("videoUrl", dreamAdInfo.getData().getVideo().getUrl());
                // An actype of 2 picks the download label and uses the link as the action URL. Any
                // other actype keeps the details label and prefers a non-empty deeplink, falling
                // back to the link. For example, actype 1 with an empty deeplink sends the link.
                if (dreamAdInfo.getData().getActype() == 2) {
                    i.putExtra("adwinCTA", "立即下载");
                } else {
                    i.putExtra("adwinCTA", "查看详情");
                }
                i.putExtra("adDesc", dreamAdInfo.getData().getDes());
                i.putExtra("adTitle", dreamAdInfo.getData().getTitle());
                i.putExtra("adicon", "adBaseInfoDTO.getAppIconUrl()");
                if (dreamAdInfo.getData().getActype() == 2) {
                    i.putExtra("actionUrl", dreamAdInfo.getData().getLink());
                } else {
                    if (dreamAdInfo.getData().getDeeplink() != null && !dreamAdInfo.getData().getDeeplink().isEmpty())
                        i.putExtra("actionUrl", dreamAdInfo.getData().getDeeplink());
                    else
                        i.putExtra("actionUrl", dreamAdInfo.getData().getLink());
                }
                // The whole ad info travels with the intent, and adtype is fixed at 2 for the
                // player.
                i.putExtra("mgmobiInfo", dreamAdInfo);
                i.putExtra("adtype", 2);
                activity.startActivity(i);
            }
        } catch (Exception e) {
            // Failures to build or start the activity are only printed. No listener is told.
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadConnect(int contentLength) {
        super.onDownloadConnect(contentLength);
    }

    @Override
    public void onDownloadUpdate(int downloadSize) {
        super.onDownloadUpdate(downloadSize);
        // Integer division truncates. For example, 3,500,000 bytes gives 3,417 KB and then 3 MB,
        // and anything under 1 MB logs 0.
        DreamLogUtil.d(TAG, "onDownloadUpdate: pos:" + downloadSize / 1024 / 1024 + "MB");
    }

    @Override
    public void onDownloadComplete(String msg) {
        super.onDownloadComplete(msg);
        // The completion message is stored as the local video path before cached is reported.
        videoPath = msg;
        if (mgMoBiRewardVideoAdListener != null) {
            mgMoBiRewardVideoAdListener.onRewardVideoCached();
        } else if (mgMobiInterstitialADListener != null) {
            mgMobiInterstitialADListener.onInterstitialCached();
        }
    }

    @Override
    public void onDownloadError(String error) {
        super.onDownloadError(error);
        DreamLogUtil.d(TAG, "onDownloadError:" + error);
        // Reward listeners receive code 1002. Otherwise the interstitial listener gets the raw
        // error text, without a null check.
        if (mgMoBiRewardVideoAdListener != null) {
            mgMoBiRewardVideoAdListener.onError(1002, error);
        } else {
            mgMobiInterstitialADListener.onAdError(error);
        }
    }

}
