/*
 * Keeps reader timing and flags in static fields and reports them as JSON events under id "580"
 * through the runtime EventSender. Start reports are handed to ReaderStartReporter tasks on the
 * "readerPerfUbc" queue instead. markReaderStart sets readerStartTime, and reportStartReader
 * consumes it and resets it to -1. reportPageStay consumes pageStartTime the same way.
 * appendCommonParams adds the shared flags to any payload.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.PageRouter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.NovelRuntime;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

public abstract class ReaderUbcReporter {

  /**
   * Starts true and is cleared by the first appendCommonParams call, so only that first payload
   * reports cold_boot 1.
   */
  public static boolean coldBoot = true;
  /**
   * -1 means no page start is pending, and reportPageStay then sends nothing.
   */
  public static long pageStartTime = -1L;
  public static long readerStartTime = -1L;
  public static boolean forceUpdate;
  public static boolean useCache;
  public static int chapterIndex = -1;

  /**
   * Fires at most once per recorded start, because pageStartTime is reset before sending. For
   * example, a start of 1000 and a now of 4500 gives a duration of 3500.
   */
  public static void reportPageStay(long currentTimeMillis, String tab, String value) {
    long j = pageStartTime;
    if (j == -1) {
      return;
    }
    long duration = currentTimeMillis - j;
    pageStartTime = -1L;
    JSONObject jSONObject = new JSONObject();
    try {
      // The caller's value is kept only for the "novel_detail" tab. Every other tab takes the
      // action the novel home was opened from (NovelHomeActivity.fromAction).
      if (!TextUtils.equals("novel_detail", tab)) {
        value = NovelHomeActivity.fromAction;
      }
      jSONObject.put("value", value);
      jSONObject.put("from", "novel");
      BookInfo bookInfo = ReaderExecutorHolder.executor.bookInfo;
      if (bookInfo != null) {
        // For a hijacked book, "from" becomes "novel_hijack" and "value" is overwritten with the
        // tab, replacing either earlier value.
        if (bookInfo.hijack) {
          jSONObject.put("from", "novel_hijack");
          jSONObject.put("value", tab);
        }
      }
      jSONObject.put("page", tab);
      jSONObject.put("source", "start");
      JSONObject jSONObject2 = new JSONObject();
      jSONObject2.put("duration", duration);
      // ext is put as a serialized string, not as a nested object.
      jSONObject.put(
          "ext", jSONObject2.toString()
      );
    } catch (JSONException e) {
      // If building fails, the event is still sent with whatever fields were put before the
      // failure.
      e.printStackTrace();
    }
    EventSender eventSender = NovelRuntime.getEventSender();
    String content = eventSender.wrapContent(jSONObject.toString());
    // With no UBC manager, the event is silently dropped.
    if (eventSender.getUbcManager() != null) {
      eventSender.getUbcManager().onEvent("580", content);
    }
  }

  /**
   * duration stays -1 when no start is pending. For example, a readerStartTime of 2000 and a now
   * of 2750 sends "750". The reset means a second call reports -1.
   */
  public static void reportStartReader(long currentTimeMillis, String info, String tab, String tab2, String extra) {
    long duration = -1L;
    long j = readerStartTime;
    if (j != -1) {
      duration = currentTimeMillis - j;
    }
    readerStartTime = -1L;
    String durationText = TextHelper.concatLong(duration, "");
    NovelRuntime.runTask(
        new ReaderStartReporter(
            "start_reader", durationText, info, tab, tab2, extra
        ),
        "readerPerfUbc", 3
    );
    if (NovelLog.DEBUG) {
      Log.d("--dbg--", TextHelper.newBuilder("打点了，-startTime--")
          .append(System.currentTimeMillis())
          .append("-duration--")
          .append(duration)
          .toString());
    }
  }

  /**
   * duration arrives as a caller-formatted string and is stored as-is inside the serialized ext
   * string.
   */
  public static void reportReaderVelocity(String flag, String source, String duration, String gid, String cid) {
    JSONObject jSONObject = new JSONObject();
    try {
      jSONObject.put("from", NovelPayEvents.getFromSource());
      jSONObject.put("value", NovelPayEvents.channel);
      jSONObject.put("type", flag);
      jSONObject.put("source", source);
      JSONObject extJson = new JSONObject();
      extJson.put("duration", duration);
      extJson.put("gid", gid);
      extJson.put("cid", cid);
      jSONObject.put("ext", extJson.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EventSender eventSender = NovelRuntime.getEventSender();
    String content = eventSender.wrapContent(jSONObject.toString());
    if (eventSender.getUbcManager() != null) {
      eventSender.getUbcManager().onEvent("580", content);
    }
    NovelLog.d(
        "ReaderStart", TextHelper.newBuilder("reader velocity:").append(jSONObject.toString()).toString()
    );
  }

  /**
   * Also clears forceUpdate. For a hijacked book with a positive PageRouter.hijackStartTime, the
   * reader duration is measured from that time rather than from now.
   */
  public static void markReaderStart() {
    forceUpdate = false;
    BookInfo bookInfo = ReaderExecutorHolder.executor.bookInfo;
    if (bookInfo != null && bookInfo.hijack && PageRouter.hijackStartTime > 0L) {
      readerStartTime = PageRouter.hijackStartTime;
      return;
    }
    long currentTimeMillis = System.currentTimeMillis();
    readerStartTime = currentTimeMillis;
    if (NovelLog.DEBUG) {
      Log.d(
          "--dbg--duration--", TextHelper.newBuilder(
              "-0-初始化--").append(readerStartTime).toString());
    }
  }

  /**
   * Sends through the same task and queue as reportStartReader, but with the caller's flag and
   * duration. readerStartTime is left untouched.
   */
  public static void reportReaderPerf(String flag, String duration, String info, String tab, String tab2, String extra) {
    NovelRuntime.runTask(new ReaderStartReporter(
            flag, duration, info, tab, tab2, extra
        ),
        "readerPerfUbc", 3);
  }

  public static void reportError(String code, String reason, String gid, String cid) {
    JSONObject jSONObject = new JSONObject();
    try {
      jSONObject.put("from", "novel");
      jSONObject.put("type", "error");
      JSONObject jSONObject2 = new JSONObject();
      jSONObject2.put("errno", code);
      jSONObject2.put("error_msg", reason);
      jSONObject2.put("gid", gid);
      jSONObject2.put("cid", cid);
      // Unlike the other reports, ext is nested here as a JSON object, not as a string.
      jSONObject.put("ext", jSONObject2);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    EventSender eventSender = NovelRuntime.getEventSender();
    String content = eventSender.wrapContent(jSONObject.toString());
    if (eventSender.getUbcManager() != null) {
      eventSender.getUbcManager().onEvent("580", content);
    }
    NovelLog.d(
        "NovelPerformanceUbc", TextHelper.newBuilder("read error: ").append(jSONObject.toString()).toString()
    );
  }

  /**
   * Mutates and returns the given object, or a new one for null. If a put throws, the fields added
   * before it remain, and coldBoot may already be cleared.
   */
  public static JSONObject appendCommonParams(JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    try {
      jsonObject.put("cold_boot", coldBoot ? 1 : 0);
      coldBoot = false;
      jsonObject.put("forceUpdate", forceUpdate ? 1 : 0);
      jsonObject.put("fromaction", NovelPayEvents.getFromSource());
      jsonObject.put("useCache", useCache ? 1 : 0);
      jsonObject.put("chapterIndex", chapterIndex);
      jsonObject.put("network", ImageUtils2.getNetworkType(AppHelper.getAppContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonObject;
  }
}
