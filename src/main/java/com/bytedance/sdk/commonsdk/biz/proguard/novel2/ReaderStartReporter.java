/*
 * Runnable that builds a reader-start performance event and hands it to the runtime's event
 * listener under id "580". The top-level object carries the channel, the from source, the fixed
 * page "reader" and the source. The other five constructor values go into an ext object that is
 * stored as a string, not as a nested JSON object. Common params are added to ext only when source
 * is "start_reader".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.NovelRuntime;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReaderStartReporter implements Runnable {
    public final String source;
    public final String duration;
    public final String gid;
    public final String cid;
    public final String animType;
    public final String pageType;

    public ReaderStartReporter(String source2, String duration2, String gid2, String cid2, String animType2, String pageType2) {
        this.source = source2;
        this.duration = duration2;
        this.gid = gid2;
        this.cid = cid2;
        this.animType = animType2;
        this.pageType = pageType2;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("value", NovelPayEvents.channel);
            json.put("from", NovelPayEvents.getFromSource());
            json.put("page", "reader");
            json.put("source", this.source);
            JSONObject ext = new JSONObject();
            ext.put("duration", this.duration);
            ext.put("gid", this.gid);
            ext.put("cid", this.cid);
            ext.put("anim_type", this.animType);
            ext.put("page_type", this.pageType);
            if (TextUtils.equals(this.source, "start_reader")) {
                ReaderUbcReporter.appendCommonParams(ext);
            }
            json.put("ext", ext.toString());
            NovelLog.logDebug("NovelPerformanceUbc", "readerStart ext = " + ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender eventSender = NovelRuntime.getEventSender();
        String content = eventSender.wrapContent(json.toString());
        // With no listener the wrapped content is dropped and nothing is sent.
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("580", content);
        }
    }
}
