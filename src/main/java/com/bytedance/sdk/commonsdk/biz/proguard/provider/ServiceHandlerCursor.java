package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

/**
 * An empty cursor that carries a binder in its extras, so a query across processes can hand out
 * the service handler.
 */
public class ServiceHandlerCursor extends MatrixCursor {
    public static final String KEY_SERVICE_HANDLER = "service_handler";

    private final Bundle extras = new Bundle();

    public ServiceHandlerCursor(IBinder binder) {
        super(new String[] {KEY_SERVICE_HANDLER});
        extras.putBinder(KEY_SERVICE_HANDLER, binder);
    }

    /** A bundle holding the binder under KEY_SERVICE_HANDLER. */
    public static Bundle createBundle(IBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putBinder(KEY_SERVICE_HANDLER, binder);
        return bundle;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
