package com.hz.wzsdk.common.utils.analyze;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hz.wzsdk.common.utils.ImageUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in an image given by URL, path or base64 data (e.g. one long-pressed in a web
 * page). The image is loaded and decoded off the main thread; the callback runs on it.
 */
public class AnalyzeBitmapUtil {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    public AnalyzeBitmapUtil(Context context) {
        this.context = context;
    }

    public void analyzeBitmap(final String image, final AnalyzeCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = image != null && image.startsWith("data:")
                    ? ImageUtils.getBase64ToBitmap(image) : ImageUtils.getBitmap(image);
            final String content = bitmap == null ? null : decode(bitmap);
            final Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (content != null) {
                    callback.onAnalyzeSuccess(result, content);
                } else {
                    callback.onAnalyzeFailed();
                }
            });
        }).start();
    }

    /** The text of the QR code in the bitmap, or null when there is none. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
