/*
 * Turns an internal link into an action, and fronts an ad adapter for banner, feed, draw, reward,
 * full-screen, interstitial and voice ads. Link requests enter through the start overloads, which
 * drop repeat clicks and branch on the module type to a native page, an H5 page, a toast or a
 * React page. Native options are either handled here (share, account binding, permission settings,
 * QQ, agreement pages) or offered to the registered QuickNavigator list. Hosts must register
 * navigators with init and push main fragments with addBasisFragment, because every navigator
 * opens pages on the fragment at the top of that stack. Ad calls forward to the adapter set by
 * initAdProcessor, and report an error or do nothing when no adapter is set.
 */
package com.hz.wzsdk.core.bll.quick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.SdkSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.account.PermissionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter3.AdAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 内部链接管理器
 */
public enum QuickManager {

    /**
     * The single process-wide instance. All navigator, fragment-stack, listener and ad-report
     * state below lives on it, so every caller shares the same last listener and the same report
     * fields.
     */
    INSTANCE;

    /**
     * Intent extra keys under which startWz and startWzSingle pass the option string and its
     * parameter to the Activity they launch.
     */
    public static final String KEY_FUNC_OPT = "key_func_opt";
    public static final String KEY_FUNC_PARAM = "key_func_param";
    public static final String KEY_ICON_CLICK = "key_icon_click";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_PATH = "path";
    public static final String LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME = "loop_watch_sign_in_tasks_reward_time";
    /**
     * A prefix, not a full key: getWatchVideoTime appends the task type to it, so type "X" is read
     * from the key loop_watch_reward_time_X.
     */
    public static final String LOOP_WATCH_REWARD_TIME = "loop_watch_reward_time_";
    /**
     * Becomes true when a reward video delivers its ad info. Goes back to false when that ad
     * shows, fails to load, fails to show or closes.
     */
    public boolean isShowRewardAd;
    private final String LOOP_WATCH_REWARD_NUM = "loop_watch_reward_num"; //激励视频次数

    private final String LOOP_WATCH_FULL_NUM = "loop_watch_full_num";
    private final String LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME = "loop_watch_cooling_daily_tasks_reward_time";
    private final String LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME = "loop_watch_achievement_tasks_reward_time";
    private final String LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME = "loop_watch_newcomer_tasks_reward_time";
    private final String LOOP_WATCH_VIDEO_RED_REWARD_TIME = "loop_watch_video_red_reward_time";
    private final String LOOP_WATCH_FUll_TIME = "loop_watch_full_time";  //全屏时间
    private final String LOOP_WATCH_VOICE_TIME = "loop_watch_voice_time"; //语音时间
    /**
     * Minimum gap in milliseconds between voice ads, because it is compared with differences of
     * System.currentTimeMillis. Read once from SdkSettings when the enum is first initialised, so
     * later changes to the settings are not seen here.
     */
    private final long IntervalTime = SdkSettings.getInstance().getSettings().getVideoIntervalTime(); //观看视频间隔时间
    private boolean isReward = false;
    /**
     * Reset before each voice ad load and set by that ad's reward callback. Its value at show time
     * is what onRewardResult reports.
     */
    private boolean isVoiceReward = false;

    /**
     * Weak reference to the listener of the most recent toAndroidPage, toH5 or toReactPage call;
     * each call replaces it. onResume reports notification success to whatever it still points at,
     * so a listener held nowhere else may already be gone by then.
     */
    private WeakReference<QuickListener> mListener;

    private ReactProcessor mReactProcessor; // React 页面处理器

    /**
     * Navigators in registration order. That order is the dispatch priority within each of the two
     * passes in toAndroidPage.
     */
    private List<QuickNavigator> mQuickProcessores; //内部处理器列表
    /**
     * Main fragments of host modules. The top entry is the fragment on which every navigator and
     * the React processor start pages.
     */
    private Stack<QuickMainFragment> mQuickMainStack; // 下游模块主界面栈
    /**
     * Activity class that navigators launch and that startWz opens. It is fixed by the first
     * setBaseActivity call until setDefaultBaseActivity clears the lock.
     */
    private Class<? extends Activity> mActivityCls;
    private AdAdapter mAdProcessor; //广告适配器
    /**
     * Amount of units when watching reward videos
     */
    private int rewardVideoNum;
    /*
        观看全屏视频数量
     */
    private int fullVideoNum;

    /**
     * Lock flag for setBaseActivity: while it is true, further setBaseActivity calls are ignored.
     */
    private boolean hasBaseActivity;

    public int chRemark = -1;

    /**
     * 激励视频有效展示时长阈值
     */
    private long videoTime;
    //单项任务模块（单独启动）
    private Class<? extends Activity> mSingleActivityCls;

    //广告上报相关参数
    public String ecpm; // 广告返回的竞价
    /**
     * saveAdInfo overwrites these report fields when a reward or full video delivers its ad info,
     * so after such an ad they describe that ad.
     */
    public String requestId;
    public String placeId;
    public String uuid;
    public String segmentName; //策略id
    public int adType; // 广告类型
    public String adp;   // 广告位id
    public String adProviderKey; //SDK 标识

    //任务相关
    private static String USERID; //用户id
    /**
     * Cached dynamic config filled by resetDynamic. watchVoiceVideo loads it lazily while it is
     * still null.
     */
    private NewDynamicConfig dynamicConfig;

    private static MineInfo mineInfo;
    public int taskShowType = 1;
    //等级屏蔽
    private LevelHideBean levelHideBean;
    private boolean isShowEmpVideo;


    /**
     * Both collections start empty, so native link dispatch and H5 pages fail until a navigator is
     * registered and a main fragment is pushed.
     */
    QuickManager() {
        mQuickProcessores = new ArrayList<>();
        mQuickMainStack = new Stack<>();
    }

    /**
     * A null or empty id is returned as it is. Otherwise the visitor prefix is stripped and the
     * stripped value is written back, so "游客ID：123" becomes "123" for this call and every later
     * one.
     */
    public static String getUSERID() {
        if (TextUtils.isEmpty(USERID)) {
            return USERID;
        }
        if (USERID.indexOf("游客ID：") != -1) {
            USERID = USERID.replace("游客ID：", "");
        }
        return USERID;
    }

    /**
     * 保存广告数据信息
     *
     * @param info
     */
    private void saveAdInfo(WzAdInfo info) {
        // A null info leaves every field unchanged. A null network type keeps the previous
        // adProviderKey while the other fields take the new ad's values, so the fields can then
        // mix two ads.
        if (info != null) {
            ecpm = info.getEcpm();
            adType = info.getAdType();
            adp = info.getNetworkPlacementId(); //id
            segmentName = info.getSegmentName(); //策略id
            uuid = info.getUuid();
            requestId = info.getRequestId();
            placeId = info.getHzPlaceId(); //id
            if (info.getNetworkType() != null) {
                adProviderKey = info.getNetworkType().getName(); //sdk key
            }
        }
    }

    /**
     * 打开QQ
     */
    private static void startQQ(Context context, String qqUin) {
        // Only numeric ids open a chat; anything else is ignored with no toast. A failure to start
        // the view intent, for example when no app handles the scheme, shows the not-installed
        // toast instead of throwing.
        if (RegexUtils.isNumeric(qqUin)) {
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqUin;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
            }
        }
    }

    /**
     * 跳转安卓页面
     */
    @SuppressLint("MissingPermission")
    private void toAndroidPage(Context context, String modOpt, final String params, QuickListener listener, int isFromRed, String chlType, int useStatus) {
        // The listener is stored before anything else so that every early failure below, and the
        // later onResume check, report to it.
        mListener = new WeakReference<>(listener);
        // An empty or null option fails at once with an empty message and nothing is opened.
        if (TextUtils.isEmpty(modOpt)) {
            LogUtil.debug5("modOpt is empty");
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(modOpt, "");
            }
            return;
        }
        // With no connection the call fails and toasts before any option is looked at, including
        // options that need no network, such as opening the settings screens.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(modOpt, "无网络链接");
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        // 分享
        if ("OPERATE_SHARE".equals(modOpt)) {
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【分享/转发】需要传入一个Activity对象。");
                }
                return;
            }
            // mListener.get() may already be null here; share then runs and simply reports
            // nothing.
            share((Activity) context, mListener.get());
            return;
        }
        //绑定微信
        if ("OPERATE_BIND_WECHAT".equals(modOpt)) {
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【绑定微信】需要传入一个Activity对象。");
                }
                return;
            }
            bindWechat((Activity) context, mListener.get());
            return;
        }
        //绑定手机
        if ("OPERATE_BIND_PHONE".equals(modOpt)) {
            if (context != null) {
                LogUtil.debug5("【绑定手机】 context is  " + context.getClass().getCanonicalName());
            } else {
                LogUtil.debug5("【绑定手机】 context is null");
            }
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【绑定手机】需要传入一个Activity对象。");
                }
                return;
            }

            // A blacklisted device gets a dialog instead of the login flow, and the listener gets
            // no callback.
            if (BlackUserManager.getInstance().isBanLogin()) {
                LogUtil.debug5("【绑定手机】 黑名单禁止登录");
                new JwBlackDialog((Activity) context, "设备异常，请联系客服").show();
                return;
            }
            // params is passed on as the module name of the login flow.
            bindPhone((Activity) context, params, mListener.get());
            return;
        }
        //开启通知权限
        if ("OPEN_NOTIFICATION".equals(modOpt)) {
            // The settings options return without a success callback. OPEN_NOTIFICATION success is
            // reported later by onResume, once notifications are seen as enabled.
            PermissionManager.openAppNotificationSettings(context);
            return;
        }
        //开启系统悬浮窗
        if ("OPEN_ALERT_WINDOW".equals(modOpt)) {
            // A context that is not a FragmentActivity returns silently, with no callback.
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            PermissionManager.requestAlertWindowPermission((FragmentActivity) context);
            return;
        }
        //关闭电量优化
        if ("CLOSE_POWER_OPTIMIZE".equals(modOpt)) {
            // The battery and notification settings accept any Context.
            PermissionManager.requestIgnoreBatteryOptimization(context);
            return;
        }

        //加群
        if ("JOIN_QQ_GROUP".equals(modOpt)) {
            // The boolean result of joinQQGroup is ignored here; a failure shows only its toast.
            joinQQGroup(context, params);
            return;
        }
        //打开qq
        if ("OPERATE_OPEN_QQ".equals(modOpt)) {
            startQQ(context, params);
            return;
        }
        //用户服务协议
        if ("USER_SERVICE_AGREEMENT".equals(modOpt)) {
            // Counts the agreement view through the throttled stat helper, then opens the page
            // through toH5, which can still fail when no main fragment is registered.
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, "");
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url(), "hasSpace=1", mListener.get());
            return;
        }
        //隐私政策
        if ("PRIVACY_POLICY".equals(modOpt)) {
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, "");
            // The app name is added as the name query parameter and the company parameter is left
            // blank.
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=", "hasSpace=1", mListener.get());
            return;
        }
        // 常见问题
        if ("COMMON_PROBLEM".equals(modOpt)) {
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getProblem(), "hasSpace=1", mListener.get());
            return;
        }


        // Options not handled above go to the registered navigators.
        if (mQuickProcessores == null) {
            LogUtil.error5("JChan", " ______> mQuickProcessores = null");
            return;
        }
        // 检查处理器及其主界面是否就绪
        if (ContentConfig.getWz_sdk_type() != 0) {
            if (mQuickProcessores.size() == 0 || mQuickProcessores.get(0).mainFragment == null) {
                LogUtil.debug4("JChan", "mQuickProcessores is null or mMainFragment is null");
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "");
                }
                return;
            }
        }
        //先看一级链路能处理的请求
        for (QuickNavigator navigator : mQuickProcessores) {
            //如果没有实例化
            if (navigator.mainFragment == null) continue;
            //如果模块可用
            if (navigator.isAvailable()) {
                //如果此链接可用
                if (navigator.dispatchUrl(context, modOpt, params, mListener.get(), useStatus)) {
                    return;
                }
            }
        }
        //一级链路不能解析该链接再看二级链路能否处理该链接
        for (QuickNavigator navigator : mQuickProcessores) {
            if (navigator.mainFragment == null) continue;
            //如果模块不可用
            if (!navigator.isAvailable()) {
                //如果此链接可用
                if (navigator.dispatchUrl(context, modOpt, params, mListener.get(), useStatus)) {
                    break;
                }
            }
        }


    }

    /**
     * 跳转H5页面
     */
    private void toH5(Context context, String url, String modParams, QuickListener
            listener) {
        // Replaces the shared listener, as toAndroidPage does.
        mListener = new WeakReference<>(listener);
        // A string that RegexUtils does not accept as a URL fails, with the string passed as the
        // first argument.
        if (!RegexUtils.isURL(url)) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(url, "");
            }
            return;
        }
        // H5 pages are pushed onto the first navigator's main fragment, so that navigator must
        // exist and have a fragment; otherwise the call fails.
        if (mQuickProcessores == null || mQuickProcessores.size() <= 0 || mQuickProcessores.get(0).mainFragment == null) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(url, "");
            }
            return;
        }
        //解析H5，不需要在分发了
        mQuickProcessores.get(0).mainFragment.start(WebViewFragment.newInstance(url, modParams));

    }

    /**
     * 跳转React页面
     *
     * @param modOpt
     * @param modParams
     * @param listener
     */
    private void toReactPage(String modOpt, String modParams, QuickListener listener) {
        // Without a React processor the call fails. Otherwise it returns after openPage, with no
        // success callback.
        mListener = new WeakReference<>(listener);
        if (mReactProcessor != null) {
            mReactProcessor.openPage(modOpt, modParams);
        } else {
            if (mListener.get() != null) {
                mListener.get().onFail(modOpt, "");
            }
        }
    }

    /**
     * 更新内部链接链路
     */
    private void updateProcessor() {
        // Points every navigator and the React processor at the top fragment (null when the stack
        // is empty) and at the current Activity class. It runs after each push and pop, so the
        // navigators follow the stack.
        LogUtil.error5("mMainFragment", "updateProcessor ______> " + mQuickMainStack.size());
        for (QuickNavigator navigator : mQuickProcessores) {
            navigator.mainFragment = mQuickMainStack.isEmpty() ? null : mQuickMainStack.peek();
            navigator.activityClass = mActivityCls;
        }
        if (mReactProcessor != null) {
            mReactProcessor.mainFragment = mQuickMainStack.isEmpty() ? null : mQuickMainStack.peek();
            mReactProcessor.activityClass = mActivityCls;
        }
    }

    /**
     * 跳转结果回调
     */
    public interface QuickListener {

        /**
         * 操作成功（跳转链接后回调到此方法）
         */
        void onSuccess(String modOpt);

        /**
         * 操作失败
         */
        void onFail(String url, String errorMsg);

        /**
         * 激励视频的奖励结果
         */
        void onRewardResult(boolean reward);

        void onVideoPlayComplete();

        /**
         * 广告展示回调
         *
         * @param adInfo
         */
        void onAdShow(WzAdInfo adInfo);

    }

    /** The same callback under the name some pages use. */
    public interface QuickCallback extends QuickListener {
    }

    /**
     * 增加下游模块基础 Activity
     *
     * @param activityCls 下游模块基础 Activity
     */
    public synchronized void setBaseActivity(Class<? extends Activity> activityCls) {
        // Only the first call sets the class and pushes it to the navigators and the React
        // processor. Later calls return at once until setDefaultBaseActivity resets the flag;
        // synchronized keeps two concurrent first calls from both passing the check.
        if (hasBaseActivity) return;
        hasBaseActivity = true;
        mActivityCls = activityCls;
        for (QuickNavigator navigator : mQuickProcessores) {
            if (navigator != null) {
                navigator.activityClass = mActivityCls;
            }
        }

        if (mReactProcessor != null) {
            mReactProcessor.activityClass = mActivityCls;
        }
    }

    /**
     * 设置默认基础 Activity
     *
     * @param activityCls
     */
    public void setDefaultBaseActivity(Class<? extends Activity> activityCls) {
        // Sets the class without pushing it to the navigators. They pick it up at the next
        // addBasisFragment or removeBasisFragment. Clearing the flag lets the next setBaseActivity
        // override this class.
        mActivityCls = activityCls;
        hasBaseActivity = false;
    }

    public List<QuickNavigator> getQuickProcessores() {
        // Returns the live list, so any change the caller makes also changes dispatch.
        return mQuickProcessores;
    }


    /**
     * 初始化内部链接链路
     *
     * @param processor 内部链接处理器
     */
    public void init(QuickNavigator processor) {
        // Null is ignored. A navigator added twice is kept twice and asked twice. A navigator
        // added after fragments were pushed has no fragment or Activity class until the next stack
        // change or the first setBaseActivity.
        if (processor == null) {
            return;
        }
        this.mQuickProcessores.add(processor);
    }

    //初始化广告适配器
    public void initAdProcessor(AdAdapter adapter) {
        // Replaces the adapter used by every ad method. Passing null sends them back to their
        // not-integrated error path or to doing nothing.
        mAdProcessor = adapter;
    }

    public void initReactProcessor(ReactProcessor reactProcessor) {
        mReactProcessor = reactProcessor;
    }

    /**
     * 加入下游模块MainFragment作为基础链路
     *
     * @param mainFragment 下游模块MainFragment
     */
    public void addBasisFragment(QuickMainFragment mainFragment) {
        LogUtil.error5("mMainFragment", "addBasisFragment ______> " + mainFragment);
        if (mainFragment == null) return;
        // Null is ignored. Otherwise the fragment becomes the new top and every navigator moves to
        // it.
        mQuickMainStack.push(mainFragment);
        updateProcessor();
    }

    /**
     * 下游模块MainFragment从基础链路中移除
     *
     * @param mainFragment 下游模块MainFragment
     */
    public void removeBasisFragment(QuickMainFragment mainFragment) {
        LogUtil.error5("mMainFragment", "removeBasisFragment ______> " + mainFragment);
        if (mainFragment == null) return;
        // Pops the top entry whatever fragment is passed, so host fragments must be removed in
        // reverse order of adding. Popping an empty Stack throws EmptyStackException.
        mQuickMainStack.pop();
        updateProcessor();
    }

    /**
     * 打开一级链接
     *
     * @param context 上下文
     * @param modOpt  模块操作（内链地址）
     */
    public void start(Context context, int modeType, String modOpt, String params
    ) {
        // Shorthand that passes no listener and an isFromRed of 0.
        start(context, modeType, modOpt, params, null, 0);
    }

    public void start(Context context, int modeType, String modOpt, String
            params, QuickListener
                              listener
    ) {
        start(context, modeType, modOpt, params, listener, 0);
    }

    public void start(Context context, int modeType, String modOpt, String
            params,
                      QuickListener listener,
                      int isFromRed) {
        // modOpt must not be null, because its hash is the repeat-click key. When
        // isFastDoubleClick reports a repeat for that key within the 300 window, the request is
        // dropped with no callback. isFromRed is forwarded only to the native branch.
        if (ClickUtils.isFastDoubleClick(modOpt.hashCode(), 300)) return;
        LogUtil.debug4("QuickManager", "点击跳转----" + modOpt);
        // Branches on the module type constants from ContentConfig: native page; own or other H5
        // URL, where modOpt is the URL; show, where params is shown as a toast; and React. Any
        // other type does nothing.
        if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, listener, isFromRed, "", 0);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, listener);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(params);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react()) {
            toReactPage(modOpt, params, listener);
        }
    }

    public void start(Context context, int modeType, String modOpt, String
            params,
                      String chlType,
                      QuickListener listener) {
        // Fills isFromRed with 0 and forwards chlType.
        start(context, modeType, modOpt, params, listener, 0, chlType);
    }

    public void start(Context context, int modeType, String modOpt, String
            params,
                      QuickListener listener,
                      int isFromRed, String chlType) {
        // 该入口使用固定的防重复点击标识
        if (ClickUtils.isFastDoubleClick(896302318, 300)) return;
        // Because the key is shared, two different options sent through this overload within the
        // window also block each other. The branch below covers native, H5 and show types only, so
        // a React type does nothing here.
        if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, listener, isFromRed, chlType, 0);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()||modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, listener);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(params);
        }
    }

    public void start(Context context, int modeType, String modOpt, String
            params, int useStatus,
                      QuickListener listener,
                      int isFromRed) {
        // Same as the isFromRed overload, except that useStatus is forwarded to the navigators'
        // dispatchUrl.
        if (ClickUtils.isFastDoubleClick(modOpt.hashCode(), 300)) return;
        LogUtil.debug4("QuickManager", "点击跳转----" + modOpt);
        if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, listener, isFromRed, "", useStatus);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()||modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, listener);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(params);
        } else if (modeType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react()) {
            toReactPage(modOpt, params, listener);
        }
    }

    /**
     * Opens the base Activity in a new task, with the option and param as extras, when that class
     * is set and is not on top: it is not alive, there is no current Activity, or a different
     * Activity is current. When it is on top, or no class is set, the option is dispatched
     * in-process as a native link.
     */
    public void startWz(Context context, String funcOpt, String funcParam) {
        LogUtil.error5("JChan", funcOpt + " ______> " + funcParam + "_______> class: " + mActivityCls);
        //根据主app有没有打开本模块而做不同启动方式
        if (mActivityCls != null && (!XUtil.getActivityLifecycleHelper().isActivityExist(mActivityCls) || XUtil.getActivityLifecycleHelper().getCurrentActivity() == null || !mActivityCls.equals(XUtil.getActivityLifecycleHelper().getCurrentActivity().getClass()))) {
            Intent intent = new Intent(context, mActivityCls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(QuickManager.KEY_FUNC_OPT, funcOpt);
            intent.putExtra(QuickManager.KEY_FUNC_PARAM, funcParam);
            // Launch errors are logged and swallowed, so the caller gets no signal when the
            // Activity fails to open.
            try {
                LogUtil.error5("JChan", funcOpt + " ______> " + funcParam);
                context.startActivity(intent);
            } catch (Throwable e) {
                LogUtil.error2("启动玩赚模块失败", e);
            }
        } else {
            LogUtil.error5("JChan", funcOpt + " ______> " + "startWithAndroid");
            startWithAndroid(context, funcOpt, funcParam);
        }
    }

    /**
     * 独立渠道，启动主模块
     *
     * @param context
     * @param funcOpt
     * @param funcParam
     * @param listener
     */
    public void startWzSingle(Context context, String funcOpt, String funcParam, QuickManager.QuickListener listener) {
        //绑定微信
        if ("OPERATE_BIND_WECHAT".equals(funcOpt)) {
            // WeChat binding opens its UI directly from the caller, so context must be an Activity
            // here, and the single Activity is not opened.
            bindWechat((Activity) context, listener);
            return;
        }
        // mSingleActivityCls must be set through setSingleActivity first.
        Intent intent = new Intent(context, mSingleActivityCls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(QuickManager.KEY_FUNC_OPT, funcOpt);
        intent.putExtra(QuickManager.KEY_FUNC_PARAM, funcParam);
        try {
            LogUtil.error5("JChan", funcOpt + " ______> " + funcParam);
            context.startActivity(intent);
        } catch (Throwable e) {
            LogUtil.error2("启动玩赚模块失败", e);
        }
    }

    /**
     * Shorthand entry points below fix the module type and use the repeat-click key taken from
     * modOpt.
     */
    public void startWithH5(Context context, String modOpt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), modOpt, params);
    }

    public void startWithReact(Context context, String modOpt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react(), modOpt, params);
    }

    public void startWithH5(Context context, String modOpt, String params, QuickListener listener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), modOpt, params, listener);
    }

    public void startWithAndroid(Context context, String modOpt) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, "");
    }

    public void startWithAndroid(Context context, String modOpt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, params);
    }

    /**
     * The only shorthand that passes useStatus; it has no listener.
     */
    public void startWithAndroid(Context context, String modOpt, String params, int useStatus) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, params, useStatus, null, 0);
    }

    public void startWithAndroid(Context context, String modOpt, String params, QuickListener listener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, params, listener);
    }

    /**
     * Forwards to the adapter's destroyFeedAd; does nothing without an adapter.
     */
    public void updateLimitAd() {
        if (mAdProcessor != null) {
            mAdProcessor.destroyFeedAd();
        }
    }


    /**
     * 横幅广告
     *
     * @param activity
     * @param adContainer
     * @param hzAdLocation
     * @param listener
     */
    public void showBannerAd(Activity activity, ViewGroup adContainer, String hzAdLocation, AdCallback listener) {
        // Wraps the caller's callback so that a null listener is allowed and each event is
        // forwarded. On ad info it also appends the ecpm and ';' to the stored bannerEcpm string,
        // for example "" then "12;" then "12;30;".
        if (mAdProcessor != null) {
            mAdProcessor.loadNativeAd(activity, adContainer, hzAdLocation, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onError(wzAdError);
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                    // wzAdInfo is used even when listener is null, so the adapter must pass a
                    // non-null info.
                    TodaySpUtils.putString("bannerEcpm", TodaySpUtils.getString("bannerEcpm", "") + wzAdInfo.getEcpm() + ";");
                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onShowError(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }
            });
        } else {
            if (listener != null) {
                // Without an adapter the caller gets a single onError with code -1 and nothing is
                // loaded; most ad methods below follow the same pattern.
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 指定广告位的横幅广告
     */
    public void showPlaceIdBannerAd(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, int mtype, AdCallback listener) {
        if (mAdProcessor != null) {
            // Same forwarding wrapper as showBannerAd, loading through loadPlaceIdBannerAd with
            // the given placeId, but no ecpm is recorded.
            mAdProcessor.loadPlaceIdBannerAd(activity, adContainer, placeId, hzAdLocation, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onError(wzAdError);
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onShowError(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 加载类型全屏广告
     *
     * @param splashAd
     */
    public void loadSplash1(Activity activity, String splashAd, AdCallback listener) {

        if (mAdProcessor != null) {
            // Passes the listener straight to loadInterstitialAd, so a null listener reaches the
            // adapter unchanged.
            mAdProcessor.loadInterstitialAd(activity, splashAd, listener);
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 插屏广告
     *
     * @param splashAd
     * @param listener
     */
    public void loadSplash2(Activity activity, String splashAd, AdCallback listener) {
        if (mAdProcessor != null) {
            // Calls the adapter's showRewardAd with the caller's listener, not wrapped.
            mAdProcessor.showRewardAd(activity, splashAd, listener);
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    public void showSplash1(ViewGroup view) {
        if (mAdProcessor != null) {
            // Forwards the container to the adapter's showSplashView.
            mAdProcessor.showSplashView(view);
        }
    }

    public void showSplash2(ViewGroup temp) {
        if (mAdProcessor != null) {
            // Forwards the container to the adapter's removeSplashView.
            mAdProcessor.removeSplashView(temp);
        }
    }

    /**
     * 加载信息流广告,多区位，
     *
     * @param hzAdLocation
     * @param listener
     */
    public void showRealTimeInfoFlow(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, int num, Size size, float ratio, AdCallback listener) {

        if (mAdProcessor != null) {
            // Loads num express feed ads into the container with the given size and ratio. Each ad
            // info also appends its ecpm and ';' to the infoFlowEcpm string, as the banner path
            // does.
            mAdProcessor.loadExpressFeedAd(activity, adContainer, placeId, hzAdLocation, num, size, ratio, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onError(wzAdError);
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                    TodaySpUtils.putString("infoFlowEcpm", TodaySpUtils.getString("infoFlowEcpm", "") + wzAdInfo.getEcpm() + ";");
                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onShowError(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 加载指定广告位的信息流广告
     */
    public void showRtPlaceIdInfoFlow(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, int loadNum, Size size, int mType, float ratio, AdCallback listener) {
        if (mAdProcessor != null) {
            // Same loader and wrapper as showRealTimeInfoFlow, but no ecpm is recorded.
            mAdProcessor.loadExpressFeedAd(activity, adContainer, placeId, hzAdLocation, loadNum, size, ratio, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onError(wzAdError);
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onShowError(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    public void destroyRealTimeInfoFlow() {
        if (mAdProcessor != null) {
            // Forwards to the adapter's onAdDismissed.
            mAdProcessor.onAdDismissed();
        }
    }


    public void showInfoFlow(ViewGroup adContainer, String hzAdLocation, AdCallback listener) {
        if (mAdProcessor != null) {
            // Loads through loadBannerAdInto, which takes no Activity; this is a plain forwarding
            // wrapper.
            mAdProcessor.loadBannerAdInto(adContainer, hzAdLocation, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onError(wzAdError);
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onShowError(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    public void showDrawVideo(Activity activity, ViewGroup adContainer, String hzAdLocation, AdCallback listener) {
        if (mAdProcessor != null) {
            // Passes the listener to loadDrawAd without wrapping it.
            mAdProcessor.loadDrawAd(activity, adContainer, hzAdLocation, listener);
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    public void destroyDrawVideo(ViewGroup adContainer) {
        if (mAdProcessor != null) {
            mAdProcessor.removeFeedView(adContainer);
        }
    }

    public boolean hasDrawVideoCache() {
        if (mAdProcessor != null) {
            // Reports the adapter's isAdReady; false without an adapter.
            return mAdProcessor.isAdReady();
        } else {
            return false;
        }
    }

    /**
     * 通用广告展示（激励视频|全屏|插屏）
     *
     * @param hzAdLocation
     * @param listener
     */
    public void showMixAd(Activity activity, String recordKey, String hzAdLocation, int rewardNum, int fullNum, int interNum, AdLoadListener listener) {
        if (mAdProcessor != null) {
            // Forwards the record key and the three counts to loadVideoAd and relays its four
            // events. Without an adapter it reports onAdFailed with type 0.
            mAdProcessor.loadVideoAd(activity, recordKey, hzAdLocation, rewardNum, fullNum, interNum, new AdLoadListener() {
                @Override
                public void onAdLoaded(int adType, WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdLoaded(adType, wzAdInfo);
                    }
                }

                @Override
                public void onAdReward(int adType) {
                    if (listener != null) {
                        listener.onAdReward(adType);
                    }
                }

                @Override
                public void onAdFailed(int adType, String msg) {
                    if (listener != null) {
                        listener.onAdFailed(adType, msg);
                    }
                }

                @Override
                public void onAdShow(int adType) {
                    if (listener != null) {
                        listener.onAdShow(adType);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onAdFailed(0, "未集成广告SDK");
            }
        }
    }

    /**
     * 激励视频广告
     *
     * @param hzAdLocation
     * @param isScene
     * @param listener
     */
    public void watchRewardVideo(Activity activity, String hzAdLocation, boolean isScene, AdCallback listener) {
        // Offline: report the network error and toast without touching the adapter. The full and
        // interstitial video methods below do the same.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (listener != null) {
                listener.onError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        if (mAdProcessor != null) {
            mAdProcessor.loadRewardVideoAd(activity, hzAdLocation, isScene, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        // A vt of 0 or less, or no resetDynamic yet, becomes 5000 and stays stored
                        // until resetDynamic overwrites it. Shows shorter than the threshold count
                        // as a show error: with 5000, a show of 3000 gives
                        // onShowError(AD_LOAD_TIMEOUT) and a show of 6000 gives onShow.
                        if (videoTime <= 0) {
                            videoTime = 5000;
                        }
                        if (mTimeMillis < videoTime) {
                            listener.onShowError(WZAdError.AD_LOAD_TIMEOUT);
                        } else {
                            listener.onShow(mTimeMillis);
                        }
                    }
                    // Cleared whether or not a listener is set.
                    isShowRewardAd = false;
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        // Load errors go to onAdLoadFailed, not onError; onError is used only for
                        // the offline and no-adapter cases.
                        listener.onAdLoadFailed(wzAdError);
                    }
                    isShowRewardAd = false;
                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        // Close is reported with the current time in milliseconds.
                        listener.onAdClosed(System.currentTimeMillis());
                    }
                    isShowRewardAd = false;
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                    isShowRewardAd = false;
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                    // Marks a reward ad as in progress, appends its ecpm to rewardEcpm, adds one
                    // to watchAdNumSp (a counter shared with full video) and copies the ad's
                    // fields into the report fields. All of this runs whether or not a listener is
                    // set.
                    isShowRewardAd = true;
                    TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + wzAdInfo.getEcpm() + ";");
                    //广告数量
                    TodaySpUtils.putInt("watchAdNumSp", TodaySpUtils.getInt("watchAdNumSp", 0) + 1);
                    //上报广告信息
                    saveAdInfo(wzAdInfo);
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 全屏视频广告
     *
     * @param hzAdLocation
     * @param isScene
     * @param listener
     */
    public void watchFullVideo(Activity activity, String hzAdLocation, boolean isScene, AdCallback listener) {
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (listener != null) {
                listener.onError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        if (mAdProcessor != null) {
            // Same event mapping as the reward video, but with no show-length check and no change
            // to isShowRewardAd.
            mAdProcessor.loadFullVideoAd(activity, hzAdLocation, isScene, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }

                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClosed(System.currentTimeMillis());
                    }

                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                    // Appends to fullEcpm, adds one to the same watchAdNumSp counter and
                    // overwrites the report fields.
                    TodaySpUtils.putString("fullEcpm", TodaySpUtils.getString("fullEcpm", "") + wzAdInfo.getEcpm() + ";");
                    //广告数量
                    TodaySpUtils.putInt("watchAdNumSp", TodaySpUtils.getInt("watchAdNumSp", 0) + 1);
                    //上报广告信息
                    saveAdInfo(wzAdInfo);
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 插屏视频广告
     *
     * @param hzAdLocation
     * @param isScene
     * @param listener
     */
    public void watchInterstitialVideo(Activity activity, String hzAdLocation, boolean isScene, AdCallback listener) {
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (listener != null) {
                listener.onError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        if (mAdProcessor != null) {
            // Loads through loadSplashVideoAd. On ad info only the InterstitialEcpm string is
            // appended; nothing is counted and the report fields are left as they are.
            mAdProcessor.loadSplashVideoAd(activity, hzAdLocation, isScene, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        listener.onShow(mTimeMillis);
                    }
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }

                }

                @Override
                public void onReward(long seconds) {
                    if (listener != null) {
                        listener.onReward(seconds);
                    }
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        listener.onAdClosed(System.currentTimeMillis());
                    }

                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onShowError(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onVideoPlayComplete();
                    }
                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdInfo(wzAdInfo);
                    }
                    TodaySpUtils.putString("InterstitialEcpm", TodaySpUtils.getString("InterstitialEcpm", "") + wzAdInfo.getEcpm() + ";");
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 语音广告
     *
     * @param activity
     * @param hzAdLocation
     * @param listener
     */
    private void watchVoiceVideo(Activity activity, String hzAdLocation, QuickListener listener) {
        // Loads the dynamic config on first use; if it is still null, the call fails.
        if (dynamicConfig == null) {
            resetDynamic();
        }

        if (dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "动态配置为空");
            }
            return;
        }
        // activity must not be null. A destroyed activity fails before any ad is loaded.
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "activity已销毁");
            }
            return;
        }

//判断是否时间不足
        long videoIntervalTimeLong = (long) SPUtils.get(LOOP_WATCH_VOICE_TIME, 0l);
        // With IntervalTime 30000 and the last voice show 10000 ms ago, 10000 < 30000, so the
        // request is refused with a toast. With no stored time the default 0 makes the gap the
        // full current time, so the first request passes.
        if ((System.currentTimeMillis() - videoIntervalTimeLong) < IntervalTime) {
            ToastUtils.toast("视频准备中，请稍后再试");
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "视频准备中，请稍后再试");
            }
            return;
        }
        // Reset so a reward from an earlier ad cannot leak into this ad's result.
        isVoiceReward = false;
        if (mAdProcessor != null) {
            mAdProcessor.loadVoiceAd(activity, hzAdLocation, new AdCallback() {
                @Override
                public void onShow(long mTimeMillis) {
                    if (listener != null) {
                        // onRewardResult gets whatever onReward has set by show time. The time for
                        // the interval check is stored at show, not at reward.
                        listener.onRewardResult(isVoiceReward);
                    }
                    SPUtils.put(LOOP_WATCH_VOICE_TIME, System.currentTimeMillis());
                }

                @Override
                public void onError(WZAdError wzAdError) {
                    if (listener != null) {
                        // Only the error code is passed as the message.
                        listener.onFail("OPERATE_VOICE_RED_POCKET", wzAdError.getErrorCode());
                    }
                }

                @Override
                public void onReward(long seconds) {
                    // Success is reported at reward time, separately from onRewardResult at show.
                    isVoiceReward = true;
                    if (listener != null) {
                        listener.onSuccess("OPERATE_VOICE_RED_POCKET");
                    }
                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onShowError(WZAdError wzAdError) {

                }

                @Override
                public void onVideoPlayComplete() {

                }

                @Override
                public void onAdInfo(WzAdInfo wzAdInfo) {

                }
            });
        } else {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "未集成广告SDK");
            }
        }
    }

    /**
     * 预加载插屏广告
     *
     * @param activity
     */
    public void preloadInterstitialAd(Activity activity) {

        if (mAdProcessor != null) {
            mAdProcessor.preloadInterstitial(activity);
        }
    }


    public void initCustomMap(String hzAdLocation, Map<String, Object> map) {
        if (mAdProcessor != null) {
            // Forwards the map to the adapter's reportAdEvent for that location; does nothing
            // without an adapter.
            mAdProcessor.reportAdEvent(hzAdLocation, map);
        }
    }

    public void reportAdError(String adSpaceType, String networkPlacementId, String adSource, String hzAdLocation, WZAdError wzAdError) {
        if (mAdProcessor != null) {
            mAdProcessor.reportAdError(adSpaceType, networkPlacementId, adSource, hzAdLocation, wzAdError);
        }
    }

    public void reportAdStat(String adSpaceType, WzAdInfo wzAdInfo, String nodeType) {
        if (mAdProcessor != null) {
            mAdProcessor.reportAdStat(adSpaceType, wzAdInfo, nodeType);
        }
    }

    /**
     * 设置屏蔽等级
     *
     * @param levelHideBean
     */
    public void setLevelHideBean(LevelHideBean levelHideBean) {

        this.levelHideBean = levelHideBean;
    }

    /**
     * 获取屏蔽等级
     *
     * @return
     */
    public LevelHideBean getLevelHideBean() {
        return levelHideBean;
    }

    /**
     * 跳转独立模块
     *
     * @param activityCls 独立模块class
     */
    public void setSingleActivity(Class<? extends Activity> activityCls) {
        mSingleActivityCls = activityCls;
    }

    /**
     * 主界面是否位于mQuickMainStack底部
     *
     * @return boolean
     */
    public boolean isBasisStackBottom(QuickMainFragment mainFragment) {
        // Stack.search counts from 1 at the top, so only the bottom element's position equals
        // size. For [A, B, C] with C on top, search(A) is 3 and size is 3. A missing fragment
        // gives -1, which never matches.
        int position = mQuickMainStack.search(mainFragment);
        return !mQuickMainStack.empty() && position == mQuickMainStack.size();
    }

    /**
     * 获取缓存广告
     */
    public AdInfo2 getInterstitialCacheAd() {
        if (mAdProcessor != null) {
            return mAdProcessor.getSplashAdInfo();
        }
        return null;
    }

    /**
     * 获取缓存广告
     */
    public AdInfo2 getFlowInfoCacheAd() {
        if (mAdProcessor != null) {
            return mAdProcessor.getBannerAdInfo();
        }
        return null;
    }

    public void onResume() {

        // Runs only while PermissionManager's notification flag is set. The flag is cleared first,
        // so each setting of it is checked once.
        if (PermissionManager.getOpenNotification()) {
            PermissionManager.setOpenNotification(false);
            // 校验通知开关是否开启
            if (!NotificationManagerCompat.from(XUtil.getContext()).areNotificationsEnabled()) {
                return;
            }
            // Reports the enabled permission as event 11. On success the last stored listener, if
            // still present, gets OPEN_NOTIFICATION.
            DataApi.getInstance().addEventAction(11, "PLAT_NOTICE_POWER", new ResultCallback() {
                @Override
                public void onSuccess(String data) {
                    if (mListener != null && mListener.get() != null) {
                        mListener.get().onSuccess("OPEN_NOTIFICATION");
                        PermissionManager.setOpenNotification(false);
                    }
                }

                @Override
                public void onFail(String error) {
                    PermissionManager.setOpenNotification(false);
                }
            });
            // Also posts the task request. A response without error sets notification_key to true;
            // failures are ignored.
            PermissionManager.postTaskRequest("PLAT_NOTICE_POWER", new CommonObserver<ResultBean>() {
                @Override
                public void onSuccess(ResultBean response) {
                    super.onSuccess(response);
                    if (!response.getError()) {
                        SPUtils.putBoolean("notification_key", true);
                    }
                }

                @Override
                public void onFail(String errorMsg) {

                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }
            });
        }

    }

    /**
     * 查询对应任务类型上次观看激励视频的时间
     *
     * @return
     */

    public long getWatchVideoTime(String chlType) {
        // Returns 0 for an empty or null chlType. Known task types read fixed keys; any other type
        // reads the prefix key with chlType appended.
        long mSignTaskWatchVideoTime = 0;
        if (!TextUtils.isEmpty(chlType)) {
            if ("COOLING_DAILY_TASKS".equals(chlType)) {
                LogUtil.debug4("wzsdk db", "COOLING_DAILY_TASKS");
                mSignTaskWatchVideoTime = (long) SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, 0l);
            } else if ("ACHIEVEMENT_TASKS".equals(chlType)) {
                LogUtil.debug4("wzsdk db", "ACHIEVEMENT_TASKS");
                mSignTaskWatchVideoTime = (long) SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, 0l);
            } else if ("SIGN_IN_TASKS".equals(chlType)) {
                LogUtil.debug4("wzsdk db", "SIGN_IN_TASKS");
                mSignTaskWatchVideoTime = (long) SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, 0l);
            } else if ("NEWCOMER_TASKS".equals(chlType)) {
                LogUtil.debug4("wzsdk db", "NEWCOMER_TASKS");
                mSignTaskWatchVideoTime = (long) SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, 0l);
            } else if ("OPERATE_VOICE_RED_POCKET".equals(chlType)) {
                mSignTaskWatchVideoTime = (long) SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, 0l);
            } else {
                mSignTaskWatchVideoTime = SPUtils.getLong(LOOP_WATCH_REWARD_TIME + chlType, 0);
            }
        }


        // Logs every fixed key on every call, whatever chlType is.
        LogUtil.debug4("wzsdk db", "COOLING_DAILY_TASKS:" + SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, 0l));
        LogUtil.debug4("wzsdk db", "ACHIEVEMENT_TASKS:" + SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, 0l));
        LogUtil.debug4("wzsdk db", "SIGN_IN_TASKS:" + SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, 0l));
        LogUtil.debug4("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, 0l));
        LogUtil.debug4("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, 0l));

        return mSignTaskWatchVideoTime;
    }

    public void setSegmentIdMap(int adType, int segmentId) {
        if (mAdProcessor != null) {
            // Forwards adType and segmentId to the adapter's setSize.
            mAdProcessor.setSize(adType, segmentId);
        }
    }

    /**
     * 预加载广告1和广告2
     *
     * @param activity
     */
    public void preloadAd(Activity activity) {
        if (mAdProcessor == null) {
            return;
        }
        // Forwards the activity to the adapter's onActivityDestroy.
        mAdProcessor.onActivityDestroy(activity);
    }

    /**
     * 广告1是否准备就绪
     *
     * @return
     */
    public boolean isSplash1Loaded() {
        if (mAdProcessor == null) {
            return false;
        }
        // Reports the adapter's isInterstitialReady; false without an adapter.
        return mAdProcessor.isInterstitialReady();
    }

    public void destroyInfoFlow(ViewGroup adContainer) {
        if (mAdProcessor == null) {
            return;
        }
        mAdProcessor.destroyBannerAd(adContainer);
    }

    /**
     * 广告2是否准备就绪
     *
     * @return
     */
    public boolean isSplash2Loaded() {
        if (mAdProcessor == null) {
            return false;
        }
        // Reports the adapter's isBannerReady; false without an adapter.
        return mAdProcessor.isBannerReady();
    }

    /**
     * Each updateLimit method forwards to one adapter call and does nothing without an adapter:
     * showBanner here, then resetInfoAd, destroyAllAds, releaseAd and resetFullAd.
     */
    public void updateLimitBannerAd() {
        if (mAdProcessor == null) {
            return;
        }
        mAdProcessor.showBanner();
    }

    public void updateLimitInfoAd() {
        if (mAdProcessor == null) {
            return;
        }
        mAdProcessor.resetInfoAd();
    }

    public void updateLimitInterstitialAd() {
        if (mAdProcessor == null) {
            return;
        }
        mAdProcessor.destroyAllAds();
    }

    public void updateLimitRewardAd() {
        if (mAdProcessor == null) {
            return;
        }
        mAdProcessor.releaseAd();
    }

    public void updateLimitFullAd() {
        if (mAdProcessor == null) {
            return;
        }
        mAdProcessor.resetFullAd();
    }

    /**
     * 获取缓存广告
     */

    public AdInfo2 getSplashCacheAd() {
        // The cache getters map to getFeedAdInfo, getAdConfig, getCachedAd and getAdInstance in
        // turn; each returns null without an adapter.
        if (mAdProcessor != null) {
            return mAdProcessor.getFeedAdInfo();
        }
        return null;
    }

    public AdInfo2 getRewardCacheAd() {
        if (mAdProcessor != null) {
            return mAdProcessor.getAdConfig();
        }
        return null;
    }

    public AdInfo2 getFullCacheAd() {
        if (mAdProcessor != null) {
            return mAdProcessor.getCachedAd();
        }
        return null;
    }

    public AdInfo2 getLastShowInterstitialCacheAd() {
        if (mAdProcessor != null) {
            return mAdProcessor.getAdInstance();
        }
        return null;
    }

    public static void setUserID(String USERID) {
        // Stored as given; getUSERID strips the visitor prefix when the id is read.
        QuickManager.USERID = USERID;
    }

    public static MineInfo getMineInfo() {
        return mineInfo;
    }

    public static void setMineInfo(MineInfo mineInfo) {
        QuickManager.mineInfo = mineInfo;
    }


    /**
     * 分享
     */
    private void share(Activity activity, QuickListener listener) {
        // Uses the FUNC share location. Each callback returns early on a null listener, so in that
        // case no toast and no result appear; onStart is ignored.
        ShareManager.INSTANCE.share(activity, ShareLoc.FUNC, new HZShareListener() {
            @Override
            public void onCancel() {
                if (listener == null) return;
                ToastUtils.toast("取消分享！", 0);
                listener.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_cancel));
            }

            @Override
            public void onResult() {
                if (listener == null) return;
                listener.onSuccess("OPERATE_SHARE");
            }

            @Override
            public void onError(String msg) {
                if (listener == null) return;
                ToastUtils.toast("分享失败！", 0);
                listener.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_failed));
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 绑定手机
     */
    private void bindPhone(final Activity activity, String modName, final QuickListener listener) {
        // On success without a listener the user info is refreshed; with a listener only onSuccess
        // is called. A visitor choice and a cancel both report the cancel text.
        HZWzLogin.startLogin(activity, modName, new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onSuccess() {
                if (listener == null) {
                    UserInfoManager.getInstance().refreshUserInfo();
                    return;
                }
                listener.onSuccess("OPERATE_BIND_PHONE");
            }

            @Override
            public void onFail(String message) {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_PHONE", message);
            }

            @Override
            public void onVisitor() {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }

            @Override
            public void onCancel() {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }
        });
    }

    /**
     * 绑定微信
     */
    private void bindWechat(final Activity activity, final QuickListener listener) {
        // onLoginSuccess always refreshes the user info. onAuthSuccess reports success and
        // refreshes only when a listener is set. Cancel reports the bind-failed text.
        HZWzLogin.startAuthLogin(activity, new HZWzLogin.OnLoginAuthListener() {
            @Override
            public void onLoginSuccess() {
                UserInfoManager.getInstance().refreshUserInfo();
            }

            @Override
            public void onAuthSuccess() {
                if (listener == null) return;
                listener.onSuccess("OPERATE_BIND_WECHAT");
                UserInfoManager.getInstance().refreshUserInfo();
            }

            @Override
            public void onFail(String msg) {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_WECHAT", msg);
            }

            @Override
            public void onCancel() {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_WECHAT", ResUtils.getString(R.string.hzwz_text_bind_fail));
            }
        });
    }

    public void destroyBanner() {
        if (mAdProcessor != null) {
            // Forwards to the adapter's reset.
            mAdProcessor.reset();
        }
    }

    public void loadDrawVideo() {
        if (mAdProcessor != null) {
            // Forwards to the adapter's destroyAd.
            mAdProcessor.destroyAd();
        }
    }

    public long getIntervalTime() {
        return IntervalTime;
    }

    public  void resetDynamic() {


        // Reads the reward and full video task counts from the app-in section, and the show-length
        // threshold vt used by watchRewardVideo. A null config leaves all three unchanged.
        dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig != null) {
            rewardVideoNum = dynamicConfig.getAppIn().getWatchAndClickRVideoTaskNum();
            fullVideoNum = dynamicConfig.getAppIn().getWatchAndClickFVideoTaskNum();
            // Fetches the config again into a local. vt is updated only when adcontrol and
            // adcommon are present; otherwise videoTime keeps its earlier value.
            NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
            if (dynamicConfig != null && dynamicConfig.getAdcontrol() != null && dynamicConfig.getAdcontrol().getAdcommon() != null) {
                videoTime = dynamicConfig.getAdcontrol().getAdcommon().getVt();
            }
        }
    }


    public boolean isShowEmpVideo() {
        return isShowEmpVideo;
    }

    public void setShowEmpVideo(boolean showEmpVideo) {
        isShowEmpVideo = showEmpVideo;
    }

    /**
     * 加入qq群
     *
     * @param key 需要加入群的key
     * @return 调起qq是否成功
     */
    public boolean joinQQGroup(Context context, String key) {
        // Appends key, not encoded, to a fixed QQ group deep link. Returns false and toasts when
        // no app can open it.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
            return false;
        }
    }


}
