package com.hz.wzsdk.core.db.download;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * The local store of app downloads. put and update run on an IO thread and hand the saved row to
 * the observer.
 */
@Database(entities = {DownloadApp.class}, version = 1, exportSchema = false)
public abstract class DownloadDb extends RoomDatabase {
    public abstract DownloadDao downloadDao();

    public void put(final DownloadApp app, Observer<DownloadApp> observer) {
        Observable.fromCallable(() -> {
            downloadDao().put(app);
            return app;
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    public void update(final DownloadApp app, Observer<DownloadApp> observer) {
        Observable.fromCallable(() -> {
            downloadDao().update(app);
            return app;
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
