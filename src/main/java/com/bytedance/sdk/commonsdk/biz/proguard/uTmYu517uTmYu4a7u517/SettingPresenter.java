package com.bytedance.sdk.commonsdk.biz.proguard.uTmYu517uTmYu4a7u517;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.mine.WechatPhoneBean;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Settings presenter: the user's info, the WeChat unbind check and the log upload (at most twice a
 * day, counted under "log_upload_count").
 */
public class SettingPresenter extends BasePresenter<com.bytedance.sdk.commonsdk.biz.proguard.IILeu502IILeub5cu502.SettingView> {

    /** Loads the user's info; refresh asks the server even when a cached copy exists. */
    public void loadUserInfo(boolean refresh) {
        MineInfo cached = UserInfoManager.getInstance().getUserInfo();
        if (!refresh && cached != null) {
            if (view != null) {
                view.onMineInfoResult(cached);
            }
            return;
        }
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess2(MineInfo data) {
                if (view != null) {
                    view.onMineInfoResult(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (view != null) {
                    view.onError(errorMsg);
                }
            }
        });
    }

    /** Asks whether the bound WeChat account may be unbound. */
    public void checkWechatUnbind() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (view == null) {
                    return;
                }
                if (result.getError()) {
                    view.onCheckWechatResultFail(result.getErrCode(), result.getMsg());
                    return;
                }
                WechatPhoneBean phoneBean = result.getJavaBean(WechatPhoneBean.class);
                boolean isFirst = phoneBean != null && !TextUtils.isEmpty(phoneBean.getMobile());
                view.onCheckWechatResult(isFirst, phoneBean);
            }

            @Override
            public void onFail(String failMsg) {
                super.onFail(failMsg);
                if (view != null) {
                    view.onCheckWechatResultFail("", failMsg);
                }
            }
        };
        AppExecutors.getInstance().executeIo(() -> subscribe(createService(ApiService.class)
                .userWechatUnbindCheck(HttpParamsUtils.getHttpParamsJson(new HashMap<>())), observer));
    }

    /** Uploads the app's log files (files/logs/*.log); each upload counts towards today's limit. */
    public void uploadLogs() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        File[] logs = new File(context.getFilesDir(), "logs").listFiles((dir, name) -> name.endsWith(".log"));
        if (logs == null || logs.length == 0) {
            return;
        }
        TodaySpUtils.putInt("log_upload_count", TodaySpUtils.getInt("log_upload_count", 0) + 1);
        String devId = HzParameter.getDeviceId(context);
        AppExecutors.getInstance().executeIo(() -> {
            for (File log : logs) {
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), log);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", log.getName(), body);
                subscribe(createService(ApiService.class).userFileLogUpload(devId, part), new CommonObserver<ResultBean>() {
                });
            }
        });
    }
}
