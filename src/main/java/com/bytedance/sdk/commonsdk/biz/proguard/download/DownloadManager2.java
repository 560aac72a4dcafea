/*
 * Single shared entry point that forwards download setup and control to VWyxou119VWyxoud16u119.
 * init configures the downloader through a builder, start builds and launches one task per
 * DownloadApp, and pause, setTargetPath and clearAll act on tasks by id or all together. The
 * instance lives in a holder class, so it is created lazily on the first getInstance call under
 * the JVM's class-initialization lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.VWyxou119VWyxoud16u119;
import com.bytedance.sdk.commonsdk.biz.proguard.oDBXu544oDBXubeeu544.DownloaderInitConfig;
import com.hz.wzsdk.core.db.download.DownloadApp;

/**
 * 下载任务的统一管理类
 * 用于创建下载任务
 * 也用于管理下载任务
 */
public class DownloadManager2 {

    /**
     * 设置下载队列的最大数量
     *
     * @param application 应用程序上下文
     */
    public void init(Application application) {
        DownloaderInitConfig.Builder queue = VWyxou119VWyxoud16u119.NqbT4ĳNqbT4ୀĳ(application);
        // Only this one setting, with the value 5, is changed before commit.
        queue.maxNetworkThreadCount(5);
        queue.commit();
    }

    /**
     * 建立一个单任务下载，请勿复用任务
     * 如果想要复用任务，包括但不限于 暂停，再次开始等操作，采取DownloadManager提供的方法进行操作
     * 下载信息会作为任务的tag，以便在回调中获取操作所需的信息
     *
     * @param bean 需要下载的信息
     */
    public void start(DownloadApp bean, DownloadTaskListener listener) {
        // The DownloadApp is set as the task's tag, which DownloadTaskListener casts back to read
        // and update the stored record. The URL and save path come from the same bean, and 500 and
        // 3 are passed through unchanged.
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ()
                .HATDArĆHATDArƃĆ(bean.getAppDownUrl())
                .NJDItŅNJDIt෪Ņ(bean.getAppPath())
                .EkXuMİEkXuMŽİ(bean)
                .qF9yRœqF9yRඡœ(listener)
                .efJ13ķefJ13ஓķ(500)
                .HgK2nĢHgK2nໜĢ(3)
                .YATTaĕYATTaƄĕ().a0BA9sāa0BA9sতā();

        // After the task is started, the same listener is passed again together with false.
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().
                R9YNeĴR9YNeŌĴ(listener, false);
    }

    private DownloadManager2() {
    }

    private static class SingletonHolder {
        private final static DownloadManager2 INSTANCE = new DownloadManager2();
    }

    public static DownloadManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 暂停下载任务
     */
    public void pause(int downloadId) {
        // Callers can take the id from the app's file id, which DownloadTaskListener sets from
        // task.getId() when it writes the record.
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().HAPd9dĞHAPd9dഺĞ(downloadId);
    }

    /**
     * 设置任务目标地址
     *
     * @param downloadId 下载任务ID
     * @param appPath    文件地址
     */
    public void setTargetPath(int downloadId, String appPath) {
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().pv4ItZĂpv4ItZޒĂ(downloadId, appPath);
    }

    /**
     * 清空所有的下载任务
     */
    public void clearAll() {
        VWyxou119VWyxoud16u119.d6XrQĎd6XrQҵĎ().V3V1WĤV3V1WथĤ();
    }
}
