/*
 * Stores voice ad business records as JSON lines via BaseAnalysisManager and sends the stored
 * batch with VoiceAdStatRequest from a submitted task. saveAdBizInfo checks and appends each
 * record and starts reportPending only when cacheEnabled is false. That flag is cleared only when
 * the task skips, throws, or receives a successful response; a success also trims the sent count
 * and stamps lastUploadTime. File locations come from the overrides under StatPathManager's stat
 * directory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.VoiceAdStatRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.StatPathManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.json.JsonUtils;

import java.io.File;
import java.util.List;

public class VoiceAdBizStatManager extends BaseAnalysisManager {

    private static volatile VoiceAdBizStatManager instance;


    public static VoiceAdBizStatManager getInstance() {
        synchronized (VoiceAdBizStatManager.class) {
            if (instance == null) {
                synchronized (VoiceAdBizStatManager.class) {

                    instance = new VoiceAdBizStatManager();
                }
            }
        }
        return instance;
    }


    /**
     * Unlike the global fill manager, adId rather than adType is required here, along with node; a
     * null record or disabled upload also returns early.
     */
    synchronized public void saveAdBizInfo(final AdBizInfo adBizInfo) {
        if (adBizInfo == null
                || TextUtils.isEmpty(adBizInfo.adId)
                || TextUtils.isEmpty(adBizInfo.node)) {
            return;
        }

        if (!uploadEnabled) {
            return;
        }

        String bizLog = JsonUtils.toJsonObject(adBizInfo).toString();
        if (TextUtils.isEmpty(bizLog)) {
            return;
        }

        // Stored before the guard below, so records arriving mid-upload remain stored for the next
        // run.
        appendLog(bizLog);

        // cacheEnabled is true from scheduling until the upload task ends. Returning here avoids
        // scheduling a second task on top of it.
        if (cacheEnabled) {
            return;
        }

        cacheEnabled = true;
        reportPending();
    }



    @Override
    protected File getLogFile() {

        return new File(StatPathManager.getStatDir(), "voiceAdBizStatTmp.bat");
    }

    @Override
    public void reportPending() {

        submit(new Task() {

            @Override
            public void work(Object... params) {

                // Repeated here since callers can invoke reportPending directly, bypassing the
                // flag set in saveAdBizInfo.
                cacheEnabled = true;


                if (!shouldUpload()) {
                    cacheEnabled = false;
                    return;
                }

                List<String> dataList = readLogs();
                if (dataList.isEmpty()) {
                    cacheEnabled = false;
                    return;
                }
                // Captured before posting so the success callback passes trimLogs the number of
                // lines read and sent, unaffected by records appended meanwhile.
                pendingCount = dataList.size();

                JSet<AdBizInfo> uploadDataList = new JSet<>();
                for (String data : dataList) {
                    uploadDataList.add(JsonUtils.parseObject(data, AdBizInfo.class));
                }

                String userToken = "YOUR_VOICE_STAT_TOKEN";
                try {
                    new VoiceAdStatRequest(uploadDataList).post(userToken, new ResponseCallback() {

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.debug5("[stat] voice ad biz response, success: " + response);
                            lastUploadTime = System.currentTimeMillis();
                            trimLogs(pendingCount);
                            cacheEnabled = false;
                        }
                    });
                } catch (Throwable e) {
                    // A thrown error leaves the stored lines untrimmed for a retry and clears the
                    // flag so a new save can reschedule.
                    LogUtil.error2("[stat] voice ad biz request node fail", e);
                    cacheEnabled = false;
                }

            }
        });
    }

    @Override
    protected int getMaxLogCount() {

        return 1;
    }

    @Override
    protected File getCacheDir() {

        return new File(StatPathManager.getStatDir(), "voiceAdBizStat.bat");
    }
}
