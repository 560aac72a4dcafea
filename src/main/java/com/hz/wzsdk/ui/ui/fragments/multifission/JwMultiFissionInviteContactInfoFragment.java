/*
 * Shows one contact's details (nickname, name, phone, QQ, WeChat, avatar, identity image and a
 * group QR code) and lets the user copy each text field or save the QR code to storage. initView
 * binds the views, reports a show stat and starts two ads; initData then asks the injected
 * presenter for the contact. The result comes back through the ContactCallback methods
 * multiFissionContact or multiFissionContactFail. The loaded bean is kept in contactBean, which
 * every copy and save click reads, so clicks made before a result arrives, or after a null result,
 * only show a no-data toast. Saving checks the storage permission first and then snapshots the QR
 * ImageView.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionContactPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.ContactCallback;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

import java.util.List;

public class JwMultiFissionInviteContactInfoFragment extends BaseCoreFragment implements ContactCallback {

    /**
     * Assigned through the annotation rather than in this class; getData calls loadContact on it,
     * so it must be set before initData runs.
     */
    @InjectPresenter
    FissionContactPresenter presenter;
    private LinearLayout ll_back;
    private TextView mTvNickName;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvCopyPhone;
    private TextView mTvQq;
    private TextView mTvCopyQq;
    private TextView mTvWx;
    private TextView mTvCopyWx;
    private TextView mTvSaveImage;
    private ImageView mIvQrcode;
    private ImageView mIvIdentity;
    private ImageView riv_avatar;
private LinearLayout
        llName,llPhone,llQq,llWx;

    /**
     * Latest contact from multiFissionContact; it stays null until that callback runs, and goes
     * back to null if the callback receives null.
     */
    private MultiFissionContactBean contactBean;
private RelativeLayout rlQrcode;
    /**
     * Held in a field so the dialog's own onConfer and onIgnore callbacks can dismiss it after it
     * is shown.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Builds the fragment with an empty Bundle attached through addSupportArguments.
     */
    public static JwMultiFissionInviteContactInfoFragment newInstance() {
        Bundle args = new Bundle();
        JwMultiFissionInviteContactInfoFragment fragment = new JwMultiFissionInviteContactInfoFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_contact_info;
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.members_Contact_show.key,
                DelayPutStatHelper.DelayPutStatMnum.members_Contact_show.loc, true);
        // Read from the fragment arguments and passed unchanged to presenter.loadContact in
        // getData.
        params = getSupportArguments().getString("params");
        ll_back = findViewById(R.id.ll_back);
        mTvNickName = findViewById(R.id.tv_nickname);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvCopyPhone = findViewById(R.id.tv_copy_phone);
        mTvQq = findViewById(R.id.tv_qq);
        mTvCopyQq = findViewById(R.id.tv_copy_qq);
        mTvWx = findViewById(R.id.tv_wx);
        mTvCopyWx = findViewById(R.id.tv_copy_wx);
        mTvSaveImage = findViewById(R.id.tv_save_image);
        mIvQrcode = findViewById(R.id.iv_qrcode);
        mIvIdentity = findViewById(R.id.iv_identity);
        riv_avatar = findViewById(R.id.riv_avatar);

        llName = findViewById(R.id.ll_name);
        llPhone = findViewById(R.id.ll_phone);
        llQq = findViewById(R.id.ll_qq);
        llWx = findViewById(R.id.ll_wx);
        rlQrcode = findViewById(R.id.rl_qrcode);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        // The top container gets an info-flow ad and the bottom one a banner, each with its ad
        // location taken from the global ContentConfig bean. That bean must already be loaded when
        // the view is built.
        AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

    }

    /**
     * Request argument for loadContact, filled in initView before initData calls getData.
     */
    private String params;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment off the fragment stack.
                pop();
            }
        });
        mTvCopyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against both a missing bean and an empty field, because the button stays
                // clickable even when loading failed. The other copy handlers below follow the
                // same pattern.
                if (contactBean==null||TextUtils.isEmpty(contactBean.getPhone())) {
                    ToastUtils.toast("暂无数据");
                } else {
                    ClipboardUtils.copyText(contactBean.getPhone());
                    ToastUtils.toast("复制成功");
                }
            }
        });
        mTvCopyQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactBean==null||TextUtils.isEmpty(contactBean.getQq())) {
                    ToastUtils.toast("暂无数据");
                } else {
                    ClipboardUtils.copyText(contactBean.getQq());
                    ToastUtils.toast("复制成功");
                }
            }
        });

        mTvCopyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactBean==null||TextUtils.isEmpty(contactBean.getWechat())) {
                    ToastUtils.toast("暂无数据");
                } else {
                    ClipboardUtils.copyText(contactBean.getWechat());
                    ToastUtils.toast("复制成功");
                }
            }
        });

        mTvSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early so no permission prompt appears when there is no QR code to save.
                if (contactBean==null||TextUtils.isEmpty(contactBean.getGroupQrCode())) {
                    ToastUtils.toast("暂无数据");
                    return;
                }
                checkPermission();
            }
        });

    }


    /**
     * Saves whatever the QR ImageView currently draws, not the image at the URL. If Glide has not
     * finished, the placeholder is what gets saved. A path returned by ImageUtils.saveBitmapFile
     * means success, and an empty one means failure.
     */
    private void saveBitmap() {
        if (!mIvQrcode.isDrawingCacheEnabled()) {
            mIvQrcode.setDrawingCacheEnabled(true);
        }
        // Rebuilds the cache so the snapshot matches the current content instead of an older
        // render.
        mIvQrcode.buildDrawingCache();
        String imgSrc = ImageUtils.saveBitmapFile(getContext(), mIvQrcode.getDrawingCache());
        if (!TextUtils.isEmpty(imgSrc)) {
            ToastUtils.toast("图片保存成功!");
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    /**
     * If the storage permissions from PermissionUtils are already held, the image is saved at
     * once. Otherwise they are requested, and saveBitmap runs from onSuccess.
     */
    private void checkPermission() {
        String[] mPermissions = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.checkPermissions(getContext(), mPermissions)) {
            PermissionHelper.request(getContext())
                    .permissions(mPermissions)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onSuccess(List<String> list, boolean isAll) {
                            saveBitmap();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent refusal opens the explanation dialog. After an
                            // ordinary denial nothing happens, and the user can tap save again to
                            // be asked again.
                            if (never) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity,
                                        "请打开文件读写权限，否则将无法使用此功能！",
                                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onConfer() {
                                                // Requests the permissions again from the dialog.
                                                // Once they are granted it only dismisses the dialog
                                                // and does not call saveBitmap, so the image is
                                                // saved on the next tap. onCancel leaves the dialog
                                                // open.
                                                PermissionHelper.requestPermission(_mActivity, permissions, new PermissionGrantCallback() {
                                                    @Override
                                                    public void onGranted() {
                                                        mPermissionRefuseDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onIgnore() {
                                                mPermissionRefuseDialog.dismiss();
                                            }
                                        });
                                mPermissionRefuseDialog.show();
                            }
                        }
                    });
        } else {
            saveBitmap();
        }
    }

    /**
     * The loading view shown here is hidden in both callbacks, on success and on failure.
     */
    private void getData() {
        showLoading(null);
        presenter.loadContact(params);
    }

    @Override
    public void multiFissionContact(MultiFissionContactBean bean) {
        hideLoading(null);
        hideEmptyView();
        contactBean = bean;
        if (bean!=null) {
            mTvNickName.setText(bean.getNickName());
            mTvName.setText(bean.getName());
            mTvPhone.setText(bean.getPhone());
            mTvQq.setText(bean.getQq());
            mTvWx.setText(bean.getWechat());
            // INVISIBLE rather than GONE keeps each row's layout in place when a field is empty.
            // The same rule applies to the QQ, WeChat and save-image buttons below.
            if(TextUtils.isEmpty(bean.getPhone())){
                mTvCopyPhone.setVisibility(View.INVISIBLE);
            }else {
                mTvCopyPhone.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(bean.getQq())){
                mTvCopyQq.setVisibility(View.INVISIBLE);
            }else {
                mTvCopyQq.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(bean.getWechat())){
                mTvCopyWx.setVisibility(View.INVISIBLE);
            }else {
                mTvCopyWx.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(bean.getGroupQrCode())){
                mTvSaveImage.setVisibility(View.INVISIBLE);
            }else {
                mTvSaveImage.setVisibility(View.VISIBLE);
            }

            // The QR code and the avatar each get their own placeholder drawable; the identity
            // image is loaded without one.
            GlideUtils.with(getContext(), bean.getGroupQrCode(),
                    mIvQrcode, 0, R.drawable.ic_default_img);
            GlideUtils.with(getContext(), bean.getAvatar(),
                    riv_avatar, -1, R.drawable.ic_setting_avatar);
            GlideUtils.with(getContext(), bean.getIdentityAvatar(),
                    mIvIdentity);
        }
    }

    @Override
    public void multiFissionContactFail(String msg) {
        hideLoading(null);
        hideEmptyView();

        ToastUtils.toast(msg);
    }

}
