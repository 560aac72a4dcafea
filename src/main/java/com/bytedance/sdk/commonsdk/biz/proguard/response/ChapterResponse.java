package com.bytedance.sdk.commonsdk.biz.proguard.response;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderState;

import vendor.core.lib.json.mapping.annotations.JsonAlias;

public class ChapterResponse {
    @JsonAlias("novel")
    public ChapterHolder content;

    public ReaderState getDataset(){
        return content != null && content.chapter != null && content.chapter.data != null ? content.chapter.data : null;
    }




    public class ChapterHolder{
        @JsonAlias("piratedchapter")
        public ChapterDataset chapter;
    }

    public class ChapterDataset{
        @JsonAlias("dataset")
        public ReaderState data;
    }
}
