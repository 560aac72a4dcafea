/*
 * Builds timestamped image paths under the storage root and forwards download start, pause and
 * status calls to one shared downloader instance. isDownCompleted pairs the downloader's status
 * for a url and path with a check for a file at that path.
 */
package com.hz.wzsdk.common.utils;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.VWyxou119VWyxoud16u119;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StoragePaths;
import com.hz.lib.xutil.file.FileUtils;

import java.io.File;

public class FileDownUtils {

    private static final String APP_IMAGE_DOWN_PATH = "wz/down/image/";



    public static String getDownPathByName() {

        String rootPath = StoragePaths.getRootDir();
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }
        File fileDir = new File(rootPath, APP_IMAGE_DOWN_PATH);
        // The name comes from the current time in ms, e.g. <root>/wz/down/image/<millis>.png. The
        // folder is not created here, and two calls in the same millisecond give the same path.
        String filePath = fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";

        return filePath;
    }

    public static boolean isDownCompleted(String url, String apkDownPath) {
        int downStats = getDownStats(url, apkDownPath);
        // A status of -3, or a file already at apkDownPath whatever the status, counts as
        // completed.
        if (downStats == -3 || FileUtils.isFile(apkDownPath)) {
            return true;
        } else {
            return false;
        }
    }

    public static int getDownStats(String url, String path) {
        return VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().uRdAeēuRdAe႖ē(url, path);
    }

    /**
     * 暂停
     *
     * @param downloadListener
     */
    public static void pauseDown(D1FGau112D1FGau3bcu112 downloadListener) {

        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().HgK2nĢHgK2nໜĢ(downloadListener);
    }

    /**
     * 暂停
     *
     * @param downId
     */
    public static void pauseDown(int downId) {

        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().HAPd9dĞHAPd9dഺĞ(downId);
    }

    public static void startDownFile(
                                     String url, String path, D1FGau112D1FGau3bcu112 downloadListener
    ) {
        // The url, path and listener are handed in turn to the chained calls on the shared
        // downloader, and afterwards the listener is passed once more with false.
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ()
                .HATDArĆHATDArƃĆ(url)
                .NJDItŅNJDIt෪Ņ(path)
                .qF9yRœqF9yRඡœ(downloadListener)
                .HgK2nĢHgK2nໜĢ(1)
                .YATTaĕYATTaƄĕ()
                .a0BA9sāa0BA9sতā();
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().R9YNeĴR9YNeŌĴ(downloadListener, false);

    }
}
