package com.dream.sdkutils;

import com.dream.interfaces.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a creative (video) on the shared pool into the temp folder, named by the MD5 of its
 * url, and reports connect, progress (percent), error or the finished file's path.
 */
public class DownloadUtils {
    private OnDownloadListener listener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File out = new File(System.getProperty("java.io.tmpdir"), MD5.getMD5(url) + ".mp4");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    int code = conn.getResponseCode();
                    if (listener != null) {
                        listener.onDownloadConnect(code);
                    }
                    if (code != HttpURLConnection.HTTP_OK) {
                        if (listener != null) {
                            listener.onDownloadError("http " + code);
                        }
                        return;
                    }
                    long total = conn.getContentLength();
                    long done = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] b = new byte[8192];
                        int n;
                        while ((n = in.read(b)) > 0) {
                            os.write(b, 0, n);
                            done += n;
                            if (listener != null && total > 0) {
                                listener.onDownloadUpdate((int) (done * 100 / total));
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onDownloadComplete(out.getAbsolutePath());
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadError(String.valueOf(e.getMessage()));
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
