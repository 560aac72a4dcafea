/*
 * Initializes the SDK. excute stores the app id, key and init callback, copies the id and key into
 * DreamInfoGlobal and reports completion at once. It then starts the OAID lookup, reads the cached
 * ad config, caches the installed app list once, registers a package and download receiver and
 * dispatches the upload server. The identifier library calls back OnSupport, which stores the OAID
 * in SDKCache. onSuccess caches a reply as the ad config and calls onFinish again, so the init
 * callback can run twice for one init.
 */
package com.dream.server;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.model.DreamInfoGlobal;
import com.dream.model.SDKCache;
import com.dream.sdkutils.AppInfo;
import com.dream.sdkutils.MD5;
import com.dream.sdkutils.PhoneInfoUtils;
import com.dream.service.DreamReceiver;
import com.dream.start.DreamLogUtil;

public class DreamInitServer extends MgMoBiBaseServer implements IIdentifierListener {
    private static final String TAG = "DreamInitServer";
    boolean isGroupMore;

    boolean ttSDK = false;
    boolean ksSDK = false;
    boolean baiduSDK = false;
    boolean gdtSDK = false;
    boolean sigmobSDK = false;
    boolean qumengSDK = false;
    boolean domobSDK = false;
    boolean beiziSDK = false;
    boolean meishuSDK = false;
    boolean zhangyuSDK = false;


    Context context;
    String appid;
    String appkey;
    /**
     * Set in excute; onSuccess calls it without a null check, so excute must run first.
     */
    DreamInfoNative.DreamInitCallBack mgMobiInitCallBack;


    @Override
    @RequiresApi(api = 33)
    public void excute(String str, Object obj) {
        try {
            // The array holds [0] a Context, [1] the app id, [2] the app key and [3] a
            // DreamInitCallBack. Any cast or index failure skips the rest of init, and the
            // exception is only printed.
            Object[] object = (Object[]) obj;
            context = (Context) object[0];
            appid = (String) object[1];
            appkey = (String) object[2];
            mgMobiInitCallBack = (DreamInfoNative.DreamInitCallBack) object[3];
            DreamLogUtil.d(TAG, "excute:  init SDK");
            DreamLogUtil.d(TAG, "excute: appid:" + appid);
            DreamLogUtil.d(TAG, "excute: appkey set:" + (appkey != null));
            // SDKCache is initialized with the context before any cache read or write below.
            SDKCache.getInstance().init(context);
            DreamInfoGlobal.getInstance().appid = appid;
            DreamInfoGlobal.getInstance().appkey = appkey;
            // onFinish is called before the OAID, cache and receiver steps, so the caller goes on
            // while those steps run. An exception after this point still leaves init reported as
            // finished.
            mgMobiInitCallBack.onFinish();
            // 获取oaid
            try {
                // A failure here is caught on its own, so the remaining steps still run;
                // identifier results arrive in OnSupport.
                MdidSdkHelper.InitSdk(context, true, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            /**
             * 先获取缓存的广告配置
             */
            SDKCache.getInstance().getAdConfigCache();
            /**
             * 获取缓存应用列表
             */
            if (SDKCache.getInstance().getValue("appinfos").isEmpty()) {
                //为空
                DreamLogUtil.d(TAG, "excute: 缓存为空");
                // The app list is built only when the "appinfos" entry is empty, so later inits
                // reuse the stored string and this method does not re-read it.
                String infos = AppInfo.getInstance().getMyAllApps(context).toString();
                SDKCache.getInstance().setValue("appinfos", infos);
            } else {
                //不为空
                DreamLogUtil.d(TAG, "excute: infos  缓存不为空:" + SDKCache.getInstance().getValue("appinfos"));
            }
            DreamLogUtil.d(TAG, "excute: bootMark:" + PhoneInfoUtils.getBootMark());
            DreamLogUtil.d(TAG, "excute: updateMark:" + PhoneInfoUtils.getUpdateMark());
            DreamLogUtil.d(TAG, "excute:sdk_int: " + Build.VERSION.SDK_INT);
            final int sdk_TIRAMISU = 33;
            DreamLogUtil.d(TAG, "excute:sdk_TIRAMISU: " + sdk_TIRAMISU);
            /**
             * 监听应用安装、替换、卸载广播
             */
            IntentFilter intentFilter = new IntentFilter();
            // Package broadcasts carry a package: URI, so the filter needs the "package" data
            // scheme added below or it matches none of them.
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addDataScheme("package");
            // This filter has no data scheme, so it matches only intents that carry no data.
            IntentFilter downloadFilter = new IntentFilter();
            downloadFilter.addAction("android.intent.action.VIEW");
            downloadFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
            DreamReceiver receiver = new DreamReceiver();

            // Below Android O no receiver is registered; above it, both filters share one
            // DreamReceiver instance, registered as not exported on the application context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                context.getApplicationContext().registerReceiver(receiver, downloadFilter, Context.RECEIVER_NOT_EXPORTED);
            }
            //上传广告参数
            DreamInfoDispatcher.dispatcher(new DreamUpLoadServer(), null);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Override
    public void onError(String data, int id, int requestCode, Object[] object) {
        super.onError(data, id, requestCode, object);
        DreamLogUtil.d(TAG, "onError: " + data);

    }

    @Override
    public void onSuccess(Object data, int id, Object[] object) {
        super.onSuccess(data, id, object);
        DreamLogUtil.d(TAG, "onSuccess: " + data.toString());
        /**
         * 将该缓存为初始化配置缓存
         */
        SDKCache.getInstance().setAdConfigCache(data.toString());
        // Both branches end with onFinish; isGroupMore only decides whether the log line is
        // written.
        if (!isGroupMore) {
            mgMobiInitCallBack.onFinish();
            Log.d(TAG, "onSuccess: 不去实例化 其他联盟");
            return;
        }
        mgMobiInitCallBack.onFinish();
    }

    public void requestMgAdConfig(String aid, String token) {
        long timestamp = System.currentTimeMillis(); //毫秒数
        String md5sign = aid + token + timestamp;
        byte[] sigen = md5sign.getBytes();
        String md5 = MD5.getMD5(sigen);
        md5.toLowerCase();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void register(Context context) {
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Values are read whatever isSupport is. Only the OAID is cached, under "oaid"; VAID and
        // AAID are only logged.
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        SDKCache.getInstance().setValue("oaid", oaid);
        DreamLogUtil.d(TAG, "OnSupport: oaid:" + oaid);
        DreamLogUtil.d(TAG, "OnSupport: vaid:" + vaid);
        DreamLogUtil.d(TAG, "OnSupport: aaid:" + aaid);
    }
}
