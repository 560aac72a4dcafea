/*
 * Abstract base for command objects that also receive download callbacks. It keeps an int tag, a
 * result object and an optional log tag for the ICommend contract, and leaves excute and
 * excuteResult to subclasses. Its helpers send an error message to whichever ad listener type is
 * passed, open a link through an intent or a new unattached WebView, fetch a bitmap on a new
 * thread, convert dp to pixels and pass status strings to the dispatcher. The timeout, download
 * and destroy callbacks do nothing here.
 */
package com.dream.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dream.interfaces.ICommend;
import com.dream.interfaces.ImageCallBack;
import com.dream.interfaces.OnDownloadListener;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.server.DreamUpLoadStatus_Server;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public abstract class MgMobiBaseCommend implements ICommend, OnDownloadListener {
    private String logTag;
    private int tag;
    private Object result;
    private static final String TAG = "MgMobiBaseCommend";
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread; handleMessage
     * adds nothing to the default.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public abstract void excute(String strParam, final Object objParam);

    @Override
    public abstract void excuteResult(String strParam, final Object objParam);

    @Override
    public int getTag() {
        return tag;
    }

    @Override
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * Whole seconds since the epoch; integer division truncates, so 5,999 ms becomes 5.
     */
    public long getTime() {
        return (new Date().getTime() / 1000);
    }

    /**
     * Listener types are checked in the order below, and only the first match is called; the
     * reward listener also gets the fixed code 1001. A null mObj or any other type fails every
     * instanceof test, so the message is dropped.
     */
    public void onErrorCallBack(Object mObj, String msg) {
        if (mObj instanceof DreamInfoNative.SplashListener) {
            ((DreamInfoNative.SplashListener) mObj).onNoAD(msg);
        } else if (mObj instanceof DreamInfoNative.DreamInterstitialADListener) {
            ((DreamInfoNative.DreamInterstitialADListener) mObj).onAdError(msg);
        } else if (mObj instanceof DreamInfoNative.AdWinBannerNativeADListener) {
            ((DreamInfoNative.AdWinBannerNativeADListener) mObj).onAdError(msg);
        }else if (mObj instanceof DreamInfoNative.DreamRewardVideoAdListener) {
            ((DreamInfoNative.DreamRewardVideoAdListener) mObj).onError(1001, msg);
        }
    }

    /**
     * A url not starting with http goes straight to the system through ACTION_VIEW. url must be
     * non-null, and this branch has no catch, so a failed startActivity throws out of the method.
     */
    public void parseWebView(final Context context, final String url) {
        if (!url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } else {
            WebView mWebView = new WebView(context);
            mWebView.setWebViewClient(new WebViewClient() {
                // On newer platform levels this overload is the one called; its default
                // implementation forwards to the string overload below, which does the routing.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Schemes other than http and https are opened by the system, with any launch
                    // failure caught and printed; returning false still lets the WebView try the
                    // URL itself.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                    // Links under this store prefix are also launched externally, but the method
                    // still returns false, so the WebView loads them too.
                    if (url.startsWith("https://play.google.com/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    }
                    return false;
                }
            });
            mWebView.loadUrl(url);
        }
    }

    /**
     * The URL is parsed on the caller's thread, so a malformed string reports "netWork error" at
     * once. The download runs on a new thread, and imageCallBack is invoked on that worker thread.
     */
    public void requestImage(String imageUrl, final ImageCallBack imageCallBack) {
        try {
            final URL mURL = new URL(imageUrl);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap;
                        InputStream in = mURL.openStream();
                        try {
                            // decodeStream yields null when the bytes are not a decodable image,
                            // which leads to "bitmap is null". The stream is closed in finally
                            // before either callback runs.
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (bitmap != null) {
                            imageCallBack.success(bitmap, 0, 0);
                        } else {
                            imageCallBack.error("bitmap is null");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageCallBack.error("imageUrl  not  netWork");
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            imageCallBack.error("netWork error");
        }
    }

    /**
     * 获取日志的Tag
     */
    @Override
    public String getLogTag() {
        // With no explicit tag, the simple name of the runtime subclass is used, so each concrete
        // command logs under its own class name.
        if (null == logTag) {
            return this.getClass().getSimpleName();
        }
        return logTag;
    }

    @Override
    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 上报状态服务器
     *
     * @param data
     */
    public void uploadStatus(String data) {
        // Each call builds a new DreamUpLoadStatus_Server and hands it, with data, to the
        // dispatcher.
        DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), data);
    }

    /**
     * The timeout, download progress, error, completion, connect and destroy callbacks are empty;
     * a subclass overrides only the ones it reacts to.
     */
    @Override
    public void onTimeOut() {

    }

    @Override
    public void onDownloadUpdate(int progress) {

    }

    @Override
    public void onDownloadError(String errorMsg) {

    }

    @Override
    public void onDownloadComplete(String path) {

    }

    @Override
    public void onDownloadConnect(int length) {

    }

    @Override
    public void onDestroy() {

    }
}
