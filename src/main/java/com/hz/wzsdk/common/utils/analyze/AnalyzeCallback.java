package com.hz.wzsdk.common.utils.analyze;

import android.graphics.Bitmap;

/**
 * The outcome of reading a QR code from an image: its text, or failure.
 */
public interface AnalyzeCallback {
    void onAnalyzeSuccess(Bitmap bitmap, String content);

    void onAnalyzeFailed();
}
