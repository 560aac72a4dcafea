/*
 * Abstract closeable base that holds one static, process-wide Context, which NovelDatabaseHelper
 * reads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database4;

import android.content.Context;

import java.io.Closeable;

public abstract class AppContextHolder implements Closeable {
    public static Context sContext;
}
