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
public class pv4ItZu102pv4ItZu792u102 {
    private boolean showCamera;
    private boolean previewEnabled = true;
    private boolean showGif = true;
    private int photoCount = 1;

    /** A new pick with the defaults (no camera, previews, GIFs, one photo). */
    public static pv4ItZu102pv4ItZu792u102 a0BA9sāa0BA9sতā() {
        return new pv4ItZu102pv4ItZu792u102();
    }

    /** Offers taking a photo with the camera next to picking one. */
    public pv4ItZu102pv4ItZu792u102 uRdAeēuRdAe႖ē(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Previews: the system picker shows its own, so this only keeps the choice. */
    public pv4ItZu102pv4ItZu792u102 d6XrQĎd6XrQҵĎ(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
        return this;
    }

    /** Whether GIF images may be picked. */
    public pv4ItZu102pv4ItZu792u102 a0BA9sāa0BA9sতā(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /** How many photos may be picked (at least one). */
    public pv4ItZu102pv4ItZu792u102 r1xziFćr1xziFɣć(int photoCount) {
        this.photoCount = Math.max(1, photoCount);
        return this;
    }

    /** Starts the pick from fragment; the result comes back under requestCode. */
    public void D1FGaĒD1FGaμĒ(Fragment fragment, int requestCode) {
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
