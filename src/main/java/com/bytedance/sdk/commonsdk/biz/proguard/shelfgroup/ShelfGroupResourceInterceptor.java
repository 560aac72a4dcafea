/*
 * Before a request goes out, makes sure the activity's group key still names a group the manager
 * knows, falling back to a lookup by the group's name. It then attaches the repository's query
 * result for that key as the request's only parameter. The key is read, and may be rewritten,
 * through static accessors on the activity, so this interceptor changes activity state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.interceptor.InterceptedRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.interceptor.ResourceInterceptor;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.params.RequestParamsHolder;

public class ShelfGroupResourceInterceptor extends ResourceInterceptor {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupResourceInterceptor(NovelShelfGroupActivity novelShelfGroupActivity) {
        activity = novelShelfGroupActivity;
    }

    @Override
    public InterceptedRequest prepareRequest(InterceptedRequest request) {
        // Look the group up again when the manager does not contain the current key
        if (!ShelfGroupManager.getInstance().containsGroup(NovelShelfGroupActivity.getGroupKey(activity))) {
            Group group = ShelfGroupManager.getInstance().findGroup(NovelShelfGroupActivity.getGroupName(activity));
            if (group != null) {
                // If no group matches the name either, the old key is kept and the query below
                // uses it unchanged.
                NovelShelfGroupActivity.setGroupKey(activity, group.key);
            }
        }

        Object[] objArray = new Object[1];
        objArray[0] = ShelfGroupRepository.getInstance()
                .queryGroup(NovelShelfGroupActivity.getGroupKey(activity));
        RequestParamsHolder paramsHolder = request.paramsHolder;
        // A request without a params holder gets only the key refresh above.
        if (paramsHolder != null) {
            paramsHolder.params = objArray;
        }
        return request;
    }
}
