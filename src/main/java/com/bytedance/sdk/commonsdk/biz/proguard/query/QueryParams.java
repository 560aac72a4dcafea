/*
 * Abstract class with no methods that bundles public, mutable query arguments and a raw-typed
 * ResultCallback listener; users fill and read the fields directly.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.query;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

public abstract class QueryParams {
    public Uri uri;

    public String[] projection;

    public String selection;

    public String groupBy;

    public String sortOrder;

    public long limit;

    public ContentValues values;

    public Bundle extras;

    public CancellationSignal cancellationSignal;

    /** @noinspection rawtypes*/
    public ResultCallback listener;

}
