/*
 * Declares the Retrofit endpoints the client calls. Every method sends an HTTP POST to a fixed
 * server path and returns the response as an RxJava Observable of ResultBean, so callers compose
 * or subscribe to it rather than receiving a value directly. All but one method take their request
 * fields as a Map body; the image upload sends a single multipart part instead. Methods marked
 * @Override redeclare calls inherited from BaseApiService and bind them to the paths given here.
 * Each path begins with a slash, so Retrofit resolves it against the host of its base URL and
 * drops any path the base URL carries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.api;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Responses are not typed per endpoint: every call yields the same ResultBean, so callers must
 * know the shape of each endpoint's data when reading it.
 */
public interface ApiService extends com.bytedance.sdk.commonsdk.biz.proguard.service.BaseApiService {
    /**
     * Three list queries under /fission/ for team rewards, prentices and team members; the calls
     * after them use the separate /multiFission/ prefix.
     */
    @POST("/app/api/wz/fission/teamRewardList")
    Observable<ResultBean> getFissionTeamRewardList(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/prenticeList")
    Observable<ResultBean> getFissionPrenticeList(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/teamMemberList")
    Observable<ResultBean> getFissionTeamMemberList(@Body Map<String, Object> params);

    /**
     * From here the multiFission calls split by sub-path into income, profit, withdraw and file
     * groups, alongside top-level team and info calls.
     */
    @POST("/app/api/wz/multiFission/info")
    Observable<ResultBean> getFissionInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/summary")
    Observable<ResultBean> getFissionIncomeSummary(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/getDivideModel")
    Observable<ResultBean> getFissionDivideModel(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/profit/summary")
    Observable<ResultBean> getFissionProfitSummary(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/profit/detail")
    Observable<ResultBean> getFissionProfitDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/fans")
    Observable<ResultBean> getFissionFans(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/myEquity")
    Observable<ResultBean> getFissionMyEquity(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/recommendList")
    Observable<ResultBean> getFissionRecommendList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/myTeam")
    Observable<ResultBean> getFissionMyTeam(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/otherTeamNew")
    Observable<ResultBean> getFissionOtherTeamNew(@Body Map<String, Object> params);

    /**
     * Invoice lookup shares the income/ sub-path with commitFissionInvoice below.
     */
    @POST("/app/api/wz/multiFission/income/invoice")
    Observable<ResultBean> getFissionIncomeInvoice(@Body Map<String, Object> params);

    @Multipart
    @POST("/app/api/wz/multiFission/file/upload/image")
    Observable<ResultBean> uploadFissionImage(@Part MultipartBody.Part part);

    @POST("/app/api/wz/multiFission/income/commitInvoice")
    Observable<ResultBean> commitFissionInvoice(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/isMyTeam")
    Observable<ResultBean> checkFissionMyTeam(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/detail")
    Observable<ResultBean> getFissionIncomeDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/dayStat")
    Observable<ResultBean> getFissionIncomeDayStat(@Body Map<String, Object> params);

    /**
     * Withdraw details and wallet share the withdraw/ sub-path with applyFissionWithdraw further
     * down.
     */
    @POST("/app/api/wz/multiFission/withdraw/withdrawDetail")
    Observable<ResultBean> getFissionWithdrawDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/myWallet")
    Observable<ResultBean> getFissionWallet(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/infoRule")
    Observable<ResultBean> getFissionInfoRule(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/profit/dayStat")
    Observable<ResultBean> getFissionProfitDayStat(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/updateInfo")
    Observable<ResultBean> updateFissionInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/myPromotion")
    Observable<ResultBean> getFissionMyPromotion(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/apply")
    Observable<ResultBean> applyFissionWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/inviteList")
    Observable<ResultBean> getFissionInviteList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/contact")
    Observable<ResultBean> getFissionContact(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/billingStat")
    Observable<ResultBean> getFissionBillingStat(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/jw/task/query")
    Observable<ResultBean> userJwTaskQuery(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/jw/task/taskProcessDetail")
    Observable<ResultBean> userJwTaskProcessDetail(@Body Map<String, Object> params);

    /**
     * The achievement list and the receive call share the /user/api/jw/task/ prefix with the task
     * query and progress calls.
     */
    @POST("/user/api/jw/task/achievement/list")
    Observable<ResultBean> getAchievementList(@Body Map<String, Object> params);

    @POST("/user/api/jw/task/receive-achievement")
    Observable<ResultBean> receiveAchievement(@Body Map<String, Object> params);

    /**
     * Three school calls under /app/api/jw/school/: a list, a homepage and a click report, which
     * also returns a ResultBean Observable.
     */
    @POST("/app/api/jw/school/list")
    Observable<ResultBean> getSchoolList(@Body Map<String, Object> params);

    @POST("/app/api/jw/school/click")
    Observable<ResultBean> reportSchoolClick(@Body Map<String, Object> params);

    @POST("/app/api/jw/school/homePage")
    Observable<ResultBean> getSchoolHomePage(@Body Map<String, Object> params);

    /**
     * reportTurnTable and updateTaskProcess post under /user/api/jw/task/ but, unlike the first
     * two calls there, are not overrides.
     */
    @POST("/user/api/jw/task/turnTable/report")
    Observable<ResultBean> reportTurnTable(@Body Map<String, Object> params);

    @POST("/user/api/jw/task/updateTaskProcess")
    Observable<ResultBean> updateTaskProcess(@Body Map<String, Object> params);

    /**
     * The multi withdraw list posts to a different path from getUserWithdrawList further down,
     * though both take the same Map body.
     */
    @POST("/user/api/wz/user/withdraw/multi/list")
    Observable<ResultBean> getUserMultiWithdrawList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/change-mobile")
    Observable<ResultBean> changeMobile(@Body Map<String, Object> params);

    /**
     * The path string is sent verbatim, including its spelling. Renaming the method leaves the
     * request unchanged, but editing the string changes the endpoint called.
     */
    @POST("/app/api/wz/app/hot-serach-list")
    Observable<ResultBean> getHotSearchList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/rec-list")
    Observable<ResultBean> getAppRecList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/centerDownload")
    Observable<ResultBean> getCenterDownload(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/category/v2/list")
    Observable<ResultBean> getAppCategoryList(@Body Map<String, Object> params);

    /**
     * The search config and click-stat calls use the /wz/ service prefix rather than /app/ or
     * /user/, as does searchWz at the end.
     */
    @POST("/wz/api/wz/search/v2/hotkey-cfg")
    Observable<ResultBean> getSearchHotkeyConfig(@Body Map<String, Object> params);

    @POST("/wz/api/wz/search/click-stat")
    Observable<ResultBean> reportSearchClickStat(@Body Map<String, Object> params);

    /**
     * Four contract-signing calls under /ch/api/fdd/sign/: creating from a template, sending a
     * captcha, reading status by id and querying the file URL.
     */
    @POST("/ch/api/fdd/sign/create-with-template")
    Observable<ResultBean> createSignWithTemplate(@Body Map<String, Object> params);

    @POST("/ch/api/fdd/sign/sendCaptcha")
    Observable<ResultBean> sendSignCaptcha(@Body Map<String, Object> params);

    @POST("/ch/api/fdd/sign/getSignStatusById")
    Observable<ResultBean> getSignStatusById(@Body Map<String, Object> params);

    @POST("/ch/api/fdd/sign/queryFileUrl")
    Observable<ResultBean> querySignFileUrl(@Body Map<String, Object> params);

    /**
     * Invite activity calls: a share config plus three record lists, all under
     * /app/api/wz/activity/inviteAct/.
     */
    @POST("/app/api/wz/activity/inviteAct/share/cfg")
    Observable<ResultBean> getInviteShareConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/record")
    Observable<ResultBean> getInviteRecord(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/parentUserRewardRecord")
    Observable<ResultBean> getParentUserRewardRecord(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/inviteUserTaskRecord")
    Observable<ResultBean> getInviteUserTaskRecord(@Body Map<String, Object> params);

    /**
     * Short video calls use /app/api/short/video/ with no wz segment.
     */
    @POST("/app/api/short/video/categoryList")
    Observable<ResultBean> getShortVideoCategoryList(@Body Map<String, Object> params);

    @POST("/app/api/short/video/detailInfoList")
    Observable<ResultBean> getShortVideoDetailList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/withdraw/list")
    Observable<ResultBean> getUserWithdrawList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/withdraw/withdrawDetail")
    Observable<ResultBean> getUserWithdrawDetail(@Body Map<String, Object> params);

    /**
     * Account calls redeclared from BaseApiService, all under /user/api/wz/user/: sending a code,
     * logout, deregistration, check and withdraw apply.
     */
    @Override
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> userSendCode(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> userLogout(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/deregistration")
    Observable<ResultBean> userDeregistration(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> userWithdrawApply(@Body Map<String, Object> params);

    /**
     * The discovery list posts under /user/api/wz/msg/, while the unread count posts under
     * /user/api/wz/user/msg/.
     */
    @Override
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> userMsgDynamicV2DiscoveryList(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> userMsgNoReadCount(@Body Map<String, Object> params);

    /**
     * The fund list and guide reward post under /user/api/wz/user/fund/, with the reward adding a
     * further send/guide/ path.
     */
    @POST("/user/api/wz/user/fund/list")
    Observable<ResultBean> getUserFundList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/fund/send/guide/reward")
    Observable<ResultBean> sendGuideReward(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/withdraw/getRec")
    Observable<ResultBean> getUserWithdrawRecord(@Body Map<String, Object> params);

    /**
     * App catalogue, sign, withdraw config and newer-activity calls redeclared from
     * BaseApiService, all under /app/api/wz/.
     */
    @Override
    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> appTaskV2List(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> appNodeList(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> appRankHotRankList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/v3/list")
    Observable<ResultBean> getAppListV3(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> appDetail(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> appSignMoreList(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> appWithdrawCfg(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> appActivityNewerCfg(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/activity/newer/get-reward")
    Observable<ResultBean> appActivityNewerGetReward(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> appActivityNewerWithdrawApply(@Body Map<String, Object> params);

    /**
     * Sign config and reward put a v4 segment before sign/, while sign/moreList above has none.
     */
    @Override
    @POST("/app/api/wz/v4/sign/config")
    Observable<ResultBean> appV4SignConfig(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> appV4SignGetReward(@Body Map<String, Object> params);

    /**
     * Ad calls use the /ad/ service prefix.
     */
    @Override
    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> adKankanConfig(@Body Map<String, Object> params);

    @Override
    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean> adKankanCheck(@Body Map<String, Object> params);

    /**
     * searchWz posts to the v2 search path, beside getSearchHotkeyConfig's v2 hotkey-cfg.
     */
    @POST("/wz/api/wz/search/v2/search")
    Observable<ResultBean> searchWz(@Body Map<String, Object> params);
}
