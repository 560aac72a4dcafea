/*
 * Registers a user's identity and payout details and fetches the stored binding, passing each
 * outcome to the attached view callback. Each method first builds a CommonObserver, then posts a
 * Runnable to the AppExecutors IO executor that fills a parameter map, turns it into JSON through
 * HttpParamsUtils and hands the ApiService call and observer to request. Each subscription is
 * added to the shared mCompositeDisposable. Transport failures only show a toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.BindUserCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BindUserPresenter extends BasePresenter<BindUserCallback> {

    /**
     * Every argument except account is always sent, even when null; account is sent only when it
     * has text.
     */
    public void submitWithdraw(int withdrawType, String name, String idCard, String phone, String account, String walletType) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only a response whose error flag is false, and whose error code is anything but
                // "201", counts as a successful bind.
                if (!resultBean.getError()) {
                    // error code 201 is reported as a bind failure
                    if(!TextUtils.equals(resultBean.getErrCode(),"201")){
                        // The server message is forwarded as the success text.
                        mView.OnBindUser(resultBean.getMsg());
                    }else{
                        mView.OnBindUserFail(resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    // A response flagged as an error takes the same failure path as code "201".
                    mView.OnBindUserFail(resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // The view is not told about this failure, so a screen waiting for OnBindUser or
                // OnBindUserFail gets neither.
                ToastUtils.toast(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is kept in the presenter's shared disposable container.
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {

                // The map is built inside the IO task, so the captured arguments are read on that
                // thread.
                Map<String, Object> map = new HashMap<>();
                map.put("withdrawType", withdrawType);
                map.put("name", name);
                map.put("idCard", idCard);
                map.put("phone", phone);
                map.put("walletType", walletType);
                // An empty or null account leaves the key out of the map entirely, rather than
                // sending an empty value.
                if (!TextUtils.isEmpty(account)) {
                    map.put("account", account);
                }
                request(getService(ApiService.class).userInfoAuthBind(
                        HttpParamsUtils.getHttpParamsJson(map)), observer);

            }
        });
    }

    public void loadBindUserInfo(int withdrawType) {

        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // A response without an error flag can still fail here if its data does not
                    // map to BindUserInfoBean.
                    BindUserInfoBean bindUserInfoBean = resultBean.getJavaBean(BindUserInfoBean.class);
                    if (bindUserInfoBean != null) {
                        mView.OnBindUserInfo(bindUserInfoBean);
                    } else {
                        // A null bean is reported with the response message and code, just like a
                        // flagged error.
                        mView.OnBindUserInfoFail(resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    mView.OnBindUserInfoFail(resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                ToastUtils.toast(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // withdrawType is the only parameter this query sends.
                map.put("withdrawType", withdrawType);

                request(getService(ApiService.class).userInfoAuthDetail(
                        HttpParamsUtils.getHttpParamsJson(map)), observer);

            }
        });
    }
}
