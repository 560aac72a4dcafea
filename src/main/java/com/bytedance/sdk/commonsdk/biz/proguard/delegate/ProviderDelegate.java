/*
 * Answers ContentProvider calls according to an integer match code, with fixed results. Only code
 * 1 queries return a cursor, call is true only for one action, inserts return null and file opens
 * always fail. checkCallerPermission lets code 3 through and rejects any other code when the
 * caller's uid differs from this process's uid. applyBatch needs the provider field to be set
 * before it runs, because it applies each operation to that provider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.delegate;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.bytedance.sdk.commonsdk.biz.proguard.provider.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.ServiceHandlerCursor;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * just a proxy to forward calls from ContentProvider
 */
public class ProviderDelegate {
    public final int baseCode;

    public final int maxCode;

    /**
     * Must be assigned before applyBatch runs, because each batch operation is applied to this
     * provider.
     */
    public ContentProvider provider;

    /**
     * Fixes the code bounds at 0 and 100, and leaves provider null until its owner assigns it.
     */
    public ProviderDelegate() {
        baseCode = 0;
        maxCode = 100;
    }

    public boolean onCreate() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Cursor query(int code, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Code 1 gets a cursor built over the application context, and any other code, including
        // 0, gets null.
        if (code == 1) {
            return new ServiceHandlerCursor(AppContextHolder.get());
        }
        return null;
    }

    public boolean call(String action, String arg, Bundle extras) {
        // The constant comes first, so a null action returns false instead of throwing.
        if ("_get_service_handler".equals(action)) {
            return true;
        }

        return false;
    }

    public void checkCallerPermission(final Uri uri, final int code) {
        if (code == 3) {
            // 3 : 不校验权限, 对外暴露
        } else {
            // 其他 : 拒绝第三方调用
            if (Binder.getCallingUid() != android.os.Process.myUid()) {
                // The uid comes from the current binder transaction, so a call made from inside
                // this process passes the check.
                throw new SecurityException();
            }
        }
    }

    public Uri insert(int code, Uri uri, ContentValues values) {
        return null;
    }

    public ContentProviderResult[] applyBatch(ArrayList operations) throws OperationApplicationException {
        int count = operations.size();
        ContentProviderResult[] results = new ContentProviderResult[count];
        // Each operation gets the results array and its own index so it can refer back to earlier
        // results; with 3 operations, operation 2 already sees results[0] and results[1].
        for (int i = 0; i < count; i++) {
            results[i] = ((ContentProviderOperation) operations.get(i)).apply(provider, results, i);
        }

        return results;
    }

    public ParcelFileDescriptor openFile(int code, Uri uri, String mode) {
        // FileNotFoundException is a checked exception, but it escapes here without being
        // declared, and the throw keyword lets the method end without a return.
        throw sneakyThrow(new FileNotFoundException(
                TextHelper.concatStringObject("No files supported by provider at ", uri)));
    }

    public AssetFileDescriptor openAssetFile(int code, Uri uri, String mode) {
        // openFile always throws
        openFile(code, uri, mode);
        // Never reached, since openFile always throws; it lets the method end without returning a
        // descriptor.
        throw null;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception passed in reaches the caller unchanged.
        throw (T) thrown;
    }

}
