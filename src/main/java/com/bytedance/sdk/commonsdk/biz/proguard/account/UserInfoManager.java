/*
 * Keeps the current user's MineInfo in memory and in SPUtils as JSON, and the singleton's
 * constructor restores it. getUserInfo(callback) answers from memory, or else calls fetchUserInfo.
 * fetchUserInfo posts the user-info request on an IO executor. On a good answer it binds the
 * member with RiskManager, saves the result through saveUserInfo and hands it to the callback.
 * saveUserInfo pushes each new value out to login state, QuickManager, MineInfoHolder,
 * HzParameter, and crash and analytics reporting. syncLoginStatus pushes the cached value again
 * and needs userInfo to be non-null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mine.MineInfoHolder;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用户信息管理器（单例模式）
 */
public class UserInfoManager {

    private static final String USER_INFO_KEY = "sp_user_info";

    private static class SingletonHolder {
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This stays null until the constructor restores it or saveUserInfo sets it.
     */
    private MineInfo userInfo;
    /**
     * Makes the crash-report user id and the analytics profile sign-in happen only on the first
     * save in this process.
     */
    private boolean profileSignedIn = false;
    public static boolean enabled;
    // Fetches run in parallel and may answer out of order: an answer older than the last saved one is not saved.
    private final AtomicInteger fetchesStarted = new AtomicInteger();
    /**
     * Holds the sequence number of the newest fetch whose answer was saved; 0 means none has been
     * saved yet.
     */
    private int newestFetchSaved;

    private UserInfoManager() {
        // 从持久化存储中读取初始数据
        String json = SPUtils.getString(USER_INFO_KEY,"");
        // An empty string means nothing was stored. A parse failure also leaves userInfo null, so
        // the next getUserInfo(callback) goes to the network.
        if (!TextUtils.isEmpty(json)) {
            try {
                userInfo = GsonUtils.fromJson(json,MineInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MineInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 获取userInfo 没有先请求接口
     */
    public void getUserInfo(UserInfoCallback callback) {

        // A cached value is returned without any request; only refreshUserInfo or fetchUserInfo
        // gets a fresh copy.
        if (userInfo != null) {
            if (callback != null) {
                callback.onSuccess2(userInfo);
            }
            return;
        }
        fetchUserInfo(callback);
    }

    public void saveUserInfo(MineInfo info) {
        if (info == null) {
            return;
        }

        // 若已有用户信息，判断微信绑定状态是否发生变化
        boolean wxStateChange = (userInfo != null && userInfo.getWxBind() != info.getWxBind());

        this.userInfo = info;
        // 保存到本地持久化存储
        String json = GsonUtils.toJson(info);
        SPUtils.putString(USER_INFO_KEY, json);
        QuickManager.setUserID(info.getDevId());
        QuickManager.setMineInfo(info);
        //本地登录状态设置
        HZWzLogin.setLoginState(!TextUtils.isEmpty(info.getMobile()));
        HZWzLogin.setAuthState(info.getWxBind() == 1);

        HzParameter.setPlatUid(info.getMemberId());

        MineInfoHolder.getInstance().setMineInfo(info);

        SPUtils.put("wxIconurl", info.getAvatar()); // 用户头像地址
        if (!profileSignedIn) {
            CrashReport.setUserId(info.getDevId());
            MobclickAgent.onProfileSignIn(info.getDevId());
            profileSignedIn = true;
        }
        // The bind is reported on every save with wxBind 1, not only on a change; wxStateChange
        // tells the report whether it changed.
        if (info.getWxBind() == 1) { //微信绑定
            DataApi.getInstance().reportBind(1, info.getUnionId(), wxStateChange);
        }
    }

    public void refreshUserInfo() {
        fetchUserInfo(null);
    }

    public void fetchUserInfo(UserInfoCallback callback) {
        // Each call takes the next number (1, 2, 3 and so on) in the order the calls start, not
        // the order the answers come back.
        final int fetch = fetchesStarted.incrementAndGet();
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                // Error results and empty payloads go to onError and are never saved.
                if (data.getError()) {
                    if (callback != null) {
                        callback.onError(data.getMsg());
                    }
                    return;
                }
                MineInfo info = data.getJavaBean(MineInfo.class);
                if (info == null) {
                    if (callback != null) {
                        callback.onError("数据异常");
                    }
                    return;
                }
                HzParameter.setPlatUid(info.getMemberId());
                // An empty member id or "0" skips the RiskManager bind, and so does an
                // uninitialised RiskManager SDK; nothing here retries it.
                if (!TextUtils.isEmpty(info.getMemberId()) && !"0".equals(info.getMemberId())) {
                    if (RiskManager.getInstance().isSdkInited()) {
                        RiskManager.getInstance().bindMember(info.getMemberId(), info.getUnionId());
                    }
                }
                // Suppose fetches 1 and 2 start and 2 answers first: it is saved and
                // newestFetchSaved becomes 2. When 1 answers later, 1 > 2 is false, so it is not
                // saved.
                if (fetch > newestFetchSaved) {
                    newestFetchSaved = fetch;
                    saveUserInfo(info);
                }
                // The callback still receives an answer that was too old to save.
                if (callback != null) {
                    callback.onSuccess2(info);
                }
            }

            @Override
            public void onFail(String msg) {
                // A request failure reaches the callback through onError, as do error results and
                // empty payloads.
                super.onFail(msg);
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .userUserInfo(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    // 定义回调接口
    public interface UserInfoCallback {
        void onSuccess2(MineInfo data);

        void onError(String errorMsg);
    }

    /**
     * userInfo must already be set here, or the first line throws a NullPointerException.
     */
    public void syncLoginStatus() {
        HZWzLogin.setLoginState(!TextUtils.isEmpty(userInfo.getMobile()));
        HZWzLogin.setAuthState(userInfo.getWxBind() == 1);
        QuickManager.setMineInfo(userInfo);
        MineInfoHolder.getInstance().setMineInfo(userInfo);
    }
}
