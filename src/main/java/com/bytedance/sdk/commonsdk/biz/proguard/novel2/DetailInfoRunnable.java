/*
 * Fetches the novel detail for the activity's book through ReaderSession and posts it to the
 * activity's handler. The message carries what = 3 and the detail as obj.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.detail.NovelDetailInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class DetailInfoRunnable implements Runnable {
/* 包装DiscoveryNovelDetailActivity对象引用 */
    public final DiscoveryNovelDetailActivity activity;
public DetailInfoRunnable(final DiscoveryNovelDetailActivity activity) { this.activity = activity; }
    @Override
    public void run() {
            final NovelDetailInfo novelInfo = ReaderSession.getInstance(DiscoveryNovelDetailActivity.getContext(activity))
            .getNovelDetail(DiscoveryNovelDetailActivity.getBookInfo(activity));
            Message msg = new Message();
            msg.what = 3;
            msg.obj = novelInfo;
            // The handler may be null, and then the fetched detail is dropped rather than sent.
            if (DiscoveryNovelDetailActivity.getHandler(activity) != null) {
                DiscoveryNovelDetailActivity.getHandler(activity).sendMessage(msg);
            }
        }
    }
