/*
 * Turns a list of chapter sources into PageResult entries and hands them to the ReaderSession
 * found through the data service's app context. Each result is dispatched under the resource id
 * given to the constructor. Success uses code 0 with the new list and the request's cidRange; a
 * null list or a failure uses code 1 with no arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterSourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.PageResult;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChangeSourceTask;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.ArrayList;
import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ResourceListCallback implements ResultCallback {

    public ResourceListCallback(DataServiceCallbackImpl callback, long resId, ChangeSourceTask req) {
        this.dataService = callback;
        this.resourceId = resId;
        this.listRequest = req;
    }

    public final DataServiceCallbackImpl dataService;
    public final long resourceId;
    public final ChangeSourceTask listRequest;


    @Override
    public void onSuccess(Object response) {
        List retList = (List) response;
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleResponse");
        }
        // A null response is treated like a failure, while an empty list is dispatched as success
        // with an empty result.
        if (retList != null) {
            List<PageResult> newList = new ArrayList<>();
            for (Object item : retList) {
                // Every item must be a ChapterSourceInfo, or the cast throws. Null items pass the
                // cast and are skipped below.
                ChapterSourceInfo b = (ChapterSourceInfo) item;
                if (b != null && !TextUtils.isEmpty(b.getSource())) {
                    // The source JSON holds the url with an empty cid, built from the parallel key
                    // and value arrays.
                    String source = NovelUtility.buildJson(new String[] {"url", "cid"}, new String[] {b.getSource(), ""});
                    PageResult sh = new PageResult(b.getSource(), b.getTitle(), source);
                    // content and sourceName are filled by the data service from the new entry, so
                    // the entry must be built before these two calls.
                    sh.content = DataServiceCallbackImpl.accessTrimmedName(dataService, sh);
                    sh.sourceName = DataServiceCallbackImpl.accessTrimmedValue(dataService, sh);
                    newList.add(sh);
                }
            }
            if (DataServiceCallbackImpl.DEBUG) {
                Log.d("DataServiceCallbackImpl", TextHelper.newBuilderOf("onResourceListLoading: onSuccess success size -> ").append(newList.size()).toString());
            }
            // The cidRange from the request is sent alongside the list so the receiver knows which
            // chapter range the sources belong to.
            ReaderSession.getSession(DataServiceCallbackImpl.getAppContext(dataService)).dispatch(resourceId, 0, new Object[]{newList, listRequest.cidRange});
        } else {
            ReaderSession.getSession(DataServiceCallbackImpl.getAppContext(dataService)).dispatch(resourceId, 1, new Object[0]);
        }
    }

    @Override
    public void onFail() {
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: onFail");
        }
        // Failure dispatches the same code 1 as a null response, so the receiver handles both
        // cases in the same way.
        ReaderSession.getSession(DataServiceCallbackImpl.getAppContext(dataService)).dispatch(resourceId, 1, new Object[0]);
    }
}
