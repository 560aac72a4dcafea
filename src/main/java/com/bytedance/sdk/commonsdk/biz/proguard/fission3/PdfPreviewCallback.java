/*
 * pdfPreview delivers a preview URL string, and pdfPreviewFail delivers an error string instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;

public interface PdfPreviewCallback extends BaseCallback {

    void pdfPreview(String previewUrl);

    void pdfPreviewFail(String errorInfo);
}
