/*
 * Applies srcCompat, tint and tint mode to an ImageView. loadFromAttributes reads these attributes
 * once. The setSupport* methods change the drawable or the stored tint and then call
 * applyImageTint, which re-tints the current drawable. Three tint holders are kept: imageTintInfo
 * from the setters, drawableTintInfo, and tempTintInfo, a scratch holder reused to combine the
 * view's own tint. Holders are created only when first needed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.widget2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.colorcache.ColorStateListCache;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ContentReceiver;
import com.example.novelaarmerge.R;

/**
 * Helper for accessing features in {@link ImageView}.
 */
public class ImageViewHelper {

    public final ImageView imageView;

    /**
     * Tint from setSupportImageTintList and setSupportImageTintMode; null until one of them is
     * first called.
     */
    public AppContextHolder imageTintInfo;
    /**
     * When non-null, applyImageTint first tries the view's platform tint and uses this holder only
     * as the last fallback.
     */
    public AppContextHolder drawableTintInfo;
    /**
     * Scratch holder created once and cleared on each applyImageTint pass that uses it.
     */
    public AppContextHolder tempTintInfo;

    public ImageViewHelper(ImageView view) {
        imageView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedAttributes a = TypedAttributes.obtain(imageView.getContext(),
                attrs, R.styleable.AppCompatImageView, defStyleAttr, 0);
        // Hands the same typed array to saveAttributeData before any value is read; the array is
        // recycled only in the finally block, so this call must stay inside that window.
        ContentReceiver.saveAttributeData(imageView, imageView.getContext(),
                R.styleable.AppCompatImageView, attrs, a.typedArray, defStyleAttr, 0);
        try {
            Drawable imageDrawable = imageView.getDrawable();
            // srcCompat is used only when the view has no drawable yet, so a drawable already on
            // the view wins.
            if (imageDrawable == null) {
                int id = a.typedArray.getResourceId(
                        R.styleable.AppCompatImageView_srcCompat, -1);
                // -1 is the getResourceId fallback, meaning the attribute is absent or is not a
                // resource.
                if (id != -1) {
                    imageDrawable = ColorStateListCache.getDrawable(imageView.getContext(), id);
                    if (imageDrawable != null) {
                        imageView.setImageDrawable(imageDrawable);
                    }
                }
            }
            // fixDrawable runs on whichever drawable ends up on the view, whether it was already
            // there or newly loaded.
            if (imageDrawable != null) {
                DrawableTintUtils.fixDrawable(imageDrawable);
            }

            if (a.typedArray.hasValue(R.styleable.AppCompatImageView_tint)) {
                imageView.setImageTintList(
                        a.getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (a.typedArray.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // hasValue has already been checked, so the -1 default is not normally used;
                // parseTintMode receives null as its fallback mode.
                imageView.setImageTintMode(DrawableTintUtils.parseTintMode(
                        a.typedArray.getInt(R.styleable.AppCompatImageView_tintMode, -1),
                        null));
            }
        } finally {
            // Recycling in finally releases the typed array even if loading a drawable throws; the
            // array must not be read after this.
            a.typedArray.recycle();
        }
    }

    public void setSupportImageResource(int resId) {
        // Resource id 0 clears the image. Any other id is loaded, fixed and set, even if loading
        // returns null, and the tint is then applied again to the new drawable.
        if (resId != 0) {
            Drawable d = ColorStateListCache.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                DrawableTintUtils.fixDrawable(d);
            }
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        applyImageTint();
    }

    /**
     * A null tint still creates the holder and sets hasTintList, so applyImageTint passes it to
     * TintApplier instead of skipping it.
     */
    public void setSupportImageTintList(ColorStateList tint) {
        if (imageTintInfo == null) {
            imageTintInfo = new AppContextHolder();
        }
        final AppContextHolder tintInfo = imageTintInfo;
        tintInfo.tintList = tint;
        tintInfo.hasTintList = true;

        applyImageTint();
    }

    /**
     * Works like the tint list setter but for the mode; list and mode share one holder, so setting
     * one keeps the other.
     */
    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTintInfo == null) {
            imageTintInfo = new AppContextHolder();
        }
        final AppContextHolder tintInfo = imageTintInfo;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;

        applyImageTint();
    }

    /**
     * Picks one tint source in order: the view's platform tint list and mode (only when
     * drawableTintInfo exists), then imageTintInfo, then drawableTintInfo. With no drawable it
     * does nothing.
     */
    public void applyImageTint() {
        final Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable != null) {
            DrawableTintUtils.fixDrawable(imageDrawable);
        }

        if (imageDrawable != null) {
            boolean hasTint;
            if (drawableTintInfo != null) {
                // If a drawable tint is set, attempt to combine it with the view's own tint.
                hasTint = true;

                if (tempTintInfo == null) {
                    tempTintInfo = new AppContextHolder();
                }
                AppContextHolder imageLevelTintInfo = tempTintInfo;

                // Clear out any previous tint
                imageLevelTintInfo.clear();

                // Update the list with any tint from the view, if set
                final ColorStateList imageTintList = imageView.getImageTintList();
                if (imageTintList != null) {
                    imageLevelTintInfo.hasTintList = true;
                    imageLevelTintInfo.tintList = imageTintList;
                }

                // Update the tint mode with any tint mode from the view, if set
                final PorterDuff.Mode imageTintMode = imageView.getImageTintMode();
                if (imageTintMode != null) {
                    imageLevelTintInfo.hasTintMode = true;
                    imageLevelTintInfo.tintMode = imageTintMode;
                }

                // Example: the view has a tint list but no mode, so the temp holder has
                // hasTintList true and hasTintMode false, only the list is applied, and the method
                // returns. With neither set, hasTint becomes false and the fallbacks below run.
                if (imageLevelTintInfo.hasTintList
                        || imageLevelTintInfo.hasTintMode) {
                    TintApplier.tintDrawable(imageDrawable, imageLevelTintInfo,
                            imageView.getDrawableState());
                } else {
                    // Otherwise if our list doesn't provide any tint, we won't change the drawable
                    hasTint = false;
                }
            } else {
                // Without drawableTintInfo the view's platform tint is not read here, so only
                // imageTintInfo can apply.
                hasTint = false;
            }

            if (hasTint) {
                // We've applied a tint, so we're done
                return;
            }

            // Otherwise, we'll try and apply an overall tint
            if (imageTintInfo != null) {
                // imageTintInfo takes precedence over drawableTintInfo; when both are null the
                // drawable is left untinted.
                TintApplier.tintDrawable(imageDrawable, imageTintInfo,
                        imageView.getDrawableState());
            } else if (drawableTintInfo != null) {
                TintApplier.tintDrawable(imageDrawable, drawableTintInfo,
                        imageView.getDrawableState());
            }
        }
    }

    /**
     * Returns whether the view doesn't have a ripple as its background.
     */
    public boolean isNotRippleBackground() {
        // A null background is not a RippleDrawable, so a view with no background also returns
        // true.
        final Drawable background = imageView.getBackground();
        return !(background instanceof RippleDrawable);
    }
}
