package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import java.lang.reflect.Method;

/**
 * Reads a system property through android.os.SystemProperties.get.
 */
public class SystemPropertiesProviderImpl {
    private Method getMethod;

    public String getProperty(String key) throws Exception {
        if (getMethod == null) {
            getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        }
        return (String) getMethod.invoke(null, key);
    }
}
