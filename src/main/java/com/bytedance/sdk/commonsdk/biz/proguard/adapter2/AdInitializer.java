/*
 * Contract for a setup call taking the Application and two strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter2;

import android.app.Application;

public interface AdInitializer {
    void init(Application application, String str, String str2);
}
