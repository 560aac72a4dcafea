package com.bytedance.sdk.commonsdk.biz.proguard.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One page's data channel receivers: the host and page names they carry (BaseContainerPresenter
 * makes it with create("lightBrowser", presenter)) and the broadcast receivers the page registered.
 */
public class DispatcherFactory {
    public final String host;
    public final String page;
    public final List<JsBroadcastReceiver> receivers = new ArrayList<>();

    public DispatcherFactory(String host, String page) {
        this.host = host;
        this.page = page;
    }

    /** The channel of the given page object, named after its class and identity. */
    public static DispatcherFactory create(String host, Object page) {
        String pageName = page == null ? ""
                : page.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(page));
        return new DispatcherFactory(host, pageName);
    }

    /** Registers a receiver for the action that calls jsFunction in the page through handler. */
    public synchronized JsBroadcastReceiver register(Context context, UrlCallback handler, String jsFunction, String action) {
        unregister(context, action);
        JsBroadcastReceiver receiver = new JsBroadcastReceiver(handler, jsFunction, host, page, action);
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
        return receiver;
    }

    /** Unregisters this page's receiver of the action; true when there was one. */
    public synchronized boolean unregister(Context context, String action) {
        boolean removed = false;
        for (Iterator<JsBroadcastReceiver> it = receivers.iterator(); it.hasNext(); ) {
            JsBroadcastReceiver receiver = it.next();
            if (receiver.action != null && receiver.action.equals(action)) {
                it.remove();
                removed = true;
                try {
                    context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return removed;
    }
}
