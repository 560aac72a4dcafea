/*
 * Builds analytics payloads for novel purchase screens and forwards them to the shared event
 * sender, while keeping a small static store of the current source, channel and cached key/value
 * strings. Every report method fills a JSONObject with the keys from, type, page and source, and
 * all but reportPageEvent also add value. Each then serializes the object, passes the text through
 * buildParams of the sender from NovelUtils.getEventSender(), and hands the result with an event
 * id string to that sender's listener. Most methods take "from" from the static fromSource field,
 * so setFromSource must run before reports that should carry a non-default source; the rest
 * hard-code "novel".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, and being abstract it cannot be instantiated, so all state lives in the
 * class fields below and is shared by every caller in the process.
 */
public abstract class NovelPayEvents {

    public static String buyPageName = "";
    /**
     * Sent as "from" by most report methods and as "value" by reportPayDetail; it is public, so a
     * direct assignment skips the empty-to-"novel" fallback in setFromSource.
     */
    public static String fromSource = "novel";
    /**
     * Starts empty; after setChannel has run it holds either the given key or "novel", and is
     * empty again only through direct assignment.
     */
    public static String channel = "";
    /**
     * Created lazily by putCachedValue, so it stays null until the first non-empty key is stored.
     */
    public static Map<String, String> valueMap;

    public static void setFromSource(String source) {
        // Null or empty input restores the default rather than clearing it; for example,
        // setFromSource("") leaves fromSource as "novel".
        fromSource = TextUtils.isEmpty(source) ? "novel" : source;
    }

    public static String getFromSource() {
        // Covers an empty string written straight into the public field; report methods read the
        // field itself, so they do not get this fallback.
        return TextUtils.isEmpty(fromSource) ? "novel" : fromSource;
    }

    public static void setChannel(String channelKey) {
        // Unlike the field's initial empty value, an empty or null key given here stores "novel".
        channel = TextUtils.isEmpty(channelKey) ? "novel" : channelKey;
    }

    public static String getCachedValue(String key) {
        // The result is null when the key is empty, before any put, when the key is absent, or
        // when null was stored for it, and callers cannot tell these apart.
        if (!TextUtils.isEmpty(key) && valueMap != null) {
            return valueMap.get(key);
        }
        return null;
    }

    public static void putCachedValue(String key, String value) {
        // Empty or null keys are ignored without error, which matches getCachedValue never looking
        // them up.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (valueMap == null) {
            valueMap = new HashMap<>();
        }
        // An existing key is overwritten; a null value is stored as given, and a later get returns
        // null for it just as for a missing key.
        valueMap.put(key, value);
    }


    /**
     * The four fields come from the arguments and fromSource, with no value key, and the event
     * goes out under id "420".
     */
    public static void reportPageEvent(String page, String source, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key, so a null page, source
            // or type is simply absent from the payload.
            jsonObject.put("from", fromSource);
            jsonObject.put("page", page);
            jsonObject.put("source", source);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getEventSender must return a sender here, since buildParams is called on it before any
        // check, even when no listener is set.
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        // With no listener registered the event is dropped without error; every report method
        // guards its send with this same check.
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", params);
        }
    }

    /**
     * Puts fromSource under "value" and a fixed "novel" under "from", the reverse of
     * reportPageEvent; for example, after setFromSource("shelf") the payload has from=novel and
     * value=shelf. It also uses id "420".
     */
    public static void reportPayDetail(String page, String source, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", fromSource);
            jsonObject.put("from", "novel");
            jsonObject.put("page", page);
            jsonObject.put("source", source);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", params);
        }
    }

    /**
     * Reports on the second page with a caller-supplied type and value, under id "1022".
     */
    public static void reportSecondPageValue(String type, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "secondpage");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * Same payload shape as reportSecondPageValue, but with page "chapterbuy".
     */
    public static void reportChapterBuy(String type, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * The value is fixed to "autopay"; for example, reportAutoPay("click") with the default source
     * sends from=novel, type=click, page=chapterbuy, source=paynovel, value=autopay under "1022".
     */
    public static void reportAutoPay(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "autopay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * Same as reportAutoPay, with value "cxnovel".
     */
    public static void reportCxNovel(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "cxnovel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * Same as reportAutoPay, with value "paychapters".
     */
    public static void reportPayChapters(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "paychapters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * Fixed value "yhpage" on the second page, sent under id "1146" rather than "1022".
     */
    public static void reportSecondPageYhPage(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "secondpage");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1146", params);
        }
    }

    /**
     * Chapter-buy counterpart of reportSecondPageYhPage, also sent under "1146".
     */
    public static void reportChapterBuyYhPage(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1146", params);
        }
    }

    /**
     * The type is fixed to "click"; reportLogonShow below differs only in having type "show".
     */
    public static void reportLogonClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", "click");
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1146", params);
        }
    }

    public static void reportLogonShow() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", "show");
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1146", params);
        }
    }

    /**
     * The only method here that sends id "948"; buyData goes out unchanged as the value string.
     */
    public static void reportChapterBuyEvent(String type, String buyData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", fromSource);
            jsonObject.put("type", type);
            jsonObject.put("page", "chapterbuy");
            jsonObject.put("source", "paynovel");
            jsonObject.put("value", buyData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("948", params);
        }
    }

    /**
     * Uses a fixed from of "novel" and the chapter_purchase page with the multi_purchase source;
     * the payload matches reportMultiPurchaseEvent but goes under "1146" instead of "1022".
     */
    public static void reportPurchaseDetail(String type, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", type);
            jsonObject.put("page", "chapter_purchase");
            jsonObject.put("source", "multi_purchase");
            jsonObject.put("value", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1146", params);
        }
    }

    /**
     * 从书架发弹窗
     */
    public static void reportBookshelfDiscount(String type, String showBookNames) {
        // No event is sent when there are no book names to show.
        if (TextUtils.isEmpty(showBookNames)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", type);
            jsonObject.put("page", "bookshelf");
            jsonObject.put("source", "vip_discount_popup");
            jsonObject.put("value", showBookNames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * 从充值一半弹框发出
     */
    public static void reportChargeHalf(String type, String page, String dobi) {
        // The caller chooses the page, and dobi is sent as the value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", type);
            jsonObject.put("page", page);
            jsonObject.put("source", "charge_half");
            jsonObject.put("value", dobi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    public static void reportMultiPurchase(String type, String status) {
        // An empty or null status skips the report, whereas reportMultiPurchaseEvent sends the
        // same payload regardless, with the value key dropped when status is null.
        if (TextUtils.isEmpty(status)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", type);
            jsonObject.put("page", "chapter_purchase");
            jsonObject.put("source", "multi_purchase");
            jsonObject.put("value", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    public static void reportMultiPurchaseEvent(String type, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", type);
            jsonObject.put("page", "chapter_purchase");
            jsonObject.put("source", "multi_purchase");
            jsonObject.put("value", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }

    /**
     * Fixed value "discount_detail" on the chapter_purchase page, sent under "1022".
     */
    public static void reportDiscountDetail(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", type);
            jsonObject.put("page", "chapter_purchase");
            jsonObject.put("source", "multi_purchase");
            jsonObject.put("value", "discount_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String params = eventSender.buildParams(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("1022", params);
        }
    }


}
