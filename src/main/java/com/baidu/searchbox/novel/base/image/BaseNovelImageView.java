/*
 * Image view for novel pages that loads a URL through the caching ImageLoader path of
 * SmartImageView, dropping empty or null URLs before any request is made.
 */
package com.baidu.searchbox.novel.base.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

public class BaseNovelImageView extends SmartImageView {

    public static volatile Handler mainHandler;


    public BaseNovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public BaseNovelImageView(Context context) {
        super(context);
    }

    public BaseNovelImageView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    /**
     * 获取mainLooper辅助main线程handler
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (BaseNovelImageView.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }



    /***
     * 普通小说图片加载逻辑，空地址时忽略
     */
    public void setImageUrl(String url) {
        // TextUtils.isEmpty treats null and an empty string alike, so neither starts a load and
        // whatever image is already shown stays in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        loadUrlWithOptions(url);

    }



}
