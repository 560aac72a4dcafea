package com.hz.wzsdk.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saving bitmaps to the gallery and reading bitmaps from a URL, a file path or base64 text.
 */
public class ImageUtils {

    /** Saves as JPEG into the gallery; true when written. */
    public static boolean saveFile(Context context, Bitmap bitmap) {
        return !TextUtils.isEmpty(save(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg"));
    }

    /** Saves as PNG into the gallery; the file's path, or null when it failed. */
    public static String saveFilePng(Context context, Bitmap bitmap) {
        return save(context, bitmap, Bitmap.CompressFormat.PNG, ".png");
    }

    /** Saves as JPEG into the gallery; the file's path, or null when it failed. */
    public static String saveBitmapFile(Context context, Bitmap bitmap) {
        return save(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    private static String save(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String ext) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /** A bitmap from an http(s) URL or a local path; null when it cannot be read. Blocks. */
    public static Bitmap getBitmap(String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            return null;
        }
        if (!urlOrPath.startsWith("http")) {
            return BitmapFactory.decodeFile(urlOrPath);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlOrPath).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Decodes base64 image data, with or without a "data:image/...;base64," prefix. */
    public static Bitmap getBase64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma >= 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The file path behind a content or file Uri, or null. */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
