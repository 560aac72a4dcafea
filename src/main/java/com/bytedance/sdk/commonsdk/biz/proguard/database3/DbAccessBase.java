/*
 * Abstract base that gives subclasses a shared Executor and SQLiteOpenHelper, both fixed at
 * construction and exposed as final fields; the constructor takes a Context argument but does not
 * store it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import java.util.concurrent.Executor;

public abstract class DbAccessBase {
    static {
        boolean z = AppHelper.debugMode;
    }

    public final Executor executor;
    public final SQLiteOpenHelper openHelper;

    public DbAccessBase(final Context context, final Executor executor, final SQLiteOpenHelper openHelper) {
        this.executor = executor;
        this.openHelper = openHelper;
    }
}
