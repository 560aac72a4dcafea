/*
 * Holds process-wide static settings for the novel reader and fills them in once, when the class
 * loads. The static block chooses how the reader finds its books folder. With SECONDARY_FLAG set,
 * it installs an ExternalNovelPathProvider with a BooksPathListener, and only if
 * ReaderState.instance exists. Otherwise it installs a callback that derives the path from the
 * app's external files directory. Both branches end by installing a BoxSchemeHandler as
 * urlHandler. migrateOldData schedules a BookCopyTask over the given database and the SDK novel
 * database.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel8;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.appid.AppIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.database4.NovelDatabaseHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.database5.BookCopyTask;
import com.bytedance.sdk.commonsdk.biz.proguard.database5.DatabaseQuery;
import com.bytedance.sdk.commonsdk.biz.proguard.host.AppHost;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ExternalNovelPathProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.locator.ServiceRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.AppInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.concurrent.Executors;

import org.geometerplus.fbreader.Paths;

public abstract class NovelEnvironment {
    public static NovelMarker urlHandler;
    public static boolean debugMode = AppInitializer.debugBuild;
    /**
     * Written by BooksPathListener and by the getPath callback below, and returned by that
     * callback.
     */
    public static String externalPath;

    // Configures where the reader keeps its books.
    static {
        if (AppIdHelper.SECONDARY_FLAG) {
            if (ReaderState.instance != null) {
                CommonUtils commonUtils = new CommonUtils();
                Paths.booksDirectory = "/baidu/searchbox/Books";
                Paths.pathCallback = new ExternalNovelPathProvider(commonUtils, new BooksPathListener());
            }
        } else {
            Paths.booksDirectory = "/baidu/searchbox/Books";
            Paths.pathCallback = new Paths.a0BA9su101a0BA9su9a4u101() {
                @Override
                public String getPath() {
                    try {
                        // Fills in the application context from ServiceRegistry only when it is
                        // not yet set. If it is still null, the next line throws.
                        if (AppContext.applicationContext == null) {
                            AppHost appHost = ServiceRegistry.getInstance();
                            if (appHost != null) {
                                AppContext.applicationContext = appHost.getApplicationContext();
                            }
                        }
                        // Any exception, such as a null context or a null directory, is caught.
                        // getPath then returns whatever externalPath held before, which may be
                        // null.
                        NovelEnvironment.externalPath = AppContext.applicationContext.getExternalFilesDir("com.baidu.searchbox.novel").getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return NovelEnvironment.externalPath;
                }
            };
        }
        // Runs after either branch, so urlHandler is set even when the secondary branch skips the
        // path setup.
        urlHandler = new BoxSchemeHandler();
    }

    public static void migrateOldData(SQLiteDatabase database) {
        DatabaseQuery databaseQuery = new DatabaseQuery();
        // Each call builds a new DatabaseQuery and a new single-thread executor, and passes the
        // database name and version 4 to getInstance.
        databaseQuery.helper = NovelDatabaseHelper.getInstance(getAppContext(), "com.baidu.searchbox.novel_SearchBox_Novel.db", 4, Executors.newSingleThreadExecutor(Executors.defaultThreadFactory()));
        NovelUtils.scheduleTask(new BookCopyTask(databaseQuery, database), "NovelDbConrol.copySDKOldDataToNewDB", 2, 0L);
    }

    public static Context getAppContext() {
        return AppContext.getContext();
    }
}
