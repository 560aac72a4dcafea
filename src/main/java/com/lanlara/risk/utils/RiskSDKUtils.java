package com.lanlara.risk.utils;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AppListProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.devicecheck.RiskEnvironmentChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo4.DeviceInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskAdUploader;
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskEventUploader;
import com.bytedance.sdk.commonsdk.biz.proguard.risk.UrlSelector;
import com.lanlara.compass.CompassManager;
import com.lanlara.risk.RiskSDKIml;
import com.lanlara.risk.sdk.entity.ServiceRiskData;
import com.lanlara.risk.stat.bean.RiskAdBizInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.domain.pool.sync.WifiRiskReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The risk SDK: picks a working risk server, fetches this device's risk verdict, and reports
 * risk and ad-business events (signed with the device fingerprint) in batches.
 */
public class RiskSDKUtils extends RiskSDKIml {

    public static WeakReference<Context> mContext = new WeakReference<>(null);

    public static boolean init = false;

    public static String riskBean;

    private static String adSDKVersion = "";

    public CompassManager compassManager;

    private final Map<String, String> customExtra = new HashMap<>();

    private String appKey = "";

    public static String getRiskBean() {
        return riskBean;
    }

    public static String getAdSDKVersion() {
        return adSDKVersion;
    }

    @Override
    public void preInit(Application application) {
        mContext = new WeakReference<>(application.getApplicationContext());
    }

    @Override
    public void init(Application application, String appKey, String cid, String subCid, String sourceId,
                     Function0<Unit> onSucces, Function0<Unit> onFail) {
        preInit(application);
        this.appKey = appKey;
        customExtra.put("cid", cid);
        customExtra.put("subCid", subCid);
        customExtra.put("sourceId", sourceId);
        application.registerActivityLifecycleCallbacks(new RiskApplicationLifecycleListener());
        compassManager = new CompassManager(application);
        compassManager.startMonitoring();
        UrlSelector.Companion.getInstance().selectUrl(() -> {
            String selected = UrlSelector.Companion.getInstance().getSelectedUrl();
            init = selected != null;
            LogUtils.logDebug("risk server: " + selected);
            if (init) {
                WifiRiskReporter.getInstance().runAsyncTask();
                onSucces.invoke();
            } else {
                onFail.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void getRiskData(Function1<? super ServiceRiskData, Unit> onBackData) {
        WifiRiskReporter.getInstance().fetch(data -> {
            ServiceRiskData result = data != null ? data : new ServiceRiskData();
            new RiskDataCallback(d -> onBackData.invoke(d)).invoke(result);
            return Unit.INSTANCE;
        });
    }

    @Override
    public String checkRiskToast() {
        return RiskEnvironmentChecker.instance.getRiskDeviceInfo();
    }

    @Override
    public String checkRiskWithdrawToast() {
        ServiceRiskData data = WifiRiskReporter.getInstance().getRiskCache();
        return data == null || data.getTipWord() == null ? "" : data.getTipWord();
    }

    @Override
    public void bindVipUser(String memberId, String unionid, Function0<Unit> onSuccess, Function1<? super String, Unit> onFail) {
        if (!init) {
            onFail.invoke("risk sdk not initialised");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("unionid", unionid);
        params.put("appKey", appKey);
        WifiRiskReporter.getInstance().reportData(params);
        onSuccess.invoke();
    }

    @Override
    public void bindVipUser(String memberId, Function0<Unit> onSuccess, Function1<? super String, Unit> onFail) {
        bindVipUser(memberId, "", onSuccess, onFail);
    }

    @Override
    public void setCustomExtra(Map<String, String> commonParams) {
        customExtra.putAll(commonParams);
    }

    @Override
    public String getDeviceId() {
        Context context = mContext.get();
        String id = context == null ? "" : DeviceInfo2.getAndroidId(context);
        return id == null ? "" : id;
    }

    @Override
    public void setDebug(boolean debug) {
        LogUtils.enabled = debug;
    }

    @Override
    public void ignoreAdbOpen() {
        AppListProvider.ignoreAdb = true;
    }

    @Override
    public void setAdSDKVersion(String sdkVersion) {
        adSDKVersion = sdkVersion;
    }

    @Override
    public void adBidInfoUpdate(Map<String, ?> data) {
        RiskEventUploader.riskEventUploader.report(new HashMap<>(data));
    }

    @Override
    public void adStatUpdate(RiskAdBizInfo ads) {
        synchronized (RiskAdUploader.lock) {
            RiskAdUploader.riskAdUploader.add(ads);
        }
    }

    @Override
    public void onUpdateFeedInfo(Map<String, ?> params) {
        Map<String, Object> event = new HashMap<>(params);
        event.putAll(customExtra);
        RiskEventUploader.riskEventUploader.report(event);
    }
}
