/*
 * Keeps one process-wide holder of the risk-control state used to restrict ads: the risk SDK's
 * per-ad-type limit data, a server whitelist flag and a server limit config. initSdk starts the
 * risk SDK, and its success callback runs init2. init2 stores the SDK device id and calls
 * scheduleRiskUpdate, which refreshes the whitelist and the risk data at once and again on a timer
 * when the dynamic config gives a positive update time. Each risk data result leads to a limit
 * config request, which then notifies QuickManager for type 0. A true whitelist flag makes every
 * limit getter report no limit.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ad.ProviderLimitBean;
import com.hz.wzsdk.core.entity.blackuser.WhiteInfo;
import com.lanlara.risk.RiskSDKIml;
import com.lanlara.risk.sdk.entity.ServiceRiskData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 易盾风控管理：白名单与各类广告的限制数据
 */
public class RiskManager {
    private final static String LOG_TAG = "JwRiskManager";
    /**
     * True only after the risk SDK reports a successful init; it stays false after a failed one.
     */
    private boolean sdkInited = false;
    /**
     * Set true when init ends either way, so reading it together with isSdkInited tells "not done
     * yet" apart from "failed".
     */
    private boolean sdkInitFinished = false;
    /**
     * Replaced whole by each getRiskData callback and null until the first one arrives; while
     * null, every limit getter reports no limit.
     */
    public ServiceRiskData riskData;
    /**
     * Holds the last whitelist result from the server, where a WhiteInfo value of 1 maps to true.
     * It is left unchanged when a request fails or returns an error.
     */
    private boolean whiteListed;
    public long updateInterval = 0;
    /**
     * Provider list from the ad limit config; getProviders hands back this same reference, not a
     * copy.
     */
    private List<String> providers = new ArrayList<>();
    /**
     * Limit-all flag from the ad limit config, where 1 means limit everything unless the user is
     * whitelisted.
     */
    private int limitAll = 0;
    /**
     * Lazy holder idiom: the instance is built on the first getInstance call, and class
     * initialization makes that construction happen once across threads.
     */
    private static class SingletonHolder {
        private static final RiskManager INSTANCE = new RiskManager();
    }

    /**
     * Maps a numeric ad type to a QuickManager refresh: 0 updateLimitAd, 1 reward, 2 full, 3 info,
     * 4 banner, 5 interstitial. Any other value does nothing.
     */
    private void updateLimitByType(int type) {
        if (type == 0) {
            QuickManager.INSTANCE.updateLimitAd();
        } else if (type == 1) {
            QuickManager.INSTANCE.updateLimitRewardAd();
        } else if (type == 2) {
            QuickManager.INSTANCE.updateLimitFullAd();
        } else if (type == 3) {
            QuickManager.INSTANCE.updateLimitInfoAd();
        }else if (type == 4) {
            QuickManager.INSTANCE.updateLimitBannerAd();
        }else if (type == 5) {
            QuickManager.INSTANCE.updateLimitInterstitialAd();
        }
    }

    private RiskManager() {
    }

    public static RiskManager getInstance() {
        return RiskManager.SingletonHolder.INSTANCE;
    }

    public String getDeviceId2() {
        return RiskSDKIml.Companion.getRiskSDKIml().getDeviceId();
    }

    public boolean isSdkInited() {
        return sdkInited;
    }

    /**
     * Refreshes the whitelist and risk data right away, then repeats both on a timer only when the
     * dynamic config carries a positive update time. A missing config section or a time of zero
     * gives just the one refresh, and each call starts its own interval.
     */
    public void scheduleRiskUpdate() {
        refreshWhiteInfo();
        fetchRiskData();
        NewDynamicConfig entity = DynamicConfigManager.getInstance().getConfig();

        if (entity != null && entity.getRiskControl() != null && entity.getRiskControl().getAntibrushupdata() != null
                && entity.getRiskControl().getAntibrushupdata().getUpdatatime() > 0) {
            long times = entity.getRiskControl().getAntibrushupdata().getUpdatatime();
            Logger2.debug4(LOG_TAG, "风控防刷更新时间：" + times);
            RxTimerUtils.get().interval(times, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    refreshWhiteInfo();
                    fetchRiskData();
                    Logger2.debug4(LOG_TAG, "风控防刷数据更新了");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void refreshWhiteInfo() {
        fetchWhiteInfo(null);
    }

    public interface WhiteListListener {
        void onWhiteResult(boolean isWhite);
    }

    /**
     * Starts the risk SDK with the app key from the content config and the channel id plus its cid
     * prefix. Success marks init done and runs init2 before telling the listener; failure marks
     * init finished but not inited.
     */
    public void initSdk(Application app, WZSDK.IWZSDKInitListener initListener) {
        String channelId = HzParameter.getPlatId();
        String cid = "";
        // cid is the part before the first underscore: "123_abc" gives "123", "abc" gives "abc"
        // and "_abc" gives "". A plat id made only of underscores splits to an empty array, the
        // index throws, and cid stays empty.
        if (!TextUtils.isEmpty(channelId)) {
            try {
                String[] cidArray = channelId.split("_");
                cid = cidArray[0];

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger2.debug4(LOG_TAG, "channelId:" + channelId + "----cid:" + cid);
        //刷新白名单
        getInstance().refreshWhiteInfo();
        RiskSDKIml.Companion.getRiskSDKIml().init(app, ContentConfig.mTTConfigBean.getYidunconfig().getAppKey(), cid,
                channelId, "", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Logger2.debug4(LOG_TAG, "易盾初始化成功！");
                        sdkInited = true;
                        sdkInitFinished = true;
                        // init2 runs before onSuccess, so by the time the listener hears of
                        // success, the device id is already stored and the first refresh has
                        // started.
                        RiskManager.getInstance().init2(app);
                        if (initListener != null) {
                            initListener.onSuccess();
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        sdkInited = false;
                        sdkInitFinished = true;
                        Logger2.debug4(LOG_TAG, "易盾初始化失败！");
                        if (initListener != null) {
                            initListener.onFail("易盾初始化失败");
                        }
                        return null;
                    }
                });

    }

    public void init2(Application app) {
        // When AppInfo2.getRiskType is true, the SDK is told to ignore an open adb connection and
        // to run in debug mode.
        if (AppInfo2.getRiskType(app)) {
            RiskSDKIml.Companion.getRiskSDKIml().ignoreAdbOpen();
            RiskSDKIml.Companion.getRiskSDKIml().setDebug(true);
        }
        String ydDeviceId = getDeviceId2();
        String ydVersionCode = getVersionCode2();

        Logger2.debug4(LOG_TAG, "ydDeviceId:" + ydDeviceId + "ydVersionCode:" + ydVersionCode);
        // Stores the risk SDK device id as the HzParameter app key before scheduleRiskUpdate makes
        // its first requests.
        HzParameter.setAppKey(ydDeviceId);
        scheduleRiskUpdate();
    }

    public void preInit2(Application app) {
        RiskSDKIml.Companion.getRiskSDKIml().preInit(app);
    }

    public String getVersionCode2() {
        return RiskSDKIml.Companion.getRiskSDKIml().getVersionCode();
    }


    /**
     * Requests the whitelist on an IO thread. Only a non-error response with a parsable WhiteInfo
     * body updates whiteListed and calls the listener, so on failure or error the listener is
     * never called and the old flag stays.
     */
    public void fetchWhiteInfo(WhiteListListener listener) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WhiteInfo obj = resultBean.getJavaBean(WhiteInfo.class);
                    if (obj != null) {
                        whiteListed = obj.getWhiteInfo() == 1;
                        if (listener != null) {
                            listener.onWhiteResult(whiteListed);
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .getWhiteInfo(HttpParamsUtils.getJsonHttpParams()), commonObserver);
            }
        });
    }


    /**
     * Asks the risk SDK for fresh risk data; its callback stores the data and then fetches the
     * limit config with type 0. The black-user and refresh-manager requests start right after and
     * do not wait for that callback.
     */
    public void fetchRiskData() {
        RiskSDKIml.Companion.getRiskSDKIml().getRiskData(new Function1<ServiceRiskData, Unit>() {
            @Override
            public Unit invoke(ServiceRiskData serviceRiskData) {
                riskData = serviceRiskData;
                Logger2.debug4(LOG_TAG, GsonUtils.toJson(serviceRiskData));
                fetchLimitConfig(0);
                return null;
            }
        });
        BlackUserManager.getInstance().requestBlackInfo(null);
        RiskRefreshManager.getInstance().refresh(null);
    }

    /**
     * Fetches the ad limit config on an IO thread and then refreshes QuickManager for the given
     * type. On success with no error, providers and limitAll are updated when the body parses. A
     * failure still triggers the refresh with the old values, but an error response changes
     * nothing and skips the refresh.
     */
    public void fetchLimitConfig(int type) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    ProviderLimitBean obj = resultBean.getJavaBean(ProviderLimitBean.class);
                    if (obj != null) {
                        providers = obj.getProviders();
                        limitAll = obj.getLimitAll();
                    }
                    // Runs even when the body did not parse, using the old providers and limitAll.
                    updateLimitByType(type);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                updateLimitByType(type);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .appAdTipsCfg(HttpParamsUtils.getJsonHttpParams()), commonObserver);
            }
        });
    }


    public List<String> getProviders() {
        return providers;
    }

    public void setProviders(List<String> providers) {
        this.providers = providers;
    }

    public boolean isSdkInitFinished() {
        return sdkInitFinished;
    }

    /**
     * Lets a caller set the finished flag directly; it does not touch sdkInited.
     */
    public void setSdkInitFinished(boolean sdkInitFinished) {
        this.sdkInitFinished = sdkInitFinished;
    }

    /**
     * An empty or null unionID uses the member-only bind; otherwise both ids are sent. The success
     * and failure callbacks both ignore the result.
     */
    public void bindMember(String memberId, String unionID) {
        if (TextUtils.isEmpty(unionID)) {
            RiskSDKIml.Companion.getRiskSDKIml().bindVipUser(memberId, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    return null;
                }
            });
        } else {
            RiskSDKIml.Companion.getRiskSDKIml().bindVipUser(memberId, unionID, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    return null;
                }
            });
        }
    }

    /**
     * The whitelist wins over the risk data: a whitelisted user gets null even when riskData holds
     * a video limit list, and null also means no risk data has arrived yet. The five list getters
     * below follow the same rule for their own ad type.
     */
    public List<String> getVideoLimit() {
        if (whiteListed) {
            return null;
        }
        if (riskData != null) {
            return riskData.getVideo().getLimit();
        }
        return null;
    }

    public List<String> getFeedLimit() {
        if (whiteListed) {
            return null;
        }
        if (riskData != null) {
            return riskData.getFeed().getLimit();
        }
        return null;
    }

    public List<String> getFullLimit() {
        if (whiteListed) {
            return null;
        }
        if (riskData != null) {
            return riskData.getFull().getLimit();
        }
        return null;
    }

    public List<String> getSplashLimit() {
        if (whiteListed) {
            return null;
        }
        if (riskData != null) {
            return riskData.getSplash().getLimit();
        }
        return null;
    }


    public List<String> getInterstitialLimit() {
        if (whiteListed) {
            return null;
        }
        if (riskData != null) {
            return riskData.getInterstitial().getLimit();
        }
        return null;
    }

    public List<String> getBannerLimit() {
        if (whiteListed) {
            return null;
        }
        if (riskData != null) {
            return riskData.getBanner().getLimit();
        }
        return null;
    }

    public boolean isWhite() {
        return whiteListed;
    }

    /**
     * Whitelisted or no risk data gives false; otherwise the result is true only when the splash
     * section's limitAll is 1, so 1 gives true and 2 gives false. The other per-type flags below
     * repeat this rule.
     */
    public boolean isSplashLimitAll() {
        if (whiteListed) {
            return false;
        }
        if (riskData != null) {
            return riskData.getSplash().getLimitAll() == 1;
        }
        return false;
    }

    public boolean isVideoLimitAll() {
        if (whiteListed) {
            return false;
        }
        if (riskData != null) {
            return riskData.getVideo().getLimitAll() == 1;
        }
        return false;
    }

    public boolean isFeedLimitAll() {
        if (whiteListed) {
            return false;
        }
        if (riskData != null) {
            return riskData.getFeed().getLimitAll() == 1;
        }
        return false;
    }

    public boolean isFullLimitAll() {
        if (whiteListed) {
            return false;
        }
        if (riskData != null) {
            return riskData.getFull().getLimitAll() == 1;
        }
        return false;
    }

    public boolean isInterstitialLimitAll() {
        if (whiteListed) {
            return false;
        }
        if (riskData != null) {
            return riskData.getInterstitial().getLimitAll() == 1;
        }
        return false;
    }

    public boolean isBannerLimitAll() {
        if (whiteListed) {
            return false;
        }
        if (riskData != null) {
            return riskData.getBanner().getLimitAll() == 1;
        }
        return false;
    }

    /**
     * Unlike the per-type flags, this reads the limitAll stored by fetchLimitConfig rather than
     * riskData, so it can be true before any risk data arrives.
     */
    public boolean isLimitAll() {
        if (whiteListed) {
            return false;
        }
        return limitAll == 1;
    }


    /**
     * Whether splash ads are held back by the risk data; the same rule as isSplashLimitAll.
     */
    public boolean isSplashLimited() {
        return isSplashLimitAll();
    }
}
