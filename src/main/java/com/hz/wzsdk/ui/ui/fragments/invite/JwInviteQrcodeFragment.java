/*
 * Shows an invite QR code with the app icon, the app name and the current user's id, and offers a
 * picture-share dialog. The "params" argument is kept as a share location type. On the first
 * remote load, the presenter is asked for both the invite share config and the share config for
 * that location. getShareConfig stores the result and draws the QR code from its share URL. The
 * stored bean is later handed to the share dialog. getInviteShareConfig ignores its result.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.invite.ShareConfigCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission2.InviteSharePresenter;
import com.hz.lib.xutil.display.DensityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.InvitePictureShareDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;

/**
 * Description 邀请二维码
 */
public class JwInviteQrcodeFragment  extends BaseCoreFragment implements ShareConfigCallback {

    @InjectPresenter
    private InviteSharePresenter mInvitePresenter;

    private CustomToolBar toolBar;
    private ImageView iv_app_icon;
    private TextView tv_app_name;
    private TextView tv_user_id;
    private ImageView iv_qrcode;
    private ImageView tv_picture_share;

    /**
     * Location key sent to loadShareConfigByLocation.
     */
    private String type;

    public static JwInviteQrcodeFragment newInstance() {
        return new JwInviteQrcodeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_qrcode;
    }

    @Override
    protected void initView() {
        type = getSupportArguments().getString("params");
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setOnBackClickListener(view -> pop());
        iv_app_icon = findViewById(R.id.iv_app_icon);
        tv_app_name = findViewById(R.id.tv_app_name);
        tv_user_id = findViewById(R.id.tv_user_id);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_picture_share = findViewById(R.id.tv_picture_share);

        tv_picture_share.setOnClickListener(v -> showInvitePictureShareDialog());
    }

    @Override
    protected void initData() {}

    /**
     * Requests start in the first-load hook, since initData is empty. Both are sent together, and
     * only getShareConfig hides the loading view.
     */
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        mInvitePresenter.loadInviteShareConfig();
        mInvitePresenter.loadShareConfigByLocation(type);
    }

    @Override
    public void getInviteShareConfig(InviteShareConfigBean bean) {}

    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        hideLoading(null);
        // On null the error view is shown and the previously stored bean is left as it was.
        if (shareConfigBean == null) {
            //异常
            showErrorView();
            return;
        }
        // Kept so the share dialog can use the same config later.
        this.shareConfigBean = shareConfigBean;
        refreshQrcode(shareConfigBean);
    }

    /**
     * Last non-null share config, read when the share button is tapped.
     */
    private ShareConfigBean shareConfigBean;

    private void refreshQrcode(ShareConfigBean configBean) {
        if (configBean != null) {
            // The icon is loaded with 8 dp converted to pixels for the current screen density.
            GlideUtils.with(mContext, configBean.getIconPath(),
                    iv_app_icon, DensityUtils.dip2px(mContext, 8.0F));
            tv_app_name.setText(configBean.getShareAppName());
            // The user id comes from the global user info, not from the share config.
            tv_user_id.setText(UserInfoManager.getInstance().getUserInfo().getUserId());
            // Square side is 165 dp in pixels; at density 2.0 this is about 330 px, and the same
            // value is used for width and height.
            int side = DensityUtils.dip2px(mContext, 165.0F);
            Bitmap bitmap = ZxingUtils.generateQrcodeBitmap(configBean.getShareUrl(),
                    side, side);
            iv_qrcode.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示邀请图片分享弹窗
     */
    private void showInvitePictureShareDialog() {
        // The dialog gets the field as it is at the moment of the tap.
        InvitePictureShareDialog invitePictureShareDialog = new InvitePictureShareDialog(_mActivity);
        invitePictureShareDialog.setShareConfig(shareConfigBean);
        invitePictureShareDialog.show();
    }

}
