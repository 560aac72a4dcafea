/*
 * Runnable that fills the owner's activity list from a JSON array of reader-bottom entries, at
 * most once while CommonActManager.initialized stays set. All work runs under the CommonActManager
 * class lock, so concurrent runs cannot interleave writes to the list. Each object becomes a
 * ReaderBottomInfo with a due time, and owner.scheduleNext starts only if at least one entry was
 * added.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderBottomTask2 implements Runnable {
    public final CommonActManager owner;
    public final JSONArray items;

    public void run() {
        synchronized (CommonActManager.class) {
            if (CommonActManager.initialized.get()) {
                return;
            }
            // The list is cleared before the bottomEnabled check. When the feature is off, the
            // list ends empty and initialized stays false, so a later run can try again.
            CommonActManager.getActList(owner).clear();
            if (!NovelCoreReaderManagerCallbackImpl.bottomEnabled) {
                return;
            }
            // The flag is set before parsing, so a null or empty array still marks loading as
            // done.
            CommonActManager.initialized.set(true);
            if (items == null || items.length() == 0) {
                return;
            }
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject obj = items.getJSONObject(i);
                    if (obj != null) {
                        StringBuilder append = new StringBuilder().append("bookfree, readerBottom =  ").append(obj.toString());
                        NovelLog.logDebug("NovelCommonActUtils", append.toString());
                        ReaderBottomInfo info = new ReaderBottomInfo(owner, null);
                        long timer = obj.optLong("timer");
                        info.sourceId = obj.optString("taskId");
                        // A missing or zero timer defaults to 1000 ms. For example, timer 5000
                        // makes timestamp five seconds after this run.
                        if (timer == 0) {
                            timer = 1000L;
                        }
                        info.timestamp = timer + System.currentTimeMillis();
                        info.tag = obj.optString("icon");
                        obj.optString("iconGray");
                        info.bottomStr = obj.optString("text");
                        // The title and extra fields receive the day and night color strings.
                        info.title = obj.optString("color");
                        info.extra = obj.optString("colorNight");
                        CommonActManager.getActList(owner).add(info);
                        append = new StringBuilder().append("readerBottom data.size =  ");
                        append.append(CommonActManager.getActList(owner).size());
                        NovelLog.logDebug("NovelCommonActUtils", append.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (CommonActManager.getActList(owner).size() > 0) {
                owner.scheduleNext();
            }
        }
    }

    public ReaderBottomTask2(CommonActManager actManager, JSONArray items) {
        owner = actManager;
        this.items = items;
    }
}
