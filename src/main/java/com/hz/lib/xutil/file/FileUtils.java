package com.hz.lib.xutil.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File, asset and media-store helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * True when the folder exists or could be made; false when a file stands in its place.
     */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * True when the file exists or could be made, with its folder; false when a folder stands in
     * its place.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean checkFileExistsInAssets(Context context, String fileName) {
        try (InputStream ignored = context.getAssets().open(fileName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The content:// uri of an image file: its media-store row when there is one, else a new row
     * for it. Null when the path is no file or the insert fails.
     */
    public static Uri getImageContentUri(String path) {
        if (!isFile(path)) {
            return null;
        }
        ContentResolver resolver = XUtil.getContext().getContentResolver();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(base, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(base, String.valueOf(cursor.getLong(0)));
            }
        } catch (RuntimeException ignored) {
            // falls through to an insert
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        try {
            return resolver.insert(base, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as JPEG under the given name into the app's cache folder and returns the
     * file, or null when writing fails.
     */
    public static File saveFastTaskImageBox(String fileName, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(XUtil.getContext().getCacheDir(), new File(fileName).getName());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves the bitmap as a PNG into the gallery (Pictures). True when it was written.
     */
    public static boolean saveFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        String name = "IMG_" + System.currentTimeMillis() + ".png";
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!createOrExistsDir(dir)) {
                return false;
            }
            values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
        }
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
