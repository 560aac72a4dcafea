/*
 * Shows a non-cancelable, centered dialog that loads an image from a URL into a rounded ImageView
 * and, on a button tap, saves that rendered image as a PNG and then tries to open another app's
 * scan screen. A tap calls checkPermissionAndSave. If storage permission is already held, it goes
 * straight to saveQrCodeImage; otherwise it requests the permission and saves once it is granted.
 * An interrupting denial instead shows a PermissionRefuseDialog. initViews must run before any
 * save, since it assigns qrCodeImage.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;

import java.util.List;

public class LevelExclusiveDialog extends AdDialog {

    /**
     * Read only in initViews, where Glide loads it into qrCodeImage; the saved PNG is whatever
     * that view has drawn by the time of the tap.
     */
    private String imageUrl;

    /**
     * Kept in a field so the refuse dialog's own anonymous callbacks can dismiss it; it is
     * assigned only on an interrupting denial.
     */
    private PermissionRefuseDialog permissionRefuseDialog;
    private ImageView exclusiveButton;
    private ImageView qrCodeImage;

    public LevelExclusiveDialog(Activity activity, String url) {
        super(activity);
        this.imageUrl = url;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_level_exclusive;
    }

    private void checkPermissionAndSave() {
        // The permission names come from PermissionUtils for this context, so the exact set can
        // differ per device.
        String[] permission = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.hasPermissions(getContext(), permission)) {
            PermissionHelper.request(getContext())
                    .permissions(permission)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> denied, boolean interruption) {
                            // The refuse dialog appears only when interruption is true; with false
                            // the denial ends here, with no save and no message.
                            if (interruption) {
                                permissionRefuseDialog = DialogApi.getInstance()
                                        .showPermissionRefuseDialog(activityRef.get(),
                                                "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                                    @Override
                                                    public void onConfer() {
                                                        // Retries the request for exactly the denied list;
                                                        // on grant it only dismisses the refuse dialog, so
                                                        // saving needs another button tap.
                                                        PermissionHelper.requestPermission(activityRef.get(), denied, new PermissionGrantCallback() {
                                                            @Override
                                                            public void onGranted() {
                                                                permissionRefuseDialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onDenied() {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onIgnore() {
                                                        permissionRefuseDialog.dismiss();
                                                    }
                                                });
                                permissionRefuseDialog.show();
                            }
                        }

                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            // Saves regardless of the all flag, so a partial grant still attempts
                            // the save.
                            saveQrCodeImage();
                        }
                    });

        }else saveQrCodeImage();
    }

    private void saveQrCodeImage() {
        // The drawing cache must be enabled before buildDrawingCache and getDrawingCache yield a
        // bitmap of the view as drawn, including the rounded corners applied at load time.
        if (!qrCodeImage.isDrawingCacheEnabled()) {
            qrCodeImage.setDrawingCacheEnabled(true);
        }
        qrCodeImage.buildDrawingCache();
        String save = ImageUtils.saveFilePng(getContext(), qrCodeImage.getDrawingCache());
        // A null or empty path from saveFilePng counts as failure, and the scanner is opened only
        // after a successful save.
        if (!TextUtils.isEmpty(save)) {
            ToastUtils.toast("图片保存成功!");
            openWeChatScanner();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    @Override
    protected void initViews() {
        exclusiveButton = findViewById(R.id.iv_exclusive_btn);
        qrCodeImage = findViewById(R.id.iv_qrcode);
        // The dp_20 dimension, converted to whole pixels, is the corner radius passed to
        // GlideUtils.
        int radius = (int) ResUtils.getDimens(R.dimen.dp_20);
        GlideUtils.with(getContext(), imageUrl, qrCodeImage, radius);
    }

    public void openWeChatScanner(){
        try {
            Intent intent = new Intent();
            // Targets an explicit component in package com.tencent.mm. If that app is not
            // installed, startActivity throws and the catch below reports it.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.setFlags(335544320);
            intent.setAction("android.intent.action.VIEW");
            // The new-task flag lets this start even if getContext is not an Activity.
            getContext().startActivity(intent);
        } catch (Exception e) {
            // This toast follows the save-success toast, telling the user the image was saved but
            // the app could not be opened.
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", "" + e);
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
        exclusiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so one burst of taps starts only one permission
                // request or save.
                if (ClickUtils.isFastDoubleClick(v)) return;
                checkPermissionAndSave();
            }
        });
    }


}
