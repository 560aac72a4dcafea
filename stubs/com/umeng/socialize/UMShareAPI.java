// Stand-in for the Umeng share SDK's UMShareAPI (third-party sign-in); not served by Maven Central.
// Sign-in completes with a user made from the configured app id and the calling app; a test may
// make the next calls cancel or fail through setOutcome.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {
    public static final int OUTCOME_COMPLETE = 0;
    public static final int OUTCOME_CANCEL = 1;
    public static final int OUTCOME_FAIL = 2;

    static int outcome = OUTCOME_COMPLETE;
    private static UMShareAPI instance;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: how sign-in and share calls end from now on (OUTCOME_*). */
    public static void setOutcome(int value) {
        outcome = value;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config != null ? config : new UMShareConfig();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(activity, platform, listener, 0);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(activity, platform, listener, 2);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!finish(platform, 1, listener)) {
            return;
        }
        authorized.remove(platform);
        listener.onComplete(platform, 1, new HashMap<String, String>());
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /** True when the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    private void signIn(Activity activity, SHARE_MEDIA platform, UMAuthListener listener, int action) {
        listener.onStart(platform);
        if (!finish(platform, action, listener)) {
            return;
        }
        String appId = PlatformConfig.appIdOf(platform);
        if (appId == null) {
            listener.onError(platform, action, new IllegalStateException("no app id configured for " + platform));
            return;
        }
        String app = activity.getPackageName();
        String openId = UUID.nameUUIDFromBytes((appId + "/" + app + "/" + platform).getBytes()).toString();
        Map<String, String> user = new HashMap<>();
        user.put("uid", openId);
        user.put("openid", openId);
        user.put("unionid", UUID.nameUUIDFromBytes(app.getBytes()).toString());
        user.put("access_token", UUID.randomUUID().toString());
        user.put("accessToken", user.get("access_token"));
        authorized.add(platform);
        listener.onComplete(platform, action, user);
    }

    /** Reports a cancel or a failure set by a test; true when the call should complete. */
    private static boolean finish(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (outcome == OUTCOME_CANCEL) {
            listener.onCancel(platform, action);
            return false;
        }
        if (outcome == OUTCOME_FAIL) {
            listener.onError(platform, action, new IllegalStateException("sign-in failed"));
            return false;
        }
        return true;
    }
}
