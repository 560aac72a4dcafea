/*
 * Builds analytics events for the novel reader, home, shelf, coupon, task and H5 screens as JSON
 * objects and sends them through the shared EventSender from NovelUtils. Most methods follow one
 * path: fill from/page/source/type, sometimes value or a nested ext object, wrap the JSON text,
 * then deliver it under event id "420" only when a listener is registered. reportShelfSelected
 * instead hands its fields to NovelUtils.reportEvent. A JSONException while filling is only
 * printed, so the event still goes out with the keys set before the failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelStatistics {
    public static String feedTopSource = "feednovelna_top";

    /**
     * Reports a click on the reader tail, using NovelPayEvents.channel as the value; a new payload
     * is built on every call.
     */
    public static void reportReaderTailClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("value", NovelPayEvents.channel);
            jsonObject.put("page", "reader");
            jsonObject.put("source", "readertail");
            jsonObject.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload is wrapped even when no listener is registered, and in that case the event
        // is dropped with no error.
        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Same payload as the reader-tail click except for source "commentbutton".
     */
    public static void reportCommentButtonClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("value", NovelPayEvents.channel);
            jsonObject.put("page", "reader");
            jsonObject.put("source", "commentbutton");
            jsonObject.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Maps a setting code to a source: "9" gives "autostart", "11" and "12" both give "autospeed",
     * and "13" gives "autospeedvolume". Switching on a String throws NullPointerException when
     * value is null, so callers must pass a code.
     */
    public static void reportReaderAutoSetting(String value) {
        String source = "";
        switch (value) {
            case "9":
                source = "autostart";
                break;
            case "11":
            case "12":
                source = "autospeed";
                break;
            case "13":
                source = "autospeedvolume";
                break;
            // Any other code, such as "10", returns before any JSON is built, so nothing is
            // reported.
            default:
                return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("value", NovelPayEvents.channel);
            jsonObject.put("page", "reader");
            jsonObject.put("source", source);
            jsonObject.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * A null or empty from becomes "novel". Tab ids 1001 to 1004 map to boy, girl, top and
     * category, while any other id, such as 0, keeps "novel_shelf". Unlike the reader events, no
     * value key is sent.
     */
    public static void reportNovelHomeShow(String from, int tabId) {
        JSONObject jsonObject = new JSONObject();

        from = TextUtils.isEmpty(from) ? "novel" : from;
        String source = "novel_shelf";
        switch (tabId) {
            case 1001:
                source = "novel_boy";
                break;
            case 1002:
                source = "novel_girl";
                break;
            case 1003:
                source = "novel_top";
                break;
            case 1004:
                source = "novel_category";
                break;
            default:
                break;
        }
        try {
            jsonObject.put("from", from);
            jsonObject.put("page", "novel_home");
            jsonObject.put("source", source);
            jsonObject.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }

    }

    /**
     * The caller supplies both type and source; org.json's put with a null value removes the key,
     * so a null argument leaves that field out.
     */
    public static void reportCouponReminder(String event, String source) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("source", source);
            obj.put("type", event);
            obj.put("page", "coupon_reminder");
            obj.put("from", "novel");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    public static void reportShelfEvent(String event, String source) {
        JSONObject obj = new JSONObject();
        try {
            // The check skips empty strings as well as null, so source "" is left out instead of
            // being sent as an empty value.
            if (!TextUtils.isEmpty(source)) {
                obj.put("source", source);
            }
            obj.put("type", event);
            obj.put("page", "shelf");
            obj.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Uses the fixed source "7free_error" and sends the caller's event name as the type.
     */
    public static void reportFreeError(String event) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from","novel");
            obj.put("page", "reader");
            obj.put("source", "7free_error");
            obj.put("type", event);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Uses the same tab mapping as reportNovelHomeShow but falls back to "recommend". It then
     * passes from, "click", "shelf_selected", the mapped source and three nulls to
     * NovelUtils.reportEvent instead of building the payload here.
     */
    public static void reportShelfSelected(String from, int tabId) {
        String f = TextUtils.isEmpty(from) ? "novel" : from;
        String source = "recommend";
        switch (tabId) {
            case 1001:
                source = "novel_boy";
                break;
            case 1002:
                source = "novel_girl";
                break;
            case 1003:
                source = "novel_top";
                break;
            case 1004:
                source = "novel_category";
                break;
            default:
                break;
        }
        NovelUtils.reportEvent(f, "click", "shelf_selected", source, null, null, null);
    }

    /**
     * source is always the empty string here. For example, type "add_novel" with gid "g1" and a
     * region of "cn" gives ext {"gid":"g1","region":"cn"}, while other types get {"gid":"g1"}.
     */
    public static void reportNovelAction(String type, String page, String value, String gid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("source", "");
            obj.put("type", type);
            obj.put("page", page);
            obj.put("from", "novel");
            obj.put("value", value);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", gid);
            // gid always goes into ext, but org.json drops the key when the value is null. region
            // is added only for "add_novel" and only when NovelUtils.region is non-empty.
            if ("add_novel".equals(type) && !TextUtils.isEmpty(NovelUtils.region)) {
                jsonObject.put("region", NovelUtils.region);
            }
            // ext goes in as a nested object, so it is serialized as JSON inside the payload, not
            // as a quoted string.
            obj.put("ext", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Only page and type are set, so this event has no from, source or value key.
     */
    public static void reportH5Start() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", "h5start");
            obj.put("type", "show");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Sends the same shape as reportCouponReminder but with a caller-chosen page. The JSON text is
     * also written to the debug log under "newUserTaskUbc" before it is wrapped.
     */
    public static void reportNewUserTask(String type, String page, String source) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("source", source);
            obj.put("type", type);
            obj.put("page", page);
            obj.put("from", "novel");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelLog.logDebug("newUserTaskUbc", obj.toString());
        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * from comes from NovelPayEvents.getFromSource instead of a literal. ext always carries
     * region, even for click types, and a null region leaves ext as {}.
     */
    public static void reportNovelPageClick(String page, String tab) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", NovelPayEvents.getFromSource());
            obj.put("page", page);
            obj.put("source", tab);
            obj.put("type", "click");
            JSONObject objExt = new JSONObject();
            objExt.put("region", NovelUtils.region);
            obj.put("ext", objExt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(obj.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }

    /**
     * Same payload as reportNovelHomeShow, but the caller passes source directly with no tab
     * mapping and no default.
     */
    public static void reportNovelHomeEntry(String from, String source) {
        JSONObject jsonObject = new JSONObject();
        from = TextUtils.isEmpty(from) ? "novel" : from;

        try {
            jsonObject.put("from", from);
            jsonObject.put("page", "novel_home");
            jsonObject.put("source", source);
            jsonObject.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelUtils.getEventSender();
        String eventData = eventSender.wrap(jsonObject.toString());
        if (eventSender.getListener() != null) {
            eventSender.getListener().onEvent("420", eventData);
        }
    }
}
