package app.webkit.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.Egepu960Egepu675u960.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.webview3.EeKkXgu104EeKkXgu3eeu104;

import java.util.ArrayList;

import novel.sdk.core.url.UrlBuilder;
import app.util.CuidCodec;

public final class BlinkInitHelper {
    public static final boolean debug = EeKkXgu104EeKkXgu3eeu104.a0BA9sāa0BA9sতā;
    public static volatile BlinkInitHelper instance;
    public Context appContext;
    public volatile boolean cookieSet;
    public volatile boolean initialized;

    public String logPrefix;

    public void setCuidCookie() {
        // This does nothing until initWebkit has set initialized, and nothing more once cookieSet
        // is true.
        if (!this.cookieSet && this.initialized) {
            String cuid = UrlBuilder.getInstance().getChannel();
            new pv4ItZu102pv4ItZu792u102();
            com.bytedance.sdk.commonsdk.biz.proguard.Egepu960Egepu675u960.EeKkXgu104EeKkXgu3eeu104 cookieManager = com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.EeKkXgĄEeKkXgϮĄ();
            int switchKey = Base64Encoder.a0BA9sāa0BA9sতā();
            // the CUID cookie is only written when the switch value is not "1"
            if (!TextUtils.equals(switchKey == 0 ? "1" : a0BA9su101a0BA9su9a4u101.HATDArĆHATDArƃĆ(switchKey, ""), "1")) {
                String cookie = CuidCodec.encode(UrlBuilder.getInstance().getChannel());
                String cookieUrl = com.bytedance.sdk.commonsdk.biz.proguard.sW2vu8a9sW2vu647u8a9.pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā("COOKIE_URL", ".baidu.com");
                ((com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.a0BA9su101a0BA9su9a4u101) cookieManager).HATDArĆHATDArƃĆ("www.baidu.com", "BAIDUCUID=" + cookie + ";domain=" + cookieUrl + ";path=/;max-age=31449600;", true);
                com.bytedance.sdk.commonsdk.biz.proguard.gPsGu779gPsGu6e8u779.a0BA9su101a0BA9su9a4u101.HATDArĆHATDArƃĆ();
            }
            // cookieSet turns true only for a non-empty channel, even when the switch blocked the
            // write, so an empty channel leaves later calls free to retry.
            if (cuid != null && !TextUtils.isEmpty(cuid)) {
                this.cookieSet = true;
            }
            if (debug) {
                Log.i("BlinkInitHelper", "WarmConfirm is agreed ,setCuidCookie");
            }
        }
    }

    public BlinkInitHelper(Context context) {
        this.initialized = false;
        new ArrayList();
        this.cookieSet = false;
        // The application context is kept, so the singleton does not hold on to an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static synchronized BlinkInitHelper getInstance(Context context) {
        BlinkInitHelper blinkInitHelper;
        synchronized (BlinkInitHelper.class) {
            if (instance == null) {
                instance = new BlinkInitHelper(context);
            }
            blinkInitHelper = instance;
        }
        return blinkInitHelper;
    }

    public void initWebkit() {
        boolean logEnabled = debug;
        if (logEnabled) {
            Log.d("BlinkInitHelper", this.logPrefix + "sync initBWebkit start. thread-name: " + Thread.currentThread().getName());
        }
        CookieSyncManager.createInstance(this.appContext);
        // This runs while initialized is still false, so it writes no cookie; only a later call
        // can.
        setCuidCookie();
        this.initialized = true;
        if (logEnabled) {
            new Handler(Looper.getMainLooper()).post(new com.bytedance.sdk.commonsdk.biz.proguard.taUBu777taUBuc1du777.a0BA9su101a0BA9su9a4u101(this));
        }
        if (logEnabled) {
            Log.d("BlinkInitHelper", this.logPrefix + "sync initBWebkit end. thread-name: " + Thread.currentThread().getName());
        }
    }
}
