/*
 * Derives encoded from a static Base64Encoder call, and isEncoded reports whether encoded equals
 * "1".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.flags2;

import android.text.TextUtils;

import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class FlagCheck {
    public String encoded;

    public FlagCheck() {
        int value = Base64Encoder.a0BA9sāa0BA9sতā();
        // A result of zero becomes "1", and any other value goes through TextHelper.stringValue.
        this.encoded = value == 0 ? "1"
                : TextHelper.stringValue(value,
                        "");
    }

    public boolean isEncoded() {
        return TextUtils.equals(this.encoded, "1");
    }
}
