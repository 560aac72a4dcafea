/*
 * Binds a WeChat account to the current user. bindWechat checks that WeChat is available, runs a
 * first authorize through ShareHelper, and on any outcome calls fetchWechatUserInfo. That method
 * requests auth with user info enabled on the Umeng share config. The returned profile is cached
 * field by field in SPUtils, mapped to nickname, numeric gender, avatar, openid and unionid, and
 * passed to submitWechatBind, which posts it to the backend on the single IO executor. A
 * successful bind calls refreshUserInfo before onBindWechatSuccess. An unavailable WeChat, a
 * profile request error or cancel, or a failed bind each end in the listener's matching fail or
 * cancel method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login3;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareHelper;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.ResultBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.HashMap;
import java.util.Map;

public class WechatBindManager {

    /**
     * The share config with isNeedAuthOnGetUserInfo(true) is installed on the UMShareAPI for this
     * activity before the request, so this request runs with that setting.
     */
    private void fetchWechatUserInfo(final Activity context, final HZWzLogin.OnBindWechatListener listener) {
        UMShareConfig umShareConfig = new UMShareConfig();
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(umShareConfig);
        ShareHelper.requestAuth(context, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new ShareCallback() {
            @Override
            public void onSuccess(int platformType, int action, Map<String, String> data) {
                LogUtil.error3("HZUMAuthListener,  onComplete(), platformType: " + platformType + ", action: " + action);

                for (Map.Entry<String, String> entry : data.entrySet()) {
                    LogUtil.error5("wechat", " key " + entry.getKey() + " : data " + entry.getValue());
                }

                // The profile is cached before the bind is submitted, so it stays stored even when
                // the bind later fails.
                SPUtils.put("wxNickname", data.get("name"));
                SPUtils.put("wxOpenid", data.get("openid"));
                SPUtils.put("wxCity", data.get("city"));
                SPUtils.put("wxGender", data.get("gender"));
                SPUtils.put("wxCountry", data.get("country"));
                SPUtils.put("wxUnionid", data.get("unionid"));
                SPUtils.put("wxProvince", data.get("province"));
                SPUtils.put("wxIconurl", data.get("iconurl"));
                Map<String, Object> map = new HashMap<>();
                map.put("nickname", data.get("name"));
                // Gender arrives as text, and the two checks run in order. "男" gives 1, a value
                // containing both characters ends as 2, and a null, empty or unmatched value stays
                // 0.
                String str = data.get("gender");
                // 0 = unknown, 1 = male, 2 = female
                int i = 0;
                if (!TextUtils.isEmpty(str)) {
                    if (str.contains("男"))
                        i = 1;
                    if (str.contains("女")) {
                        i = 2;
                    }
                }
                map.put("gender", i);
                map.put("avatar", data.get("iconurl"));
                map.put("openid", data.get("openid"));
                map.put("unionid", data.get("unionid"));
                // Called from whatever thread delivers this callback; submitWechatBind moves the
                // network call to the IO executor.
                WechatBindManager.this.submitWechatBind(map, listener);
            }

            @Override
            public void onStart(int platformType, int action) {
                LogUtil.error3("HZUMAuthListener,  onStart(), platformType: " + platformType + ", action: " + action);
            }

            @Override
            public void onError(int platformType, int action, Throwable throwable) {
                LogUtil.error2("HZUMAuthListener,  onError(), platformType: " + platformType + ", action: " + action, throwable);
                // The listener gets a localized message, not the throwable's text.
                listener.onWeChatAuthFail(ResUtils.getString(R.string.hzwz_tips_auth_failed));
            }

            @Override
            public void onCancel(int platformType, int action) {
                LogUtil.error3("HZUMAuthListener,  onCancel(), platformType: " + platformType + ", action: " + action);
                listener.onWeChatAuthCancel();
            }
        });
    }

    /**
     * With WeChat unavailable it returns at once with onBindWechatFail and no auth attempt. The
     * first authorize's data is not used; only the profile from fetchWechatUserInfo reaches the
     * backend.
     */
    public void bindWechat(final Activity activity, final HZWzLogin.OnBindWechatListener listener) {
        if (!ShareHelper.isPlatformAvailable(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat())) {
            listener.onBindWechatFail(ResUtils.getString(R.string.hzwz_tips_not_wechat));
            return;
        }
        // Whatever the outcome of the authorization, go on to fetch the user info.
        authorizeWechat(activity, new ShareCallback() {
            @Override
            public void onSuccess(int platformType, int action, Map<String, String> data) {
                WechatBindManager.this.fetchWechatUserInfo(activity, listener);
            }

            @Override
            public void onStart(int platformType, int action) {}

            @Override
            public void onError(int platformType, int action, Throwable throwable) {
                WechatBindManager.this.fetchWechatUserInfo(activity, listener);
            }

            @Override
            public void onCancel(int platformType, int action) {
                WechatBindManager.this.fetchWechatUserInfo(activity, listener);
            }
        });
    }

    /**
     * Only a response with getError() false counts as bound. An error response and a transport
     * failure both go to onBindWechatFail with the message.
     */
    private void submitWechatBind(final Map<String, Object> params, final HZWzLogin.OnBindWechatListener listener) {
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... args) {
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService.class).userWxBind(HttpParamsUtils.getHttpParamsJson(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    UserInfoManager.getInstance().refreshUserInfo();
                                    listener.onBindWechatSuccess();
                                } else {
                                    listener.onBindWechatFail(response.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                listener.onBindWechatFail(message);
                            }
                        });
            }
        });
    }

    /**
     * A plain authorize for the WeChat media type; unlike fetchWechatUserInfo, it leaves the share
     * config unchanged.
     */
    private void authorizeWechat(Activity activity, ShareCallback listener) {
        ShareHelper.authorize(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), listener);
    }
}
