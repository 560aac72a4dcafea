/*
 * Connects web views to native JavaScript interfaces through the WebBridge hooks. create and init
 * register interfaces directly. openIntent reads a URL-encoded JSON list of integer ids from an
 * intent and maps each id through the static pluginClasses table. createPlugin builds each plugin
 * by reflection, and openIntent registers it under the name held in its JAVASCRIPT_INTERFACE_NAME
 * field. bindPresenter and registerReadyListener act only on the JsBridge object that create
 * returned, so create must run first for them to have any effect. create, openIntent and init do
 * nothing for a null or destroyed view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DurationDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;
import com.bytedance.sdk.commonsdk.biz.proguard.dispatcher.BrowserCallbackAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.dispatcher.ReportListenerImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.BaseJavaScriptInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelJsBridge2;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.PresenterHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;

import browser.kernel.mode.ViewMode;

public class BdboxJsPlugin implements WebBridge {
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, Class> pluginClasses;

    static {
        pluginClasses = new HashMap<>();
        pluginClasses.put(9997, NovelJsBridge2.class);
    }

    @Override
    public Object create(Context context, BdSailorWebView webView, WebViewConfig marker, BaseRequest request) {
        // A null or destroyed view yields null and registers nothing.
        if (!isViewValid(webView)) {
            return null;
        } else {
            JsBridge bridge = null;
            if (marker != null) {
                bridge = new JsBridge(context, webView, null, marker);
            } else {
                bridge = new JsBridge(context, webView, null, null);
            }

            bridge.setPrefix("light_");
            bridge.setMode(ViewMode.LIGHT);
            bridge.setLightEnabled(true);
            // The interface object comes from the configured bridge and the request. The bridge
            // itself is returned so that later hooks can recognise it by its type.
            webView.addJavascriptInterface(bridge.createInterface(request), "Bdbox_android_utils");
            return bridge;
        }
    }

    /**
     * Returns null for an unknown id, or prints the stack trace and returns null when any
     * reflective step fails. Id 9997, for example, resolves to NovelJsBridge2. The class needs a
     * public constructor taking (Context, BdSailorWebView), or (Context, LightBrowserWebView) when
     * the view wraps one. The method is synchronized on the class.
     */
    public synchronized static BaseJavaScriptInterface createPlugin(Context context, int clzssId, BdSailorWebView webview) {
        Class executeClazz = pluginClasses.get(clzssId);
        if (executeClazz == null) {
            return null;
        }

        try {
            Class<?> clazz = Class.forName(executeClazz.getName());
            Class[] clazzArray = new Class[]{Context.class, BdSailorWebView.class};

            Object target = webview;
            // For an NgWebView the inner container is fetched. Only when it is a
            // LightBrowserWebView are both the parameter type and the argument switched to it;
            // otherwise the outer view is passed as a BdSailorWebView.
            if (webview instanceof NgWebView) {
                // 获取内部的WebView容器
                Object inner = ((NgWebView) webview).SiZbĐSiZbۇĐ();
                if (inner instanceof LightBrowserWebView) {
                    clazzArray[1] = LightBrowserWebView.class;
                    target = inner;
                }
            }
            Object[] value = new Object[]{context, target};
            Constructor<?> constructor = clazz.getConstructor(clazzArray);//根据参数获得应用的构造函数

            try {
                // Exceptions thrown inside the plugin constructor arrive as
                // InvocationTargetException and end in a null return.
                return (BaseJavaScriptInterface) constructor.newInstance(value);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void bindPresenter(final Object bridgeInstance, final PresenterHolder holder) {
        // Only a JsBridge receives the presenter; any other object, including null, is ignored.
        if(bridgeInstance instanceof JsBridge) {
            ((JsBridge) bridgeInstance).bindPresenter(holder);
        }
    }

    @Override
    public void onPermissionResult(Object bridgeInstance, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void openIntent(Context context, BdSailorWebView webView, Intent intent) {
        if (isViewValid(webView)) {
            if (intent != null) {
                String originJsids;
                String jsids;
                // The key is chosen by presence. A missing or empty "jsids" extra makes the method
                // read "bdsb_light_jsi_ids" instead, and if that is empty too, nothing happens.
                String str = (TextUtils.isEmpty(intent.getStringExtra("jsids"))) ?
                        "bdsb_light_jsi_ids" : "jsids";

                jsids = intent.getStringExtra(str);

                try {
                    if (!TextUtils.isEmpty(jsids)) {
                        // The extra is URL-decoded as UTF-8 and must then be a JSON array of
                        // integers. For example, %5B9997%5D decodes to [9997] and registers one
                        // plugin.
                        originJsids = URLDecoder.decode(jsids, "utf-8");
                        JSONArray jsonArray = new JSONArray(originJsids);
                        int i;

                        if (jsonArray.length() > 0) {
                            for (i = 0; i < jsonArray.length(); ++i) {
                                // getInt throws for a non-integer entry, and the catch below ends
                                // the whole loop. Plugins already registered stay, and later ids
                                // are skipped.
                                BaseJavaScriptInterface plugin = createPlugin(context, jsonArray.getInt(i), webView);
                                if (plugin != null) {
                                    // getField finds only a public field, and it throws rather
                                    // than returning null when the field is absent; that also
                                    // lands in the catch below. The field's string value becomes
                                    // the name scripts see, and an empty value skips registration.
                                    Field field = plugin.getClass().getField("JAVASCRIPT_INTERFACE_NAME");
                                    if (field != null) {
                                        String statIds = (String) field.get(plugin);
                                        if (!TextUtils.isEmpty(statIds)) {
                                            webView.addJavascriptInterface(plugin, statIds);
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public BaseDispatcher getBridgeFor(LightBrowserView lightBrowserView) {
        // A new dispatcher is made and returned on every call. It is registered under "ubc" only
        // when the view and its dispatcher collection both exist; otherwise it is returned
        // unattached.
        DurationDispatcher durationDispatcher = new DurationDispatcher();
        if (lightBrowserView != null && lightBrowserView.getSchemeDispatchers() != null) {
            lightBrowserView.getSchemeDispatchers().addListener("ubc", durationDispatcher);
        }

        return durationDispatcher;
    }

    @Override
    public void registerReadyListener(Object bridgeInstance, ReadyListener callback) {
        // As with bindPresenter, the callback reaches only a JsBridge.
        if(bridgeInstance instanceof JsBridge) {
            ((JsBridge) bridgeInstance).setResultCallback(callback);
        }
    }

    @Override
    public void init(Context context, BdSailorWebView webView, BaseRequest request) {
        if (!isViewValid(webView)) {
            return;
        }

        // Both interfaces are registered on every init with a valid view, whatever ids an intent
        // may later list.
        webView.addJavascriptInterface(new AppContextHolder(webView).buildInterface(request), "Bdbox_android_send_intent");
        NovelJsBridge2 novelJsBridge2 = new NovelJsBridge2(context, webView);
        webView.addJavascriptInterface(novelJsBridge2, "Bdbox_android_novel");
    }

    @Override
    public void query(BrowserTab tab, ResultCallback<Boolean> callback) {
        // The adapter receives this plugin and the caller's callback. With a null tab the listener
        // is never attached, so this method gives the callback no path to be called.
        ReportListenerImpl listener = new ReportListenerImpl(new BrowserCallbackAdapter(this, callback));

        if (tab != null) {
            tab.addListener("browser", listener);
        }

    }

    /**
     * Guard shared by create, openIntent and init: false for a null or destroyed view.
     */
    public final boolean isViewValid(BdSailorWebView webView) {
        return webView != null && !webView.isDestroyed();
    }
}
