package com.bytedance.sdk.commonsdk.biz.proguard.ARUBu307ARUBu48cu307;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

/**
 * Builder of a photo pick: whether a camera shot is offered, whether previews show, whether GIFs
 * may be picked and how many photos; the last call starts the system picker for a result.
 */
public class PhotoPickBuilder {
    private boolean showCamera;
    private boolean previewEnabled = true;
    private boolean showGif = true;
    private int photoCount = 1;

    /** A new pick with the defaults (no camera, previews, GIFs, one photo). */
    public static PhotoPickBuilder builder() {
        return new PhotoPickBuilder();
    }

    /** Offers taking a photo with the camera next to picking one. */
    public PhotoPickBuilder setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Previews: the system picker shows its own, so this only keeps the choice. */
    public PhotoPickBuilder setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
        return this;
    }

    /** Whether GIF images may be picked. */
    public PhotoPickBuilder setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /** How many photos may be picked (at least one). */
    public PhotoPickBuilder setPhotoCount(int photoCount) {
        this.photoCount = Math.max(1, photoCount);
        return this;
    }

    /** Starts the pick from fragment; the result comes back under requestCode. */
    public void start(Fragment fragment, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        if (!showGif) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, photoCount > 1);
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.error2("select picture fail", e);
        }
    }
}
