/*
 * ImageView that loads images either as its own ImageLoadTask on a static pool shared by every
 * instance, or through the ImageLoader singleton with caching enabled. loadUrl and
 * loadImageRequest both funnel into loadImage, which keeps at most one task per view: it cancels
 * the previous task before starting the next, and detaching from the window cancels the current
 * one as well.
 */
package com.baidu.searchbox.novel.base.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.smartimage.ImageLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.smartimage.WebImageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.smartimage.ImageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.smartimage.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.LoadOptionsBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SmartImageView extends ImageView {

    public ImageLoadTask loadTask;
    /**
     * With an unbounded LinkedBlockingQueue the executor only grows past its 3 core threads when
     * the queue is full, which never happens, so at most 3 loads run at once and the rest wait in
     * order.
     */
    public static ExecutorService threadPool = new ThreadPoolExecutor(3, 5, 2000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());


    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public void loadUrl(String str) {
        WebImageSource tailDetail = new WebImageSource(str);
        loadImageRequest(tailDetail);
    }

    public void loadImageRequest(ImageSource tailDetail) {
        loadImage(tailDetail, null, null);
    }

    public void loadImage(ImageSource tailDetail, Integer num, Integer num2) {
        // num2 is applied immediately as a placeholder resource before the new task starts; null
        // leaves the current image untouched.
        if(num2 != null) {
            setImageResource(num2.intValue());
        }

        // Cancelling sets the task's flag, calls a(true) on its mReceiver, then drops the
        // reference so the replaced task is never touched again.
        if(loadTask != null) {
            loadTask.cancelled = true;
            loadTask.mReceiver.a(true);
            loadTask = null;
        }

        loadTask = new ImageLoadTask(getContext(), tailDetail);
        // mReaderDb is assigned before execute, so the worker thread sees it as soon as the task
        // starts.
        loadTask.mReaderDb = new AppContextHolder(this, num);
        threadPool.execute(loadTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(loadTask != null) {
            loadTask.cancelled = true;
            loadTask.mReceiver.a(true);
            loadTask = null;
        }

    }

    /**
     * Bypasses loadTask entirely, so a pending task from loadImage is not cancelled by this call.
     */
    public void loadUrlWithOptions(String url) {
        // 封装参数
        LoadOptionsBuilder builder = new LoadOptionsBuilder();
        builder.enableCache = true;

        ImageLoader.getInstance().displayImage(url, this, builder.builder());
    }


}
