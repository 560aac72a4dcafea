package com.bytedance.sdk.commonsdk.biz.proguard.namegen;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/** Names the image loader's disk cache files by the MD5 of the image URL. */
public class ImageFileNameGenerator extends Md5FileNameGenerator {
}
