package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** The novel's image loading (through Glide): bitmaps for callbacks, images into views, preloads. */
public final class ImageLoader {

    private static volatile ImageLoader instance;

    private Context appContext;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /** The application context for loads made without a view or context (preload). */
    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Loads the bitmap at url; an empty url or a failed load ends in onLoadEmpty. */
    public void load(Context context, String url, final BitmapLoadListener listener) {
        if (context == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadEmpty();
            }
            return;
        }
        init(context);
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onBitmapReady(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onLoadEmpty();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Loads the bitmap at url for the callback. */
    public void loadImage(Context context, String url, final ImageCallback callback) {
        load(context, url, new BitmapLoadListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }

            @Override
            public void onLoadEmpty() {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        });
    }

    /**
     * Shows the image at uri blurred in the view: it is drawn at 1/sampling of its size and
     * box-blurred with the radius, so the view shows it soft when scaled up.
     */
    public void loadImage(final ImageView view, Uri uri, final int radius, final int sampling) {
        if (view == null || uri == null) {
            return;
        }
        Glide.with(view.getContext().getApplicationContext()).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(blur(resource, radius, sampling));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Shows the image (a GIF animates when autoPlay is set, else shows its first frame). */
    public void setControler(ImageView view, Uri uri, boolean autoPlay) {
        if (view == null || uri == null) {
            return;
        }
        if (autoPlay) {
            Glide.with(view.getContext().getApplicationContext()).load(uri).into(view);
        } else {
            Glide.with(view.getContext().getApplicationContext()).asBitmap().load(uri).into(view);
        }
    }

    /** Loads the image at url into the view and tells the callback (may be null) the result. */
    public void getPreFetchBitmap(String url, final ImageView view, final BitmapCallback callback) {
        if (view == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        Glide.with(view.getContext().getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Fetches the image at url into the cache, so a later load finds it there. */
    public void preload(String url) {
        if (appContext != null && !TextUtils.isEmpty(url)) {
            Glide.with(appContext).load(url).preload();
        }
    }

    static Bitmap blur(Bitmap source, int radius, int sampling) {
        int scale = Math.max(1, sampling);
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        if (radius < 1) {
            return small;
        }
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int c = pixels[yy * width + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }
}
