/*
 * Builds the home screen: a ViewPager of three or four tab fragments kept in sync with a bottom
 * navigation bar, plus a banner ad, a notice dialog, a three-image first-use guide and background
 * start-up of two video SDKs. initView picks the tab list from QuickManager settings and the
 * dynamic config, then wires the adapter, and initListener links the bar and the pager in both
 * directions. The guide's progress lives in steps and its completion in the isFirstPageGuide
 * preference. Each SDK starter retries on failure through its own counter, initCount or
 * initCsjCount.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.ThreadPoolManager;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.BottomNavView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.lookaround.LookAroundFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskMainFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskTurntableFragment;

public class MainFragment extends QuickMainFragment {
    private FrameLayout flAdContainer;
    private ImageView flFirstStep,ivNewGuide;
    private BottomNavView mBottomNav;
    private TabPagerAdapter mAdapter;
    private BaseWindow mDownLoadFloat;
    /**
     * Retry counters for the DJX and DP SDK starts. Each is checked before a retry is scheduled
     * and only ever increases, so retries stop for good once it reaches 3.
     */
    private int initCount = 0,initCsjCount=0;

    /**
     * Shows the guide overlay on its first image. Each tap raises steps, so the first two taps
     * switch to the second and third images, and the third tap hides the overlay and stores
     * isFirstPageGuide as true.
     */
    private void showPageGuide() {
        flFirstStep.setVisibility(View.VISIBLE);
        flFirstStep.setBackgroundResource(R.drawable.ic_first_step);
        flFirstStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steps++;
                if(steps==1){
                    flFirstStep.setBackgroundResource(R.drawable.ic_second_step);
                }else if(steps==2){
                    flFirstStep.setBackgroundResource(R.drawable.ic_third_step);
                }else {
                    flFirstStep.setVisibility(View.GONE);
                    SPUtils.putBoolean("isFirstPageGuide",true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBottomNav.setOnItemChangedListener(new BottomNavView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                // Jumps without the smooth-scroll animation when a bottom tab is tapped; the
                // pager's page-change callback then checks the same tab index again.
                mViewPager.setCurrentItem(index,false);
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step with swipes; mViewPager and mFragments are
                // inherited from QuickMainFragment.
                mBottomNav.setCheckedIndex(position);
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.fragment_container);
        mBottomNav = findViewById(R.id.main_nav_view);

        /**添加第一个Fragment*/
        if (QuickManager.INSTANCE.taskShowType == 1) {
            mFragments.add(new TaskMainFragment());
        } else if (QuickManager.INSTANCE.taskShowType == 2) {
            mFragments.add(new TaskTurntableFragment());
        } else {
            mFragments.add(new TaskMainFragment());
        }

        /**添加第二个fragment*/
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null) {
            // A missing config or appIn counts as off. The nav-bar resources and the fragment list
            // must change together, since index i in the bar maps to page i in the pager.
            boolean isApplistshow = (1 == dynamicConfig.getAppIn().getIsapplistshow());//是否显示应用列表
            if (isApplistshow) {
                mBottomNav.initItems(R.array.main_tab_item_text, R.array.main_tab_item_icon_unselect, R.array.main_tab_item_icon_select);//四个tab
                mFragments.add(new LookAroundFragment());//添加应用列表Fragment
            } else {
                mBottomNav.initItems(R.array.main_tab_item_text_config, R.array.main_tab_item_icon_unselect_config, R.array.main_tab_item_icon_select_config);//三个tab
            }
        } else {
            mBottomNav.initItems(R.array.main_tab_item_text_config, R.array.main_tab_item_icon_unselect_config, R.array.main_tab_item_icon_select_config);//三个tab
        }

        int sdkType = QuickManager.INSTANCE.chRemark;
        LogUtil.error3("渠道类型："+sdkType);
        // chRemark 3 selects the multi-fission invite page; any other value selects the standard
        // invite page.
        if (sdkType==3) {
            mFragments.add(JwMultiFissionInviteFragment.newInstance(true));//添加裂变Fragment
        } else {
            mFragments.add(JwInviteFragment.newInstance(true));//添加邀请Fragment
        }


        // The order of adds fixes the tab indexes: task, optional app list, invite, then
        // MyFragment last, giving 3 or 4 pages.
        mFragments.add(new MyFragment());
        /**底部tab*/
        String[] array = ResUtils.getStringArray(R.array.main_tab_item_text);
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, array);
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every tab fragment stays alive after it is
        // built instead of being dropped when swiped away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mBottomNav.setCheckedIndex(0);

        flAdContainer = findViewById(R.id.fl_ad_container);
        flFirstStep = findViewById(R.id.fl_first_step);
        ivNewGuide = findViewById(R.id.iv_new_guide);
        // The banner slot id comes from the shared ContentConfig bean, and the home-show statistic
        // is sent on every initView.
        AdManager.getInstance().showBanner(_mActivity,flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getAppbanner());
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.HOME_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.HOME_SHOW.loc, true);
        showNoticeDialog();
        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        // A missing user, an empty member id or the id "0" counts as an unregistered user: the
        // guide flag is stored as false and the guide is shown. Any other user gets the flag set
        // to true and sees no guide.
        if(mineInfo==null||TextUtils.isEmpty(mineInfo.getMemberId())||"0".equals(mineInfo.getMemberId())){
            SPUtils.putBoolean("isFirstPageGuide",false);
            showPageGuide();
        }else {
            SPUtils.putBoolean("isFirstPageGuide",true);
        }

        // Both SDK starts run on the thread pool, so initView returns without waiting for them.
        initShortVideoSdk();
        initCsjVideoSdk();
    }

    /**
     * Guide progress shared with the click listener in showPageGuide: 0 is the first image, 1 the
     * second and 2 the third.
     */
    private int steps=0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the tab fragments together with this fragment.
        mFragments.clear();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Built only once per instance, on the first lazy init, and kept in mDownLoadFloat.
        if(mDownLoadFloat==null){
            mDownLoadFloat = UiApi.getInstance().buildDownLoadFloat(getActivity());//浮窗
        }
    }

    /**
     * 初始化穿山甲
     */
    private void initCsjVideoSdk() {
        // Runs on a pool thread. The presence of SDK_Setting.json in assets gates the start, and
        // an exception is only printed, not rethrown.
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (FileUtils.checkFileExistsInAssets(_mActivity, "SDK_Setting.json")) {//如果本地配置文件存在，则进行sdk初始化
                        // Debug logging follows the app's debug flag; the other options are fixed
                        // values.
                        DPSdkConfig config = new DPSdkConfig.Builder()
                                .debug(AppUtils.isAppDebug())
                                .disableABTest(false)//AB测试
                                .newUser(false)//是否为新用户
                                .aliveSeconds(0)//长连接保活存活时间
                                .fontStyle(DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)//正文字体大小样式
                                .build();
                        DPSdk.init(_mActivity, "SDK_Setting.json", config);
                        DPSdk.start((b, s) -> {
                            onCsjStartResult(b,s);
                        });//DPSdk 启动回调
                    } else {
                        LogUtil.error3("CSJSDK启动结果：未获取到SDK_Setting.json文件");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a failed start, schedules a full re-run of initCsjVideoSdk 1000 ms later while
            // initCsjCount is below 3, and raises the counter after scheduling it. Counts 0, 1 and
            // 2 each allow a retry and 3 stops, so a run of failures gives at most three retries.
            // A successful start only logs.
            private void onCsjStartResult(boolean b, String s) {
                LogUtil.error3("CSJSDK启动结果：" + b+"，"+s);
                if (!b) {
                    if (initCsjCount<3) {//如果启动失败，则进行重试
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initCsjVideoSdk();
                                initCsjCount++;
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Starts the DJX short-video SDK in the background when SDK_Setting.json is present in assets.
     * Unlike initCsjVideoSdk, it calls start directly, without an init step or a config object.
     */
    private void initShortVideoSdk() {
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (FileUtils.checkFileExistsInAssets(_mActivity, "SDK_Setting.json")) {//如果本地配置文件存在，则启动sdk
                        DJXSdk.start(new DJXSdk.StartListener() {
                            @Override
                            public void onStartComplete(boolean success, String msg, @Nullable DJXError error) {
                                LogUtil.error3("DJXSDK启动结果：" + success+"，"+msg);
                                // Uses the same retry rule as the DP start with its own counter,
                                // initCount: at most three re-runs, each 1000 ms after a failure.
                                if (!success) {
                                    if (initCount<3) {//如果启动失败，则进行重试
                                        postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                initShortVideoSdk();
                                                initCount++;
                                            }
                                        }, 1000);
                                    }
                                }
                            }
                        });
                    } else {
                        LogUtil.error3("DJXSDK启动结果：未获取到SDK_Setting.json文件");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void showNoticeDialog(){
        // OK only closes the notice dialog, while quitting finishes all tracked activities and
        // ends the process with status 0.
        DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 1, new IndexNoticeDialog.NoticeCallback() {
            @Override
            public void onOk() {

            }

            @Override
            public void onQuit() {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
    }
}
