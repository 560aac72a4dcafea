package com.bytedance.sdk.commonsdk.biz.proguard.response;

import vendor.core.lib.json.mapping.annotations.JsonAlias;
import reader.chapter.model.ChapterInfo;

public class BookResponse {
    @JsonAlias("novel")
    public BookContent content;

    public ChapterInfo getDataset() {
        return content != null && content.content != null && content.content.dataset != null ? content.content.dataset : null;
    }

    public class BookContent {
        @JsonAlias("piratedcontent")
        public BookDatasetHolder content;
    }

    public class BookDatasetHolder {
        @JsonAlias("dataset")
        public ChapterInfo dataset;
    }
}
