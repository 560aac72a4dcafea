/*
 * Resolves SDK storage locations under the root from StoragePaths.getRootDir(). It covers download
 * folders for apps, games, guided apps, upgrades and images, plus a login-info directory that
 * holds a shared ui.dat and one ui.dat per package. The download helpers return an empty string
 * when no root is available, while the login-info helpers build File objects without that check.
 * Only getTaskImagePath creates its directory. isAssetsFileExists looks at the top level of the
 * app's assets.
 */
package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.StoragePaths;
import com.hz.lib.xutil.app.AppUtils;

import java.io.File;

public class FilePathUtils {
    /**
     * 外部存储APP下载路径--应用外部apk下载路径--游戏、应用等
     */
    private static final String APP_TASK_DOWN_PATH = "wz/down/app/";
    /**
     * 外部存储GAME下载路径
     */
    private static final String GAME_TASK_DOWN_PATH = "wz/down/game/";
    /**
     * 外部存储AppGuided下载路径
     */
    private static final String APP_GUIDED_DOWN_PATH = "wz/down/appGuided/";
    /**
     * 升级下载路径
     */
    public static final String UPGRADE_DOWN_PATH = "wz/upgrade/";
    /**
     * 图片下载路径
     */
    private static final String APP_TASK_IMAGE_PATH = "wz/down/image/";
    /**
     * 用户登录数据保存路径
     */
    private static final String USER_LOGIN_PATH = "sys/hzwz/";
    /**
     * 用户登录数据保存名称
     */
    private static final String FILE_USER_LOGIN_INFO_NAME = "ui.dat";

    /**
     * 获取 外部存储apk文件下载路径--应用外部apk下载路径--游戏、应用等
     *
     * @param fileDir
     * @return
     */
    public static String getApkDownPath(String fileDir) {
        String rootPath = StoragePaths.getRootDir();
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }
        File fileDir1 = new File(rootPath, fileDir);
        // The folder is not created. File drops the trailing slash, so root /storage/x with
        // wz/down/app/ gives /storage/x/wz/down/app.
        return fileDir1.getAbsolutePath();
    }

    /**
     * 图片下载路径
     *
     * @return 文件夹目录
     */
    public static String getTaskImagePath() {
        return getTaskImagePath(APP_TASK_IMAGE_PATH);
    }


    /**
     * 获取 图片下载路径，目录不存在时创建
     *
     * @param fileDir
     * @return
     */
    public static String getTaskImagePath(String fileDir) {
        String rootPath = StoragePaths.getRootDir();
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }
        File file = new File(rootPath, fileDir);
        if (!file.exists()) {
            // The mkdirs result is not checked, so the path comes back even when the folder could
            // not be made.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取 本包名 登录信息保存文件地址 - 每个包名一份独立数据
     *
     * @return
     */
    public static File getUserLoginInfoFile() {
        return getUserLoginInfoFile(AppUtils.getAppPackageName());
    }

    /**
     * 获取 指定包名 登录信息保存文件地址 - 每个包名一份独立数据
     *
     * @param packageName
     * @return
     */
    public static File getUserLoginInfoFile(String packageName) {
        // E.g. package com.example.app maps to <root>/sys/hzwz/com.example.app/ui.dat, one level
        // below the shared file from getUserLoginSilenceInfoFile.
        return new File(getUserLoginInfoDir(), packageName + "/" + FILE_USER_LOGIN_INFO_NAME);
    }

    /**
     * 获取 外部存储AppGuided下载路径
     *
     * @return
     */
    public static String getAppGuidedDownPath() {
        return getApkDownPath(APP_GUIDED_DOWN_PATH);
    }

    /**
     * 获取 外部存储 app下载路径
     *
     * @return
     */
    public static String getTaskAppDownPath() {
        return getApkDownPath(APP_TASK_DOWN_PATH);
    }

    /**
     * 获取 外部存储 游戏下载路径
     *
     * @return
     */
    public static String getTaskGameDownPath() {
        return getApkDownPath(GAME_TASK_DOWN_PATH);
    }

    /**
     * 获取APP更新下载路径 - APP自动更新apk保存路径 wz/upgrade
     *
     * @return
     */

    public static String getUpdateApkDownPath() {
        return getApkDownPath(UPGRADE_DOWN_PATH);
    }

    /**
     * rootDir/sys/hzwz
     * 获取 APP内的 登录用户信息存储目录地址--
     *
     * @return
     */
    public static File getUserLoginInfoDir() {
        // Unlike the download helpers, there is no root check here; a null root makes File fall
        // back to the relative path sys/hzwz.
        return new File(StoragePaths.getRootDir(), USER_LOGIN_PATH);
    }

    /**
     * 获取 不区分包名的 登录信息保存文件地址
     * 位置在rootDir/sys/hzwz/ui.dat 这个文件中
     *
     * @return
     */
    public static File getUserLoginSilenceInfoFile() {
        return new File(getUserLoginInfoDir(), FILE_USER_LOGIN_INFO_NAME);
    }


    public static boolean isAssetsFileExists(Context context, String deName) {
        AssetManager am = context.getAssets();
        boolean isHave = false;
        try {
            // list("") returns only top-level asset names, so a name inside a subfolder never
            // matches. deName is trimmed but the entries are not, and any exception, such as an
            // IOException, leaves the result false.
            String[] list = am.list("");
            for (String str : list) {
                if (str.equals(deName.trim())) {
                    isHave = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isHave;
    }
}
