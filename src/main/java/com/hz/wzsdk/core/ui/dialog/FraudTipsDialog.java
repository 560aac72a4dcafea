/*
 * Shows an anti-fraud notice whose title comes from a server config that is fetched once and
 * cached in a static field shared by all instances. initViews calls loadAntiFraudData, which uses
 * the cache if it is present or otherwise sends a request on a single IO executor. On success the
 * bean is cached and the title updated. On an error result or a failure, the cache is cleared and
 * the message toasted, so the next dialog fetches again. setCancelable(false) and all three flag
 * overrides returning false leave the confirm button as this class's only call to dismiss().
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.AntiFraudBean;

import io.reactivex.disposables.Disposable;

public class FraudTipsDialog extends AdDialog {
    private Activity activity;
    /**
     * Static, so the config survives across dialog instances. Null means it has not been fetched
     * yet or the last fetch failed.
     */
    private static AntiFraudBean antiFraudBean;
    private MultipleTextView titleText;
    private RecyclerView recyclerView;
    private TextView confirmButton;

    public FraudTipsDialog(Activity activity) {
        super(activity, 3000);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fraud_tips;
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.mtv_title);
        // Runs before confirmButton is looked up. With a cached bean the title updates at once;
        // otherwise it updates when the response arrives, and until then it keeps the layout's
        // text.
        loadAntiFraudData();
        confirmButton = findViewById(R.id.tv_confirm);
    }

    /**
     * 使用静态缓存，未缓存时请求接口
     */
    private void loadAntiFraudData() {
        if (antiFraudBean != null) {
            updateTitle();
        } else {
            CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
                @Override
                public void onSuccess(ResultBean resultBean) {
                    super.onSuccess(resultBean);
                    // When getError() is false, the payload is converted to AntiFraudBean and
                    // cached before the title is updated.
                    if (!resultBean.getError()) {
                        antiFraudBean = resultBean.getJavaBean(AntiFraudBean.class);
                        updateTitle();

                    } else {
                        antiFraudBean = null;
                        ToastUtils.toast(resultBean.getMsg());
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    antiFraudBean = null;
                    ToastUtils.toast(msg);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }
            };

            // 线程执行
            AppExecutors.getInstance().executeSingleIo(new Runnable() {
                @Override
                public void run() {
                    // The request parameters come from HttpParamsUtils with null extra input. The
                    // call runs off the caller's thread, and its result reaches the observer
                    // above.
                    HttpClient.INSTANCE.execute(
                            HttpClient.INSTANCE.getService(ApiService.class).appAntiFraudCfg(
                                    HttpParamsUtils.getHttpParamsJson(null)
                            ), observer
                    );
                }
            });
        }
    }

    /**
     * The title is replaced only when it is non-empty and the contents list has at least one
     * entry; otherwise the layout's default title stays.
     */
    private void updateTitle() {
        // 更新弹窗文案
        if (antiFraudBean != null && !TextUtils.isEmpty(antiFraudBean.getTitle()) && antiFraudBean.getContents() != null && antiFraudBean.getContents().size() > 0) {
            titleText.setContentText(antiFraudBean.getTitle());
        }
    }

    @Override
    protected boolean isTouchOutsideEnabled() {
        return false;
    }

    @Override
    protected boolean isBackDismissEnabled() {
        return false;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return false;
    }

    @Override
    protected void bindListeners() {
        // The double-click guard ignores rapid repeat taps before the dialog is dismissed.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
            }
        });
    }

}
