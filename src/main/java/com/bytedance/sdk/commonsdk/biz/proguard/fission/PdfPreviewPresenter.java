/*
 * Requests the signed-file address for a PDF preview and reports it to a PdfPreviewCallback view.
 * The request takes its parameters from getJsonHttpParams with no arguments and is subscribed from
 * the IO executor. The response is not parsed into a bean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.PdfPreviewCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

public class PdfPreviewPresenter extends BasePresenter<PdfPreviewCallback> {
    public void loadPdfPreview() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // On success the value handed to pdfPreview is the response's msg text itself,
                    // so getMsg carries the result here and the error text in the else branch.
                    mView.pdfPreview(resultBean.getMsg());
                } else {
                    mView.pdfPreviewFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mView.pdfPreviewFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription's disposable is stored on the presenter so it is tracked with
                // its other requests.
                compositeDisposable.add(d);
            }
        };


        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getApi(ApiService.class).querySignFileUrl(HttpParamsUtils.getJsonHttpParams()), observer);
            }
        });
    }
}
