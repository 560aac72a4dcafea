/*
 * Keeps one helper per process that sets up the platform's web cookie store and then writes an
 * identifier cookie built from the channel value. initWebkit creates the cookie sync manager,
 * marks the helper initialized and calls setCuidCookie. setCuidCookie does nothing before that
 * flag is set, or once a non-empty channel value has been seen.
 */
package app.webkit.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.StringJoinUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.CommonParams;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.AppInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

import java.util.ArrayList;

import novel.sdk.core.url.UrlBuilder;
import app.util.CuidCodec;

public final class BlinkInitHelper {
    // The start-up debug switch (AppInitializer, which runs initWebkit).
    public static final boolean debug = AppInitializer.debugEnabled;
    public static volatile BlinkInitHelper instance;
    public Context appContext;
    /**
     * Set only once a non-empty channel value is read, even when the switch skipped the write, so
     * every later call is a no-op.
     */
    public volatile boolean cookieSet;
    public volatile boolean initialized;

    public String logPrefix;

    public void setCuidCookie() {
        if (!this.cookieSet && this.initialized) {
            String cuid = UrlBuilder.getInstance().getChannel();
            // The host parameters object writes the web cookies (CommonParams.setCookie2(url,
            // cookie, sync): the same url/cookie/sync shape as the call below).
            CommonParams cookieManager = new CommonParams();
            // A zero value counts as "1" in the check below, so no cookie is written for it.
            int switchKey = Base64Encoder.a0BA9sāa0BA9sতā();
            // the CUID cookie is only written when the switch value is not "1"
            if (!TextUtils.equals(switchKey == 0 ? "1" : StringJoinUtils.numberWithSuffix(switchKey, ""), "1")) {
                String cookie = CuidCodec.encode(UrlBuilder.getInstance().getChannel());
                // The cookie domain comes from the novel config (ConfigStore), with a default.
                String cookieUrl = ConfigStore.getString("COOKIE_URL", ".baidu.com");
                // The max-age of 31449600 seconds is 364 days (31449600 / 86400).
                cookieManager.setCookie2("www.baidu.com", "BAIDUCUID=" + cookie + ";domain=" + cookieUrl + ";path=/;max-age=31449600;", true);
                com.bytedance.sdk.commonsdk.biz.proguard.gPsGu779gPsGu6e8u779.WebCookies.flush();
            }
            // Uses the value read at the top of the method; an empty value leaves cookieSet false
            // so the next call tries again.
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
        // Keeps the application context rather than the caller's, since the singleton outlives any
        // one caller.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The method lock and the inner block use the same class monitor; only the first caller's
     * context is kept and later ones are ignored.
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
        // The cookie store must exist before setCuidCookie runs below.
        CookieSyncManager.createInstance(this.appContext);
        this.initialized = true;
        // initialized is set first, so this writes the CUID cookie now that the cookie store exists.
        setCuidCookie();
        if (logEnabled) {
            // Posted to the main thread only when debug logging is on; the task receives this
            // helper.
            new Handler(Looper.getMainLooper()).post(new com.bytedance.sdk.commonsdk.biz.proguard.taUBu777taUBuc1du777.WebkitInitLogTask(this));
        }
        if (logEnabled) {
            Log.d("BlinkInitHelper", this.logPrefix + "sync initBWebkit end. thread-name: " + Thread.currentThread().getName());
        }
    }
}
