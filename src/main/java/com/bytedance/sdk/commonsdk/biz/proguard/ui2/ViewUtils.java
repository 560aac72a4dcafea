/*
 * Static helpers for Android UI work: they set margins, sizes, backgrounds, visibility and text on
 * views, convert between dp, sp and px, measure the screen, compute offsets between views, fit
 * text with an ellipsis, format counts and show toasts. The toast overloads all end in
 * showToastInternal, which hops to the main thread and then gives the toast to the global
 * interceptor, to a context that is a ToastHost, or to the system Toast, in that order. Screen
 * size and density are cached in static fields after the first successful read, and the
 * interceptor is static too, so all callers in the process share them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui2;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Holds only static members; the private constructor below stops anyone from making an instance.
 */
@Deprecated
public final class ViewUtils {

    private static final int MAX_ALPHA = 255;
    // 传入该值时保持原有的 margin / 宽高不变
    public static final int UNCHANGED = -3;

    /**
     * Multiplying an alpha in 0..255 by 2^24 puts it in the top byte of an ARGB int, the same as
     * shifting left by 24.
     */
    private static final int ALPHA_MULTIPLIER = 16777216;
    /**
     * Divided by RATIO_BASE this gives 13.75% of the screen width, the base part of the toast
     * width.
     */
    private static final int TOAST_WIDTH_RATIO = 1375;
    /**
     * Adding just under one before truncating rounds positive fractions up but leaves whole
     * numbers unchanged: 10.2 becomes 11 and 10.0 stays 10.
     */
    private static final float CEIL_OFFSET = 0.999f;

    private static final int RATIO_BASE = 10000;

    private static final float HALF = 0.5f;

    public static final char ELLIPSIS = '\u2026';

    private static final int TOAST_EXTRA_WIDTH_DP = 20;

    /**
     * Keeps the low 24 bits, which hold the RGB channels, so withAlpha can replace the alpha byte.
     */
    private static final int RGB_MASK = 16777215;

    public static final boolean ENABLED = true;

    /**
     * One mutable instance shared by every caller that uses it, so each ellipsizeText call into it
     * overwrites the previous text and width.
     */
    public static EllipsizeResult sharedEllipsizeResult = new EllipsizeResult();

    public static class EllipsizeResult {
        //省略后的文本
        public String text;
        //文本的宽度
        public int width;
    }

    public static interface ToastInterceptor {
        /**
         * toast 拦截器
         *
         * @param context     上下文
         * @param duration    透传的类型参数
         * @param message     文字内容
         * @param toastLength Toast 显示时长，0：SHORT,1:LONG
         * @param gravity     显示位置
         * @return true 拦截不执行后续toast显示逻辑，反之不拦截
         */
        boolean intercept(Context context, int duration, CharSequence message, long toastLength, int gravity);
    }

    /**
     * 重省略点字符
     */
    public static void ellipsizeText(String text, int textMaxWidth, Paint paint, int ellipsizeTextWidth, EllipsizeResult result) {
        // If the ellipsis alone fills the allowed width, or there is no text, the result is empty
        // text with width 0.
        if (textMaxWidth <= ellipsizeTextWidth || StringUtils2.isEmpty(text)) {
            result.text = "";
            result.width = 0;
            return;
        }

        //获取文本实际的宽度
        int width = ceilToInt(paint.measureText(text));
        if (width <= textMaxWidth) {
            result.text = text;
            result.width = width;
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Counts how many leading characters fit in the space left after the ellipsis; e.g. max
        // 100 and ellipsis 10 lets breakText use 90 px.
        int count = paint.breakText(text, 0, text.length(), true, textMaxWidth - ellipsizeTextWidth, null);
        if (count < 1) {
            result.text = "";
            result.width = 0;
            return;
        }

        stringBuilder.append(text.substring(0, count));
        stringBuilder.append('\u2026');
        result.text = stringBuilder.toString();
        // The truncated text is not measured again; callers get the full textMaxWidth as its
        // width.
        result.width = textMaxWidth;
    }

    /**
     * Empty until both screen dimensions have been read as positive; getScreenSizeString fills it
     * once and reuses it.
     */
    private static String screenSizeCache = "";

    private static int densityDpiCache = -1;

    public static int getDensityDpi(Context context) {
        // -1 means not read yet; with a null context the method returns -1 and tries again next
        // time.
        if (densityDpiCache == -1) {
            if (context != null) {
                densityDpiCache = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
            }
        }
        return densityDpiCache;
    }

    /**
     * 取消动画
     *
     * @return true 取消成功 false不存在动画或取消不成功
     */
    public static boolean cancelViewAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            view.clearAnimation();
            return true;
        }
        return false;
    }

    /**
     * 设置背景颜色
     */
    public static void setBackgroundColorKeepPadding(View view, Resources resources, int color) {
        if (view == null) {
            return;
        }
        // save paddings
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        // color is a color resource id resolved here. The padding is saved and then restored
        // because a new background can replace the view's padding with its own.
        view.setBackgroundColor(resources.getColor(color));

        // restore paddings
        view.setPadding(left, top, right, bottom);
    }

    /**
     * 获取子视图的 index
     */
    public static int getChildIndex(View view) {
        if (view != null && view.getParent() != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) parent;
                return vp.indexOfChild(view);
            }
        }
        return -1;
    }

    /**
     * 从父控件中移除
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }

            // Any exception thrown while removing is logged and swallowed, so callers never see
            // it.
            try {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(view);
            } catch (Exception e) {
                LogUtil.error2("exception", e);
            }
        }
    }

    /**
     * 获取子控件 到 指定父控件的 相对偏移量
     */
    public static int[] getRelativeOffset(View child, View ancestorView) {
        if (child == null || ancestorView == null) {
            LogUtil.warn5("invalid params: child:" + child + ",ancestor:" + ancestorView);
            return null;
        }
        final int[] relativeOffset = new int[2];
        final float[] offset = new float[]{0, 0};
        // Begins with the child's position inside its direct parent and then climbs the parent
        // chain.
        offset[0] += child.getLeft();
        offset[1] += child.getTop();

        boolean ancestorMatched = false;
        ViewParent testParent = child.getParent();
        while (testParent instanceof View) {
            final View testView = (View) testParent;
            // Stops before the ancestor's own position and scroll are added, so the result is in
            // the ancestor's content coordinates.
            if (testParent == ancestorView) {
                ancestorMatched = true;
                break;
            }
            // Each parent below the ancestor shifts its children by its scroll and then adds its
            // own position in its parent. Example: child left 10, parent scrolled 4 and at left 30
            // inside the ancestor gives 10 - 4 + 30 = 36.
            offset[0] -= testView.getScrollX();
            offset[1] -= testView.getScrollY();
            offset[0] += testView.getLeft();
            offset[1] += testView.getTop();
            testParent = testView.getParent();
        }

        if (!ancestorMatched) {
            //未找到 ancestor
            LogUtil.warn5("ancestorView:" + ancestorView + " is not the ancestor of child : " + child);
            return null;
        }

        // Adding 0.5 before truncating rounds non-negative offsets to the nearest pixel.
        relativeOffset[0] = (int) (offset[0] + HALF);
        relativeOffset[1] = (int) (offset[1] + HALF);

        return relativeOffset;
    }

    public static void setTopMarginDp(View view, float marginTopDp) {
        if (view == null) {
            return;
        }

        // The px value is truncated; only the top margin changes, because the other three sides
        // get UNCHANGED.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTopDp,
                view.getContext().getResources().getDisplayMetrics());
        ViewUtils.setMargins(view, UNCHANGED, margin, UNCHANGED, UNCHANGED);
    }

    public static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (param == null) {
            return;
        }

        if (param instanceof ViewGroup.MarginLayoutParams) {
            // If the layout params carry no margins, nothing is done and nothing is reported.
            applyMargins(view, (ViewGroup.MarginLayoutParams) param, leftMargin, topMargin, rightMargin, bottomMargin);
        }
    }

    public static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (param == null) {
            return;
        }

        // Integer.MIN_VALUE, not UNCHANGED, is the "keep" value here; the params are changed in
        // place and setLayoutParams is not called.
        if (width != Integer.MIN_VALUE) {
            param.width = width;
        }
        if (height != Integer.MIN_VALUE) {
            param.height = height;
        }
    }

    public static int getScreenWidthPercent(Context context, float percent) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        // percent is a fraction of the width: 0.5 on a 1080 px screen gives 540.
        return (int) (displayMetrics.widthPixels * percent);
    }

    public static void setVisibilitySafe(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Values other than VISIBLE, INVISIBLE and GONE are ignored, and the view is not touched
        // when it already has the requested value.
        if (view.getVisibility() != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    public static int getScreenHeight(Context context) {
        int height = 0;
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            height = displayMetrics.heightPixels;
        }
        return height;
    }

    /**
     * 计算两个的相对位置.
     *
     * @param from             catagory
     * @param to               item
     * @param outRelativeLoc   只要outRelativeLoc 的长度大于等于2即可, 结果为item相对于category.
     * @param countToViewSize  true 返回相对于item中心的偏移, false 返回相对于item左上角的偏移
     */
    public static void computeRelativeLocation(View from, View to, int[] outRelativeLoc, boolean countToViewSize) {
        if (from == null || to == null || outRelativeLoc == null || outRelativeLoc.length < 2) {
            return;
        }

        // The out array also holds scratch values: it first takes from's window position and then
        // to's.
        from.getLocationInWindow(outRelativeLoc);

        int startX = outRelativeLoc[0];
        int startY = outRelativeLoc[1];

        to.getLocationInWindow(outRelativeLoc);

        int endX = outRelativeLoc[0] - startX;
        int endY = outRelativeLoc[1] - startY;
        if (countToViewSize) {
            int width = to.getWidth();
            int height = to.getHeight();
            // Adds half the target's size to get its center. Example: from at (100,200), to at
            // (150,260) and 40x20 gives (70,70).
            endX += width / 2;
            endY += height / 2;
        }

        outRelativeLoc[0] = endX;
        outRelativeLoc[1] = endY;
    }

    private static ToastInterceptor toastInterceptor;

    private static void applyMargins(View view, ViewGroup.MarginLayoutParams param, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view == null || param == null) {
            return;
        }

        // Returns without a relayout when all four margins already equal the requested values.
        if (param.leftMargin == leftMargin && param.topMargin == topMargin && param.rightMargin == rightMargin && param.bottomMargin == bottomMargin) {
            return;
        }

        if (leftMargin != UNCHANGED) {
            param.leftMargin = leftMargin;
        }
        if (topMargin != UNCHANGED) {
            param.topMargin = topMargin;
        }
        if (rightMargin != UNCHANGED) {
            param.rightMargin = rightMargin;
        }
        if (bottomMargin != UNCHANGED) {
            param.bottomMargin = bottomMargin;
        }
        // setLayoutParams is called again so that the view requests a new layout with the changed
        // margins.
        view.setLayoutParams(param);
    }

    public static int getToastWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3 gives 1080*1375/10000 = 148, plus (int)(60.5) = 60
        // for the extra 20 dp, so 208.
        return displayMetrics.widthPixels * TOAST_WIDTH_RATIO / RATIO_BASE + (int) dpToPx(context, TOAST_EXTRA_WIDTH_DP);
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }

        // Null or empty text hides the view with GONE and keeps its old text; otherwise the view
        // is shown and the text is set.
        if (TextUtils.isEmpty(text)) {
            setVisibilitySafe(view, View.GONE);
        } else {
            setVisibilitySafe(view, View.VISIBLE);
            view.setText(text);
        }
    }

    @SuppressLint("NewApi")
    public static void setMinHeight(View view, int height) {
        if (view == null) {
            return;
        }

        // Skips the call when the minimum height is already the requested value.
        if (view.getMinimumHeight() == height) {
            return;
        }
        view.setMinimumHeight(height);
    }

    public static void showLongCenterToastRes(Context context, int duration, int messageRes) {
        if (context == null) {
            return;
        }
        String message = context.getString(messageRes);
        if (StringUtils2.isEmpty(message)) {
            return;
        }
        // The 1 is Toast.LENGTH_LONG, so on a ToastHost context this takes the showLong path.
        showToastInternal(context, duration, message, 1, Gravity.CENTER);
    }

    @SuppressLint("NewApi")
    public static void setMaxLinesSafe(TextView textView, int maxLines) {
        if (textView == null || maxLines <= 0) {
            return;
        }

        // Values of zero or below were rejected above, and nothing changes when the limit is
        // already the requested value.
        if (textView.getMaxLines() == maxLines) {
            return;
        }
        // setSingleLine changes the line limit itself, so setMaxLines comes after it to make the
        // requested count the final one.
        textView.setSingleLine(maxLines == 1);
        textView.setMaxLines(maxLines);
    }


    /**
     * <=1w  原样展示
     * >1w
     * xx 万整数时不要小数位, 其余的带一位小数位   如:20.1万
     */
    public static String formatCount(int count) {
        if (count > 10000) {
            // Counts of 10000 and below are shown as they are. Above that the count is divided by
            // 10000 and shown with one decimal: 201000 gives "20.1万" and 15000 gives "1.5万".
            String formatCount = String.format(Locale.getDefault(), "%.1f", count * 1.0 / 10000);
            char lastNumber = formatCount.charAt(formatCount.length() - 1);
            // A trailing zero removes ".0", so 200000 gives "20万"; rounding can cause this too,
            // since 19999 gives "2.0" and then "2万".
            if ('0' == lastNumber) {
                return formatCount.substring(0, formatCount.length() - 2) + "万";
            } else {
                return formatCount + "万";
            }
        } else {
            return String.valueOf(count);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        // Reads the platform's status_bar_height dimension by name; if that id is not found, 0 is
        // returned.
        int hp = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (hp > 0) {
            result = context.getResources().getDimensionPixelSize(hp);
        }
        return result;
    }

    public static void setFullScreen(Activity activity, boolean fullscreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Full screen means landscape with the fullscreen window flag set; leaving it means
        // portrait with the flag cleared.
        activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (fullscreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setTextIfNotEmpty(TextView view, CharSequence text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public static void setClickListenerEnabled(boolean enable, View v, View.OnClickListener clickListener) {
        if (v == null) {
            return;
        }

        // Disabling removes the listener and makes the view not clickable, so it stops taking
        // clicks.
        if (enable) {
            v.setOnClickListener(clickListener);
            v.setClickable(true);
        } else {
            v.setOnClickListener(null);
            v.setClickable(false);
        }
    }

    public static void checkUiThread() {
        if (isMainThread()) {
            return;
        }
        // Off the main thread this only logs a warning and does not throw.
        LogUtil.warn5("not in UI thread");
    }

    public static int getScreenWidth(Context context) {
        int width = 0;
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            width = displayMetrics.widthPixels;
        }
        return width;
    }

    // 在主线程显示 Toast，依次交给拦截器、宿主 context 处理，否则使用系统 Toast
    private static void showToastInternal(final Context context, final int duration, final String message, final int translation, final int innerTranslation) {
        if (context == null || StringUtils2.isEmpty(message)) {
            return;
        }

        // Off the main thread the whole method is posted to the main looper and runs again there,
        // interceptor check included.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(context, duration, message, translation, innerTranslation);
                }
            });
            return;
        }

        // translation is the toast length and innerTranslation the gravity; an interceptor that
        // returns true stops the toast from being shown.
        if (toastInterceptor != null && toastInterceptor.intercept(context, duration, message, translation, innerTranslation)) {
            return;
        }

        if (context instanceof ToastHost) {
            // On a ToastHost, LENGTH_LONG goes to showLong. Other lengths go to showWithParams,
            // with LENGTH_SHORT (0) turned into 2000 and any other value passed as it is.
            if (translation == Toast.LENGTH_LONG) {
                ((ToastHost) context).showLong(duration, message);
            } else {
                ((ToastHost) context).showWithParams(duration, message, translation == Toast.LENGTH_SHORT ? 2000 : translation, innerTranslation);
            }
        } else {
            try {
                // The system path uses the length and gravity as they are; any exception while
                // building or showing the toast is logged and swallowed.
                Toast localToast = Toast.makeText(context, message, translation);
                if (localToast != null) {
                    localToast.setGravity(innerTranslation, 0, 0);
                    localToast.show();
                }
            } catch (Exception e) {
                LogUtil.error2("exception", e);
            }
        }
    }


    public static void setBackgroundDrawableKeepPadding(View view, Drawable drawable) {
        if (view == null) {
            return;
        }

        // save paddings
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        // Padding is restored after the background is set, for the same reason as in the other
        // KeepPadding methods.
        view.setBackgroundDrawable(drawable);

        // restore paddings
        view.setPadding(left, top, right, bottom);
    }

    public static String getScreenSizeString(Context context) {
        // A width or height of 0 leaves the cache empty, so the next call reads the screen again.
        if (StringUtils2.isEmpty(screenSizeCache) && context != null) {
            int width = getScreenWidth(context);
            int height = getScreenHeight(context);
            if (width > 0 && height > 0) {
                screenSizeCache = width + "*" + height;
            }
        }
        return screenSizeCache;
    }

    public static void setLayoutSizeIgnoringDefault(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (param == null) {
            return;
        }
        // Returns only when both values already equal the requested ones.
        if (param.width == width && param.height == height) {
            return;
        }
        // UNCHANGED is -3, apart from MATCH_PARENT (-1) and WRAP_CONTENT (-2), so those two can
        // still be passed as real sizes.
        if (width != UNCHANGED) {
            param.width = width;
        }
        if (height != UNCHANGED) {
            param.height = height;
        }
        view.setLayoutParams(param);
    }

    public static void setBackgroundResourceKeepPadding(View view, int resourceId) {
        if (view == null) {
            return;
        }

        // save paddings
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        view.setBackgroundResource(resourceId);

        // restore paddings
        view.setPadding(left, top, right, bottom);
    }

    private ViewUtils() {
    }

    /**
     * 按照指定位置 显示Toast
     *
     * @param context     弹窗的上下文
     * @param message     显示的内容
     * @param translation 显示位置，如 Gravity.CENTER
     */
    public static void showToastWithGravity(Context context, String message, int translation) {
        // LENGTH_SHORT is passed both as the duration value handed on and as the toast length;
        // translation becomes the gravity.
        showToastInternal(context, Toast.LENGTH_SHORT, message, Toast.LENGTH_SHORT, translation);
    }

    public static int pxToDp(Context context, float pxValue) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest dp: 100 px at density 3 gives (int)(33.33 + 0.5) = 33.
            return (int) (pxValue / scale + HALF);
        }

        return 0;
    }

    /**
     * 展开view的点击区域.
     *
     * @param view
     * @param top    边界的top方向融合的padding
     * @param bottom 边界的bottom方向融合的padding
     * @param left   边界的left方向融合的padding
     * @param right  边界的right方向融合的padding
     */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        // Posted so that the hit rect is read after the view has been laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // Values are added to the edges, so a larger area needs negative left and top
                // values and positive right and bottom values.
                bounds.top = bounds.top + top;
                bounds.bottom = bounds.bottom + bottom;
                bounds.left = bounds.left + left;
                bounds.right = bounds.right + right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A parent holds one touch delegate, so this replaces any delegate the parent had,
                // including one set for a sibling.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 判断这个view是否正处于显示状态
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }


    public static void showToastResType(Context context, int type, int messageRes) {
        String message = context.getString(messageRes);
        showCenterToast(context, type, message);
    }

    public static void showToastResWithGravity(Context context, int messageRes, int translation) {
        String message = context.getString(messageRes);
        showToastWithGravity(context, message, translation);
    }

    /**
     * 色值添加透明度
     *
     * @param color     色值
     * @param transitor 透明度 0-255
     */
    public static int withAlpha(int color, int transitor) {
        // Clamps alpha to 0..255: 300 becomes 255 and -5 becomes 0.
        transitor = transitor > MAX_ALPHA ? MAX_ALPHA : (transitor < 0 ? 0 : transitor);
        // Example: alpha 255 on 0x123456 gives 0xFF123456, which is negative as a Java int.
        return (color & RGB_MASK) | (transitor * ALPHA_MULTIPLIER);
    }

    public static int ceilToInt(float val) {
        return (int) (val + CEIL_OFFSET);
    }

    public static float spToPx(Context context, float sp) {
        if (context != null) {
            // A null context returns 0 instead of a size.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void showCenterToast(Context context, int duration, String message) {
        // Toasts are shown in the center with the short length; duration is only handed on to the
        // interceptor or ToastHost.
        showToastInternal(context, duration, message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showToastWithType(Context context, int type, String message) {
        // type goes through as the handed-on duration value, the same as in showToastResType.
        showCenterToast(context, type, message);
    }

    private static boolean isValidVisibility(int visibility) {
        // The ViewGroup constants are the same values as the View ones, because ViewGroup extends
        // View.
        return visibility == ViewGroup.VISIBLE || visibility == ViewGroup.GONE || visibility == ViewGroup.INVISIBLE;
    }

    public static void showCenterToastRes(Context context, int messageRes) {
        String message = context.getString(messageRes);
        showCenterToastText(context, message);
    }

    public static float dpToPx(Context context, float dp) {
        if (context != null) {
            // Adds 0.5 but stays a float, so rounding to whole pixels happens only where a caller
            // truncates, as getToastWidth does.
            return context.getResources().getDisplayMetrics().density * dp + HALF;
        }

        return 0;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        // Global for the process; passing null turns interception off.
        toastInterceptor = interceptor;
    }

    public static boolean isMainThread() {
        // True only on the thread whose looper is the main looper; a thread without a looper gets
        // null here and so counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void showCenterToastText(Context context, String message) {
        // Shown in the center with LENGTH_SHORT both as the handed-on duration and as the length.
        showCenterToast(context, Toast.LENGTH_SHORT, message);
    }
}
