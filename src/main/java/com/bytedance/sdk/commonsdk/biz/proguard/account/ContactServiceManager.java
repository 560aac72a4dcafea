/*
 * Loads customer-service contact settings for each entrance number from the server and caches
 * every non-null result in a map keyed by that number. It then turns them into actions: opening a
 * link in WeChat, showing a join-group QR dialog, or handing a URL to QuickManager.
 * fetchContactService serves cached entries at once and otherwise requests on a single IO
 * executor. prefetchCustomerService warms entrance 6 in the background and retries every 30
 * seconds after transport failures. openCustomerService and openEntrance fetch first and act in
 * the callback, and the singleton holder makes all callers share one cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.umeng.UmengHelper;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ContactServiceManager {
    /**
     * Keyed by entrance number and holding only non-null beans, so a missing key means not yet
     * loaded or the last attempt failed. Entries are only added or overwritten here, never
     * removed.
     */
    HashMap<Integer, ContactServiceBean> serviceMap = new HashMap<>();


    /**
     * Cache-first: on a hit the callback runs synchronously on the caller's thread; on a miss it
     * runs later on the observer's thread after the reply. Exceptions thrown by onSuccess3 are
     * caught and printed so they do not propagate.
     */
    public void fetchContactService(int entrance, ContactCallback callback) {
        if (serviceMap.get(entrance) == null) {
            AppExecutors.getInstance().executeSingleIo(new Runnable() {
                @Override
                public void run() {
                    LogUtil.error5(getTag(), "拉取客服配置 ----  " + entrance);
                    Map<String, Object> map = new HashMap<>();
                    // The entrance number is sent as the type parameter, for example 6 for the
                    // customer-service entry used by openCustomerService.
                    map.put("type", entrance);
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).userCsNewCustomerCfg(HttpParamsUtils.getHttpParamsJson(map)),
                            new CommonObserver<ResultBean>() {
                                @Override
                                public void onSuccess(ResultBean s) {
                                    super.onSuccess(s);
                                    if (!s.getError()) {
                                        ContactServiceBean contactServiceBean = s.getJavaBean(ContactServiceBean.class);
                                        if (contactServiceBean != null) {
                                            serviceMap.put(entrance, contactServiceBean);
                                            if (callback != null) {
                                                try {
                                                    callback.onSuccess3(contactServiceBean);
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // A successful reply whose data parses to null is
                                            // reported with the not-yet-available text and nothing
                                            // is cached, so the next call requests again.
                                            if (callback != null) {
                                                callback.onError("此功能研发中，尽请期待");
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onError(s.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    super.onFail(errMsg);
                                    if (callback != null) {
                                        callback.onError(errMsg);
                                    }
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                }
                            });
                }
            });
        } else {
            if (callback != null) {
                try {
                    callback.onSuccess3(serviceMap.get(entrance));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the URL only when the installed WeChat reports an SDK API level at or above the fixed
     * threshold. Otherwise it tells the user whether to update or to install the app.
     */
    public void openWechatUrl(String weChatUrl) {
        String appID = UmengHelper.getConfig().wechat.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(XUtil.getContext(), appID);
        boolean isSupportOpenBusiView = api.getWXAppSupportAPI() >= 671090490;
        if (isSupportOpenBusiView) {
            try {
                Intent intent = Intent.parseUri(weChatUrl, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component make the parsed intent resolve to a
                // browsable handler chosen by the system, not to an explicit component named
                // inside the URI.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                // A parse error or launch failure here is logged and reported to the user.
                ActivityStack.getInstance().getTopActivity().startActivity(intent);
            } catch (Exception e) {
                LogUtil.error5(getTag(), "打开微信链接失败 ----  " + e);
                ToastUtils.toast("打开微信失败，请稍后重试");
            }
        } else {
            // The package check only chooses the toast text: an outdated version or no install at
            // all.
            if (AppUtils.isInstallApp("com.tencent.mm")) {
                ToastUtils.toast("当前微信版本过低，请更新微信版本!");
            } else {
                ToastUtils.toast("请安装微信!");
            }
        }
    }

    /**
     * Warms entrance 6 in the background so openCustomerService can later be served from the
     * cache. synchronized covers only submitting the task, not the request itself.
     */
    public synchronized void prefetchCustomerService() {
        loadContactConfig(6);
    }



    public void openCustomerService() {
        // The stat is recorded before the fetch, so it counts every call even when no link can be
        // opened.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.Group_EnterCustomerService.key, DelayPutStatHelper.DelayPutStatMnum.Group_EnterCustomerService.loc, true);
        fetchContactService(6, new ContactCallback() {
            @Override
            public void onSuccess3(ContactServiceBean serviceBean) {
                // A null bean and an empty URL end in the same placeholder toast, and onError
                // shows that fixed text instead of the server message.
                if (serviceBean != null && !TextUtils.isEmpty(serviceBean.getUrl())) {
                    openWechatUrl(serviceBean.getUrl());
                } else {
                    ToastUtils.toast("此功能研发中，尽请期待");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.toast("此功能研发中，尽请期待");
            }
        });
    }

    private ContactServiceManager() {}

    private static class ContactServiceManagerHolder {  // 内部类实现单例模式
        private static final ContactServiceManager instance = new ContactServiceManager();
    }

    public static ContactServiceManager getInstance() {
        return ContactServiceManagerHolder.instance;
    }

    /**
     * Log tag for every log line written by this class.
     */
    private static String TAG = "r1xziF\u0107r1xziF\u0263\u0107";

    static String getTag() {
        return TAG;
    }

    /**
     * Sends the same request as fetchContactService but without a callback. Success caches the
     * bean, and an error reply is dropped without retry. Only onFail schedules another attempt, so
     * retries repeat every 30 seconds for as long as transport failures keep arriving.
     */
    private void loadContactConfig(int entrance) {
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                LogUtil.error5(getTag(), "拉取客服配置 ----  " + entrance);
                Map<String, Object> map = new HashMap<>();
                map.put("type", entrance);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).userCsNewCustomerCfg(HttpParamsUtils.getHttpParamsJson(map)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean s) {
                                super.onSuccess(s);
                                if (!s.getError()) {
                                    ContactServiceBean contactServiceBean = s.getJavaBean(ContactServiceBean.class);
                                    if (contactServiceBean != null) {
                                        serviceMap.put(entrance, contactServiceBean);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                scheduleRetry(entrance);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }

    /**
     * Delay is 1000 * 30 = 30000 ms. doNext starts the reload, and onComplete has nothing to clean
     * up.
     */
    final void scheduleRetry(int entrance) {
        // 30 秒后重试
        RxTimerUtils.get().timer(1000 * 30, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                loadContactConfig(entrance);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Plain cache lookup that never triggers a request. It returns null until a fetch or prefetch
     * for that entrance has stored a bean.
     */
    public ContactServiceBean getContactService(int entranceType) {
        return serviceMap.get(entranceType);
    }

    /**
     * Entrance 6 always goes to the WeChat link. Other entrances branch on entranceType: 1 shows
     * the QR dialog, and any other value passes the URL to QuickManager under JOIN_QQ_GROUP. A
     * null bean does nothing, and errors are shown as toasts.
     */
    public void openEntrance(Context context, int entrance) {
        ContactServiceManager.getInstance().fetchContactService(entrance, new ContactCallback() {
            @Override
            public void onSuccess3(ContactServiceBean serviceBean) {
                if (serviceBean != null) {
                    if (entrance == 6) {
                        ContactServiceManager.getInstance().openWechatUrl(serviceBean.getUrl());
                        return;
                    }
                    if (serviceBean.getEntranceType() == 1) {
                        showJoinGroupDialog(serviceBean.getQrCode(), context);
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(context, "JOIN_QQ_GROUP", serviceBean.getUrl());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    private void showJoinGroupDialog(String imgUrl, Context context) {
        // The context is cast to Activity, so callers of openEntrance must pass an Activity
        // whenever the entry can have entranceType 1.
        JoinWxGroupDialog joinWxGroupDialog = new JoinWxGroupDialog((Activity) context);
        joinWxGroupDialog.setImagePath(imgUrl);
        joinWxGroupDialog.show();
    }


    /**
     * onSuccess3 receives the cached or freshly parsed bean. onError receives the server message,
     * the transport error, or the fixed not-yet-available text.
     */
    public interface ContactCallback {
        void onSuccess3(ContactServiceBean serviceBean);

        void onError(String msg);
    }
}
