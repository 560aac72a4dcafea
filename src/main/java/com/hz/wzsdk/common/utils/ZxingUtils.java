/*
 * Renders text as a QR code into an opaque black-and-white ARGB_8888 Bitmap of the requested size.
 * It returns null for empty input or when the encoder fails.
 */
package com.hz.wzsdk.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class ZxingUtils {
    /**
     * 生成二维码
     * 要转换的地址或字符串,可以是中文
     */
    public static Bitmap generateQrcodeBitmap(String url, int widthPix, int heightPix) {
        if (TextUtils.isEmpty(url)) return null;
        QRCodeWriter writer = new QRCodeWriter();
        //设置参数
        Map<EncodeHintType, String> map = new HashMap<>();
        // The UTF-8 hint lets the encoder carry non-ASCII text.
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, map);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // This check also covers a WriterException, which is only printed.
        if (bitMatrix == null) return null;
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                if (bitMatrix.get(x, y)) {
                    // Pixels are stored row by row: with a width of 200, module (3, 2) lands at
                    // index 2 * 200 + 3 = 403. Set modules become opaque black and all others
                    // opaque white.
                    pixels[y * widthPix + x] = 0xff000000;
                } else {
                    pixels[y * widthPix + x] = 0xffffffff;
                }
            }
        }
        //生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(pixels, widthPix, heightPix,
                Bitmap.Config.ARGB_8888);
        return bitmap;
    }
}
