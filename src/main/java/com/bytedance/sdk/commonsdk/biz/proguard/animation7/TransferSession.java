/*
 * Holds the collaborators for one transfer in final fields: a request holder, a PointF
 * transformer, a timer state, and sinks for finish, failure, DNS start and end, header send and
 * header receive. It acts as a TransferCallback. createTracker passes the whole object to a new
 * TransferTracker, which is how the sinks reach the tracking code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation7;

import android.graphics.PointF;

import com.bytedance.sdk.commonsdk.biz.proguard.record.RecordInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.TransferCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.response.ResponseSpec;
import com.bytedance.sdk.commonsdk.biz.proguard.anim.ConnectionError;
import com.bytedance.sdk.commonsdk.biz.proguard.animation5.TransferTracker;

public class TransferSession implements TransferCallback {
    public final AppContextHolder request;
    public final Transformer<PointF, PointF> pointTransformer;
    public final ReaderState timer;
    public final Sink finishSink;
    public final FailSink failSink;
    public final Sink dnsStartSink;
    public final Sink dnsEndSink;
    public final Sink sendHeaderSink;
    public final Sink receiveHeaderSink;

    /**
     * Stores every argument exactly as given, with no null checks, and the fields are final, so
     * the set of sinks cannot change once the session is built.
     */
    public TransferSession(AppContextHolder request, Transformer<PointF, PointF> pointTransformer, ReaderState timer, Sink finishSink, FailSink failSink, Sink dnsStartSink, Sink dnsEndSink, Sink sendHeaderSink, Sink receiveHeaderSink) {
        this.request = request;
        this.pointTransformer = pointTransformer;
        this.timer = timer;
        this.finishSink = finishSink;
        this.failSink = failSink;
        this.dnsStartSink = dnsStartSink;
        this.dnsEndSink = dnsEndSink;
        this.sendHeaderSink = sendHeaderSink;
        this.receiveHeaderSink = receiveHeaderSink;
    }

    /**
     * Returns null for every error and record, so this callback never supplies a ResponseSpec.
     */
    @Override
    public ResponseSpec resolveEvent(ConnectionError exception, RecordInfo recordInfo) {
        return null;
    }

    public TransferTracker createTracker() {
        return new TransferTracker(this);
    }
}
