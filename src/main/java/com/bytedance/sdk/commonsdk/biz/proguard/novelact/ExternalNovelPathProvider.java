/*
 * Path source that resolves the app's external files directory for the novel subfolder, passes the
 * result to an optional listener and returns it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import org.geometerplus.fbreader.Paths;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BooksPathListener;

/**
 * Provides the external files directory of the novel module and reports it to the listener.
 */
public class ExternalNovelPathProvider implements Paths.a0BA9su101a0BA9su9a4u101 {
    public final BooksPathListener listener;

    public ExternalNovelPathProvider(CommonUtils utils, BooksPathListener externalPathListener) {
        this.listener = externalPathListener;
    }

    @Override
    public String getPath() {
        String path;
        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting exception is caught like any other, giving "".
            path = AppHelper.getAppContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        // The listener receives exactly the returned path, including "" after a failure.
        if (this.listener != null) {
            this.listener.setExternalPath(path);
        }
        return path;
    }
}
