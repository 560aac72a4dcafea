/*
 * Gson model that unwraps a reader config from novel, piratedchapter and dataset; getDataset
 * returns it, or null when the response or any wrapper level is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.response;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;

import com.google.gson.annotations.SerializedName;

public class ChapterResponse {
    @SerializedName("novel")
    public ChapterHolder content;

    public ReaderConfigResponse getDataset(){
        return content != null && content.chapter != null && content.chapter.data != null ? content.chapter.data : null;
    }




    public class ChapterHolder{
        @SerializedName("piratedchapter")
        public ChapterDataset chapter;
    }

    public class ChapterDataset{
        @SerializedName("dataset")
        public ReaderConfigResponse data;
    }
}
