/*
 * Starts image and file pickers for a result from a fragment or an activity, tagging each launch
 * with a request code that the host's onActivityResult must match. Only getPickedImagePath reads a
 * result back, and only for REQUEST_PICK_IMAGE; results under the other codes are left to the
 * caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.ARUBu307ARUBu48cu307.PhotoPickBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.core.ui.activity.PictureSelectActivity;

import java.lang.ref.WeakReference;

public class PictureChooser {

    /**
     * REQUEST_PICTURE is shared by openPicker and both startPictureSelect methods, so a result
     * under it does not show which of them launched.
     */
    public static final int REQUEST_PICK_IMAGE = 17;
    public static final int REQUEST_SELECT_FILE = 22;
    public static final int REQUEST_PICTURE = 21;

    public static final String SELECT_RESULT_KEY = "select_result";
    public static final String PICTURE_RESULT_KEY = "picture_result";

    public static void selectFile(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Any MIME type is allowed, but CATEGORY_OPENABLE limits the choice to content that can be
        // opened as a stream; a device with no handler is logged, not thrown.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, "请选择文件"), REQUEST_SELECT_FILE);
        } catch (ActivityNotFoundException e) {
            LogUtil.error2("select picture fail", e);
        }
    }


    public static void openPicker(Fragment fragment) {
        PhotoPickBuilder.builder()
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setShowGif(false)
                .setPhotoCount(1)
                .start(fragment, REQUEST_PICTURE);
    }

    public static void startPictureSelect(Fragment fragment) {
        try {
            Intent intent = new Intent(fragment.getContext(), PictureSelectActivity.class);
            fragment.startActivityForResult(intent, REQUEST_PICTURE);
        } catch (Throwable e) {
            LogUtil.error2("select picture fail", e);
        }
    }

    /**
     * 选择图片
     */
    @SuppressLint("IntentReset")
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setType clears the data URI given to the constructor, so the intent carries only the
        // image type, which the IntentReset suppression acknowledges. Unlike the other launchers,
        // a missing handler here throws.
        intent.setType("image/*"); // 查看类型
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static String getPickedImagePath(Activity activity, int requestCode, int resultCode, Intent data) {
        String path = null;
        // Returns null unless the result is OK and came from pickImage; in that case data must be
        // non-null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                Uri originalUri = data.getData();
                path = ImageUtils.getFileAbsolutePath(activity, originalUri);
            }
        }
        return path;
    }

    public static void startPictureSelectForActivity(Activity activity) {
        try {
            // The activity parameter still holds the activity strongly, so get() returns it here.
            WeakReference<Activity> reference = new WeakReference<>(activity);
            Intent intent = new Intent(activity, PictureSelectActivity.class);
            reference.get().startActivityForResult(intent, REQUEST_PICTURE);
        } catch (Throwable e) {
            LogUtil.error2("select picture fail", e);
        }
    }
}
