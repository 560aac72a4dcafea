/*
 * Holds SDK parameters, mostly identity values kept in static fields and in the "wz_parameter"
 * SharedPreferences file. Setters write the field and the preference together. The getters for the
 * old UID and the platform user ID read the preference only while the field is empty, so values
 * survive restarts and are cached afterwards. Some getters instead delegate straight to
 * HzParameter. The platform app ID is resolved from an asset file and a config helper, and a test
 * domain is read from a hidden file on external storage.
 */
package com.hz.wzsdk.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.file.FileIOUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.wzsdk.common.umeng.UmengHelper;

import java.io.File;

import org.json.JSONObject;

public class WZParameterUtils {
    /**
     * Names of the configuration JSON files shipped in the app's assets.
     */
    public interface AssetsConstants {
        String TT_CFG = "tt_config.json";
        String WZ_AD_CFG = "hz_ad_config.json";
        String WZ_UMENG_CFG = "wz_umeng_cfg.json";
        String FINAL_CFG = "base_final_sign.json";
    }

    private static final String SP_PARAMETER_NAME = "wz_parameter";
    private static final String SP_PARAMETER_KEY_OAID = "oaid";
    private static final String SP_PARAMETER_KEY_APP_ID = "app_id";
    private static final String SP_PARAMETER_KEY_PLAT_USER_ID = "plat_user_id";
    private static final String SP_PARAMETER_KEY_OLD_UID = "old_uid";
    private static String mAppId;
    private static String mPlatAppId = "";
    private static String mOaid;
    private static String mPlatUserId;
    private static String mOldUID;
    private static String mTestDomain;
    /**
     * Held only in memory, so it returns to 1 on every process start.
     */
    private static int skType = 1;

    public static String getAppid() {
        return HzParameter.getAppIdentifier();
    }

    public static String getUId() {
        return HzParameter.getUid();
    }

    public static String getOaid() {
        return HzParameter.getLocalIp();
    }

    public static void setAppId(String appId) {
        mAppId = appId;
        SPUtils.put(SP_PARAMETER_NAME, SP_PARAMETER_KEY_APP_ID, appId);
    }

    public static String getOldUId() {
        if (TextUtils.isEmpty(mOldUID)) {
            // The default is "", so an unset value is looked up in preferences again on every call
            // until one is stored.
            mOldUID = SPUtils.getString(SP_PARAMETER_NAME, SP_PARAMETER_KEY_OLD_UID, "");
        }
        return mOldUID;
    }

    public static void setOldUID(String oldUID) {
        mOldUID = oldUID;
        SPUtils.put(SP_PARAMETER_NAME, SP_PARAMETER_KEY_OLD_UID, oldUID);
    }

    public static String getPlatAppId() {
        // Once a non-empty value has been found, it is returned without reading the asset or the
        // config again.
        if (!TextUtils.isEmpty(mPlatAppId)) return mPlatAppId;
        String fileFromAssets = ResourceUtils.getFileFromAssets(AssetsConstants.WZ_UMENG_CFG);
        if (!TextUtils.isEmpty(fileFromAssets)) {
            try {
                // Reads the nested appId from the asset; parse failures are ignored and leave the
                // previous value.
                mPlatAppId = new JSONObject(fileFromAssets).getJSONObject("wechat").optString("appId", "");
            } catch (Throwable ignored) {
            }
        }
        try {
            // Runs even when the asset gave a value. A config lookup that doesn't throw overrides
            // the asset result, even with an empty value; the asset value remains only when this
            // lookup throws.
            mPlatAppId = UmengHelper.getConfig().wechat.appId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPlatAppId;
    }

    public static String getPlatUserId() {
        if (TextUtils.isEmpty(mPlatUserId)) {
            mPlatUserId = SPUtils.getString(SP_PARAMETER_NAME, SP_PARAMETER_KEY_PLAT_USER_ID, "");
        }
        return mPlatUserId;
    }

    public static void setPlatUserId(String platUserId) {
        mPlatUserId = platUserId;
        SPUtils.put(SP_PARAMETER_NAME, SP_PARAMETER_KEY_PLAT_USER_ID, platUserId);
    }

    public static int getSkType() {
        return skType;
    }

    public static String getTestDomain() {
        if (TextUtils.isEmpty(mTestDomain)) {
            // Creates the file when it is absent, so a missing file reads as empty text and is
            // checked again on the next call.
            File domainFile = new File(Environment.getExternalStorageDirectory(), ".hzDebug");
            FileUtils.createOrExistsFile(domainFile);
            mTestDomain = FileIOUtils.readFile2String(domainFile);
        }
        return mTestDomain;
    }

    public static void setSkType(int skType) {
        WZParameterUtils.skType = skType;
    }
}
