/*
 * Wraps one SDK feed ad as a mediation express ad and reconciles two independent events: the SDK
 * finishing its own render, and the framework calling render(). The constructor registers an
 * interaction listener and then starts the SDK render at once. The listener stores the rendered
 * view and forwards show, click and close events. render() checks what has already happened and
 * either reports at once or sets a flag, so the listener reports when the SDK finishes.
 * getExpressView returns the stored view, which stays null until the SDK render succeeds.
 */
package com.dream.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.dream.main.info.DreamAdInteractionListener;
import com.dream.main.info.DreamInfoFeedAd;

/**
 * 接入方需要自行继承MediationCustomNativeAd实现对应的回调方法
 */
public class DreamFeedExpressAd extends MediationCustomNativeAd {

    private static final String TAG = "DreamFeedExpressAd";
    IMediationDislikeCallback mDislikeCallback;
    private DreamInfoFeedAd dreamInfoFeedAd;
    // 模板广告渲染后的view
    private View mExpressView;
    // 上下文
    private Context mContext;
    // 媒介已调用render()，等待SDK渲染结果
    private boolean mRenderRequested;
    // SDK渲染已失败
    private boolean mSdkRenderFailed;




    public DreamFeedExpressAd(final DreamInfoFeedAd dreamInfoFeedAd, Context mContext) {
        this.dreamInfoFeedAd=dreamInfoFeedAd;
        this.mContext = mContext;
        // The bidding price is set for every instance, whatever the bidding type; a negative eCPM
        // such as -1.0 becomes 0.0.
        Double price = (Double) dreamInfoFeedAd.getECPM();
        if (price < 0) {
            price = Double.valueOf(0);
        }
        Log.e(TAG, "ecpm:" + price);
        setBiddingPrice(price);
        setExpressAd(true);

        // Registered before render() below, so the SDK's render result can reach this listener.
        dreamInfoFeedAd.setMgInteractionListener(new DreamAdInteractionListener() {

            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onClicked() {
                callAdClick();
            }

            @Override
            public void onClose() {
                // The SDK close event is forwarded as a dislike cancel, not as a dislike
                // selection.
                callDislikeCancel();
            }

            @Override
            public void onRenderFail(String msg) {
                // Recorded so that a later render() call from the framework can still report the
                // failure.
                mSdkRenderFailed = true;

                // Failure is reported here even when the framework has not yet called render();
                // the SDK message is replaced by code 111 and a fixed text.
                callRenderFail(null,111,"render fail");
            }

            @Override
            public void onRenderSuccess() {

                // The view is stored before any success report, so getExpressView can return it
                // when the framework asks.
                mExpressView =dreamInfoFeedAd.getFeedView(mContext);
                // If render() has not been called yet, success is reported from render() instead,
                // using the view stored above.
                if (mRenderRequested) {
                    callRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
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

        });
        dreamInfoFeedAd.render();

    }

    @Override
    public void render(){
        // Success is reported now if the SDK render has already produced the view, or later when the
        // SDK render completes. Failure code 111 is reported if the SDK render has already failed.
        super.render();
        /**
         * 返回媒介渲染后的view
         **/
        if (mExpressView != null) {
            callRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else if (mSdkRenderFailed) {
            callRenderFail(null,111,"render fail");
        } else {
            mRenderRequested = true;
        }
    }

    @Override
    public View getExpressView() {

        // 模板广告一定要调用此接口获取要渲染的view
        return mExpressView;
    }

}
