/*
 * Turns a network response into text for the AdReporter it wraps, then reports success or failure
 * to that reporter's callback. convert ungzips the body when the response succeeded and
 * AdReporter.isNovelEnabled is true, and otherwise reads it plainly through readBody.
 * handleResponse passes that text to AdReporter.parseResponse and calls onSuccess with a non-null
 * result or onFailure otherwise. onError only signals onFailure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.http.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.http.ResponseWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.stream.StreamReader;

import java.util.zip.GZIPInputStream;

public class ReaderState implements ResponseParser {
    public final AdReporter adReporter;

    @Override
    public Object convert(ResponseWrapper reponse) {
        String content;
        if (reponse != null && reponse.mReaderDb.isSuccessful() && AdReporter.isNovelEnabled(adReporter)) {
            try {
                // With no body, null is passed to GZIPInputStream, which then throws; the catch
                // below turns that, or any read failure, into null content.
                final GZIPInputStream gzipInputStream = new GZIPInputStream(reponse.mReaderDb == null || reponse.mReaderDb.body() == null ? null : reponse.mReaderDb.body().byteStream());
                content = StreamReader.readText(gzipInputStream);
            } catch (Throwable e) {
                e.printStackTrace();
                content = null;
            }
        } else {
            try {
                content = reponse.readBody();
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError while reading is swallowed after a collection request, so
                // the caller receives null instead of a crash.
                System.gc();
                content = null;
            }
        }

        return content;
    }

    public ReaderState(final AdReporter adReporter) {
        this.adReporter = adReporter;
    }

    @Override
    public void onError(Exception e) {
        if (AdReporter.getCallback(adReporter) != null)
            AdReporter.getCallback(adReporter).onFailure();
    }

    @Override
    public void handleResponse(String response, int deliverType) {
        final Object result = AdReporter.parseResponse(adReporter, response);
        if (AdReporter.getCallback(adReporter) != null)
            if (result != null) {
                AdReporter.getCallback(adReporter).onSuccess(result);
            } else
                AdReporter.getCallback(adReporter).onFailure();
    }
}
