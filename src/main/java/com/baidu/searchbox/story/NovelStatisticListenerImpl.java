/*
 * Turns reader events into statistics reports. onStatisticEvent is the entry point: the
 * open-reader event sends a login flag through the marker bridge, and every other event first goes
 * through dispatchEvent for menu, bookmark, TTS and toolbar reporting before a second chain
 * handles reading-time and performance events. Reading time is tracked across calls through shared
 * fields. A start-reading event creates the reporter and builds reportJson, chapter switches
 * report a duration with that JSON, and the log-reading-time event sends a final report and drops
 * the reporter. So start-reading must come first for the others to send anything.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;

import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.NovelEnvironment;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.AppInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.common.NovelPurchaseMiddleware;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.appid.AppIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.reader.core.model.BookInfo;
import novel.reader.core.session.event.ReaderEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class NovelStatisticListenerImpl implements EventDispatcher {
    /**
     * Used only to read the TTS countdown option labels when matching a timer event.
     */
    public Context context;
    /**
     * Built at start of reading and resent on each chapter switch and at the final reading-time
     * log; it is not cleared when the reporter is dropped.
     */
    public String reportJson;
    /**
     * Non-null only from a start-reading event until the next log-reading-time event; chapter
     * switches and the final log send nothing while it is null.
     */
    public AdRequest reporter;

    /**
     * Passes the JSON through the reporter's formatValue and then to its flow event with duration.
     * The reporter must be non-null; if it has no flow event the call does nothing.
     */
    public final void reportWithDuration(String json) {
        AdRequest reporter = this.reporter;
        if (reporter.flowEvent != null) {
            String content = reporter.formatValue(json);
            reporter.flowEvent.setValueWithDuration(content);
        }
    }

    public NovelStatisticListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onStatisticEvent(ReaderEvent event, String... content) {
        JSONObject buildParams;
        if (event.equals(ReaderEvent.GMV_EVENT_OPEN_FBREADER)) {
            try {
                buildParams = new JSONObject();
                AdUtils.isDisabled();
                // The login flag is always sent as false.
                buildParams.put("islogin", false);
                NovelMarker marker = AppHelper.createBridge().marker;
                // The bridge may have no marker, in which case nothing is sent; otherwise the
                // marker is cast to BoxSchemeHandler.
                if (marker != null) {
                    ((BoxSchemeHandler) marker).handleJsMessage("0020100289h", buildParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            dispatchEvent(event, content);
        }
        // This second chain runs after the first for every event; the open-reader event matches
        // none of its branches.
        if (event.equals(ReaderEvent.UBC_EVENT_START_READING)) {
            AdInfo2 executor = ReaderExecutorHolder.executor;
            BookInfo book = executor.bookInfo;
            long readBookId = ReadFlowManager.getInstance().startTime;
            boolean fromEncodeReader = false;
            // If the read-flow start time is zero or negative and a book is loaded, the book id is
            // used instead and the session counts as encode-reader. Example: start time 0 and
            // bookId "123" give readBookId 123 and request type "1052"; a positive start time
            // keeps type "14".
            if (readBookId <= 0 && book != null) {
                readBookId = NovelUtility.parseLongSafe(book.bookId);
                fromEncodeReader = true;
            }
            // Replaces any earlier reporter without sending its duration first.
            this.reporter = NovelUtils.getEventSender().createRequest(fromEncodeReader ? "1052" : "14", 4);
            new ParcelDefaults();
            new ParcelDefaults();
            buildParams = new JSONObject();
            JSONObject ext = new JSONObject();
            ChapterExtra chapterExtra = executor.getCurrentChapterExtra();
            // cpid is empty when the current chapter has no extra data.
            String cpId = chapterExtra != null ? chapterExtra.cpId : "";
            try {
                String fromSource = NovelPayEvents.getFromSource();
                if (fromEncodeReader) {
                    // In encode mode, a hijacked book reports its parsed page name and any other
                    // book reports the channel.
                    if (book != null && book.isHijacked) {
                        buildParams.put("from", "novel_hijack");
                        buildParams.put("value", AdUtils.parsePageName(book.pageName, "novel_hijack"));
                    } else {
                        buildParams.put("from", "novel_encode");
                        buildParams.put("value", NovelPayEvents.channel);
                    }
                    buildParams.put("type", "time");
                    buildParams.put("page", "encodereader");
                    ext.put("cpid", cpId);
                } else {
                    buildParams.put("page", fromSource);
                    MembershipInfo membershipInfo = AppHolder.membershipInfo;
                    int membershipStatus = membershipInfo.membershipStatus;
                    buildParams.put("is_vip", String.valueOf(membershipStatus));
                    // vip_type is added only when the membership status is 1.
                    if (membershipStatus == 1) {
                        buildParams.put("vip_type", String.valueOf(membershipInfo.membershipType));
                    }
                    buildParams.put("value", NovelPayEvents.channel);
                }
                // This overwrites a key set above: in encode mode "value" becomes fromSource,
                // replacing the page name or channel; in normal mode "page" gets the same
                // fromSource again.
                String key = fromEncodeReader ? "value" : "page";
                buildParams.put(key, fromSource);
                ext.put("membership", AppHolder.membershipInfo.membershipLevel);
                buildParams.put("ext", ext);
                // org.json removes a key that is put with null, so readtime_uid does not appear in
                // the output.
                buildParams.put("readtime_uid", (Object) null);
                buildParams.put("readtime_bookid", readBookId);
                // content[0] is a read type: 4 gives "txt", any other number gives an empty
                // string, and a non-numeric value is caught, leaving readtype unset; the raw value
                // is also stored.
                if (content.length > 0) {
                    if (!TextUtils.isEmpty(content[0])) {
                        try {
                            buildParams.put("readtype", Integer.parseInt(content[0]) == 4 ? "txt" : "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    buildParams.put("unknowable", content[0]);
                    boolean hasCallerSlog = content.length > 1 && !TextUtils.isEmpty(content[1]);
                    // A non-empty content[1] is parsed as JSON; invalid JSON throws into the outer
                    // catch, which skips the remaining fields.
                    JSONObject jsonObject = content.length > 1
                            ? (TextUtils.isEmpty(content[1]) ? new JSONObject() : new JSONObject(content[1]))
                            : new JSONObject();
                    // The trace log is added only when a cache key exists. Without a caller slog,
                    // slog is always sent, possibly as an empty object.
                    String cacheKey = NovelUtility.getCacheKey();
                    if (!TextUtils.isEmpty(cacheKey)) {
                        jsonObject.put("trace_log", cacheKey);
                    }
                    // a slog passed in by the caller is only sent together with a trace log
                    if (!hasCallerSlog || !TextUtils.isEmpty(cacheKey)) {
                        buildParams.put("slog", jsonObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saved even when an exception stopped the fields early, so it holds whatever was put
            // before the failure.
            this.reportJson = buildParams.toString();
            // Tracking is started and stopped right away when the purchase middleware is enabled.
            if (NovelPurchaseMiddleware.ENABLED) {
                NovelPurchaseMiddleware.startTracking();
                NovelPurchaseMiddleware.stopTracking();
            }
        } else if (event.equals(ReaderEvent.EVENT_SWITCH_CHAPTER)) {
            // A chapter switch adds package, app id and SDK fields plus event "22" to the flow
            // event, reports the saved JSON with duration, then resumes the marker. Nothing
            // happens without a reporter.
            AdRequest reporter = this.reporter;
            if (reporter != null) {
                if (reporter.flowEvent != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("union_pakagename", AppInitializer.getAppPackageName());
                    map.put("union_appsid", AppIdHelper.getAppId(NovelEnvironment.getAppContext()));
                    map.put("union_sdkver", AppInitializer.appKey);
                    reporter.flowEvent.setValue(map);
                    reporter.flowEvent.addEvent("22");
                }
                reportWithDuration(this.reportJson);
                NovelMarker marker = AppHelper.createBridge().marker;
                if (marker != null) {
                    ((BoxSchemeHandler) marker).onResume();
                }
            }
        } else if (event.equals(ReaderEvent.EVENT_LOG_READING_TIME)) {
            // The final report is sent, then the reporter is reset and dropped, so later chapter
            // switches send nothing until the next start-reading event.
            if (this.reporter != null) {
                reportWithDuration(this.reportJson);
                this.reporter.reset();
                this.reporter = null;
            }
            // Any tracked purchase data is flushed and then cleared.
            if (NovelPurchaseMiddleware.ENABLED) {
                NovelPurchaseMiddleware.flushTracking();
                NovelPurchaseMiddleware.clearTracking();
            }
        } else if (event.equals(ReaderEvent.EVENT_READER_PERFORMANCE_START_READER)) {
            try {
                // Needs at least five values; the first is an id parsed as a long, or -1 when
                // empty. Fewer values send nothing.
                if (content.length >= 5) {
                    ReaderUbcReporter.reportStartReader(TextUtils.isEmpty(content[0]) ? -1L : NovelUtility.parseLongSafe(content[0]), content[1], content[2], content[3], content[4]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.equals(ReaderEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER)) {
            // Needs at least three values; the id, or -1 when empty, is turned into a string
            // through concatLong before reporting.
            if (content.length >= 3) {
                ReaderUbcReporter.reportReaderPerf("load_chapter", TextHelper.concatLong(TextUtils.isEmpty(content[0]) ? -1L : NovelUtility.parseLongSafe(content[0]), ""), content[1], content[2], null, null);
            }
        } else if (event.equals(ReaderEvent.EVENT_READER_PERFORMANCE_READER_STATUS) && content.length >= 4) {
            String from = content[0];
            String type = content[1];
            String gid = content[2];
            String cid = content[3];
            JSONObject ubcLogJson = new JSONObject();
            try {
                ubcLogJson.put("from", "novel");
                ubcLogJson.put("source", from);
                ubcLogJson.put("type", type);
                JSONObject statusExt = new JSONObject();
                statusExt.put("gid", gid);
                statusExt.put("cid", cid);
                ubcLogJson.put("ext", statusExt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventSender eventSender = NovelUtils.getEventSender();
            String encode = eventSender.encode(ubcLogJson.toString());
            if (eventSender.getCallback() != null) {
                eventSender.getCallback().onEvent("580", encode);
            }
            // The status JSON is logged for debugging whether or not a callback received it.
            NovelLog.logDebug("NovelPerformanceUbc", TextHelper.newBuilderOf("reader status: ").append(ubcLogJson.toString()).toString());
        }
    }

    /**
     * Handles the event types that do not feed the reading-time report; a null event or null
     * content does nothing.
     */
    public final void dispatchEvent(ReaderEvent event, String... content) {
        if (event != null && content != null && content.length >= 0) {
            if (event.equals(ReaderEvent.EVENT_CLICK_MENU_ITEM)) {
                if (content.length > 0 && !TextUtils.isEmpty(content[0])) {
                    NovelStatistics.reportReaderAutoSetting(content[0]);
                }
            } else if (event.equals(ReaderEvent.EVENT_READER_INTERVAL_PAGE)) {
                if (!TextUtils.isEmpty(content[0])) {
                    NovelStatistics.reportFreeError(content[0]);
                }
            } else if (event.equals(ReaderEvent.EVENT_CLICK_BOOKMARK)) {
                // content[0] equal to "0" means a bookmark was added. If the current book is not
                // available, a read record is saved, an event is posted and a longer toast is
                // shown; any other value shows the deletion toast.
                if (content.length >= 1 && TextUtils.equals(content[0], "0")) {
                    BookInfo book = ReaderExecutorHolder.executor.bookInfo;
                    if (!AnimationParser.isBookAvailable(book)) {
                        AnimationParser.saveReadRecord(book, 1);
                        DebugLogger.makeToast(ActivityStack.getInstance().getTopActivity(), "已成功添加书签，并加入书架").show();
                        NovelUtils.postEvent(new SdkComponentStub());
                    } else {
                        DebugLogger.makeToast(ActivityStack.getInstance().getTopActivity(), "已成功添加书签").show();
                    }
                } else {
                    DebugLogger.makeToast(ActivityStack.getInstance().getTopActivity(), "已成功删除书签").show();
                }
            } else if (!event.equals(ReaderEvent.EVENT_SETTINGS_PAGE)) {
                if (event.equals(ReaderEvent.EVENT_TTS_MENU_SHOW)) {
                    NovelPayEvents.reportPageEvent("reader_setting", "tts", "show");
                } else if (event.equals(ReaderEvent.EVENT_TTS_TIMER_OPTION)) {
                    if (content[0] != null) {
                        // The option label is matched against four countdown strings; no match
                        // gives null and nothing is reported.
                        String action = TextUtils.equals(content[0], this.context.getString(R.string.novel_count_down_time15))
                                ? "tts_countdown_15"
                                : TextUtils.equals(content[0], this.context.getString(R.string.novel_count_down_time30))
                                ? "tts_countdown_30"
                                : TextUtils.equals(content[0], this.context.getString(R.string.novel_count_down_time60))
                                ? "tts_countdown_60"
                                : TextUtils.equals(content[0], this.context.getString(R.string.novel_count_down_time120)) ? "tts_countdown_120" : null;
                        if (!TextUtils.isEmpty(action)) {
                            NovelPayEvents.reportPageEvent("reader_setting", action, "click");
                        }
                    }
                } else if (event.equals(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK)) {
                    // Toolbar clicks need exactly two non-null values, or they are ignored.
                    if (content.length == 2 && content[0] != null && content[1] != null) {
                        AdUtils.reportToolbarClick(content[0], content[1]);
                    }
                } else if (event.equals(ReaderEvent.UBC_EVENT_TOOLBAR_SHOW) && content.length == 2 && content[0] != null && content[1] != null) {
                    AdUtils.sendShowEvent(content[0], content[1]);
                }
            }
        }
    }
}
