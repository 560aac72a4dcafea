/*
 * Shows a row of ad images, one ATNativeImageView per URL, laid side by side with equal weight in
 * a horizontal LinearLayout. Each setImages call rebuilds the row, sizing each image's height from
 * the screen width divided by the image count, by a fixed 600:1024 ratio or a ratio the caller
 * supplies.
 */
package com.hz.ad.sdk.topon.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeImageView;
import com.hz.lib.xutil.display.DensityUtils;

import java.util.List;

public class MutiImageView extends LinearLayout {

    int padding;

    public MutiImageView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        padding = DensityUtils.dip2px(context, 5.0f);
    }

    /**
     * 横向平铺显示图片
     *
     * @param images    图片地址列表
     * @param scale     宽度比例，与 scale2 同时大于 0 时按比例计算高度
     * @param scale2    高度比例
     * @param maxHeight 图片最大高度，大于 0 时生效
     */
    public void setImages(List<String> images, int scale, int scale2, int maxHeight) {
        removeAllViews();
        // An empty list adds no views, so size is never zero where it is divided.
        int size = images.size();
        for (String image : images) {
            int width = getResources().getDisplayMetrics().widthPixels;
            ATNativeImageView iv_icon = new ATNativeImageView(getContext());
            if (maxHeight > 0) {
                iv_icon.setMaxHeight(maxHeight);
            }
            iv_icon.setImage(image);
            iv_icon.setPadding(padding, padding, padding, padding);
            // Default height is width*600/size/1024 in integer math; e.g. width 1080 and 3 images
            // give 648000/3/1024 = 210 px.
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600 * width / size / 1024);
            if (scale > 0 && scale2 > 0) {
                layoutParams.height = scale2 * width / size / scale;
            }
            layoutParams.weight = 1;
            addView(iv_icon, layoutParams);
        }
    }
}
