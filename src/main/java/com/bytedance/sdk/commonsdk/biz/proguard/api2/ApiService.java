/*
 * Retrofit service interface in which each method maps one server endpoint to a POST request whose
 * return type is an RxJava Observable of ResultBean. All methods but one send a Map as the request
 * body, and the Retrofit converter configured on the instance that creates this interface turns
 * that map into the wire format. The one exception is userFileLogUpload, which sends a multipart
 * request with a single file part and puts devId into its URL path. The paths fall into /ad, /app,
 * /user and /ch groups, so one base host serves all of them. The Retrofit instance needs an RxJava
 * call adapter; Retrofit's adapter sends the request only when the returned Observable is
 * subscribed, and sends it again on each new subscription.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.api2;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * 分享广告位列表
     */
    @POST("/ad/api/wz/shareAdp/list")
    Observable<ResultBean> adShareAdpList(@Body Map<String, Object> params);

    /**
     * 分享配置
     */
    @POST("/app/api/wz/app/share/cfg")
    Observable<ResultBean> appShareCfg(@Body Map<String, Object> params);

    /**
     * 激励广告奖励列表
     */
    @POST("/ad/api/wz/kankan/rewardList")
    Observable<ResultBean> adKankanRewardList(@Body Map<String, Object> params);

    /**
     * 入口列表
     */
    @POST("/app/api/wz/enter/list")
    Observable<ResultBean> appEnterList(@Body Map<String, Object> params);

    /**
     * 上报开启无障碍
     */
    @POST("/user/api/wz/package/openBarrierFree")
    Observable<ResultBean> userPackageOpenBarrierFree(@Body Map<String, Object> params);

    /**
     * 白名单信息
     */
    @POST("/user/api/wz/whiteUser/white-info")
    Observable<ResultBean> whiteUserInfo(@Body Map<String, Object> params);

    /**
     * 获取app配置
     */
    @POST("/app/api/wz/cfg")
    Observable<ResultBean> appCfg(@Body Map<String, Object> params);

    /**
     * 获取奖励
     */
    @POST("/ad/api/wz/userValue/popup/getReward")
    Observable<ResultBean> adUserValuePopupGetReward(@Body Map<String, Object> params);

    /**
     * 获取激励广告配置
     */
    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> adKankanConfig(@Body Map<String, Object> params);

    /**
     * APP推荐是否显示
     */
    @POST("/app/api/wz/recApp/isShow")
    Observable<ResultBean> appRecAppIsShow(@Body Map<String, Object> params);

    /**
     * 实名认证
     */
    @POST("/user/api/wz/user/eid/verifie")
    Observable<ResultBean> userEidVerifie(@Body Map<String, Object> params);

    /**
     * 获取奖励
     */
    @POST("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> appV4SignGetReward(@Body Map<String, Object> params);

    /**
     * APP推荐上报
     */
    @POST("/app/api/wz/recApp/report")
    Observable<ResultBean> appRecAppReport(@Body Map<String, Object> params);

    /**
     * 上报推送注册ID
     */
    @POST("/user/api/wz/user/push-regId")
    Observable<ResultBean> userPushRegId(@Body Map<String, Object> params);

    /**
     * 提现配置
     */
    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> appWithdrawCfg(@Body Map<String, Object> params);

    /**
     * 查询任务
     */
    @POST("/user/api/jw/task/query")
    Observable<ResultBean> userJwTaskQuery(@Body Map<String, Object> params);

    /**
     * 查询实名认证信息
     */
    @POST("/user/api/wz/user/eid/queryVerifie")
    Observable<ResultBean> userEidQueryVerifie(@Body Map<String, Object> params);

    /**
     * 检查用户状态
     */
    @POST("/user/api/wz/user/status/check")
    Observable<ResultBean> userStatusCheck(@Body Map<String, Object> params);

    /**
     * 检查单包活动
     */
    @POST("/app/api/wz/single/activity/check")
    Observable<ResultBean> singleActivityCheck(@Body Map<String, Object> params);

    /**
     * 发送验证码
     */
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> userSendCode(@Body Map<String, Object> params);

    /**
     * 用户价值弹窗上报
     */
    @POST("/ad/api/wz/userValue/popup/report")
    Observable<ResultBean> adUserValuePopupReport(@Body Map<String, Object> params);

    /**
     * app弹窗统计
     */
    @POST("/app/api/wz/app/app-pop-stat")
    Observable<ResultBean> appAppPopStat(@Body Map<String, Object> params);

    /**
     * 绑定微信
     */
    @POST("/user/api/wz/user/wx-bind")
    Observable<ResultBean> userWxBind(@Body Map<String, Object> params);

    /**
     * 兑换金币
     */
    @POST("/user/api/wz/user/exc-gold")
    Observable<ResultBean> userExcGold(@Body Map<String, Object> params);

    /**
     * 视频号列表请求
     */
    @POST("/ad/api/wz/pad/video-num")
    Observable<ResultBean> adPadVideoNum(@Body Map<String, Object> params);

    /**
     * 用户注销账号
     */
    @POST("/user/api/wz/user/deregistration")
    Observable<ResultBean> userDeregistration(@Body Map<String, Object> params);

    /**
     * 签到配置
     */
    @POST("/app/api/wz/v4/sign/config")
    Observable<ResultBean> appV4SignConfig(@Body Map<String, Object> params);

    /**
     * 检查群组
     */
    @POST("/user/api/wz/core/group/check")
    Observable<ResultBean> userCoreGroupCheck(@Body Map<String, Object> params);

    /**
     * 获取用户消息未读数
     */
    @POST("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> userMsgNoReadCount(@Body Map<String, Object> params);

    /**
     * 反作弊配置
     */
    @POST("/app/api/wz/antiFraudCfg")
    Observable<ResultBean> appAntiFraudCfg(@Body Map<String, Object> params);

    /**
     * 获取流量策略分组
     */
    @POST("/ad/api/wz/flowPolicy/segment")
    Observable<ResultBean> adFlowPolicySegment(@Body Map<String, Object> params);

    /**
     * 判断用户实名认证信息
     */
    @POST("/user/api/wz/user/eid/isCertification")
    Observable<ResultBean> userEidIsCertification(@Body Map<String, Object> params);

    /**
     * 任务进度查询
     */
    @POST("/user/api/jw/task/taskProcessDetail")
    Observable<ResultBean> userJwTaskProcessDetail(@Body Map<String, Object> params);

    /**
     * 上报已安装应用列表
     */
    @POST("/user/api/wz/package/install")
    Observable<ResultBean> userPackageInstall(@Body Map<String, Object> params);

    /**
     * 多领奖励活动记录
     */
    @POST("/app/api/wz/activity/rewardMore/record")
    Observable<ResultBean> appActivityRewardMoreRecord(@Body Map<String, Object> params);

    /**
     * 单包活动假数据
     */
    @POST("/app/api/wz/single/activity/fake")
    Observable<ResultBean> singleActivityFake(@Body Map<String, Object> params);

    /**
     * 矩阵APP推荐
     */
    @POST("/app/api/wz/recApp/matrix")
    Observable<ResultBean> appRecAppMatrix(@Body Map<String, Object> params);

    /**
     * 用户信息
     */
    @POST("/user/api/wz/user/user-info")
    Observable<ResultBean> userUserInfo(@Body Map<String, Object> params);

    /**
     * 获取裂变配置
     */
    @POST("/app/api/wz/fission/cfg")
    Observable<ResultBean> fissionCfg(@Body Map<String, Object> params);

    /**
     * APP推荐列表
     */
    @POST("/app/api/wz/recApp/list")
    Observable<ResultBean> appRecAppList(@Body Map<String, Object> params);

    /**
     * 获取发现列表
     */
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> userMsgDynamicV2DiscoveryList(@Body Map<String, Object> params);

    /**
     * 获取奖励信息
     */
    @POST("/app/api/wz/app/value/reward-info")
    Observable<ResultBean> appValueRewardInfo(@Body Map<String, Object> params);

    /**
     * 获取APP v3版本配置信息
     */
    @POST("/app/api/wz/app/v3/cfg")
    Observable<ResultBean> appV3Cfg(@Body Map<String, Object> params);

    /**
     * 登出
     */
    @POST("/app/api/wz/app/app_logout")
    Observable<ResultBean> appLogout(@Body Map<String, Object> params);

    /**
     * 邀请活动配置
     */
    @POST("/app/api/wz/activity/inviteAct/cfg")
    Observable<ResultBean> activityInviteActCfg(@Body Map<String, Object> params);

    /**
     * 新人奖励领取
     */
    @POST("/app/api/wz/activity/newer/get-reward")
    Observable<ResultBean> appActivityNewerGetReward(@Body Map<String, Object> params);

    /**
     * 任务上报
     */
    @POST("/app/api/wz/task/report")
    Observable<ResultBean> appTaskReport(@Body Map<String, Object> params);

    /**
     * 获取内容详情
     */
    @POST("/app/api/wz/app/contentDetail")
    Observable<ResultBean> appContentDetail(@Body Map<String, Object> params);

    /**
     * 开屏消息统计
     */
    @POST("/user/api/wz/user/msgSplash/stat")
    Observable<ResultBean> userMsgSplashStat(@Body Map<String, Object> params);

    /**
     * IP分析列表
     */
    @POST("/app/api/wz/ipAnalysis/list")
    Observable<ResultBean> appIpAnalysisList(@Body Map<String, Object> params);

    /**
     * 渠道列表
     */
    @POST("/ad/api/wz/pad/provider-list")
    Observable<ResultBean> adPadProviderList(@Body Map<String, Object> params);

    /**
     * yad入口统计
     */
    @POST("/ad/api/wz/yad/put-stat")
    Observable<ResultBean> adYadPutStat(@Body Map<String, Object> params);

    /**
     * 获取奖励
     */
    @POST("/app/api/wz/app/value/get-reward")
    Observable<ResultBean> appValueGetReward(@Body Map<String, Object> params);

    /**
     * 疯狂赚宝箱配置
     */
    @POST("/app/api/wz/activity/crazyEarn/bagCfg")
    Observable<ResultBean> appActivityCrazyEarnBagCfg(@Body Map<String, Object> params);

    /**
     * 领取记录
     */
    @POST("/app/api/wz/activity/crazyEarn/record")
    Observable<ResultBean> appActivityCrazyEarnRecord(@Body Map<String, Object> params);

    /**
     * 判断该微信号能否解绑
     */
    @POST("/user/api/wz/wechat/unbind/check")
    Observable<ResultBean> userWechatUnbindCheck(@Body Map<String, Object> params);

    /**
     * 获取开屏消息推送配置
     */
    @POST("/user/api/wz/user/msgSplash/cfg")
    Observable<ResultBean> userMsgSplashCfg(@Body Map<String, Object> params);

    /**
     * 用户校验
     */
    @POST("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(@Body Map<String, Object> params);

    /**
     * 游戏礼包配置
     */
    @POST("/app/api/wz/activity/gameGift/cfg")
    Observable<ResultBean> appActivityGameGiftCfg(@Body Map<String, Object> params);

    /**
     * 获取通用配置
     */
    @POST("/app/api/wz/commonCfg")
    Observable<ResultBean> appCommonCfg(@Body Map<String, Object> params);

    /**
     * 悬浮球配置
     */
    @POST("/app/api/wz/float/ball/cfg")
    Observable<ResultBean> appFloatBallCfg(@Body Map<String, Object> params);

    /**
     * 领取记录
     */
    @POST("/app/api/wz/activity/gameGift/record")
    Observable<ResultBean> appActivityGameGiftRecord(@Body Map<String, Object> params);

    /**
     * 授权绑定账号
     */
    @POST("/user/api/infoAuth/bind")
    Observable<ResultBean> userInfoAuthBind(@Body Map<String, Object> params);

    /**
     * 申请提现
     */
    @POST("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> userWithdrawApply(@Body Map<String, Object> params);

    /**
     * IP分析统计
     */
    @POST("/app/api/wz/ipAnalysis/stat")
    Observable<ResultBean> appIpAnalysisStat(@Body Map<String, Object> params);

    /**
     * 渠道标记检查
     */
    @POST("/ch/api/ch/mark/check")
    Observable<ResultBean> chMarkCheck(@Body Map<String, Object> params);

    /**
     * 播放上报
     */
    @POST("/user/api/wz/report/play")
    Observable<ResultBean> userReportPlay(@Body Map<String, Object> params);

    /**
     * 检测是否已绑定微信
     */
    @POST("/user/api/wz/user/check-wx-bind")
    Observable<ResultBean> userCheckWxBind(@Body Map<String, Object> params);

    /**
     * 热榜列表
     */
    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> appRankHotRankList(@Body Map<String, Object> params);

    /**
     * 新人弹窗配置
     */
    @POST("/app/api/wz/activity/newer/popup-cfg")
    Observable<ResultBean> appActivityNewerPopupCfg(@Body Map<String, Object> params);

    /**
     * 节点列表
     */
    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> appNodeList(@Body Map<String, Object> params);

    /**
     * 投放统计
     */
    @POST("/app/api/wz/app/put/stat")
    Observable<ResultBean> appPutStat(@Body Map<String, Object> params);

    /**
     * 获取激励广告验证
     */
    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean> adKankanCheck(@Body Map<String, Object> params);

    /**
     * 任务列表
     */
    @POST("/ad/api/wz/task/v2/list")
    Observable<ResultBean> adTaskV2List(@Body Map<String, Object> params);

    /**
     * 修改任务
     */
    @POST("/app/api/wz/v4/sign/changeTask")
    Observable<ResultBean> v4SignChangeTask(@Body Map<String, Object> params);

    /**
     * 激励广告奖励信息
     */
    @POST("/ad/api/wz/kankan/rewardInfo")
    Observable<ResultBean> adKankanRewardInfo(@Body Map<String, Object> params);

    /**
     * 疯狂赚配置
     */
    @POST("/app/api/wz/activity/crazyEarn/cfg")
    Observable<ResultBean> appActivityCrazyEarnCfg(@Body Map<String, Object> params);

    /**
     * 解绑微信校验手机号
     */
    @POST("/user/api/wz/wechat/unbind/validatePhone")
    Observable<ResultBean> userWechatUnbindValidatePhone(@Body Map<String, Object> params);

    /**
     * APP推荐配置
     */
    @POST("/app/api/wz/recApp/cfg")
    Observable<ResultBean> appRecAppCfg(@Body Map<String, Object> params);

    /**
     * 刷量用户信息
     */
    @POST("/app/api/wz/user/brush/info")
    Observable<ResultBean> appUserBrushInfo(@Body Map<String, Object> params);

    /**
     * 用户退出登录
     */
    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> userLogout(@Body Map<String, Object> params);

    /**
     * 解绑微信
     */
    @POST("/user/api/wz/wechat/unbind")
    Observable<ResultBean> userWechatUnbind(@Body Map<String, Object> params);

    /**
     * 广告提示配置
     */
    @POST("/app/api/wz/adTips/cfg")
    Observable<ResultBean> appAdTipsCfg(@Body Map<String, Object> params);

    /**
     * 推荐星级上报
     */
    @POST("/app/api/wz/recStar/report")
    Observable<ResultBean> appRecStarReport(@Body Map<String, Object> params);

    /**
     * 开宝箱记录
     */
    @POST("/app/api/wz/activity/crazyEarn/bagRecord")
    Observable<ResultBean> appActivityCrazyEarnBagRecord(@Body Map<String, Object> params);

    /**
     * 上报群组
     */
    @POST("/user/api/wz/core/group/report")
    Observable<ResultBean> userCoreGroupReport(@Body Map<String, Object> params);

    /**
     * 任务列表
     */
    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> appTaskV2List(@Body Map<String, Object> params);

    /**
     * 分享统计
     */
    @POST("/app/api/wz/app/share/stat")
    Observable<ResultBean> appShareStat(@Body Map<String, Object> params);

    /**
     * 网页配置
     */
    @POST("/app/api/wz/webview/cfg")
    Observable<ResultBean> appWebviewCfg(@Body Map<String, Object> params);

    /**
     * xad入口统计
     */
    @POST("/ad/api/wz/xad/put-stat")
    Observable<ResultBean> adXadPutStat(@Body Map<String, Object> params);

    /**
     * 升级信息上报
     */
    @POST("/app/api/wz/app/upgrade/stat")
    Observable<ResultBean> appUpgradeStat(@Body Map<String, Object> params);

    /**
     * 短信注册
     */
    @POST("/user/api/wz/user/sms-register")
    Observable<ResultBean> userSmsRegister(@Body Map<String, Object> params);

    /**
     * 浮窗配置
     */
    @POST("/app/api/wz/activity/newer/float-cfg")
    Observable<ResultBean> appActivityNewerFloatCfg(@Body Map<String, Object> params);

    /**
     * 多领奖励任务列表
     */
    @POST("/app/api/wz/activity/rewardMore/taskList")
    Observable<ResultBean> activityRewardMoreTaskList(@Body Map<String, Object> params);

    /**
     * 上报设备附加信息
     */
    @POST("/user/api/wz/user/device/extra")
    Observable<ResultBean> userDeviceExtra(@Body Map<String, Object> params);

    /**
     * 微信每日活动
     */
    @POST("/app/api/wechat/activity/daily")
    Observable<ResultBean> wechatActivityDaily(@Body Map<String, Object> params);

    /**
     * 小视频红包配置
     */
    @POST("/app/api/wz/videoRedPacket/cfg")
    Observable<ResultBean> appVideoRedPacketCfg(@Body Map<String, Object> params);

    /**
     * 获取授权绑定情况
     */
    @POST("/user/api/infoAuth/detail")
    Observable<ResultBean> userInfoAuthDetail(@Body Map<String, Object> params);

    /**
     * 联系客服配置
     */
    @POST("/user/api/wz/cs/new/customer/cfg")
    Observable<ResultBean> userCsNewCustomerCfg(@Body Map<String, Object> params);

    /**
     * 支付宝每日活动
     */
    @POST("/app/api/ali/activity/daily")
    Observable<ResultBean> aliActivityDaily(@Body Map<String, Object> params);

    /**
     * 新人奖励提现
     */
    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> appActivityNewerWithdrawApply(@Body Map<String, Object> params);

    /**
     * 看书领红包活动记录
     */
    @POST("/app/api/wz/activity/novelGift/record")
    Observable<ResultBean> appActivityNovelGiftRecord(@Body Map<String, Object> params);

    /**
     * 用户价值弹窗检查
     */
    @POST("/ad/api/wz/userValue/popup/check")
    Observable<ResultBean> adUserValuePopupCheck(@Body Map<String, Object> params);

    /**
     * 活动数据上报
     */
    @POST("/app/api/ali/activity/dailyReport")
    Observable<ResultBean> aliActivityDailyReport(@Body Map<String, Object> params);

    /**
     * 查询分流配置列表
     */
    @POST("/app/api/wz/app/query/diversionConfig")
    Observable<ResultBean> appQueryDiversionConfig(@Body Map<String, Object> params);

    /**
     * 任务上报
     */
    @POST("/user/api/jw/task/report")
    Observable<ResultBean> userJwTaskReport(@Body Map<String, Object> params);

    /**
     * 日志上传
     */
    @Multipart
    @POST("/user/api/file/log/upload/{devId}")
    Observable<ResultBean> userFileLogUpload(@Path("devId") String devId, @Part MultipartBody.Part file);

    /**
     * 签到更多列表
     */
    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> appSignMoreList(@Body Map<String, Object> params);

    /**
     * 获取公告信息
     */
    @POST("/app/api/notice/index")
    Observable<ResultBean> appNoticeIndex(@Body Map<String, Object> params);

    /**
     * 看书领红包配置
     */
    @POST("/app/api/wz/activity/novelGift/cfg")
    Observable<ResultBean> appActivityNovelGiftCfg(@Body Map<String, Object> params);

    /**
     * 支付绑定上报
     */
    @POST("/user/api/wz/payment/bind/report")
    Observable<ResultBean> userPaymentBindReport(@Body Map<String, Object> params);

    /**
     * 新人奖励配置
     */
    @POST("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> appActivityNewerCfg(@Body Map<String, Object> params);

    /**
     * 检查APP版本
     */
    @POST("/app/api/wz/app/version/check")
    Observable<ResultBean> appVersionCheck(@Body Map<String, Object> params);

    /**
     * 激励广告用户奖励列表
     */
    @POST("/ad/api/wz/kankan/userRewardList")
    Observable<ResultBean> adKankanUserRewardList(@Body Map<String, Object> params);

    /**
     * 多领奖励活动配置
     */
    @POST("/app/api/wz/activity/rewardMore/cfg")
    Observable<ResultBean> appActivityRewardMoreCfg(@Body Map<String, Object> params);

    /**
     * 提交修改
     */
    @POST("/app/api/wz/v4/sign/submitChange")
    Observable<ResultBean> appV4SignSubmitChange(@Body Map<String, Object> params);

    /**
     * 获取应用详情
     */
    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> appDetail(@Body Map<String, Object> params);

    /**
     * 接收支付宝授权码
     */
    @POST("/user/api/wz/ali/receiveAuthCode")
    Observable<ResultBean> userAliReceiveAuthCode(@Body Map<String, Object> params);

    /**
     * 奖励通知
     */
    @POST("/app/api/wz/app/value/reward-notice")
    Observable<ResultBean> appValueRewardNotice(@Body Map<String, Object> params);

    /**
     * 上报刷子的bannertime
     */
    @POST("/user/api/wz/brushReport/bannerTime")
    Observable<ResultBean> userBrushReportBannerTime(@Body Map<String, Object> params);

    /**
     * 激励广告领取奖励
     */
    @POST("/ad/api/wz/kankan/getReward")
    Observable<ResultBean> adKankanGetReward(@Body Map<String, Object> params);

    /**
     * 当前用户是否在黑名单中
     */
    @POST("/user/api/wz/blackUser/black-info")
    Observable<ResultBean> userBlackUserBlackInfo(@Body Map<String, Object> params);

    /**
     * 一键注册
     */
    @POST("/user/api/wz/user/onekey-register")
    Observable<ResultBean> userOnekeyRegister(@Body Map<String, Object> params);

    /**
     * 广告提供方列表
     */
    @POST("/ad/api/adProvider/getList")
    Observable<ResultBean> adProviderGetList(@Body Map<String, Object> params);

    /**
     * 提交实名认证信息
     */
    @POST("/user/api/wz/user/eid/certification")
    Observable<ResultBean> userEidCertification(@Body Map<String, Object> params);

    /**
     * 设备清理上报
     */
    @POST("/user/api/wz/deviceClear/report")
    Observable<ResultBean> userDeviceClearReport(@Body Map<String, Object> params);

    /**
     * 更多入口列表
     */
    @POST("/app/api/wz/enter/moreList")
    Observable<ResultBean> appEnterMoreList(@Body Map<String, Object> params);
}
