/*
 * Groups ad position keys with a chapter comment and bullet-screen request data; only the comment
 * has a getter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

import com.bytedance.sdk.commonsdk.biz.proguard.bullet.BulletScreenData;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;

import java.util.List;

public class AdCollection {
    public List<PositionKey> positionKeys;
    public ChapterComment adInfo;
    public BulletScreenData requestParams;

    public ChapterComment getAdInfo() {
        return adInfo;
    }
}
