/*
 * Shows a PDF agreement preview inside a web view. Each time the fragment becomes visible it shows
 * a loading state and asks PdfPreviewPresenter for the document address. The presenter answers
 * through pdfPreview, which loads a bundled asset page with that address attached, or through
 * pdfPreviewFail, which toasts the message and hides the web view. Both callbacks end the loading
 * state.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.fission.PdfPreviewPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.PdfPreviewCallback;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * ================================================
 * Description:多裂变 - 邀请签约 - PDF协议预览
 * <p>
 * ================================================
 */
public class JwMultiFissionInviteSignPdfFragment extends BaseCoreFragment implements PdfPreviewCallback {

    @InjectPresenter
    PdfPreviewPresenter presenter;

    private CustomToolBar ctbWithdrawal;
    private CustomWebView pdfView;
    private View space;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_pdf;
    }

    @Override
    protected void initView() {
        pdfView = findViewById(R.id.pdfView);
        space = findViewById(R.id.space);
        ctbWithdrawal = findViewById(R.id.ctb_withdrawal);
    }

    @Override
    protected void initListener() {
        super.initListener();

        ctbWithdrawal.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView view) {
                pop();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSupportVisible(boolean hidden) {
        // Runs on every return to visibility, so the preview is requested again each time, not
        // just once.
        super.onSupportVisible(hidden);
        showLoading(null);
        presenter.loadPdfPreview();
    }

    @Override
    public void pdfPreview(String url) {
        pdfView.setWebChromeClient(new WebChromeClient());
        // The address is added unencoded after the question mark, so the bundled index.html gets
        // it as its whole query string.
        String sourceUrl = "file:///android_asset/index.html?" + url;
        pdfView.loadUrl(sourceUrl);
        // Made visible again here because an earlier failure may have hidden it.
        pdfView.setVisibility(View.VISIBLE);
        hideLoading(null);
    }

    @Override
    public void pdfPreviewFail(String msg) {
        ToastUtils.toast(msg);
        pdfView.setVisibility(View.GONE);
        hideLoading(null);
    }
}
