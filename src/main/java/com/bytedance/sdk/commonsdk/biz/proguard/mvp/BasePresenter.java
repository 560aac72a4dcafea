package com.bytedance.sdk.commonsdk.biz.proguard.mvp;

import com.hz.wzsdk.common.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Base of the presenters: holds the attached view (as view and mView) and runs requests through
 * HttpClient.
 */
public abstract class BasePresenter<V> {
    protected V view;
    protected V mView;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        this.view = null;
        this.mView = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    protected <S> S createService(Class<S> service) {
        return HttpClient.INSTANCE.getService(service);
    }

    protected <S> S getService(Class<S> service) {
        return HttpClient.INSTANCE.getService(service);
    }

    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        HttpClient.INSTANCE.execute(observable, observer);
    }
}
