package com.hz.lib.xutil.resources;

import com.hz.lib.xutil.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading the app's assets.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * The asset's content as UTF-8 text, or null when it cannot be read.
     */
    public static String getFileFromAssets(String fileName) {
        try (InputStream in = XUtil.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
