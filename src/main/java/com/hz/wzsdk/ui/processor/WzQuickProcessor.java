/*
 * Turns quick-navigation commands, each a type string plus optional content, into screen changes
 * under the main fragment held by QuickNavigator. dispatchUrl matches the type against a fixed set
 * of names and mostly passes a new fragment and an index path to dispatchPathDefault; a type it
 * does not know yields false. PRODUCT_DETAIL takes a longer path: handleProductId strips flags
 * from the id, openProduct fetches the product detail on an IO executor, and the response callback
 * shows a dialog, opens the download page through dispatchPath, or launches the installed app.
 * autoOpen carries state between these steps.
 */
package com.hz.wzsdk.ui.processor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.InterceptDialog2;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickNavigator;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.achieve.AchieveTaskFragment;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordContainerNewFragment;
import com.hz.wzsdk.ui.ui.fragments.comm.NewYearRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;
import com.hz.wzsdk.ui.ui.fragments.fdd.FddOnlineContractSigningFragment;
import com.hz.wzsdk.ui.ui.fragments.guide.NewerGuideFirstFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteIncomeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteLeaderRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyWithdrawalDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyWithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyWithdrawalRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMyDiscipleDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMyDiscipleFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInvitePromoteRuleFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteQrcodeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteUserInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteWxGuideFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwSchoolFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteContactInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteEquityFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteMyInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteMyPromotionFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInvitePromotionSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteSignIntroFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteSignPdfFragment;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ModifyPhoneFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.UnRegisterFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoMainFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.songs.GuessingSongsFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskTurntableFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskTurntableRuleFragment;
import com.hz.wzsdk.ui.ui.fragments.video.VideoFragment;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WzQuickProcessor extends QuickNavigator {

    /**
     * Class whose exact name isAvailable compares against the live main fragment's class name.
     */
    private Class mainFragmentClass = MainFragment.class;
    /**
     * Set by handleProductId and copied by openProduct when its request starts, so each
     * asynchronous detail callback keeps the flag of its own request.
     */
    private boolean autoOpen = false;

    /**
     * Navigation is possible only while mainFragment is set and its runtime class name equals
     * MainFragment's name exactly, so a subclass of MainFragment does not count as available.
     */
    @Override
    public boolean isAvailable() {
        if( null == mainFragment){
            return false;
        }

        return StringUtils.equals(mainFragmentClass.getName(),mainFragment.getClass().getName());
    }

    /**
     * Returns true once a type name matches, even where that branch ends up navigating nowhere
     * (LOOK_AROUND), and false only for an unknown type. Most branches pass an empty index path;
     * the ones passing {0} hand dispatchPathDefault a path before the target fragment. Types are
     * matched by exact, case-sensitive equality, and a null type falls through to false.
     */
    @Override
    public boolean dispatchUrl(Context context, String type, String content,QuickManager.QuickListener quickListener,int channelId) {
        // content is checked for null first because it may be absent for this type.
        if( "WITHDRAWAL".equals(type)){
            // When content carries the APP_ICON_CREDIT marker, the marker is removed and a
            // throttled stat is recorded under that key. The page is still opened with empty
            // content either way.
            if(  null != content && -1 != content.indexOf( DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key)){
                content = content.replace( DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key,"");
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key, "");
            }
            dispatchPathDefault(new WithdrawalFragment(), new int[]{}, "");
            return true;
        }else if( "SETTING".equals(type)){
            dispatchPathDefault(new SettingFragment(), new int[]{}, "");
            return true;
        }else if( "MINE".equals(type)){
            dispatchPathDefault(new MyFragment(), new int[]{}, "");
            return true;
        }else if( "PRODUCT_DETAIL".equals(type)){
            // Launcher-icon entries tag the id with the APP_ICON_APP marker. The marker is removed
            // before anything else, so the id handed to handleProductId below never contains it.
            if( null != content && -1 != content.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key)){
                try{
                    content = content.replace( DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key,"");
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key, "");
                    // parseInt needs the stripped content to be purely digits. A value such as
                    // "12auto" or "12_0" throws, the catch swallows it, and only the enterDetail
                    // stat is lost; the throttled put above has already run and content stays
                    // stripped.
                    PutStatHelper.getInstance().enterDetail(
                            Integer.parseInt(content),
                            PutStatHelper.PutStatLocationEnumNew.LOC_LAUNCHER_ICON.index);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // Runs whether or not the marker was present, so plain product ids reach the same
            // path.
            handleProductId(content,channelId);
            return true;
        }else if( "WITHDRAWA_DETAIL".equals(type)){
            dispatchPathDefault(new WithdrawalRecordFragment(), new int[]{}, "");
            return true;
        }else if ("INVITE_FRIEND_ACTIVITY".equals(type)) {
            // A chRemark of exactly 3 selects the multi-fission invite page; every other value,
            // including the default, gets the classic invite page.
            if (QuickManager.INSTANCE.chRemark != 3) {
                dispatchPathDefault(JwInviteFragment.newInstance(false), new int[]{}, "");
            } else {
                dispatchPathDefault(JwMultiFissionInviteFragment.newInstance(false), new int[]{}, "");
            }
            return true;
        }
        else if ("INVITE_FRIEND_ACTIVITY_HOME".equals(type)) {
            // With no config, or no appIn section, the flag is treated as off and path {1} is
            // used. Only an isapplistshow of 1 switches to {2}.
            final NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
            if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getIsapplistshow() == 1) {
                dispatchPathDefault(null, new int[]{2}, "");
            } else {
                dispatchPathDefault(null, new int[]{1}, "");
            }
            return true;
        }
        else if ("NOVEL_INDEX".equals(type)) {
            // LaunchApi's NOVEL entry: the novel home of the novel SDK this app carries.
            com.baidu.searchbox.discovery.novel.NovelHomeActivity.launch(context, "wz", null);
            return true;
        }
        else if ("LOOK_AROUND".equals(type)) {
            final NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
            // Navigates only when the app list flag is 1. Otherwise nothing happens, yet true is
            // still returned so the type counts as handled.
            if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getIsapplistshow() == 1) {
                dispatchPathDefault(null, new int[]{1}, "");
            }
            return true;
        }
        else if ("JW_HOME".equals(type)) {
            // A null fragment with a path only moves to the given index of the main screen without
            // pushing a new page.
            dispatchPathDefault(null, new int[]{0}, "");
            return true;
        }
        else if ("USER_INFO".equals(type)) {
            // The content string is forwarded to the page unchanged; the branches from here on
            // that pass content rely on dispatchPathDefault to deliver it.
            dispatchPathDefault(new JwInviteUserInfoFragment(), new int[]{0}, content);
            return true;
        }
        else if ("SIGN_INTRO".equals(type)) {
            dispatchPathDefault(new JwMultiFissionInviteSignIntroFragment(), new int[]{0}, content);
            return true;
        }
        else if ("WX_REAL_GUIDE".equals(type)) {
            dispatchPathDefault(new JwInviteWxGuideFragment(), new int[]{0}, content);
            return true;
        }
        else if ("JW_SCHOOL".equals(type)) {
            dispatchPathDefault(new JwSchoolFragment(), new int[]{0}, content);
            return true;
        }
        else if ("GUIDE_PAGE".equals(type)) {
            dispatchPathDefault(new NewerGuideFirstFragment(), new int[]{0}, "");
            return true;
        }
        else if ("INCOME_DETAIL_CASH".equals(type)) {
            dispatchPathDefault(AssetsRecordContainerNewFragment.newInstance(), new int[]{}, "");
            return true;
        }
        else if ("MODIFY_PHONE".equals(type)) {
            dispatchPathDefault(new ModifyPhoneFragment(), new int[]{}, "");
            return true;
        }
        else if ("UNREGRISTER_PHONE".equals(type)) {
            dispatchPathDefault(new UnRegisterFragment(), new int[]{}, "");
            return true;
        }
        else if ("EXIT_WZ".equals(type)) {
            // Closes the host activity directly instead of navigating. It needs mainFragment to be
            // attached to an activity, otherwise this line throws.
            mainFragment.getActivity().finish();
            return true;
        }else if ("INVITE_FRIENDS_SCAN".equals(type)) {
            dispatchPathDefault(JwInviteQrcodeFragment.newInstance(), new int[]{}, content);
            return true;
        }else if ("ONLINE_CONTRACT_SIGNING".equals(type)) {
            dispatchPathDefault(new FddOnlineContractSigningFragment(), new int[]{}, "");
            return true;
        }else if ("SHORT_VIDEO".equals(type)) {
            dispatchPathDefault(new ShortVideoMainFragment(), new int[]{}, "");
            return true;
        }else if ("SHORT_VIDEO_SEARCH".equals(type)) {
            dispatchPathDefault(new ShortVideoSearchFragment(), new int[]{}, "");
            return true;
        }else if ("SHORT_VIDEO_PLAY".equals(type)) {
            dispatchPathDefault(new ShortVideoDetailFragment(), new int[]{}, content);
            return true;
        }else if ("TASK_TURN_MAIN".equals(type)) {
            dispatchPathDefault(new TaskTurntableFragment(), new int[]{}, content);
            return true;
        }else if ("TASK_TURN_RULE".equals(type)) {
            dispatchPathDefault(new TaskTurntableRuleFragment(), new int[]{}, content);
            return true;
        }else if ("ACHIEVE_TASK".equals(type)) {
                dispatchPathDefault(new AchieveTaskFragment(), new int[]{}, content);
                return true;
        } else if ("NEW_YEAR_REWARD".equals(type)) {
                dispatchPathDefault(new NewYearRewardFragment(), new int[]{}, content);
                return true;
        } else if ("DRAW_VIDEO".equals(type)) {
            dispatchPathDefault(new VideoFragment(), new int[]{0}, content);
            return true;
        }else if ("DRAW_VIDEO_INTERSTITIAL".equals(type)) {
            dispatchPathDefault(new VideoInterstitialFragment(), new int[]{0}, content);
            return true;
        } else if ("DRAW_VIDEO_GUESSING_SONGS".equals(type)) {
            dispatchPathDefault(new GuessingSongsFragment(), new int[]{0}, content);
            return true;
        } else if ("FISSION_INVITATION_EARN".equals(type)) {
            dispatchPathDefault(JwMultiFissionInviteFragment.newInstance(false), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_DISCIPLE".equals(type)) {
            dispatchPathDefault(JwInviteMyDiscipleFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_DISCIPLE_DETAIL".equals(type)) {
            dispatchPathDefault(JwInviteMyDiscipleDetailFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_INCOME".equals(type)) {
            dispatchPathDefault(JwInviteIncomeFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MONEY".equals(type)) {
            dispatchPathDefault(JwInviteMoneyFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("LEADER_REWARD".equals(type)) {
            dispatchPathDefault(JwInviteLeaderRewardFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("PROMOTION_RULE".equals(type)) {
            dispatchPathDefault(JwInvitePromoteRuleFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("SIGN_PDF".equals(type)) {
            dispatchPathDefault(new JwMultiFissionInviteSignPdfFragment(), new int[]{}, content);
            return true;
        }else if ("INVITATION_WITHDRAWAL".equals(type)) {
            dispatchPathDefault(JwInviteMoneyWithdrawalFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_WITHDRAWAL_RECORD".equals(type)) {
            dispatchPathDefault(JwInviteMoneyWithdrawalRecordFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_WITHDRAWAL_DETAIL".equals(type)) {
            dispatchPathDefault(JwInviteMoneyWithdrawalDetailFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_PROMOTION".equals(type)) {
            dispatchPathDefault(JwMultiFissionInviteMyPromotionFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_PROMOTION_SEARCH".equals(type)) {
            dispatchPathDefault(new JwMultiFissionInvitePromotionSearchFragment(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_EQUITY".equals(type)) {
            dispatchPathDefault(JwMultiFissionInviteEquityFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_MY_INFO".equals(type)) {
            dispatchPathDefault(JwMultiFissionInviteMyInfoFragment.newInstance(), new int[]{}, content);
            return true;
        } else if ("INVITATION_CONTACT_INFO".equals(type)) {
            dispatchPathDefault(JwMultiFissionInviteContactInfoFragment.newInstance(), new int[]{}, content);
            return true;
        }
        // Unknown or null types are left to the caller.
        return false;
    }


    /**
     * Runs the detail request for one product id. channelId is sent as useStatus, and the progress
     * dialog opened here is dismissed on every outcome the callback reaches: request error, detail
     * parsed (before any branching), and onFail.
     */
    private void openProduct(final String appId, final int channelId) {
        Log.e("pgaipc668","--->" + appId);
        // Snapshot of the field, taken before the request starts, that every nested callback below
        // reads instead of this.autoOpen.
        final boolean autoOpen = this.autoOpen;
        // Needs mainFragment to have an activity; the dialog stays up until one of the callbacks
        // dismisses it.
        CustomProgressDialog.show(mainFragment.getActivity());
        //1. 网络请求，通过appid获取产品信息
        CommonObserver appDetailObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // getError true means the server rejected the request; that path only toasts and
                // dismisses, with no navigation.
                if(!bean.getError()){
                    //将获取到的response json数据转化为AppDetailBean对象
                    AppDetailBean javaBean = bean.getJavaBean(AppDetailBean.class);
                    // 停止加载loading
                    CustomProgressDialog.disMissYetDialog();
                    // A response that parses to no bean ends with a toast and log; the loading
                    // dialog has already been dismissed just above.
                    if(null == javaBean ){
                        //判空
                        ToastUtils.toast("打开APP失败");
                        Log.e("pgaipc667","打开APP失败");
                    }else {
                        //判断产品是否下架
                        if(javaBean.getIsActive() == 0){
                            //判断推荐产品是否为空
                            if(null != javaBean.getRecDetailVO()){
                                // An isActive of 0 means the product is deactivated. When the
                                // server sends a recommended replacement, the dialog shows that
                                // instead of the generic notice.
                                DialogApi.getInstance().showIsActiveDialog(mainFragment.getActivity(), 1, javaBean.getRecDetailVO());
                            }else{
                                // Generic deactivation notice used when there is no recommendation
                                // to offer.
                                final CommonOneBtnDialog dialog  = new CommonOneBtnDialog(
                                        mainFragment.getActivity(),
                                        "产品已停用",
                                        "当前产品已停用，请下载新产品",
                                        0,
                                        "立即前往",
                                        R.drawable.ic_app_remove);
                                // The dialog is shown first and its callbacks attached after; both
                                // callbacks are set before the user can tap.
                                dialog.show();
                                // Confirming and dismissing behave the same: close the dialog and
                                // post "update_app_list" so listeners refresh the product list.
                                dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        ConfigStore.getInstance().post("update_app_list");
                                    }
                                });
                                dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                                    @Override
                                    public void onDismiss() {
                                        dialog.dismiss();
                                        ConfigStore.getInstance().post("update_app_list");
                                    }
                                });
                            }
                        }else{
                            // An exitsCfg of 1 means the detail carries an intercept config. The
                            // intercept dialog appears first, and the product action waits until
                            // its button is clicked.
                            if(javaBean.getDiversionConfig() != null && javaBean.getDiversionConfig().getExitsCfg() == 1){
                                // The download status is worked out only when the button is
                                // pressed, so it reflects any install that happened while the
                                // dialog was open.
                                DialogApi.getInstance().showInterceptDialog(mainFragment.getActivity(), 1, javaBean.getDiversionConfig(),new InterceptDialog2.ButtonListener() {
                                    @Override
                                    public void onButtonClick() {
                                        // Status is keyed by package name, app name and the
                                        // numeric version code. A version code that is not digits
                                        // makes parseInt throw here.
                                        DownloadStatus downloadStatus = DownloadManager.instance.getDownloadStatus(
                                                javaBean.getPackageName(),
                                                javaBean.getAppName(),
                                                Integer.parseInt(javaBean.getAppVersionCode()));
                                        // In this branch every status except INSTALLED and
                                        // OUT_SHELF leads to the same download page, UPDATE
                                        // included.
                                        switch (downloadStatus){
                                            case NOT_TASK:          //未下载 下载
                                            case DOWNLOADING:       //下载中
                                            case PAUSE:             //暂停
                                            case DOWNLOADED:        //已下载
                                            case UPDATE:            //已安装 需要更新
                                                // 前往 转赚页 点击下载
                                                FloatDownLoadFragment downLoadFragment = FloatDownLoadFragment.newInstance(javaBean, autoOpen);
                                                // The last argument 1 is the value dispatchPath
                                                // receives for product pages; autoOpen comes from
                                                // the snapshot taken when the request started.
                                                dispatchPath(downLoadFragment, new int[]{}, "", 1);
                                                break;
                                            // Launch failures, such as a package that is gone, are
                                            // caught and only printed, so the click simply does
                                            // nothing visible.
                                            case INSTALLED:         //已安装 打开
                                                try{
                                                    AppInfo2.launchApp(javaBean.getPackageName(),mainFragment.getActivity());
                                                }catch (Throwable e2){
                                                    e2.printStackTrace();
                                                }
                                                break;
                                            // A product marked out of shelf only gets a toast; no
                                            // page opens.
                                            case OUT_SHELF:
                                                ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                                break;
                                        }
                                    }
                                });
                            }else{
                                // Without an intercept config the status is checked at once, with
                                // the same parseInt rule on the version code.
                                DownloadStatus downloadStatus = DownloadManager.instance.getDownloadStatus(
                                        javaBean.getPackageName(),
                                        javaBean.getAppName(),
                                        Integer.parseInt(javaBean.getAppVersionCode()));
                                // UPDATE, INSTALLED, OUT_SHELF and any unlisted status return from
                                // inside the switch. Only the four download-related statuses break
                                // out to the shared dispatch after it.
                                switch (downloadStatus){
                                    case UPDATE:            //已安装 需要更新
                                        FloatDownLoadFragment updateFragment = FloatDownLoadFragment.newInstance(javaBean, autoOpen);
                                        dispatchPath(updateFragment, new int[]{}, "", 1);
                                        // Returns right after opening the page so the shared
                                        // dispatch below does not push a second copy.
                                        return;
                                    case NOT_TASK:          //未下载 下载
                                    case DOWNLOADING:       //下载中
                                    case PAUSE:             //暂停
                                    case DOWNLOADED:        //已下载
                                        // Falling out of the switch reaches the download page
                                        // below.
                                        break;
                                    case INSTALLED:         //已安装 打开
                                        try{
                                            AppInfo2.launchApp(javaBean.getPackageName(),mainFragment.getActivity());
                                        }catch (Throwable e2){
                                            e2.printStackTrace();
                                        }
                                        return;
                                    case OUT_SHELF:
                                        ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                        return;
                                    // Any status not named above ends with no navigation and no
                                    // message.
                                    default:
                                        return;
                                }
                                // 前往 转赚页 点击下载
                                FloatDownLoadFragment downLoadFragment = FloatDownLoadFragment.newInstance(javaBean, autoOpen);
                                // Reached only through the break in the switch above.
                                dispatchPath(downLoadFragment, new int[]{}, "", 1);
                            }
                        }
                    }
                }else{
                    // Error responses dismiss the dialog here, since the dismiss in the success
                    // path is never reached.
                    ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                    CustomProgressDialog.disMissYetDialog();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // Network or parse failure: logged and the dialog closed, with no toast for the
                // user.
                Log.e("pgaipc667","打开APP失败-->"+e);
                CustomProgressDialog.disMissYetDialog();

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Only defers to the base observer; the Disposable is not stored, so the request
                // cannot be cancelled from here.
                super.onSubscribe(d);
            }
        };
        //异步启动请求
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                //请求参数构造
                Map<String,Object> map = new HashMap();
                map.put("targetAppId",appId);
                map.put("useStatus",channelId);
                // Parameters are wrapped by HttpParamsUtils into the JSON body for appDetail; the
                // observer built above receives the result.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appDetail(HttpParamsUtils.getHttpParamsJson(map)),appDetailObserver);
            }
        });
    }

    /**
     * Parses flags out of the raw id before opening it. "auto" anywhere sets autoOpen and all its
     * occurrences are removed. An id without "_" opens as is; one with "_" opens only if it
     * contains "_0", with every "_0" removed. Examples: "123auto" opens "123" with autoOpen true;
     * "123_0" opens "123"; "123_1" opens nothing.
     */
    private void handleProductId(String productId,int channelId) {
        // Reset on each call so a previous auto request cannot leak its flag into this one.
        autoOpen = false;
        if (!TextUtils.isEmpty(productId) && -1 != productId.indexOf("auto")) {
            autoOpen = true;
            productId = productId.replace("auto", "");
        }

        // A null or empty id also takes this branch and is sent to openProduct unchanged.
        if (TextUtils.isEmpty(productId) || -1 == productId.indexOf("_")) {
            openProduct(productId, channelId);
            return;
        }
        // Ids with an underscore but no "_0" fall through, so autoOpen may be set without any
        // request being made.
        if (-1 != productId.indexOf("_0")) {
            openProduct(productId.replace("_0", ""), channelId);
        }
    }

}
