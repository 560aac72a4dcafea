package com.bytedance.sdk.commonsdk.biz.proguard.smartimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.baidu.searchbox.novel.base.image.WebImageCache;

/** An image at a web address: taken from WebImageCache, else downloaded and kept there. */
public class WebImageSource implements ImageSource {
    private static WebImageCache webImageCache;

    public final String url;

    public WebImageSource(String url) {
        this.url = url;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        synchronized (WebImageSource.class) {
            if (webImageCache == null) {
                webImageCache = new WebImageCache(context);
            }
        }
        if (url == null) {
            return null;
        }
        Bitmap bitmap = webImageCache.getBitmap(url);
        if (bitmap == null) {
            bitmap = download();
            if (bitmap != null) {
                webImageCache.putBitmap(url, bitmap);
            }
        }
        return bitmap;
    }

    private Bitmap download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
