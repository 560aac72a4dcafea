/*
 * Declares a logging API tagged by the ATS annotations under the name alog. Each method carries a
 * numeric id from 1 to 17, every id is used once, and the ids don't follow declaration order, so
 * reordering methods leaves their ids unchanged. The API covers setup through config, init,
 * executor and level, logging calls at several levels with an optional tag or throwable, and
 * flush, close and shutdown calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * 日志接口
 */
@ATSApi("alog")
public interface Logger2 {
    @ATSMethod(2)
    void setExecutor(ScheduledExecutorService executorService);

    @ATSMethod(3)
    void flush();

    @ATSMethod(4)
    void setLevel(int level);

    @ATSMethod(5)
    void init(Context context, String appID, String alogFolder);

    @ATSMethod(1)
    void setConfig(Context context, JSONObject config);

    @ATSMethod(6)
    void info(String message);

    @ATSMethod(8)
    void debug(String tag, String message);

    @ATSMethod(13)
    void error(String tag, String message, Throwable throwable);

    @ATSMethod(12)
    void warn(String message, Throwable throwable);

    @ATSMethod(7)
    void close();

    @ATSMethod(9)
    void verbose(String tag, String message);

    @ATSMethod(15)
    void fatal(String tag, String message, Throwable throwable);

    @ATSMethod(16)
    void trace(String message, Throwable throwable);

    @ATSMethod(14)
    void notice(String tag, String message);

    @ATSMethod(17)
    void shutdown();

    @ATSMethod(10)
    void log(String tag, String message);

    @ATSMethod(11)
    void print(String tag, String message);
}
