package com.baidu.searchbox.reader.litereader.view;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

/**
 * The light reader screen: reads online books page by page with the reader menu over it.
 */
public class LiteReaderActivity extends ConfigActivity {
}
