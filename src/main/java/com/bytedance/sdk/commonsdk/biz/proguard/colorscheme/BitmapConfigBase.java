/*
 * Holds one shared default bitmap format for the TaskMarker types that extend it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.graphics.Bitmap;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public abstract class BitmapConfigBase implements TaskMarker {

    /**
     * RGB_565 stores two bytes per pixel and has no alpha channel.
     */
    public static final Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;
}
