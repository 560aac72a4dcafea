/*
 * Supplies a cuid string from the extras of the express ad listener held in AppInfo2. An explicit
 * "cuid" entry is returned as is. Otherwise the MD5 of the extras' JSON text is returned as 32
 * upper-case hex characters. When the listener or its extras are null, the result is an empty
 * string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.startup;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

public class DeviceId {

    public DeviceId(NovelSdkInitializer novelSdk) {
    }

    public String getCuid() {
        ExpressAdListener adFeedDrawAdconfig = AppInfo2.mExpressListener;
        if (adFeedDrawAdconfig != null) {
            JSONObject extra = adFeedDrawAdconfig.getExtras();
            if (extra != null) {
                // optString yields an empty string when the key is missing, so a missing and an
                // empty cuid both fall through to the hash.
                String cuid = extra.optString("cuid");
                if (!TextUtils.isEmpty(cuid)) {
                    return cuid;
                }
                // No explicit cuid: derive one from the MD5 of the extras as upper-case hex
                byte[] data = extra.toString().getBytes();
                try {
                    final MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.reset();
                    md5.update(data);
                    final byte[] md5Bytes = md5.digest();
                    final StringBuilder hexValue = new StringBuilder();
                    for (final byte md5Byte : md5Bytes) {
                        // Masking turns a signed byte into 0..255: byte -1 becomes 255 and prints
                        // as FF, and byte 10 prints as a, which is padded to 0A below.
                        final int val = ((int) md5Byte) & 0xff;
                        String temp = Integer.toHexString(val).toUpperCase(Locale.getDefault());
                        if (temp.length() == 1) {
                            hexValue.append("0");
                        }
                        hexValue.append(temp);
                        hexValue.append("");
                    }
                    return hexValue.toString();

                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return "";
    }

}
