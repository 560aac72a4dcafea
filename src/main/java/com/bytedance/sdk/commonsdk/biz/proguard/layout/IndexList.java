package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import java.util.List;

/**
 * The element indices a style config covers within a paragraph (first and last are the span's
 * ends), and the paragraph they belong to, null when the config covers no paragraph.
 */
public class IndexList {
    public List<Integer> indices;
    public Object paragraph;
}
