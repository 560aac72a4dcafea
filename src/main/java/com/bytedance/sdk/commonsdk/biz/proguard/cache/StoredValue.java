/*
 * Keeps a string value and an optional boolean flag, where a null flag means no flag was ever set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cache;

import android.text.TextUtils;

class StoredValue {

    String value;
    Boolean flag;

    boolean matchesValue(String str) {
        // A null or empty argument never matches, even when the stored value is empty too.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return TextUtils.equals(this.value, str);
    }

    void setValue(String str) {
        this.value = str;
    }

    void setFlag(boolean flag) {
        this.flag = flag;
    }

    boolean hasFlag() {
        return this.flag != null;
    }

    boolean isFlag() {
        // An unset flag reads as false, so use hasFlag to tell unset from false.
        return this.flag != null ? this.flag : false;
    }
}
