/*
 * Shows a bottom-anchored, full-width share sheet that renders an invite card and offers four
 * actions on it. The card holds a title, app icon, app name, the current user's id and a QR code
 * of the share URL. Save, chat share and moments share all go through
 * requestStoragePermissionAndShare, which obtains storage permission and then calls
 * saveAndShareImage. saveAndShareImage snapshots the card layout to a file and either reports the
 * result or hands the path to ShareManager. Copy skips the image and writes the config's
 * description and URL to the clipboard.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 描述:微信，朋友圈，复制，保存图片
 */
public class InvitePictureShareDialog extends AdDialog {

    private TextView cancelView;
    private LinearLayout mainContentLayout;
    private LinearLayout shareWxLayout, sharePyqLayout, shareCopyLayout, shareSaveLayout;
    private ColourTextView titleView;
    private ImageView qrCodeView, appIconView;
    private TextView appNameText, userIdText;
    /**
     * Supplies the title, icon, app name, share URL and description; it stays null until
     * setShareConfig, and both readers (initData and the copy action) check it for null.
     */
    private ShareConfigBean shareConfig;
    /**
     * Activity from the constructor, used only as the clipboard source; share and permission calls
     * use activityRef from the superclass instead.
     */
    private Activity activity;
    /**
     * Created only on a permanent denial, and dismissed from its own callbacks.
     */
    private PermissionRefuseDialog permissionRefuseDialog;

    public InvitePictureShareDialog(Activity context) {
        // The 3000L is passed to AdDialog unchanged; with back-key and outside-touch cancel both
        // off, closing is left to the cancel text and to the two share actions that call dismiss.
        super(context, 3000L);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidth(Gravity.BOTTOM, 1.0f);
        activity = context;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.ctv_title);
        mainContentLayout = findViewById(R.id.ll_main_content);
        shareWxLayout = findViewById(R.id.ll_share_wx);
        sharePyqLayout = findViewById(R.id.ll_share_pyq);
        shareCopyLayout = findViewById(R.id.ll_share_copy);
        shareSaveLayout = findViewById(R.id.ll_share_save);
        qrCodeView = findViewById(R.id.iv_qrcode);
        appIconView = findViewById(R.id.iv_app_icon);
        appNameText = findViewById(R.id.tv_app_name);
        userIdText = findViewById(R.id.tv_user_id);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        shareSaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils reports as too close to the previous one is dropped, so
                // one tap starts one save.
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // Type 0 only saves the card and leaves the sheet open, so the result toast is
                // seen over it.
                requestStoragePermissionAndShare(0);
            }
        });

        shareWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // Type 1 selects the chat target in saveAndShareImage.
                requestStoragePermissionAndShare(1);
                dismiss();
            }
        });

        shareCopyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // Copy needs no storage permission, but it needs the config for its text, so
                // without one it only shows a toast.
                if (shareConfig != null) {
                    copyToClipboard(activity, shareConfig.getDesc(), shareConfig.getShareUrl());
                } else {
                    ToastUtils.toast("未获取到配置");
                }
            }
        });

        sharePyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // Type 2 reaches the last branch of saveAndShareImage, the moments target.
                requestStoragePermissionAndShare(2);
                dismiss();
            }
        });
    }

    /**
     * 检查存储权限，并保存分享图片
     *
     * @param type 操作类型
     */
    private void requestStoragePermissionAndShare(int type) {
        // If the permissions are already granted, the image is saved at once. Otherwise the helper
        // asks, and a grant saves with the same type. A denial flagged always opens the refuse
        // dialog: its confirm asks again through requestPermission, and its ignore just closes it.
        String[] fileWritePermissions = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.isGranted(getContext(), fileWritePermissions)) {
            PermissionHelper.with(getContext())
                    .permissions(fileWritePermissions)
                    .request(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean always) {
                            // Only a denial flagged always opens the refuse dialog; any other
                            // denial ends here with no message.
                            if (always) {
                                permissionRefuseDialog = DialogApi.getInstance()
                                        .showPermissionRefuseDialog(activityRef.get(), "请打开文件读写权限，否则将无法使用此功能！",
                                                new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                                    @Override
                                                    public void onConfer() {
                                                        // A grant from this request closes the refuse dialog
                                                        // and then saves the image for the requested type.
                                                        PermissionHelper.requestPermission(activityRef.get(), permissions, new PermissionGrantCallback() {
                                                            @Override
                                                            public void onGranted() {
                                                                permissionRefuseDialog.dismiss();
                                                                saveAndShareImage(type);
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
                            saveAndShareImage(type);
                        }
                    });
        } else {
            saveAndShareImage(type);
        }
    }

    /**
     * 保存图片并分享
     *
     * @param type 分享类型 保存，微信，朋友圈
     */
    private void saveAndShareImage(int type) {
        // The drawing cache must be enabled and built so that getDrawingCache returns the rendered
        // card as a Bitmap for saving.
        if (!mainContentLayout.isDrawingCacheEnabled()) {
            mainContentLayout.setDrawingCacheEnabled(true);
        }
        mainContentLayout.buildDrawingCache();
        // The returned path decides success for type 0 and is the image handed to ShareManager for
        // types 1 and 2.
        String path = ImageUtils.saveBitmapFile(getContext(), mainContentLayout.getDrawingCache());
        // Type 0 only reports the save. Type 1 shares to chat. Any other value, here 2, shares to
        // moments, each with its media-type code read from ContentConfig.
        if (type == 0) {
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.toast("图片保存成功!");
            } else {
                ToastUtils.toast("图片保存失败!!!");
            }
        } else if (type == 1) {
            ShareManager.INSTANCE.shareImage(activityRef.get(), path, SHARE_MEDIA.WEIXIN, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
        } else {
            ShareManager.INSTANCE.shareImage(activityRef.get(), path, SHARE_MEDIA.WEIXIN_CIRCLE, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle());
        }
    }

    /**
     * The text is the URL alone, or the description, a space, then the URL when the description is
     * non-empty; for example, description A and URL U give "A U". Any exception, such as from a
     * null activity, is swallowed, and no toast appears then.
     */
    public void copyToClipboard(Activity activity, String des, String webUrl) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个新的文本clip对象
            String text = webUrl;
            if (!TextUtils.isEmpty(des)) {
                text = des + " " + webUrl;
            }
            // "text" is only the clip's label; the pasted content is the text built above.
            ClipData clipData = ClipData.newPlainText("text", text);
            //把clip对象放在剪贴板中
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.toast("内容已复制，赶紧去分享吧！", Toast.LENGTH_SHORT);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void initData() {
        // The card is filled only when a config is set; otherwise the layout's own contents stay.
        if (shareConfig != null) {
            titleView.setText(shareConfig.getTitle());
            // The 8dp value is converted to pixels before it is passed to GlideUtils.
            GlideUtils.with(getContext(), shareConfig.getIconPath(), appIconView,
                    DensityUtils.dip2px(getContext(), 8.0F));
            appNameText.setText(shareConfig.getShareAppName());
            // The user id comes from the global user info, not from the config.
            userIdText.setText(UserInfoManager.getInstance().getUserInfo().getUserId());
            // The QR side is 125dp in pixels, for example 375 by 375 on a 3.0-density screen, and
            // encodes the share URL.
            int qrCodeSize = DensityUtils.dip2px(getContext(), 125.0F);
            Bitmap qrCode = ZxingUtils.generateQrcodeBitmap(shareConfig.getShareUrl(), qrCodeSize, qrCodeSize);
            qrCodeView.setImageBitmap(qrCode);
        }
    }

    /**
     * Must be called before initData runs for the card to be filled; the copy action reads the
     * field at tap time.
     */
    public void setShareConfig(ShareConfigBean shareConfig) {
        this.shareConfig = shareConfig;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_picture_share;
    }

    @Override
    protected void onDialogShown() {

    }

    /**
     * Both ad flags return false, so this sheet shows no ad.
     */
    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    @Override
    protected boolean isAdVisible() {
        return false;
    }
}
