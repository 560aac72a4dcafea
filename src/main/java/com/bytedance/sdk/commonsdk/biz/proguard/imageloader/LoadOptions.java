/*
 * Holds the settings for one image load as mutable public fields with defaults: memory and disk
 * caching, EXIF handling, placeholders by resource id or drawable for the empty, failed and
 * loading states, decode options, delay and sampling mode. builder() passes this instance to a new
 * LoadOptionsBuilder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.decode.DecodeLock;

import image.loader.assist.SampleMode;

public class LoadOptions {
    public boolean cacheInMemory = false;
    public boolean cacheOnDisk = false;
    public boolean considerExif = false;
    public Object extraData = null;
    public int emptyResId = 0;
    public Drawable emptyDrawable = null;
    public int failedResId = 0;
    public Drawable failedDrawable = null;
    /**
     * Each LoadOptions creates its own DecodeLock and BitmapFactory.Options, so two instances
     * share these only if a field is reassigned.
     */
    public DecodeLock decodeLock = new DecodeLock();
    public Handler handler = null;
    public int loadingResId = 0;
    public Drawable loadingDrawable = null;
    public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    public int delayMillis = 0;
    public boolean resetViewBeforeLoad = false;
    public SampleMode sampleMode = SampleMode.IN_SAMPLE_POWER_OF_2;
    public boolean shouldRecycle = false;

    public LoadOptionsBuilder builder() {
        return new LoadOptionsBuilder(this, null);
    }
}
