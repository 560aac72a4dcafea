/*
 * Gson model for a book response whose chapter info sits under novel, then piratedcontent, then
 * dataset; getDataset walks that chain and returns null if any level is missing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.response;

import com.google.gson.annotations.SerializedName;
import reader.chapter.model.ChapterInfo;

public class BookResponse {
    @SerializedName("novel")
    public BookContent content;

    public ChapterInfo getDataset() {
        return content != null && content.content != null && content.content.dataset != null ? content.content.dataset : null;
    }

    public class BookContent {
        @SerializedName("piratedcontent")
        public BookDatasetHolder content;
    }

    public class BookDatasetHolder {
        @SerializedName("dataset")
        public ChapterInfo dataset;
    }
}
