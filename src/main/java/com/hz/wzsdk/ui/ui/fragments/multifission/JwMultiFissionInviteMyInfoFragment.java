/*
 * Shows and edits the signed-in member's contact profile for the fission invite feature: name,
 * phone, QQ, WeChat, nickname, group QR code and avatar. On start it asks the presenter for the
 * stored contact, and multiFissionContact fills the inputs and keeps the fetched values as a
 * baseline. Tapping the QR code or the avatar records a type, checks storage permission and opens
 * the picture chooser; onActivityResult then hands the picked file to uploadFile. uploadSuccess
 * stores the returned path in qrcode or avatar according to that type. Saving sends the inputs
 * plus those two paths, and leaving compares the inputs with the baseline to decide whether to
 * warn first.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PictureChooser;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.MultiFissionCallback;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*
*  裂变-邀请的我的信息
*/
public class JwMultiFissionInviteMyInfoFragment extends BaseCoreFragment implements MultiFissionCallback {

    //权限提示弹窗控件
    private PermissionRefuseDialog mPermissionRefuseDialog;
    //被拒绝的权限
    private List<String> denyPermissions = new ArrayList<>();

    /**
     * Results of its fetch, save and upload requests arrive through the MultiFissionCallback
     * methods this fragment implements.
     */
    @InjectPresenter
    FissionPresenter presenter;
    //--------------------上传图片有关---------------------
    private String picturePath = "";
    /**
     * Read only in uploadSuccess, so it must be set before the picker opens. Any value other than
     * 1 or 2 leaves both qrcode and avatar untouched.
     */
    private int type = 0; //当前上传图片的类型：1二维码，2头像
    /**
     * Set once a picked picture is handed to uploadFile. exitPage counts it as a change because
     * qrcode and avatar are never compared with the fetched values.
     */
    private boolean isUpdate = false; //是否修改过信息

    //----------------------UI-------------------------------
    private LinearLayout ll_back; //返回键
    private EditText etName; //姓名输入框
    private EditText etPhone; //手机号输入框
    private EditText etQq; //qq输入框
    private EditText etWechat; //微信输入框
    private ImageView ivQrcode; //群二维码
    private TextView tvSave; //保存按钮
    private TextView tv_update_qrcode; //更改二维码的按钮
    private EditText mEtNickname; //网名输入框
    private RoundImageView mRivAvatar; //头像
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;

    //-----------------------值-----------------------------
    private String name = "";
    private String phone = "";
    private String qq = "";
    private String wechat = "";
    /**
     * Filled from the fetch or from an upload. Unlike the text fields it may stay null when the
     * bean has no QR code, and save sends it as it is.
     */
    private String qrcode; //群二维码
    private String avatar; //头像
    private String nickname = ""; //用户昵称


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_my_info;
    }


    @Override
    protected void initView() {
        // Records the page-shown stat before any view is bound.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.my_information_show.key, DelayPutStatHelper.DelayPutStatMnum.my_information_show.loc, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etQq = (EditText) findViewById(R.id.et_qq);
        etWechat = (EditText) findViewById(R.id.et_wechat);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvSave = (TextView) findViewById(R.id.tv_save);
        mEtNickname = findViewById(R.id.et_nickname);
        mRivAvatar = findViewById(R.id.riv_avatar);
        tv_update_qrcode = findViewById(R.id.tv_update_qrcode);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        // The bottom banner goes into the second container, at the ad location taken from the
        // shared config.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    /**
     * The bundle is empty because the page needs no arguments; all its data comes from the fetch
     * in initData.
     */
    public static JwMultiFissionInviteMyInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        JwMultiFissionInviteMyInfoFragment fragment = new JwMultiFissionInviteMyInfoFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData(){
        // Without user info no request is sent and the form stays empty, though every button still
        // works.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            presenter.fetchContact(UserInfoManager.getInstance().getUserInfo().getMemberId());
        }
    }

    @Override
    public void preLoadImg(String path) {
    }


    @Override
    protected void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a repeated tap on the same view that comes too quickly, so one tap cannot
                // open two dialogs.
                if(ClickUtils.isFastDoubleClick(view))return;
                exitPage();
            }
        });

        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastDoubleClick(view))return;
                // The upload result arrives later, so the target is recorded here rather than
                // passed along. The QR image and the change button both mean type 1.
                type = 1;
                selectPic();
            }
        });

        tv_update_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastDoubleClick(view))return;
                type = 1;
                selectPic();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastDoubleClick(view))return;
                save();
            }
        });

        mRivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastDoubleClick(view))return;
                type = 2;
                selectPic();
            }
        });


    }

    /**
     * 选择相册
     */
    private void selectPic(){
        // The picker opens at once if storage access is already granted; otherwise it opens only
        // from the granted callback.
        String[] storagePers = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.isGranted(getContext(), storagePers)) {
            PermissionHelper.with(getContext()).permission(storagePers).request(new PermissionCallback() {

                @Override
                public void onDenied(List<String> permissions, boolean isAlwaysDenied) {
                    // Only a permanent denial shows the explanation dialog. An ordinary denial
                    // returns silently, and the user can tap again to be asked again.
                    if (isAlwaysDenied) {
                        denyPermissions = permissions;
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(getActivity(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onConfer() {
                                mPermissionRefuseDialog.dismiss();
                                // Opens the permission screen for the denied permissions. Coming
                                // back does not reopen the picker, so the user has to tap again.
                                PermissionHelper.startPermissionActivity(getContext(), permissions);
                            }

                            @Override
                            public void onIgnore() {
                                mPermissionRefuseDialog.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    PictureChooser.startPictureSelect(JwMultiFissionInviteMyInfoFragment.this);
                }
            });
        }else {
            PictureChooser.startPictureSelect(this);
        }
    }

    /**
     * 保存
     */
    private void save() {
        // Trimmed locals shadow the baseline fields, so saving does not change the baseline.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String wechat = etWechat.getText().toString().trim();
        String nickname = mEtNickname.getText().toString().trim();
        // The toast appears only when all seven values are empty. For example, blank inputs with
        // an uploaded QR code still reach the presenter.
        if (TextUtils.isEmpty(name) &&  TextUtils.isEmpty(phone) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(wechat) && TextUtils.isEmpty(qrcode) && TextUtils.isEmpty(nickname) && TextUtils.isEmpty(avatar)){
            ToastUtils.toast("请填写资料");
            return;
        }
        // Success arrives in multiFissionMyInfo and failure in multiFissionMyInfoFail.
        presenter.saveMemberProfile(name, phone, qq, wechat, qrcode, nickname, avatar);
    }

    /**
     * 退出
     */
    private void exitPage(){
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String wechat = etWechat.getText().toString().trim();
        String nickname = mEtNickname.getText().toString().trim();
        // Example: the fetched name "Li" and the input unchanged, with nothing uploaded, closes at
        // once. Editing it to "Lee", or uploading any picture, shows the warning dialog instead.
        if(TextUtils.equals(name,this.name) && TextUtils.equals(phone,this.phone) && TextUtils.equals(qq,this.qq) && TextUtils.equals(wechat, this.wechat) && TextUtils.equals(nickname, this.nickname) && !isUpdate){
           //没有修改信息
            pop();
            return;
        }
        //是否退出
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(_mActivity, "温馨提示", "退出页面将不会保存当前修改信息，如要保存信息请选择“保存修改”", 0, "放弃修改","保存修改", R.drawable.ic_dev_sim_remind);
        dialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
            @Override
            public void onConfirm() {
                // "保存修改" saves rather than closing. The page closes only after the success dialog
                // is dismissed, and a failed save leaves it open with a toast.
                save();
            }

            @Override
            public void onCancel() {
                pop();
            }
        });
        dialog.show();
    }

    @Override
    public void multiFissionContact(MultiFissionContactBean bean) {
        if(bean != null){
            if(!TextUtils.isEmpty(bean.getName())){
                name = bean.getName();
            }else {
                name = "";
            }
            if(!TextUtils.isEmpty(bean.getPhone())){
                phone = bean.getPhone();
            }else {
                phone = "";
            }
            if(!TextUtils.isEmpty(bean.getQq())){
                qq = bean.getQq();
            }else {
                qq = "";
            }
            if(!TextUtils.isEmpty(bean.getWechat())){
                wechat = bean.getWechat();
            }else {
                wechat = "";
            }
            // Like the other fields, a null nickname is stored as "".
            nickname = bean.getNickName() != null ? bean.getNickName() : "";

            etName.setText(name);
            etPhone.setText(phone);
            etQq.setText(qq);
            etWechat.setText(wechat);
            // The QR-code change button is shown only when a QR code already exists. Without one,
            // the user must tap the image itself.
            if(!TextUtils.isEmpty(bean.getGroupQrCode())){
                tv_update_qrcode.setVisibility(View.VISIBLE);
                GlideUtils.with(getContext(), bean.getGroupQrCode(), ivQrcode);
            }else {
                tv_update_qrcode.setVisibility(View.GONE);
            }

            // Assigned even when empty, so a profile without a QR code clears any earlier value.
            qrcode = bean.getGroupQrCode();
            // When the avatar is empty the view keeps the layout's default image, but the field is
            // still overwritten below.
            if(!TextUtils.isEmpty(bean.getAvatar())){
                GlideUtils.with(mContext, bean.getAvatar(), mRivAvatar, -1, R.drawable.ic_setting_avatar);
            }
            avatar = bean.getAvatar();
            mEtNickname.setText(nickname);
        }
    }

    @Override
    public void multiFissionContactFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void multiFissionMyInfo() {
        CommonDialog dialog = new CommonDialog(_mActivity, "保存成功", "你已保存成功", "",R.drawable.ic_deregister_success);
        dialog.show();
        // The page closes only when the success dialog goes away, however the user dismisses it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pop();
            }
        });
    }

    @Override
    public void multiFissionMyInfoFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled. PictureSelectActivity returns the picked image's path
        // as "picture_result".
        if (requestCode == 21) {
            LogUtil.error5("上传图片", "onActivityResult:" + requestCode);
            // A cancelled pick, with null data or an empty path, changes nothing.
            if (data != null) {
                String selectStr = data.getStringExtra(PictureChooser.PICTURE_RESULT_KEY);
                if (!TextUtils.isEmpty(selectStr)) {
                    picturePath = selectStr;
                    File file = new File(picturePath);
                    String name = file.getName();
                    // A missing file stops here, before the progress dialog is shown.
                    if(!file.exists()){
                        ToastUtils.toast("文件异常，请重新选择文件！");
                        return;
                    }
                    if(name.endsWith(".gif") || name.endsWith(".GIF")){
                        ToastUtils.toast("文件格式不支持，请重新选择文件！");
                    }else {
                        // The progress dialog opens here. Every early return in uploadFile and
                        // both upload callbacks close it.
                        CustomProgressDialog.show(getContext());
                        uploadFile(picturePath);
                        LogUtil.error5("上传图片", "picturePath");
                        // Set after the call returns, so it is true even when uploadFile rejected
                        // the file.
                        isUpdate = true;
                    }
                }
            }
        }
    }

    @Override
    public void uploadSuccess(String path) {
        // type still holds the value from the last tap, which decides whether the path replaces
        // the QR code or the avatar.
        CustomProgressDialog.disMissDialog();
        if(type == 1){ //二维码
            qrcode = path;
            GlideUtils.with(getContext(), path, ivQrcode);
            tv_update_qrcode.setVisibility(View.VISIBLE);
        }else if(type == 2){ //头像
            avatar = path;
            GlideUtils.with(mContext, path, mRivAvatar, -1, R.drawable.ic_setting_avatar);
        }
        ToastUtils.toast("上传成功");
    }

    @Override
    public void uploadFail(String err) {
        CustomProgressDialog.disMissDialog();
        // The previous qrcode or avatar value is kept when the upload fails.
        ToastUtils.toast(err);
    }


    /*
     * 上传文件
     * */
    private void uploadFile(String path) {
        File file = new File(path);
        String fileName = file.getName();
        // Integer division in MiB: a 3.9 MiB file gives 3 and passes, while a 4 MiB file gives 4
        // and is rejected.
        if (file.length() / (1024 * 1024) > 3) {
            CustomProgressDialog.disMissDialog();
            ToastUtils.toast("图片异常，请重新选择请选择图片！");
            return;
        }

        // Both the app's target SDK and the device must be Android 10 or later. If either is
        // lower, the raw file is sent as multipart instead.
        if (XUtil.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtil.error5("上传图片", "Android>10");
            //构成Uri->content://
            Uri uri = FileUtils.getImageContentUri(path);
            // A path that cannot be mapped to a media-store content URI ends the upload with the
            // same toast as an oversized file.
            if (uri == null) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast("图片异常，请重新选择请选择图片！");
                return;
            }
            presenter.uploadImageFile(uri, fileName);
        } else {
            LogUtil.error5("上传图片", "Android 10 以下");
            //创建 RequestBody ，用于封装构建RequestBody
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //MultipartBody.Part 和后端约定好Key，这里的key就是file
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            // The multipart part is named "file", as the comment above says.
            presenter.uploadFile(part);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        exitPage();
        // Returning true consumes the back press, so exitPage alone decides whether the page
        // closes.
        return true;
    }
}
