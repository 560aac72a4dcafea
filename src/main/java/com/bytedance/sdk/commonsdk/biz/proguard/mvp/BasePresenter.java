package com.bytedance.sdk.commonsdk.biz.proguard.mvp;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters: holds the attached view (as view and mView) and runs requests through
 * HttpClient. The subscriptions of its requests are kept in disposables (also named
 * compositeDisposable, mCompositeDisposable, mDisposables) and disposed when the view detaches.
 */
public abstract class BasePresenter<V> {
    protected V view;
    protected V mView;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected final CompositeDisposable compositeDisposable = disposables;
    protected final CompositeDisposable mCompositeDisposable = disposables;
    protected final CompositeDisposable mDisposables = disposables;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        this.view = null;
        this.mView = null;
        disposables.clear();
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

    protected <S> S getApi(Class<S> service) {
        return getService(service);
    }

    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        HttpClient.INSTANCE.execute(observable, observer);
    }

    protected <T> void request(Observable<T> observable, Observer<T> observer) {
        subscribe(observable, observer);
    }

    /** Shows a server or error message to the user as a toast (empty messages show nothing). */
    protected void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    protected void showToast(String msg) {
        showMessage(msg);
    }
}
