package com.hz.lib.xutil.display;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.hz.lib.xutil.XUtil;

/**
 * Full screen size in pixels (including system bars when the display reports them).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Point size() {
        Context context = XUtil.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (wm == null) {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    public static int getScreenWidth() {
        return size().x;
    }

    public static int getScreenHeight() {
        return size().y;
    }
}
