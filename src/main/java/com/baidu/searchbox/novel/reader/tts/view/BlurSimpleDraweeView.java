/*
 * Image view that shows a picture for a URI, tinted with a mask color and cross-faded whenever the
 * picture changes. setBlurURI picks the source: a cached bitmap, an asynchronous image load, or a
 * default drawable built on a posted task. The task classes call back through the static accessors
 * to store the default or apply their result. setTransitionDrawable tracks currentDrawable so each
 * new picture fades in over the previous one, and draw reapplies the color filter only when
 * needed.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.blurtask.DefaultDrawableRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.blurtask.BitmapLoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.blurtask.BlurBitmapRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.sparsearray.BitmapLruCache;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class BlurSimpleDraweeView extends AppCompatImageView {

    /**
     * Shared by every instance and keyed by the URI's hashCode, constructed with capacity 3. Two
     * URIs with equal hash codes map to the same entry.
     */
    public static BitmapLruCache<Integer, Bitmap> bitmapCache = new BitmapLruCache<>(3);

    public Drawable defaultDrawable;

    public boolean colorDirty = true;

    /**
     * Starts non-null, so a first setBlurURI(null) or setBlurURI("") is not treated as unchanged.
     */
    public String blurUri = "notset";

    public int maskColor;

    public Drawable currentDrawable;

    public BlurSimpleDraweeView(Context context) {
        this(context, null);
    }

    public BlurSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain color shows until the first picture arrives. Because currentDrawable is still
        // null, that first picture replaces the color without a fade.
        setImageDrawable(getResources().getDrawable(R.color.NC98));
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // The filter is recomputed only when a new URI marked it dirty or the mask color
            // differs from the last one applied, which avoids calling setColorFilter on every
            // frame.
            if (colorDirty || maskColor != getMaskLayerColor()) {
                maskColor = getMaskLayerColor();
                setColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP);
                colorDirty = false;
            }
            super.draw(canvas);
        }catch (Throwable e){
            if (AppHelper.DEBUG) {
                e.printStackTrace();
            }
        }

    }

    public void setBlurURI(final String uri) {

        // Repeating the current URI only redraws. Null and empty are not equal here, so switching
        // between them counts as a change.
        if (TextUtils.equals(uri, blurUri)) {
            invalidate();
            return;
        }
        colorDirty = true;
        blurUri = uri;
        if (!TextUtils.isEmpty(uri)) {
            int hashCode = uri.hashCode();
            Bitmap bmp = bitmapCache.get(hashCode);
            if (null != bmp) {
                setTransitionDrawable(new BitmapDrawable(getResources(), bmp));
            } else {
                // On a cache miss the callback receives this view and the hash, the same key that
                // startBlur and blurBitmap carry along with the bitmap.
                ImageLoader.getInstance().load(AppHelper.getAppContext(), uri, new BitmapLoadCallback(this, hashCode));
            }
        } else if (defaultDrawable == null) {
            // For an empty URI with no default yet, a task is posted to build one.
            // applyDefaultDrawable makes this same choice on behalf of the task classes.
            NovelUtils.postTask(new DefaultDrawableRunnable(this), "blurDefaultDrawable");
        } else {
            setTransitionDrawable(defaultDrawable);
        }

    }

    // Accessors used by the loading and blur tasks
    public static Drawable setDefaultDrawable(BlurSimpleDraweeView view, Drawable drawable) {
        view.defaultDrawable = drawable;
        return drawable;
    }

    public static void applyDefaultDrawable(BlurSimpleDraweeView view) {
        Drawable drawable = view.defaultDrawable;
        if (drawable == null) {
            NovelUtils.postTask(new DefaultDrawableRunnable(view), "blurDefaultDrawable");
        } else {
            view.setTransitionDrawable(drawable);
        }
    }

    public static void startBlur(BlurSimpleDraweeView view, int hashCode, Bitmap bmp) {
        view.blurBitmap(hashCode, bmp);
    }

    public static Drawable getDefaultDrawable(BlurSimpleDraweeView view) {
        return view.defaultDrawable;
    }

    public static void applyTransitionDrawable(BlurSimpleDraweeView view, Drawable drawable) {
        view.setTransitionDrawable(drawable);
    }

    private void setTransitionDrawable(Drawable drawable) {

        // A null drawable leaves the current picture unchanged.
        if (drawable == null) {
            return;
        }
        if (currentDrawable != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
                    currentDrawable, drawable
            });
            setImageDrawable(transitionDrawable);
            // Cross-fades from the previous picture to the new one over 800 ms. The plain new
            // drawable, not the TransitionDrawable, becomes currentDrawable, so the next fade
            // starts from it.
            transitionDrawable.startTransition(800);
        } else {
            setImageDrawable(drawable);
        }
        currentDrawable = drawable;

    }

    public final void blurBitmap(int hashCode, Bitmap bmp) {
        // Blurring runs on a posted task rather than the calling thread. The task is given this
        // view, the source bitmap and its cache key.
        NovelUtils.postTask(new BlurBitmapRunnable(BlurSimpleDraweeView.this, bmp, hashCode), "blurBitmap");

    }

    public int getMaskLayerColor() {
        return NovelAdUtils.getColor(R.color.NC221);
    }


}
