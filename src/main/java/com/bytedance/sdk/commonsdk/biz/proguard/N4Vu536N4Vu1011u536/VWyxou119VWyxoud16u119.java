package com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.download.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.oDBXu544oDBXubeeu544.DownloaderInitConfig;

/**
 * 下载器: the short names of download.FileDownloader, which implements them.
 */
public abstract class VWyxou119VWyxoud16u119 {

    /** Keeps the application context and returns the settings to commit. */
    public static DownloaderInitConfig.Builder NqbT4ĳNqbT4ୀĳ(Application application) {
        FileDownloader.getImpl().setContext(application);
        return new DownloaderInitConfig.Builder();
    }

    public static FileDownloader d6XrQĎd6XrQҵĎ() {
        return FileDownloader.getImpl();
    }

    public abstract a0BA9su101a0BA9su9a4u101 create(String url);

    public abstract int bind(D1FGau112D1FGau3bcu112 listener, boolean serial);

    public abstract void pause(int downloadId);

    public abstract void pause(D1FGau112D1FGau3bcu112 listener);

    public abstract void setTargetPath(int downloadId, String path);

    public abstract void clearAll();

    public abstract int getStatus(String url, String path);

    public final a0BA9su101a0BA9su9a4u101 HATDArĆHATDArƃĆ(String url) {
        return create(url);
    }

    public final int R9YNeĴR9YNeŌĴ(D1FGau112D1FGau3bcu112 listener, boolean serial) {
        return bind(listener, serial);
    }

    public final void HAPd9dĞHAPd9dഺĞ(int downloadId) {
        pause(downloadId);
    }

    public final void HgK2nĢHgK2nໜĢ(D1FGau112D1FGau3bcu112 listener) {
        pause(listener);
    }

    public final void pv4ItZĂpv4ItZޒĂ(int downloadId, String path) {
        setTargetPath(downloadId, path);
    }

    public final void V3V1WĤV3V1WथĤ() {
        clearAll();
    }

    public final int uRdAeēuRdAe႖ē(String url, String path) {
        return getStatus(url, path);
    }
}
