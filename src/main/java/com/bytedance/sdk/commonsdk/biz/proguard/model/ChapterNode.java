package com.bytedance.sdk.commonsdk.biz.proguard.model;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;

/**
 * One catalog chapter as a row of the download list.
 */
public class ChapterNode extends AbstractParseNode {

    public ChapterNode(ChapterItem2 chapter, int index) {
        // Level 2 is the chapter row's view type (DownloadViewHolder.create).
        this.level = 2;
        this.index = index;
        // The cid: file name (isChapterDownloaded), buy ids (buildChapterIdsString), reader's cid (getCurrentCid), worker key.
        this.name = this.value = this.label = chapter.getCid();
        // The row's title text (ChapterDownloadHolder.updateTexts).
        this.prefix = chapter.getTitle();
        this.price = chapter.price;
        // The row's pay status as ChapterDownloadHolder labels it: 1 free, 4 bought, 3 its price in beans.
        this.end = chapter.getPublicStatus() == 1 ? 1 : chapter.getPurchase() != 0 ? 4 : 3;
    }
}
