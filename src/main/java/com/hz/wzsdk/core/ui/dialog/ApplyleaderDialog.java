/*
 * Shows a centered, non-cancelable dialog with a group image and a save button. The dialog also
 * hosts an info-flow ad in a container and a customer-service link. A countdown listener keeps
 * both buttons disabled and shows the remaining seconds until the timer reaches zero. Tapping save
 * first ensures external-storage permission, then saves the image view's rendered bitmap as a PNG.
 * On success it launches an external app's scanner screen.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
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

import java.util.List;

public class ApplyleaderDialog extends AdDialog {
    private ImageView groupImage;
    private MultipleTextView saveButton;
    private MultipleTextView contactServiceView;
    private FrameLayout adContainer;
    private Activity activity;
    private MultipleTextView countDownView;

    /**
     * Only affects the display if called before initViews runs, because the image is loaded there
     * once and a later call does not reload it.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    private String imagePath;
    private PermissionRefuseDialog permissionRefuseDialog;

    /**
     * Back press, touch outside and cancel are all switched off, so the dialog closes only through
     * the base class's own dismissal logic.
     */
    public ApplyleaderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78f);
    }

    @Override
    protected void initViews() {
        groupImage = (ImageView)findViewById(R.id.iv_join_wx_group_img);
        saveButton = (MultipleTextView)findViewById(R.id.btn_join_wx_group_save);
        contactServiceView = (MultipleTextView)findViewById(R.id.mtv_contact_service);
        adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        countDownView = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        // Saving goes through the permission check first, so saveImage is reached only once
        // storage access is granted.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });
        // Skipped for a null or empty path, leaving the image view with whatever the layout
        // provides; the corner value passed is the dp_20 dimension converted to int.
        if (!TextUtils.isEmpty(imagePath)) {
            GlideUtils.with(getContext(),imagePath,groupImage,(int)ResUtils.getDimens(R.dimen.dp_20));
        }
        // The tick value drives both button states. For example, timer 3 gives a save label suffix
        // of " ( 3 ) " and a countdown text of "3", with both buttons disabled. Timer 0 or below
        // clears the suffix, hides the countdown and re-enables both buttons.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long timer) {
                SdkLog.d("弹窗广告倒计时是否结束：" + timer);
                if (timer <= 0){
                    contactServiceView.setEnabled(true);
                    saveButton.setEnabled(true);
                    saveButton.setSuffixText("");
                    countDownView.setVisibility(View.GONE);
                }else {
                    saveButton.setSuffixText(" ( "+timer+" ) ");
                    saveButton.setEnabled(false);
                    contactServiceView.setEnabled(false);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(""+timer);
                }

            }
        });
        // The ad is rendered into adContainer, at the pop-up ad location read from the shared
        // ContentConfig bean.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity,adContainer,ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apply_leader;
    }

    @Override
    protected void setListeners() {
        // The fast-double-click guard drops repeated taps on the same view, so the customer
        // service screen is not opened twice.
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
    }

    private void requestStoragePermission() {
        String[] externalStoragePermission = PermissionUtils.getExternalStoragePermission(getContext());
        // When permission is already held, the image is saved at once without prompting.
        if(!PermissionHelper.isGranted(getContext(),externalStoragePermission)) {
            PermissionHelper
                    .with(getContext())
                    .permissions(externalStoragePermission)
                    .request(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            // A refusal explanation dialog appears only when the flag is true.
                            // When it is false the denial is silent and the user must tap save
                            // again.
                            if (b) {
                                permissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activityRef.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        // A grant from this second request only dismisses the
                                        // refusal dialog; the image is not saved on this path.
                                        PermissionHelper.requestPermission(activityRef.get(), list, new PermissionGrantCallback() {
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
                        public void onGranted(List<String> list, boolean b) {
                            saveImage();
                        }
                    });
        }else {
            saveImage();
        }
    }

    private void saveImage() {
        // The drawing cache supplies the view's current on-screen bitmap. buildDrawingCache
        // refreshes it before the bitmap is read.
        if (!groupImage.isDrawingCacheEnabled()) {
            groupImage.setDrawingCacheEnabled(true);
        }
        groupImage.buildDrawingCache();
        String filePath = ImageUtils.saveFilePng(getContext(), groupImage.getDrawingCache());
        // An empty returned path is treated as a failed save, and in that case the scanner is not
        // opened.
        if (!TextUtils.isEmpty(filePath)) {
            ToastUtils.toast("图片保存成功!");
            openWeChatScanner();
        }
        else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    /**
     * Builds an explicit intent for the launcher activity named in the ComponentName, with an
     * extra asking it to open its scan shortcut. FLAG_ACTIVITY_NEW_TASK lets the start work from a
     * non-Activity context, and CLEAR_TOP reuses an existing instance.
     */
    public void openWeChatScanner() {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        } catch (Exception e) {
            String exString = "照片保存成功!\n调取微信失败，请手动打开微信扫一扫。";
            ToastUtils.toast(exString);
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }
}
