/*
 * Static helpers shared by a reader feature. They route URIs through a router with a touch type,
 * build front-end and API URLs and start activities without letting failures escape. They also
 * provide calendar and timestamp values, switch an activity in or out of translucency through
 * reflection, check network state, test bits and compute an MD5 hex digest. Payment requests are
 * passed to wallet callback objects. Every member is static, and the only shared state is the
 * lazily filled schemeHandler and activityJsonHandler fields. The URL builders call getFeUrl or
 * getBaseUrl on each use, so a changed preference override or HTTPS switch applies on the next
 * call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.anim.ColorFilters;
import com.bytedance.sdk.commonsdk.biz.proguard.anim.ConnectionError;
import com.bytedance.sdk.commonsdk.biz.proguard.animkey.KeyPath;
import com.bytedance.sdk.commonsdk.biz.proguard.filter3.ColorFilterProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.filter3.NullFilterProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.config.NovelSwitches;
import com.google.gson.Gson;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.activity.ActivityJsonHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.Constants;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UnsupportedSchemeCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.SchemeEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.OnSlideListener;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.SlideListenerHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.WalletPrePayCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.OrderInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PayRequestHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PrePayErrorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PrePayResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PurchaseSuccessCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.CashierPurchaseHelper;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract with only static members, so callers never need an instance.
 */
public abstract class NetworkUtils2 {
    /**
     * Created on the first handlePayRequest call that gets as far as handing over JSON, then
     * reused by later calls.
     */
    public static ActivityJsonHandler activityJsonHandler;

    /**
     * Reports an intent whose extras cannot be read. Calling isEmpty makes the bundle unpack its
     * contents, and any exception there marks the intent invalid. The activity is then finished,
     * with errors from finish ignored, and true is returned. A null activity, null intent, null
     * extras or readable extras all return false.
     */
    public static boolean finishIfIntentInvalid(Activity activity) {
        boolean isIntentInvalid = false;
        Intent intent;
        if (activity != null) {
            intent = activity.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    try {
                        // The result is discarded; the call is made only for the exception it may
                        // throw.
                        bundle.isEmpty();
                        isIntentInvalid = false;
                    } catch (Exception un) {
                        isIntentInvalid = true;
                    }
                }
            }
            if (isIntentInvalid) {
                try {
                    activity.finish();
                } catch (Exception e) {
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * A null context falls back to AppContext's context here, whereas dispatchUri alone would fall
     * back to Constants.APP_CONTEXT.
     */
    public static boolean openUri(Context context, Uri uri, String touchType) {
        return dispatchUri(context == null ? AppContext.getContext() : context, uri, touchType, null);
    }

    /**
     * Dispatches the uri through the router and returns its result.
     */
    public static boolean dispatchUri(Context context, Uri uri, String touchType, DispatchCallback callback) {
        Context newContext = context == null ? Constants.APP_CONTEXT : context;
        // Each call builds a fresh router and request, so no routing state carries over between
        // calls.
        BrowserTab smartRouter = new BrowserTab();
        UriRequest request = new UriRequest(uri, touchType);
        request.interceptable = false;
        return smartRouter.dispatch(newContext, request, callback);
    }

    public static boolean openUriWithoutCallback(Context context, Uri uri, String touchType) {
        return dispatchUri(context, uri, touchType, null);
    }

    public static boolean openUriInside(Context context, Uri uri) {
        // Uses the same "inside" touch type that openNextScheme passes.
        return dispatchUri(context, uri, "inside", null);
    }

    /**
     * Opens the uri passed in the intent's "nextscheme" extra.
     */
    @Deprecated
    public static boolean openNextScheme(Context context, Intent intent) {
        // Stays false for a null intent or a missing or empty extra; otherwise it holds the
        // router's result.
        boolean handled = false;
        if (null != intent) {

            Context newContext = context == null ? Constants.APP_CONTEXT : context;
            String nextScheme = intent.getStringExtra("nextscheme");
            if (!TextUtils.isEmpty(nextScheme)) {
                handled = openUriWithoutCallback(newContext, Uri.parse(nextScheme), "inside");
            }
        }

        return handled;
    }

    /**
     * Synchronized so concurrent first calls create only one default callback. A value already
     * assigned to the public field is returned as it is and never replaced here.
     */
    public static synchronized SchemeEventCallback getSchemeHandler() {
        if (schemeHandler == null) {
            schemeHandler = new UnsupportedSchemeCallback();
        }
        return schemeHandler;
    }

    /**
     * Volatile so that a value set by one thread, directly or through getSchemeHandler, is visible
     * to other threads.
     */
    public static volatile SchemeEventCallback schemeHandler;

    /**
     * Example: in a debug build with the HTTPS switch off and no stored override, feUrl becomes
     * the plain-http host, and that host is logged and returned. In a debug build a stored value
     * under the override key replaces the default whatever the switch says. Release builds skip
     * the preferences and ask ConfigStore instead.
     */
    public static String getFeUrl() {
        String feUrl = "https://fe.novel.example";
        if (AppHelper.DEBUG) {
            SharedPrefsProvider provider = SharedPrefsProvider.getPrefs("NOVEL_SP_READER");
            if (!NovelSwitches.isHttpsEnabled()) {
                feUrl = "http://fe.novel.example";
            }
            SharedPreferences preferences = provider.preferences;
            // The provider may hold no preferences, in which case the switch-based default is
            // kept.
            if (preferences != null) {
                feUrl = preferences.getString("key_debug_fe_connect_url", feUrl);
            }
            NovelLog.logDebugMessage("debug FEUrl : " + feUrl);
            return feUrl;
        }
        // The switch only chooses the fallback passed to ConfigStore: the plain-http host when
        // HTTPS is off, otherwise the https host set above.
        return ConfigStore.getString("NOVEL_FE_HOST", !NovelSwitches.isHttpsEnabled() ? "http://fe.novel.example" : feUrl);
    }

    public static String getBoxnovelUrl() {
        // Plain concatenation: when getFeUrl returns host H the result is H/boxnovel. An override
        // that ends in a slash therefore produces a double slash.
        return String.format("%s/boxnovel", getFeUrl());
    }

    /**
     * Get the recommended list address
     */
    public static String getRecommendUrl() {
        return String.format("%s/boxnovel/recommend", getFeUrl());
    }

    public static String getNovelApiUrl() {
        // Built from getBaseUrl rather than getFeUrl, so it follows the API-host override key and
        // NovelHostConfig, not the front-end settings.
        return String.format("%s/searchbox?action=novel", getBaseUrl());
    }

    public static String getApiUrl() {
        return getNovelApiUrl();
    }

    public static String getDetailBaseUrl() {
        // For example, host H gives H/detail?action=novel.
        return getBaseUrl() + "/detail?action=novel";
    }

    // Returns the novel API host; debug builds may override it, release builds read
    // NOVEL_API_HOST from ConfigStore.
    public static String getBaseUrl() {
        String url = "https://api.novel.example";
        if (AppHelper.DEBUG) {
            SharedPrefsProvider provider = SharedPrefsProvider.getPrefs("NOVEL_SP_READER");
            if (!NovelSwitches.isHttpsEnabled()) {
                url = "http://api.novel.example";
            }
            SharedPreferences preferences = provider.preferences;
            // Only debug builds honour this override; release builds read NOVEL_API_HOST below.
            if (preferences != null) {
                url = preferences.getString("key_debug_server_connect_url", url);
            }
            NovelLog.logDebugMessage("debug QAUrl : " + url);
        } else {
            // On this path the literal default set above is discarded, and the host comes entirely
            // from NovelHostConfig with the current HTTPS switch.
            url = NovelHostConfig.getApiHost(NovelSwitches.isHttpsEnabled());
        }
        return url;
    }

    /**
     * Tints a drawable with the cover-layer colour and does nothing when context or drawable is
     * null. An alpha from 0 to 254 scales the colour's own alpha by alpha/255. For example, a
     * cover alpha of 200 with alpha 128 gives 200*128/255 = 100 after integer division. An alpha
     * of 255, or outside 0..255, leaves the colour unchanged.
     */
    public static void tintDrawable(Context context, Drawable drawable, int alpha) {
        if (context == null) {
            return;
        }
        if (drawable == null) {
            return;
        }
        int coverLayerColor = getCoverLayerColor(context);
        if (0 <= alpha && alpha < 255) {
            int alphaColor = (Color.alpha(coverLayerColor) * alpha) / 255;
            coverLayerColor = Color.argb(alphaColor, Color.red(coverLayerColor), Color.green(coverLayerColor), Color.blue(coverLayerColor));
        }
        if (drawable instanceof ConnectionError) {
            ConnectionError lottieDrawable = (ConnectionError) drawable;
            lottieDrawable.addValueCallback(new KeyPath("**"), ColorFilters.DEFAULT_FILTER, new NullFilterProvider());
            // SRC_ATOP paints the colour only where the drawable already has pixels, keeping its
            // shape and transparency.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(coverLayerColor, PorterDuff.Mode.SRC_ATOP);
            lottieDrawable.addValueCallback(new KeyPath("**"), ColorFilters.DEFAULT_FILTER, new ColorFilterProvider(filter));
        } else {
            drawable.setColorFilter(coverLayerColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static int getCoverLayerColor(Context context) {
        // Resolved from the context's resources on every call, so it follows the current resource
        // configuration.
        return context.getResources().getColor(R.color.ui_cover_layer_color);
    }

    /**
     * Starts the activity, showing a toast when it cannot be started.
     */
    public static boolean startActivityWithToast(Context context, Intent intent) {
        return startActivitySafely(context, intent, false, true);
    }

    /**
     * Starts the activity in a new task
     */
    public static void startActivityNewTask(Activity activity, Intent intent) {
        // Always adds the new-task flag, even though the context is an activity, and shows a toast
        // on failure; the success result is dropped.
        startActivitySafely(activity, intent, true, true);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return openActivity(context, intent);
    }

    /** Opens the activity from any context (a new task when the context is no activity). */
    public static boolean openActivity(Context context, Intent intent) {
        // addNewTask is passed as true, so the new-task flag is added whether or not the context
        // is an activity.
        return startActivitySafely(context, intent, true, true);
    }

    @SuppressLint("WrongConstant")
    public static boolean startActivitySafely(Context context, Intent intent, boolean addNewTask, boolean catchException) {
        // Starting from a non-activity context requires the new-task flag. Adding it changes the
        // caller's intent object, and a null intent throws here, outside the try, whenever this
        // branch runs.
        if (addNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Failures always return false. ActivityNotFoundException and SecurityException show a
        // toast only when catchException is true, and any other exception is logged only in debug
        // builds. catchException therefore controls the toast, not whether exceptions are caught.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (catchException) {
                Toast.makeText(context, R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException e) {
            if (catchException) {
                Toast.makeText(context, R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (AppHelper.DEBUG) {
                Log.e("NovelActivityUtils", e.getMessage());
            }
        }
        return false;
    }

    public static Calendar getPreviousWeekStart() {
        Calendar currentCal = getWeekStartCalendar();
        // Subtracting seven days from the Monday gives the previous week's Monday at the same time
        // of day.
        currentCal.add(Calendar.DAY_OF_MONTH, -7); // Move back one week
        return currentCal;
    }

    public static Calendar getWeekStartCalendar() {
        Calendar currentCal = Calendar.getInstance();
        // Which Monday is chosen follows the default locale's first day of the week. Where weeks
        // start on Sunday, a call made on a Sunday gets the following day. Milliseconds are left
        // as read from the clock.
        currentCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // Monday of the current week, at midnight
        currentCal.set(Calendar.HOUR_OF_DAY, 0);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        return currentCal;
    }

    /** Today at midnight, in the default time zone. */
    public static Calendar getTodayStartCalendar() {
        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.HOUR_OF_DAY, 0);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.MILLISECOND, 0);
        return currentCal;
    }

    /**
     * Maps Calendar's numbering (Sunday 1 to Saturday 7) to ISO numbering (Monday 1 to Sunday 7).
     * Monday (2) becomes 1, Saturday (7) becomes 6 and Sunday (1) becomes 7. The date is read in
     * the default time zone.
     */
    public static int getIsoWeekday(Date date) {

        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        final int weekday = c.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SUNDAY ? 7 : weekday - 1;
    }

    public static String getCurrentTimestamp() {
        // A fresh formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads. Every field is zero-padded, giving a fixed 19-character result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        // Get the current date and time
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();

        // Format the current date into a string of the specified format
        return simpleDateFormat.format(currentDate);
    }

    // Calls Activity's hidden convertFromTranslucent through reflection.
    public static void convertFromTranslucent(Activity activity, OnSlideListener onSlideListener) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
            if (onSlideListener != null) {
                onSlideListener.onSlide(false);
            }
        } catch (Throwable t) {
            if (onSlideListener != null) {
                onSlideListener.onSlide(true);
            }
            t.printStackTrace();
        }
    }

    // Calls Activity's hidden convertToTranslucent through reflection, without a listener.
    public static void convertToTranslucent(Activity activity, OnSlideListener onSlideListener) {
        try {
            Class[] declaredClasses = Activity.class.getDeclaredClasses();
            Class listenerClass = null;
            // The loop keeps the last nested class whose simple name matches. When none matches,
            // listenerClass stays null, the method lookup below throws, and the catch reports
            // false.
            for (Class clazz : declaredClasses) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
            method.setAccessible(true);
            // The null is wrapped in an array so the single listener parameter receives null,
            // rather than the argument array itself being null.
            method.invoke(activity, new Object[]{null});
            if (onSlideListener != null) {
                // Success is reported as soon as invoke returns, without waiting for any
                // conversion callback.
                onSlideListener.onSlide(true);
            }
        } catch (Throwable t) {
            if (onSlideListener != null) {
                onSlideListener.onSlide(false);
            }
        }
    }

    // Calls Activity's hidden convertToTranslucent with a proxied listener and the activity's options.
    public static void convertToTranslucentWithOptions(Activity activity, OnSlideListener onSlideListener) {
        try {
            // The activity's current options are read so they can be passed on to the conversion
            // call below.
            Method optionsMethod = Activity.class.getDeclaredMethod("getActivityOptions");
            optionsMethod.setAccessible(true);
            Object options = optionsMethod.invoke(activity);
            Class[] declaredClasses = Activity.class.getDeclaredClasses();
            Class listenerClass = null;
            for (Class clazz : declaredClasses) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            SlideListenerHandler handler = new SlideListenerHandler(onSlideListener);
            // A dynamic proxy implements the listener interface and sends its calls to a
            // SlideListenerHandler wrapping onSlideListener. This method itself reports only
            // failure, so any report of success comes through that handler.
            Object listener = Proxy.newProxyInstance(Activity.class.getClassLoader(), new Class[]{listenerClass}, handler);
            Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            convertMethod.setAccessible(true);
            convertMethod.invoke(activity, listener, options);
        } catch (Throwable t) {
            if (onSlideListener != null) {
                onSlideListener.onSlide(false);
            }
        }
    }

    /** Whether all bits of flag are set in value, e.g. hasFlag(5, 1) is true. */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = currentNetworkInfo();
        // A network that is still connecting also counts as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = currentNetworkInfo();
        // Checks availability rather than connection, so an available Wi-Fi network that is not
        // yet connected still returns true.
        return ((info != null) && info.isAvailable() && (info.getType() == ConnectivityManager.TYPE_WIFI));
    }

    public static NetworkInfo currentNetworkInfo() {

        // Without an application context both network checks report false.
        if (AppHelper.getAppContext() == null) {
            return null;
        }
        ConnectivityManager manager = null;
        try {
            // A SecurityException here leaves manager null, which is treated as no network below.
            manager = (ConnectivityManager) AppHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (SecurityException e) {
            // Without the permission, report no network.
        }
        if (manager == null) {
            return null;
        }

        return manager.getActiveNetworkInfo();
    }

    /**
     * Returns whether bit n (counted from 1) of i is set.
     */
    public static boolean isBitSet(int i, int n) {
        // For example, isBitSet(6, 2) shifts 1 by 1 to get 2, and 6 & 2 = 2, so it returns true;
        // isBitSet(6, 1) is false. Java masks the shift count to five bits, so n = 33 tests bit 1
        // and n = 0 tests the sign bit.
        return (i & (0x01 << (n - 1))) != 0;
    }

    /**
     * Returns the MD5 digest of the bytes as a hexadecimal string, upper case if requested.
     */
    public static String md5Hex(byte[] source, boolean upperCase) {
        // Each digest byte is mapped to 0..255 and written as two hex digits, with a leading zero
        // added for single digits. Byte -1 becomes 255 and then "ff", and byte 10 becomes "a" and
        // then "0a". The result is always 32 characters.
        String signStr = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(source);
            byte[] temp = md5.digest();
            StringBuilder builder = new StringBuilder();
            int n;
            for (byte aTemp : temp) {
                n = aTemp;
                if (n < 0) {
                    n += 256;
                }
                String hex = Integer.toHexString(n);
                String hex2 = upperCase ? hex.toUpperCase() : hex;
                builder.append(hex2.length() == 1 ? "0" : "");
                builder.append(hex2).append("");
            }
            signStr = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide; if it is missing, the checked
            // exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return signStr;
    }

    /**
     * Turns an order into JSON and hands it, with the top activity and a holder of both callbacks,
     * to the shared ActivityJsonHandler. The top activity may be null and is passed on unchanged.
     * A null order serialises to "null", which fails to parse as an object, so the call only logs
     * the error and returns. Every failure is logged, and neither callback is called here.
     */
    public static final void handlePayRequest(final OrderInfo orderInfo, String string, final ResultCallback resultCallback, ResultCallback purchaseCallback) {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        String orderInfoString = new Gson().toJson(orderInfo);
        final PayRequestHolder holder = new PayRequestHolder(resultCallback, orderInfo, string, purchaseCallback);
        try {
            if (!TextUtils.isEmpty(orderInfoString)) {
                JSONObject jSONObject = null;
                try {
                    JSONObject parsed = new JSONObject(orderInfoString);
                    AppHelper.getAppContext();
                    NovelSwitches.getUserInfo();
                    // org.json's put with a null value removes the name, so the JSON handed on
                    // carries no bduss entry.
                    parsed.put("bduss", null);
                    jSONObject = parsed;
                } catch (Exception ex) {
                    NovelLog.logErrorMessage(ex.toString());
                }
                // A parse failure leaves the object null, so the method returns without calling
                // either callback.
                if (jSONObject == null) {
                    return;
                }
                if (activityJsonHandler == null) {
                    activityJsonHandler = new ActivityJsonHandler();
                }
                activityJsonHandler.handleActivityJson(topActivity, jSONObject, holder);
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

    }

    /**
     * Hands a prepaid cashier order to the wallet's payment service. The app carries no payment
     * service (the backend stand-in answers recharges unpaid), so the order is reported unpaid
     * through failureCallback and successCallback is not called.
     */
    public static void startPay(OrderInfo order, String appKey, ResultCallback successCallback,
            ResultCallback failureCallback) {
        NovelLog.logDebug("NovelWalletManagerWrapper",
                "startPay: no payment service, order " + (order == null ? null : order.tpOrderId));
        // With a null failureCallback the call has no effect beyond the log line.
        if (failureCallback != null) {
            failureCallback.onResult("unpaid");
        }
    }

    /**
     * Validates the product, builds a cashier purchase body and posts it. A PrePayResponse is
     * passed to WalletPrePayCallback, which wraps resultCallback, appCode and purchaseCallback. A
     * failure goes to PurchaseSuccessCallback, which wraps the cashier helper and the error
     * callback. The outcome reaches the caller only through these callbacks.
     */
    public static final void prePay(final String productId, final String desc, float price, final String appCode, final ResultCallback purchaseCallback, final ResultCallback<String> resultCallback) {
        NovelLog.logDebug("NovelWallet" + "ManagerWrapper", "prePay: productId:" + productId + ",desc:" + desc + ",money:" + price + ",appCode:" + appCode);

        final CashierPurchaseHelper purchaseUtils = CashierPurchaseHelper.instance;
        final WalletPrePayCallback orderBdResultCallback = new WalletPrePayCallback(resultCallback, appCode, purchaseCallback);
        PrePayErrorCallback resultCallback2 = new PrePayErrorCallback(resultCallback);
        // A null or empty product id or description reports an error at once, before any request
        // is built.
        if (productId == null || TextUtils.isEmpty(productId) || desc == null || TextUtils.isEmpty(desc)) {
            resultCallback2.run();
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("product_id", productId);
            data.put("desc", desc);
            // org.json rejects NaN and infinite numbers, so such a price throws here and ends in
            // the error callback. A null appCode simply leaves app_code out of the body.
            data.put("price", Float.valueOf(price));
            data.put("json_format", 1);
            data.put("app_code", appCode);
            data.put("cashservice", "nuomipay");
        } catch (JSONException e) {
            e.printStackTrace();
            resultCallback2.run();
            return;
        }
        PurchaseSuccessCallback failureCallback = new PurchaseSuccessCallback(purchaseUtils, resultCallback2);
        // The method references bind the callbacks created above; nothing is returned to the
        // caller.
        NovelGuideUtils.postJson("polymercashierpurchase", RequestType.POST, data, PrePayResponse.class,
                orderBdResultCallback::onResult, failureCallback::onResult);
    }
}
