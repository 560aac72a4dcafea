/*
 * Reads a system property through the reflection-based provider while reflectionEnabled is set; if
 * the flag is off, or the provider throws anything, it logs the failure and reads from the
 * fallback source instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;


@Deprecated
public final class SystemPropertiesHelper {
    private static final String TAG = "SystemPropertiesUtils";
    /**
     * Volatile so a change made on another thread is seen by the next getProperty call.
     */
    public static volatile boolean reflectionEnabled = true;
    private static SystemPropertiesProviderImpl reflectionProvider = new SystemPropertiesProviderImpl();

    private SystemPropertiesHelper() {
    }

    public static String getProperty(String psProperty) {
        if (reflectionEnabled) {
            try {
                return reflectionProvider.getProperty(psProperty);
            } catch (Throwable th) {
                LogUtil.error4(TAG, "android.os.SystemProperties reflect fail.", th);
            }
        }
        return SystemPropertiesFallback.getProperty(psProperty);
    }
}
