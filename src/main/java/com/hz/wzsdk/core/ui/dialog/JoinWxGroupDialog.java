/*
 * Shows a centered dialog with a group image, an ad slot, a save button and a contact-service
 * text, and records an enter stat when it is constructed. initView loads the image from imagePath,
 * starts an info-flow ad and hooks the countdown listener. That listener enables both buttons when
 * the count reaches zero and shows the remaining count until then. Save goes through
 * checkPermissionAndSave to saveImage, which snapshots the image view to a PNG and, if a path
 * comes back, launches the chat app. Each dismissal opens the follow-up dialog from
 * DialogApi.showChap.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.util.List;

/**
 * 描述: 保存加群图片并跳转微信
 */
public class JoinWxGroupDialog extends AdDialog {


    private ImageView groupImageView;
    private MultipleTextView saveButton;
    private MultipleTextView countDownText;
    private FrameLayout adContainer;
    /**
     * Image source passed to GlideUtils; it must be set through setImagePath before initView, the
     * only place it is loaded.
     */
    private String imagePath;
    /**
     * Created only on a permanent denial, and dismissed from its own callbacks.
     */
    private PermissionRefuseDialog permissionRefuseDialog;
    private MultipleTextView contactServiceText;
    /**
     * Activity from the constructor, used only to host the info-flow ad; other calls use
     * activityRef.
     */
    private Activity activity;

    public JoinWxGroupDialog(Activity context) {

        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Centered, with a width factor of 0.78.
        setGravityAndWidth(Gravity.CENTER, 0.78f);
        // Records the Group_EnterComprehensive stat through DelayPutStatHelper each time the
        // dialog is constructed, before it is shown.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.Group_EnterComprehensive.key, DelayPutStatHelper.DelayPutStatMnum.Group_EnterComprehensive.loc, true);
        activity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_join_wx_group;
    }

    @Override
    protected void onDialogShown() {

    }

    /**
     * Unlike the share sheet, this dialog turns on full screen, ads and the countdown.
     */
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isAdEnabled() {
        return true;
    }

    @Override
    protected boolean isAdVisible() {
        return true;
    }

    @Override
    protected void initView() {
        groupImageView = (findViewById(R.id.iv_join_wx_group_img));
        saveButton = findViewById(R.id.btn_join_wx_group_save);
        adContainer = (findViewById(R.id.fl_ad_container));
        countDownText = (findViewById(R.id.mtv_btn_count_down));
        contactServiceText = (findViewById(R.id.mtv_contact_service));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap checks permission again before saving.
                checkPermissionAndSave();
            }
        });
        // With an empty path no image is loaded, so a save would snapshot an empty view.
        if (!TextUtils.isEmpty(imagePath)) {
            GlideUtils.with(getContext(), imagePath, groupImageView, (int) ResUtils.getDimens(R.dimen.dp_13));
        }
        // Whatever closes the dialog, including the contact-service tap, then opens the showChap
        // dialog on the same activity.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showChap(JoinWxGroupDialog.this.activityRef.get());
            }
        });
        // Fills adContainer with an info-flow ad for the pop-top location configured in
        // ContentConfig.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long ticket) {
                SdkLog.d("弹窗广告倒计时是否结束：" + ticket);
                // ticket is the remaining count. For example, ticket 3 shows " ( 3 )" after the
                // save label and "3" in the counter. At 0 or below, the buttons are enabled, the
                // suffix is cleared and the counter is hidden.
                if (ticket <= 0) {
                    saveButton.setEnabled(true);
                    contactServiceText.setEnabled(true);
                    saveButton.setSuffixText("");
                    countDownText.setVisibility(View.GONE);
                } else {
                    saveButton.setSuffixText(" ( " + ticket + " )");
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setContentText(ticket + "");
                }
            }
        });

        contactServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // Opens customer service and then dismisses, which also triggers the dismiss
                // listener's follow-up dialog.
                ContactServiceManager.getInstance().openCustomerService();
                dismiss();
            }
        });
    }

    @Override
    protected boolean isCountDownEnabled() {
        return true;
    }

    private void saveImage() {
        // Only the image view is snapshotted, not the whole dialog; its cache is enabled and built
        // so that getDrawingCache returns the shown bitmap.
        if (!groupImageView.isDrawingCacheEnabled()) {
            groupImageView.setDrawingCacheEnabled(true);
        }
        groupImageView.buildDrawingCache();
        String path = ImageUtils.saveFilePng(getContext(), groupImageView.getDrawingCache());
        // A non-empty path counts as success, and only then is the chat app launched.
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.toast("图片保存成功!");
            jumpToWechat();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    private void checkPermissionAndSave() {
        String[] fileWritePermissions = PermissionUtils.getExternalStoragePermission(getContext());
        // If the permissions are already granted, the image is saved at once. Otherwise a grant
        // from the request saves. A denial flagged always shows the refuse dialog, and its confirm
        // asks again through requestPermission.
        if (!PermissionHelper.isGranted(getContext(), fileWritePermissions)) {
            PermissionHelper.with(getContext())
                    .permissions(fileWritePermissions)
                    .request(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean always) {
                            if (always) {
                                permissionRefuseDialog = DialogApi.getInstance()
                                        .showPermissionRefuseDialog(activityRef.get(), "请打开文件读写权限，否则将无法使用此功能！",
                                                new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                                    @Override
                                                    public void onConfer() {
                                                        PermissionHelper.requestPermission(activityRef.get(), permissions, new PermissionGrantCallback() {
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
                        public void onGranted(List<String> permissions, boolean all) {
                            // The all flag is ignored, so any grant callback goes on to save.
                            saveImage();
                        }
                    });
        } else {
            saveImage();
        }
    }

    public void jumpToWechat() {
        try {
            Intent intent = new Intent();
            // Targets the chat app's launcher activity by explicit component, so no chooser is
            // involved.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // NEW_TASK starts the activity in its own task, and CLEAR_TOP closes anything above an
            // existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", "" + e);
            e.printStackTrace();
        }
    }


    /**
     * Must be called before initView runs; a later call does not change the image already shown.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
