/*
 * Resolves, through AppContext, the app-specific external files directory for a fixed subdirectory
 * name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.startup;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

public class StorageDirs {
    public StorageDirs(NovelSdkInitializer novelSdk) {
    }

    /**
     * The argument is not used, so each call returns the same path.
     */
    public String getNovelDir(String s) {
        return AppContext.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
    }
}
