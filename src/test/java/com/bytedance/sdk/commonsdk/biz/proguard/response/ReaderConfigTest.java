package com.bytedance.sdk.commonsdk.biz.proguard.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.google.gson.Gson;

import org.junit.Test;

/** The chapter extra built from the novel API's pirated-content data set. */
public class ReaderConfigTest {

    @Test
    public void bannerWithoutTtsAdBuildsChapterExtra() {
        String json = "{\"novel\":{\"piratedcontentextra\":{\"dataset\":{\"provider\":\"p\","
                + "\"adbanner\":{\"ad_freq\":3,\"top_banner_pic\":\"pic\",\"top_go_url\":\"go\"}}}}}";
        ChapterExtra extra = new Gson().fromJson(json, ReaderConfig.class).getDataset().toModel();
        assertEquals("p", extra.provider);
        assertEquals(3, extra.operateInfo.adFreq);
        assertEquals("pic", extra.operateInfo.image);
        assertNull(extra.adInfo);
    }
}
