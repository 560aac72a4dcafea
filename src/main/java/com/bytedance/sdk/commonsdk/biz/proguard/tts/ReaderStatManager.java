/*
 * Tracks one listening-statistics flow at a time: flowData holds the flow's JSON (page, tone
 * source, entry value, book gid) and statEvent holds the timed request that will carry it.
 * beginFlow sends the previous flow through flushFlow, then builds fresh JSON and a new request.
 * The reader lifecycle hooks and changeTone flush the current flow and install a new "13" request,
 * keeping flowData. Some also schedule delayed tasks that later rewrite flowData's page, so
 * flowData, inReader and autoPlay are public and shared with those tasks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

public class ReaderStatManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile ReaderStatManager instance;

    /**
     * Null until the first beginFlow; while it is null, the lifecycle hooks and changeTone only
     * log an error.
     */
    public JSONObject flowData = null;
    public AdRequest statEvent = null;

    /**
     * Chooses the branch in onReaderChange; any value other than "xiangqingye" or "shelf" gives
     * the in-reader flow.
     */
    public String readerType = "yueduqi";

    public boolean inReader = false;
    public boolean autoPlay = false;

    public static ReaderStatManager getInstance(){
        if(instance == null){
            synchronized (ReaderStatManager.class){
                if(instance == null){
                    instance = new ReaderStatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empty page, value or gid are left out of the JSON, and gid is nested as {"ext":{"gid":...}}.
     * The flush runs first, so the old JSON is recorded before flowData is replaced.
     */
    public final void beginFlow(String page,String value,String gid){
        //先上报上一个Flow
        flushFlow();
        //重取音色
        String source = TtsStatistics.getInstance().getToneSelectedInfo();
        flowData = new JSONObject();
        try {
            if(!TextUtils.isEmpty("all"))
                flowData.put("type","all");
            if(!TextUtils.isEmpty(page))
                flowData.put("page",page);
            if(!TextUtils.isEmpty(source))
                flowData.put("source",source);
            if(!TextUtils.isEmpty("novel"))
                flowData.put("from","novel");
            if(!TextUtils.isEmpty(value))
                flowData.put("value",value);
            if(!TextUtils.isEmpty(gid)){
                JSONObject ext = new JSONObject();
                ext.put("gid",gid);
                flowData.put("ext",ext);
            }
        } catch (Exception e) {
        }
        // autoPlay is read at this moment and picks the auto-play flow ("20", kept for upload) or
        // the reading flow ("13").
        statEvent = autoPlay ? NovelUtils.getAdRequestByType("20") : NovelUtils.getAdRequest("13");
    }

    /**
     * 结束FlowBegin
     */
    public final void flushFlow() {
        //判断是否有开始符
        if (statEvent != null) {
            //刷新数据
            String s = null;
            if(flowData != null)
                s = flowData.toString();
            // A flow of 500 ms or less is skipped entirely: no value is set and the event is not
            // reset. For example, a flush 300 ms after the start leaves the event running.
            if (System.currentTimeMillis() - statEvent.flowEvent.getStartTime() > 500) {
                AdRequest eventDownload = statEvent;
                if (!TextUtils.isEmpty(s) && eventDownload.flowEvent!= null) {
                    s = eventDownload.formatValue(s);
                    eventDownload.flowEvent.setValueWithDuration(s);
                }
                // The reset also happens when there was no JSON to record.
                eventDownload.reset();
            }
        }
    }

    /**
     * 定制开始阅读的数据内容
     */
    public void onReaderCreate() {
        // Both this hook and onReaderReturn need voice enabled, mNovelId true and
        // mPayPreviewManager false. onReaderDestroy also needs the same book.
        if (ReaderVoiceController.getInstance().isVoiceEnabled()&&
                ReaderVoiceController.getInstance().mNovelId&&
                !ReaderVoiceController.getInstance().mPayPreviewManager){
            if(flowData == null){
                logError("onCreateReaderStat mFlowData == null");
                return;
            }
            //上报当前Flow
            flushFlow();

            //开启异步任务去更改系统数据状态
            ThreadUtils.executeDelayed(new UpdateToneStatTask(this,autoPlay),
                    "updateTone",3,200);

            // The delayed tone task scheduled just above edits the retained flowData, so its page
            // change lands in the flow timed by this new request.
            statEvent = NovelUtils.getAdRequest("13");
        }
    }
    //设置阅读补正项
    public void onReaderReturn(){
        if (ReaderVoiceController.getInstance().isVoiceEnabled()&&
                ReaderVoiceController.getInstance().mNovelId&&
                !ReaderVoiceController.getInstance().mPayPreviewManager) {
            if (flowData == null) {
                logError("onCreateReaderStat mFlowData == null");
                return;
            }
            // Only a flow whose page is tts_outreader is flushed and relabelled tts_backreader.
            // statEvent is not replaced here, so the reset event goes on timing.
            if("tts_outreader".equals(flowData.optString("page"))){
                flushFlow();
                try {
                    flowData.put("page","tts_backreader");
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * 结束状态重置
     */
    public void onReaderDestroy(){
        if (ReaderVoiceController.getInstance().isVoiceEnabled()&&
                ReaderVoiceController.getInstance().mNovelId&&
                !ReaderVoiceController.getInstance().mPayPreviewManager&&
                ReaderManager.getInstance().isSameBook()){
            if(flowData == null){
                logError("onDestoryReaderStat mFlowData == null");
                return;
            }
            flushFlow();
            // The stop task later marks the page tts_outreader, unless auto-play is on or the book
            // changed.
            ThreadUtils.executeDelayed(new UpdateStopStatTask(this),
                    "updateStopReaderData",3,200);
            statEvent = NovelUtils.getAdRequest("13");
        }
    }

    /**
     * 定制听书中更改音色数据
     */
    public void changeTone() {
        // Unlike the lifecycle hooks, this needs only an existing flowData, with no voice or book
        // checks.
        if(flowData != null){
            //刷新上报场景音色数据
            flushFlow();
            ThreadUtils.executeDelayed(new SourceAppendTask(this),
                    "updateTone",3,1000);
            statEvent = NovelUtils.getAdRequest("13");
        }else{
            logError("changeToneStat mFlowData == null");
        }
    }

    /**
     * 错误日志
     * @param info
     */
    public final void logError(String info){
        // Errors go through the duration channel with code "0".
        TtsLogger.getInstance().logDuration(info,"0");
    }

    /**
     * 按当前书籍重新开始Flow数据
     */
    public void onReaderChange(){
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        if(bookInfo == null)
            return;
        String gid = bookInfo.gid;
        String page = null;
        if(flowData != null){
            // optString returns "" when "page" is absent, which the isEmpty check below treats as
            // no saved page.
            page = flowData.optString("page");
        }
        switch (readerType){
            case "xiangqingye":
                beginFlow("tts_outreader","xiangqingye",gid);
                break;
            case "shelf":
                beginFlow("tts_outreader","shelf",gid);
                break;
            default:
                beginFlow("tts_inreader","yueduqi",gid);
                // Only the default branch sets inReader, which UpdateToneStatTask reads to choose
                // its page.
                inReader = true;
                break;
        }
        // The saved page overrides the one beginFlow set, so only source, value and gid are
        // refreshed. For example, with readerType "shelf" and a previous page "tts_backreader",
        // the page goes tts_outreader and then back to tts_backreader.
        if(!TextUtils.isEmpty(page) && flowData != null){
            try {
                flowData.put("page",page);
            } catch (Exception e) {
            }
        }

    }
}
