/*
 * Shows the team-leader reward page. A "params" argument picks which presenter load to run, and
 * the presenter answers through getInviteConfig or multiFissionInfo. Both callbacks switch between
 * a panel showing how many more invites are needed and a panel showing a group QR image. Data
 * reloads each time the fragment becomes visible and on pull-to-refresh, and each callback shown
 * stops the refresh spinner. Tapping save records a stat, checks external-storage permission,
 * writes the QR view to a PNG and, on success, tries to open WeChat's scanner.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter.InviteFissionPresenterImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter.InviteFissionView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import java.util.List;

/**
 * 邀请组队奖励页面
 */
public class JwInviteLeaderRewardFragment extends BaseCoreFragment implements InviteFissionView {

    /**
     * Filled through the InjectPresenter annotation, not assigned here; its load methods report
     * back through the InviteFissionView callbacks in this class.
     */
    @InjectPresenter
    InviteFissionPresenterImpl presenter;
    /**
     * Holds the group QR image; saveImageFile captures whatever this view currently draws, so the
     * image must already have loaded into it.
     */
    private ImageView ivJoinWxGroupImg;

    private SwipeRefreshLayout mineSwipe;
    private RelativeLayout rlInviteLeaderReward;
    private RelativeLayout rlMulInviteLeaderReward;
    private TextView tvCodeSave;
    private TextView tvInviteNeedNum;
    private ImageView ivTeamContent;
    private CustomToolBar toolBar;
    //数据类型：invite 或 multiFissionInvite
    private String params;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; it is assigned before show()
     * is called on it.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Saves at once when storage permission is already granted; otherwise it requests permission
     * and saves only from the grant callback, so the save never runs before the user decides.
     */
    private void checkPermission() {
        String[] externalStoragePermission = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.isGranted(getContext(), externalStoragePermission)) {

            PermissionHelper.with(getContext()).permissions(externalStoragePermission).request(new PermissionCallback() {
                // 权限已授予，保存图片
                @Override
                public void onGranted(List<String> permissions, boolean isAllGranted) {
                    saveImageFile();
                }

                // 权限被拒绝，被永久拒绝时弹出引导对话框
                @Override
                public void onDenied(List<String> permissions, boolean neverAsk) {
                    // Only a permanent refusal shows the guidance dialog; an ordinary refusal
                    // leaves the page unchanged and saves nothing.
                    if (neverAsk) {
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onConfer() {
                                // Asks again for the same permissions that were refused; only a
                                // grant closes the dialog, so after another refusal the dialog
                                // stays open.
                                PermissionHelper.requestPermission(_mActivity, permissions, new PermissionGrantCallback() {
                                    @Override
                                    public void onGranted() {
                                        mPermissionRefuseDialog.dismiss();
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                            }

                            @Override
                            public void onIgnore() {
                                // Ignoring closes the dialog without saving the image.
                                mPermissionRefuseDialog.dismiss();
                            }
                        });
                        mPermissionRefuseDialog.show();
                    }
                }
            });
        } else {
            saveImageFile();
        }
    }

    /**
     * Chooses the load from params: "invite" loads the invite config, "multiFissionInvite" loads
     * the multi-fission info, and any other value, null included, loads nothing, so no callback
     * arrives to stop a running refresh spinner.
     */
    private void getData() {
        if (TextUtils.equals("invite", params)) {
            presenter.loadInviteConfig();
        } else {
            if (TextUtils.equals("multiFissionInvite", params)) {
                presenter.loadMultiFissionInfo();
            }

        }
    }

    /**
     * Starts with an empty bundle; the caller must add a "params" string for initView to read, or
     * getData will load nothing.
     */
    public static JwInviteLeaderRewardFragment newInstance() {

        Bundle args = new Bundle();


        JwInviteLeaderRewardFragment fragment = new JwInviteLeaderRewardFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Turns the QR view into a bitmap through the view drawing cache and writes it as a PNG. A
     * non-empty returned path counts as success and moves on to opening the scanner, while an
     * empty or null path only shows a failure toast.
     */
    private void saveImageFile() {
        // 启用绘图缓存
        if (!(ivJoinWxGroupImg.isDrawingCacheEnabled())) {
            ivJoinWxGroupImg.setDrawingCacheEnabled(true);
        }
        ivJoinWxGroupImg.buildDrawingCache();//创建一个bitmap
        Bitmap bitmap = ivJoinWxGroupImg.getDrawingCache();// 把一个View转换成图片
        String path = ImageUtils.saveFilePng(getContext(), bitmap);
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.toast("图片保存成功!");
            toWeChatScanDirect();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    /**
     * Stops the spinner first so it ends even when the bean is null; in that case the panels keep
     * their previous state.
     */
    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {
        mineSwipe.setRefreshing(false);
        if (inviteConfigBean != null) {
            // Example: with teamNeedNum 10 and inviteNum 3 the invite panel shows 7. With
            // inviteNum 10 or more the QR panel is shown and the connect URL image loads into the
            // QR view.
            if (inviteConfigBean.getInviteNum() < inviteConfigBean.getTeamNeedNum()) {
                rlInviteLeaderReward.setVisibility(View.VISIBLE);
                rlMulInviteLeaderReward.setVisibility(View.GONE);
                tvInviteNeedNum.setText((inviteConfigBean.getTeamNeedNum() - inviteConfigBean.getInviteNum()) + "");
            } else {
                rlInviteLeaderReward.setVisibility(View.GONE);
                rlMulInviteLeaderReward.setVisibility(View.VISIBLE);
                GlideUtils.with(getContext(), inviteConfigBean.getTeamConnectUrl(), ivJoinWxGroupImg);
            }

            // teamDesc is loaded as an image into ivTeamContent, not shown as text; an empty value
            // hides that view.
            if (!TextUtils.isEmpty(inviteConfigBean.getTeamDesc())) {
                GlideUtils.with(getContext(), inviteConfigBean.getTeamDesc(), ivTeamContent);
                ivTeamContent.setVisibility(View.VISIBLE);
            } else {
                ivTeamContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
        mineSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        tvCodeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped so the stat and the permission request fire once
                // per burst.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper delayPutStatHelper = DelayPutStatHelper.getInstance();
                DelayPutStatHelper.DelayPutStatMnum save_qr_code = DelayPutStatHelper.DelayPutStatMnum.save_qr_code;
                // The save stat is recorded before the permission check, so it counts taps, not
                // successful saves.
                delayPutStatHelper.putStat(save_qr_code.key, save_qr_code.loc, true);
                checkPermission();
            }
        });


    }

    @Override
    protected void initView() {
        // getData depends on this value; it stays null when the caller passed no "params" entry.
        params = getSupportArguments().getString("params");

        DelayPutStatHelper delayPutStatHelper = DelayPutStatHelper.getInstance();
        DelayPutStatHelper.DelayPutStatMnum foreman_benefits_show = DelayPutStatHelper.DelayPutStatMnum.foreman_benefits_show;
        // The page-show stat is sent from initView, so it is recorded once per view creation, not
        // on each visibility change.
        delayPutStatHelper.putStat(foreman_benefits_show.key, foreman_benefits_show.loc, true);
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        tvInviteNeedNum = findViewById(R.id.tv_invite_need_num);
        ivTeamContent = findViewById(R.id.iv_team_content);
        rlInviteLeaderReward = findViewById(R.id.rl_invite_leader_reward);
        rlMulInviteLeaderReward = findViewById(R.id.rl_mul_invite_leader_reward);
        ivJoinWxGroupImg = findViewById(R.id.iv_join_wx_group_img);
        mineSwipe = findViewById(R.id.mine_swipe);
        tvCodeSave = findViewById(R.id.tv_code_save);
    }

    /**
     * Same panel logic as getInviteConfig, applied to the multi-fission bean.
     */
    @Override
    public void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean) {
        mineSwipe.setRefreshing(false);
        if (multiFissionInfoBean != null) {
            // Example: teamNeedNum 5 and inviteNum 5 leave no shortfall, so the QR panel shows;
            // with inviteNum 2 the text reads 3.
            if (multiFissionInfoBean.getInviteNum() < multiFissionInfoBean.getTeamNeedNum()) {
                rlInviteLeaderReward.setVisibility(View.VISIBLE);
                rlMulInviteLeaderReward.setVisibility(View.GONE);
                tvInviteNeedNum.setText((multiFissionInfoBean.getTeamNeedNum() - multiFissionInfoBean.getInviteNum()) + "");
            } else {
                rlInviteLeaderReward.setVisibility(View.GONE);
                rlMulInviteLeaderReward.setVisibility(View.VISIBLE);
                GlideUtils.with(getContext(), multiFissionInfoBean.getTeamConnectUrl(), ivJoinWxGroupImg);
            }

            if (!TextUtils.isEmpty(multiFissionInfoBean.getTeamDesc())) {
                GlideUtils.with(getContext(), multiFissionInfoBean.getTeamDesc(), ivTeamContent);
                ivTeamContent.setVisibility(View.VISIBLE);
            } else {
                ivTeamContent.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Stops the spinner and shows the presenter's message exactly as given.
     */
    @Override
    public void multiFissionInfoFail(String errorMsg) {
        mineSwipe.setRefreshing(false);
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // Reloads on every return to visibility, so data refreshes after coming back from other
        // screens as well as on first display.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leader_reward;
    }

    /**
     * Loading happens in onSupportVisible, so nothing is done here.
     */
    @Override
    protected void initData() {

    }

    /**
     * Starts WeChat's launcher activity by explicit component with the scanner-shortcut extra set
     * to true. This only runs after a successful save, which is why the failure toast still
     * confirms the photo was saved.
     */
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }
}
