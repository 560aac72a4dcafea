/*
 * Loads one banner ad into a container supplied by the caller, after checking for an empty ad id,
 * the blacklist and two risk limits, and passes the loader's callbacks on to the caller's
 * listener. Each load resets a stay timer, and the timer pauses when the container leaves the
 * window. Once the stay passes 10 seconds, the show callback reports it to the server. The reply
 * may raise a minimum threshold or end further reporting. loadBanner sets the loader, container
 * and listener that every callback uses, so it must run first; the container's tag keeps the
 * loader shown before.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.BannerAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ad.BannerTimeBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Banner广告控制器
 * 封装Banner广告的加载、展示和频次控制逻辑
 */
public class BannerAdController implements BannerListener {

    /**
     * Current loader. It is replaced on each successful loadBanner, and the old one is destroyed
     * first.
     */
    private BannerAdWrapper bannerLoader;
    private ViewGroup bannerContainer;
    private BannerListener listener;
    /**
     * Report threshold in milliseconds. It stays 0 until the server returns a stay time larger
     * than the one reported.
     */
    private long minStayTime;
    /**
     * Once set, no more stay-time reports are sent from this instance; nothing shown here clears
     * it.
     */
    private boolean stayTimeExpired = false;
    /**
     * Pauses the shared stay timer when the container is detached, so time off-screen is not
     * counted; attaching does nothing.
     */
    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            AppEventManager.INSTANCE.pauseStayTimer();
        }
    };

    /**
     * Reports the stay duration and reads back a server stay time in seconds. For example, 15000
     * ms is sent as 15; a reply of 20 gives 20000 > 15000, so minStayTime becomes 20000, while a
     * reply of 10 gives 10000 <= 15000, which marks the stay time as expired.
     */
    private void fetchStayTime(long stayTime) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBeanRsp) {
                super.onSuccess(resultBeanRsp);
                // An error flag or empty body leaves both minStayTime and stayTimeExpired
                // unchanged.
                if (resultBeanRsp.getError()||TextUtils.isEmpty(resultBeanRsp.getObj())) return;
                BannerTimeBean bannerTimeBean = null;
                long bannerStayTime = 0;
                try {
                    bannerTimeBean = resultBeanRsp.getJavaBean(BannerTimeBean.class);
                    // Converts seconds to milliseconds; a parse failure leaves the value at 0,
                    // which the next check ignores.
                    bannerStayTime = bannerTimeBean.getStayTime()*1000L;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(bannerStayTime==0){
                    return;
                }
                if(bannerStayTime > stayTime) {
                    minStayTime = bannerStayTime;
                }else{
                    stayTimeExpired=true;
                    AppEventManager.INSTANCE.pauseStayTimer();
                    // After the timer is paused, waits 3000 ms and then refreshes the risk data.
                    RxTimerUtils.get().timer(3000L, new RxTimerUtils.OnRxTimer() {
                        @Override
                        public void doNext(long number) {
                            //增加滞空时长立即监测有没有风控
                            RiskManager.getInstance().fetchRiskData();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The request runs on the IO executor; HttpClient delivers the result to the observer
        // built above.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                // Integer division drops the milliseconds, so 15999 ms is sent as 15.
                map.put("stayTime", stayTime / 1000L);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE
                        .getService(ApiService.class).userBrushReportBannerTime(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }




    /**
     * 创建Banner控制器实例
     */
    public static BannerAdController create() {
        return new BannerAdController();
    }

    /**
     * 使用配置中的Banner广告ID加载Banner广告
     */
    public void loadDefaultBanner(Activity activity, ViewGroup container, String posId, BannerListener listener) {
        loadBanner(activity, container, AdConfig.mAdConfigBean.getBannerID(),posId, listener);
    }

    /**
     * 根据指定点位加载Banner广告
     */
    public void loadBannerForSlot(Activity activity, ViewGroup container, String AdId,String posId,BannerListener listener) {
        loadBanner(activity, container, AdId, posId,listener);
    }

    /**
     * 加载Banner广告的通用方法
     */
    public void loadBanner(Activity activity, ViewGroup container, String AdId,String posId, BannerListener listener) {
        //重新开始计时
        AppEventManager.INSTANCE.resetStayTimer();
        // Every rejection reports code "0000" and returns before any field changes, so an earlier
        // banner and its loader stay in place.
        if (TextUtils.isEmpty(AdId)) {
            if (listener != null) {
                listener.onBannerLoadFailed(new AdError2("0000", "Banner广告点ID为空", "", ""));
            }
            return;
        }

        // 检查黑名单限制
        if (BlackUserManager.getInstance().isBanAd()) {
            Logger2.debug5("黑名单禁止展示Banner广告");
            if (listener != null) {
                listener.onBannerLoadFailed(new AdError2("0000", "禁止展示广告", "", ""));
            }
            return;
        }

        // 检查风控限制
        if (RiskManager.getInstance().isBannerLimitAll()) {
            Logger2.debug5("禁止展示Banner广告");
            if (listener != null) {
                listener.onBannerLoadFailed(new AdError2("0000", "禁止展示广告", "", ""));
            }
            return;
        }
        if(RiskManager.getInstance().isLimitAll()){
            Logger2.debug5("禁止展示所有广告");
            if (listener != null) {
                listener.onBannerLoadFailed(new AdError2("0000", "禁止展示广告", "", ""));
            }
            return;
        }

        this.bannerContainer = container;
        this.listener = listener;

        // 清理旧的广告加载器
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }

        // The frequency limit is applied before each new loader is created and again after each
        // show.
        AdFrequencyLimiter.getInstance().applyBannerLimit();

        // 创建新的广告加载器
        bannerLoader = new BannerAdWrapper(activity, AdId,posId);
        // The controller listens to the loader itself, so all loader events reach the caller
        // through the overrides below.
        bannerLoader.setBannerListener(this);
        bannerLoader.load();
        // Removing first keeps a single registration when the same container is loaded again.
        bannerContainer.removeOnAttachStateChangeListener(detachListener);
        bannerContainer.addOnAttachStateChangeListener(detachListener);
    }

    @Override
    public void onBannerShown(AdError2 error) {
        Logger2.debug4("Banner广告","广告加载失败[onBannerLoadFailed]");
        // Clears and hides the container, then reports the error to the caller as a load failure.
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onBannerLoadFailed(error);
        }
    }

    @Override
    public void onBannerError(AdInfo2 adInfo) {
        Logger2.debug4("Banner广告","广告展示成功[onBannerShown]");
        // 更新广告频次计数
        AdFrequencyLimiter.getInstance().recordBannerShow(adInfo.getNetworkType());
        if (listener != null) {
            listener.onBannerShown(adInfo);
        }
        //判断是否命中风控
        RiskManager.getInstance().fetchLimitConfig(4);
        if(RiskManager.getInstance().isBannerLimitAll()){
            Logger2.debug5("命中黑名单或风控禁止展示Banner广告");
            bannerContainer.setVisibility(View.GONE);
            bannerLoader.destroy();
        }
        //判断滞空时长
        long stayDuration =AppEventManager.INSTANCE.getStayTime();
        // Only stays over 10000 ms count. For example, 12000 ms is reported when minStayTime is 0
        // but skipped when it is 20000.
        if(stayDuration>10*1000){
            //滞空时长小于返回的最小值时不请求，否则都请求
            if(minStayTime==0||stayDuration>=minStayTime){
                if(!stayTimeExpired){
                    fetchStayTime(stayDuration);
                }
            }
        }
        AdFrequencyLimiter.getInstance().applyBannerLimit();
    }

    /**
     * Pauses the timer only when a loader exists; the fields keep their references.
     */
    public void releaseBanner() {
        if (bannerLoader != null) {
            bannerLoader.destroy();
            AppEventManager.INSTANCE.pauseStayTimer();
        }
    }



    @Override
    public void onBannerClicked() {
        Logger2.debug4("Banner广告","广告被点击[onBannerClicked]");
        if (listener != null) {
            listener.onBannerClicked();
        }
    }

    @Override
    public void onBannerLoaded() {
        Logger2.debug4("Banner广告","广告加载成功[onBannerLoaded]");
        // Sends a throttled statistic on every load callback, before the view is checked.
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.banner_ad_fail.key,DelayPutStatHelper.DelayPutStatMnum.banner_ad_fail.loc);
        View bannerView = bannerLoader.getBannerView();
        // Without a view the container is left untouched and the caller is not notified.
        if (bannerView == null) {
            return;
        }
        
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.VISIBLE);

        // 释放之前的BannerLoader
        BannerAdWrapper lastBannerLoader = (BannerAdWrapper) bannerContainer.getTag();
        if (lastBannerLoader != null) {
            lastBannerLoader.destroy();
        }
        
        bannerContainer.setTag(bannerLoader);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The banner fills the container in both directions.
        bannerContainer.addView(bannerView, params);

        if (listener != null) {
            listener.onBannerLoaded();
        }
    }



    @Override
    public void onBannerClosed(AdError2 error) {
        // Passes the error on to the caller as a show failure.
        Logger2.debug4("Banner广告","广告展示失败[onBannerShowFailed]");
        if (listener != null) {
            listener.onBannerShowFailed(error);
        }
    }

    @Override
    public void onBannerExpanded() {
        Logger2.debug4("Banner广告","广告关闭[onBannerClosed]");
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            // Setting width and height to zero, along with GONE, stops the closed banner from
            // keeping any layout space.
            bannerContainer.getLayoutParams().height=0;
            bannerContainer.getLayoutParams().width=0;
            bannerContainer.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onBannerClosed();
        }
    }
}
