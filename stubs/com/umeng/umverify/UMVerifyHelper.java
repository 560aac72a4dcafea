// Stand-in for the Umeng one-click phone sign-in SDK's UMVerifyHelper; not served by Maven Central.
// getLoginToken answers with a token (code 600000) made from the SDK key and the calling app; a test
// may make it cancel (700000) or fail through setOutcome, and read the page set-up the app gave
// (lastUIConfig).
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMVerifyHelper {
    public static final int OUTCOME_COMPLETE = 0;
    public static final int OUTCOME_CANCEL = 1;
    public static final int OUTCOME_FAIL = 2;

    private static int outcome = OUTCOME_COMPLETE;
    private static UMVerifyHelper instance;

    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig;
    private final Map<String, UMAuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private String sdkInfo;
    private boolean loggerEnable;
    private boolean closeReturnBack;
    private boolean pageShown;
    private int requests;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    /** For tests: how getLoginToken ends from now on (OUTCOME_*). */
    public static void setOutcome(int value) {
        outcome = value;
    }

    /** For tests: the page set-up (texts, agreement links, sizes) the app gave last. */
    public static synchronized UMAuthUIConfig lastUIConfig() {
        return instance == null ? null : instance.uiConfig;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void closeAuthPageReturnBack(boolean close) {
        closeReturnBack = close;
    }

    public void getLoginToken(Context context, int timeoutMs) {
        UMTokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        UMTokenRet ret = new UMTokenRet();
        if (sdkInfo == null || sdkInfo.isEmpty()) {
            ret.setCode("600017");
            ret.setMsg("no SDK key set");
        } else if (outcome == OUTCOME_CANCEL) {
            ret.setCode("700000");
            ret.setMsg("user cancelled");
        } else if (outcome == OUTCOME_FAIL) {
            ret.setCode("600011");
            ret.setMsg("token failed");
        } else {
            pageShown = true;
            ret.setCode("600000");
            ret.setMsg("ok");
            String seed = sdkInfo + "/" + context.getPackageName() + "/" + (++requests);
            ret.setToken(UUID.nameUUIDFromBytes(seed.getBytes()).toString());
            listener.onTokenSuccess(ret.toJsonString());
            return;
        }
        listener.onTokenFailed(ret.toJsonString());
    }

    public boolean isLoginPageShown() {
        return pageShown;
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public void hideLoginLoading() {
    }
}
