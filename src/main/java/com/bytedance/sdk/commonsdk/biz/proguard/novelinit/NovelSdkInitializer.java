/*
 * Starts up a novel-reading SDK once, driven by the host returned from ServiceRegistry.
 * getInstance hands out a lazily created singleton. init reads the host's key, id, secret, channel
 * and appsid, resolves the appsid against a SharedPreferences cache, and fills static state in
 * AppContext, ConfigStore and DeviceIdHolder. It then runs AppInitializer, registers StorageDirs,
 * configures the shared ImageLoader and sets night-mode flags, in that order. Without a host, only
 * the image loader is configured and the instance stays uninitialized, so a later init or reinit
 * can still do the full setup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinit;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.appid.AppIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.host.AppHost;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.device.DeviceIdHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.NovelEnvironment;
import com.bytedance.sdk.commonsdk.biz.proguard.media.NovelHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.memcache.ImageMemoryCache;
import com.bytedance.sdk.commonsdk.biz.proguard.module.ModuleRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.namegen.ImageFileNameGenerator;
import com.bytedance.sdk.commonsdk.biz.proguard.locator.ServiceRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.AppInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.DeviceId;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.StorageDirs;

import image.loader.assist.QueueType;

import noveluniversalimageloader.core.ImageLoaderConfiguration;

public class NovelSdkInitializer implements Marker2 {
    /**
     * Set only on the host path, before any setup step runs. A call without a host leaves it false
     * and can be retried, while a failure later in setup still leaves it true.
     */
    public boolean initialized = false;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    public static volatile NovelSdkInitializer instance;
    public AppInitializer appInitializer;

    public void init(Context context) {
        if (!initialized) {
            AppHost appHost = ServiceRegistry.getInstance();
            if (appHost != null) {
                initialized = true;
                Application application = appHost.getApplicationContext();
                String appname = appHost.getAppKey();
                String appid = appHost.getAppId();
                String appsecrect = appHost.getAppSecret();
                String channel = appHost.getChannel();
                String appsid = "";

                // A non-empty host appsid other than the literal "unionappsid" wins and is cached
                // under key_external_media_appsid; otherwise the cached value is used. appsid
                // stays "" when nothing was cached or NovelEnvironment has no context. Example: a
                // host returning "unionappsid" gets whatever an earlier run stored.
                if (!TextUtils.isEmpty(appHost.getAppsId()) && !"unionappsid".equals(appHost.getAppsId())) {
                    appsid = appHost.getAppsId();
                    //缓存起来
                    if (NovelEnvironment.getAppContext()!=null){
                        SharedPreferences sharedPreferences = NovelEnvironment.getAppContext().getSharedPreferences("sp_novel",Context.MODE_PRIVATE);
                        if (sharedPreferences!=null){
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            if (edit!=null){
                                edit.putString("key_external_media_appsid",appsid);
                                // apply writes the preference asynchronously, so the value is in
                                // memory at once but may reach disk later.
                                edit.apply();
                            }
                        }
                    }
                } else {
                    //读取缓存
                    if (NovelEnvironment.getAppContext()!=null){
                        SharedPreferences sharedPreferences = NovelEnvironment.getAppContext().getSharedPreferences("sp_novel",Context.MODE_PRIVATE);
                        if (sharedPreferences!=null){
                            appsid = sharedPreferences.getString("key_external_media_appsid","");
                        }
                    }
                }
                // CookieSyncManager.createInstance needs a real context, so it is skipped when the
                // host has no application.
                if (application != null) {
                    CookieSyncManager.createInstance(application);
                }
                // Assigned even when null, replacing any earlier value.
                AppContext.applicationContext = application;
                boolean isAppIdTest = AppIdHelper.DEFAULT_FLAG;
                ConfigStore.loaded = AppInitializer.debugBuild;
                ConfigStore.enabled = isAppIdTest;
                // Becomes null when readSettings fails, including when application is null,
                // because the exception from getAssets is caught there.
                ConfigStore.values = readSettings(application, "novel_config.json");
                appInitializer = new AppInitializer(application);

                // Both DeviceId here and StorageDirs below receive this initializer itself.
                DeviceIdHolder.INSTANCE.deviceId = new DeviceId(this);
                if (appInitializer != null) {
                    appInitializer.init(appname, appid, appsecrect, channel, appsid);
                }
                ModuleRegistry.getInstance().register(application, new StorageDirs(this));
                initImageLoader(application);
                initSync();
            } else if (context != null) {
                initImageLoader(context);
            }
        }
    }

    /**
     * The novel settings (NOVEL_API_HOST, NOVEL_FE_HOST...) from a JSON object in the app's
     * assets; null when the file is absent or unreadable, so every key falls back to its default.
     */
    public static HashMap<String, String> readSettings(Context context, String asset) {
        // Any failure lands in the catch and yields null, whether a missing asset, malformed JSON,
        // or a null context whose getAssets call throws.
        try (InputStream in = context.getAssets().open(asset)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            HashMap<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns non-string values into text, so a number 8080 is stored as
                // "8080".
                values.put(key, json.optString(key));
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    public static void initImageLoader(Context context) {
        // Builds a fresh configuration from the given context on every call and installs it into
        // the shared ImageLoader singleton with init.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context).HATDArĆHATDArƃĆ(new ImageFileNameGenerator());
        // 67108864 is 64 × 1024 × 1024. The same number goes both to ImageMemoryCache and to the
        // next builder call, and 33554432 below is half of it.
        ImageLoaderConfiguration.Builder config2 = config.EeKkXgĄEeKkXgϮĄ(new ImageMemoryCache(67108864)).SiZbĐSiZbۇĐ(67108864);
        ImageLoaderConfiguration.Builder config3 = config2.pv4ItZĂpv4ItZޒĂ(33554432).D1FGaĒD1FGaμĒ(3).NJX34ďNJX34Ѧď();
        // QueueType.LIFO is passed here, the only queue setting in this builder chain.
        ImageLoaderConfiguration.Builder config4 = config3.HATDArĆHATDArƃĆ(new ImageFileNameGenerator()).r1xziFćr1xziFɣć(QueueType.LIFO);
        config = config4.sdE0CđsdE0Cමđ();
        ImageLoader.getInstance().init(config.ZZvbyċZZvbyઝċ());
    }

    public static NovelSdkInitializer getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (NovelSdkInitializer.class) {
                if (instance == null) {
                    instance = new NovelSdkInitializer();
                }
            }
        }
        return instance;
    }

    private void initSync() {
        // Passes NovelHelper.isEnabled() as the first flag and a fixed false as the second. It
        // runs last in init, after the image loader is set up.
        AppInfo2.setNightModeFlags(NovelHelper.isEnabled(), false);
    }

    public void reinit() {
        // With a null context this does nothing once initialized, and also nothing while no host
        // is registered. It has an effect only when a host has appeared since the last call.
        init(null);
    }
}
