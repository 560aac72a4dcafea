/*
 * For one chapter, asks the reader bridge which chapter cids are already cached, and if this
 * chapter's cid is absent it lays out the chapter, gathers a start/end offset pair for each item
 * whose tail list is non-empty, and sends them to the bridge as one JSON payload with the cid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preload;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.model.ChapterItem;
import reader.engine.page.model.item.TailContainer;

public final class PreloadHudongTask implements Runnable {
    public final int chapterId;

    public PreloadHudongTask(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        AdBridge novelBridge = ReaderHelper.getNovelBridge();
        Set set = null;
        if (novelBridge != null) {
            // The result is treated as the set of cids already cached; a missing bridge or a null
            // result lets the preload go ahead.
            set = (Set) novelBridge.handleReaderCall("GET_HUDONG_CACHE_CID_MAP", null);
        }
        String chapterCid = ImageUtils2.getChapterCid(this.chapterId);
        if (set == null || !set.contains(chapterCid)) {
            // A fresh Canvas that draws nowhere is used only so that layout in
            // AppInfo2.buildItemList can run off screen.
            StyledTextBase style = TextPageView.createStyledText(new Canvas(), ReaderHelper.getReaderContext());
            try {
                int chapter = this.chapterId;
                JSONArray array = new JSONArray();
                List segments = AppInfo2.buildItemList(style, chapter);
                if (segments != null && !segments.isEmpty()) {
                    for (int i = 0; i < segments.size(); i++) {
                        // The offsets are reset for each item, so an item with no tails gives 0..0
                        // and is skipped below.
                        int start = 0;
                        int end = 0;
                        ChapterItem chapterItem = (ChapterItem) segments.get(i);
                        if (!(chapterItem == null || chapterItem.tailList == null || chapterItem.tailList.isEmpty())) {
                            ArrayList<TailContainer> tails = chapterItem.tailList;
                            start = AppInfo2.getFirstOffset(tails);
                            end = AppInfo2.getLastOffset(tails);
                        }
                        // Only positive spans are sent; e.g. start 120 and end 340 add
                        // {"si":120,"ei":340}, while equal offsets add nothing.
                        if (end - start > 0) {
                            array.put(new JSONObject().put("si", start).put("ei", end));
                        }
                    }
                    // The notification goes out whenever the item list is non-empty, even if no
                    // span was added to the array.
                    AdBridge novelBridge2 = ReaderHelper.getNovelBridge();
                    if (novelBridge2 != null) {
                        try {
                            JSONObject payload = new JSONObject();
                            payload.put("cid", chapterCid);
                            payload.put("array", array);
                            novelBridge2.onNotify("NOTIFY_PRELOAD_HUDONG_DATA", payload);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                // Failures in layout, offset gathering or JSON building are printed here instead
                // of leaving run.
                th.printStackTrace();
            }
        }
    }
}
