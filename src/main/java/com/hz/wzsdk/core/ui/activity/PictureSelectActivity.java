/*
 * Picks an image for a caller and returns its path in the "picture_result" extra with RESULT_OK.
 * onCreate checks the storage permission through PermissionHelper, then either opens
 * PictureChooser or shows a toast and finishes. onActivityResult turns the chooser's result into a
 * path. onRequestPermissionsResult reopens the picker only when every requested permission was
 * granted.
 */
package com.hz.wzsdk.core.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PictureChooser;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

public class PictureSelectActivity extends BaseCoreActivity {
    private static final int PERMISSION_CODE_FIRST = 0x14;
    /**
     * Limits the denial toast to one per permission result batch.
     */
    private boolean isToast = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //取消时关闭当前页面
        if (resultCode == RESULT_CANCELED && requestCode == 17) {
            finish();
        }
        String result = PictureChooser.getPickedImagePath(this, requestCode, resultCode, data);
        // An empty path leaves the activity open unless the cancel case above already finished it.
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("picture_result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        boolean flag = PermissionHelper.checkPermissions(this,
                PermissionUtils.getExternalStoragePermission(this));
        if (flag) {
            selectPicture();
        } else {
            Toast.makeText(this, R.string.hzwz_tips_not_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean flag = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Only denials that Android reports as needing no rationale trigger the toast. The
                // flag stops a second toast for further permissions in the same loop.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]) && isToast) {
                    Toast.makeText(this, R.string.hzwz_tips_not_permission, Toast.LENGTH_SHORT).show();
                    isToast = false;
                }
                flag = false;
            }

        }
        // Resetting the flag lets the next result batch show the toast again.
        isToast = true;
        // A single denial among the requested permissions closes the screen without picking.
        if (flag) {
            selectPicture();
        } else {
            finish();
        }
    }

    private void selectPicture() {
        PictureChooser.pickImage(this);
    }
}
