/*
 * Records which screen position led to an ad or app and reports detail-entry, download and install
 * events for it to a stats backend. A singleton keeps the last location values and a list of
 * pending download tasks keyed by adId. startDownloadTask reports a start and records the task.
 * reportDownloaded and reportDownloadFailed look the task up to report the outcome, and
 * onPackageInstalled reports the install and drops the task. Every report builds a one-element
 * stats list, turns it into a Map through a Gson round trip and posts it as JSON params on a
 * background executor.
 */
package com.hz.wzsdk.core.bll.putStat;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.stat.AppPutStat;
import com.hz.wzsdk.core.entity.stat.GamePutStatOpt;
import com.hz.wzsdk.core.entity.stat.GameStats;
import com.hz.wzsdk.core.entity.stat.GsonStatsBean;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reached only through getInstance. All state lives in this single instance, so location values
 * and pending tasks are shared by every caller.
 */
public class PutStatHelper {
    /**
     * Volatile so that a thread seeing a non-null instance also sees it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile PutStatHelper instance;
    /**
     * For the three location fields, 0 means "never set". Each getter replaces 0 with a default on
     * first read.
     */
    private int fromLoc;
    private int previousLoc;
    private int currentLoc;
    /**
     * Holds at most one entry per adId, because both adding methods check hasTask first. Entries
     * are removed only by onPackageInstalled.
     */
    private List<PutStatInfo> pendingTasks = new ArrayList<>();

    /**
     * The type field picks the reporting path: 0 is an app report through reportAppStat, 1 is a
     * game report through reportGameStat, 2 is a game report through sendGameStat. Any other type
     * is still stored but produces no report.
     */
    public static class PutStatInfo {
        public int type;
        public int adId;
        public String packageName;
        public int loc;

        public PutStatInfo(int type, int adId, String packageName, int loc) {
            this.type = type;
            this.adId = adId;
            this.packageName = packageName;
            this.loc = loc;
        }
    }

    /**
     * index is the numeric menu code and loc a readable label. The same pattern is used by the
     * other two enums in this class.
     */
    public enum PutStatGameMenu {
        WZGAME_SEARCH(1, "手游-搜索"),
        WZGAME_PLAYLIST(2, "手游-在玩列表"),
        WZGAME_GAMEHALL(3, "手游-手游大厅"),
        WZGAME_CHANGEGAME(4, "手游-校验换个游戏"),
        WZGAME_COLLECTIONLIST(5, "手游-收藏列表"),
        WZGAME_RANKINGLIST(6, "手游-排行榜"),
        WZGAME_ONEMONEY(7, "手游-一元提现"),
        ;

        public int index;
        public String loc;

        PutStatGameMenu(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }


    public enum PutStatTaskMenu {
        WZTASK_PLAYLIST(1, "任务-推荐试玩"),
        WZTASK_SEARCH(2, "任务-搜索"),
        WZTASK_CHANGETASK_VERIFICATION(3, "任务-校验换个任务"),
        WZTASK_MINE(4, "任务-我的接单"),
        WZTASK_CHANGETASK_GIVEUP(5, "任务-放弃换个任务"),
        WZTASK_COLLECTIONLIST(6, "手游-收藏列表"),
        WZTASK_TASKHALL(7, "任务-任务大厅"),
        WZTASK_ONE_MONTY(8, "任务-一元提现"),
        ;

        public int index;
        public String loc;

        PutStatTaskMenu(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }


    /***
     * 埋点点击位置请用大写
     */
    public enum PutStatLocationEnumNew {
        /* 首页-精选-
         */
        LOC_HOME_SELECTED_CHOICEREC(110101, "首页-精选-精选推荐"),
        LOC_HOME_SELECTED_RECAPP(110102, "首页-精选-推荐应用"),
        LOC_HOME_SELECTED_RECGAME(110103, "首页-精选-推荐游戏"),
        LOC_HOME_SELECTED_SPECIALGO(110104, "首页-精选-专题进入"),
        LOC_HOME_SELECTED_PREVALENT(110105, "首页-精选-流行软件"),
        LOC_HOME_SELECTED_HOTGAME(110106, "首页-精选-火热好游"),
        LOC_HOME_SELECTED_GUESSYOULICK(110107, "首页-精选-猜你喜欢"),
        LOC_HOME_SELECTED_REVENUELIST(110108, "首页-精选-收益榜"),
        LOC_HOME_SELECTED_IPLAY(110109, "首页-精选-我在玩"),

        /*首页-我在玩-
         */
        LOC_HOME_IPLAY_ALL(110201, "首页-我在玩-全部"),
        LOC_HOME_IPLAY_GAME(110202, "首页-我在玩-游戏"),
        LOC_HOME_IPLAY_APP(110203, "首页-我在玩-应用"),

        /*首页-发现-
         */
        LOC_HOME_FIND_USERDYNAMIC(110301, "首页-发现-用户动态"),

        /*首页-必赚-
         */
        LOC_HOME_EARM_UP(110401, "首页-必赚-上"),
        LOC_HOME_EARM_DOWN(110402, "首页-必赚-下"),
        LOC_HOME_EARM_STRATEGY(110403, "首页-赚钱攻略"),

        /*玩赚大厅
         */
        LOC_PRODUCTLIB_APP_PROFIT(120101, "玩赚大厅-应用-收益"),
        LOC_PRODUCTLIB_APP_HOT(120102, "玩赚大厅-应用-热度"),
        LOC_PRODUCTLIB_APP_NEW(120103, "玩赚大厅-应用-新品"),
        LOC_PRODUCTLIB_GAME_PROFIT(120201, "玩赚大厅-游戏-收益"),
        LOC_PRODUCTLIB_GAME_HOT(120202, "玩赚大厅-游戏-热度"),
        LOC_PRODUCTLIB_GAME_NEW(120203, "玩赚大厅-游戏-新品"),


        /*打卡-猜你喜欢
         */
        LOC_CLOCKIN_GUESSYOULICK(180101, "打卡-猜你喜欢"),


        /*排行榜
         */
        LOC_RANKINGLIST_REVENUELIST_ALL(130101, "排行榜-收益榜-全部"),
        LOC_RANKINGLIST_REVENUELIST_APP(130102, "排行榜-收益榜-应用"),
        LOC_RANKINGLIST_REVENUELIST_GAME(130103, "排行榜-收益榜-游戏"),
        LOC_RANKINGLIST_HOTLIST_ALL(130201, "排行榜-热度榜-全部"),
        LOC_RANKINGLIST_HOTLIST_APP(130202, "排行榜-热度榜-应用"),
        LOC_RANKINGLIST_HOTLIST_GAME(130203, "排行榜-热度榜-游戏"),
        LOC_RANKINGLIST_NEWLIST_ALL(130301, "排行榜-新品榜-全部"),
        LOC_RANKINGLIST_NEWLIST_APP(130302, "排行榜-新品榜-应用"),
        LOC_RANKINGLIST_NEWLIST_GAME(130303, "排行榜-新品榜-游戏"),

        /*/去赚钱-其他签到
         */
        LOC_EARN_OTHER_SIGN(150101, "去赚钱-其他签到"),
        /*/去赚钱-签到任务
         */
        LOC_EARN_SIGN_TASK(150102, "去赚钱-签到任务"),
        /*/去赚钱-每日任务
         */
        LOC_EARN_DAILY_TASK(150103, "去赚钱-每日任务"),
        LOC_EARN_DAILY_TASK_ONE_MONEY(150105, "去赚钱-每日任务-一元提现"),
        /*/去赚钱-成就任务
         */
        LOC_EARN_ACHIEVED_TASK(150104, "去赚钱-成就任务"),

        /*我的-我的收藏
         */
        LOC_MINE_MYCOLLECT(140101, "我的-我的收藏"),


        /*搜 索-搜索结果  搜索热词
         */
        LOC_SEARCH_SEARCHRESULT(160101, "搜索-搜索结果"),
        LOC_SEARCH_SEARCHHOT(160102, "搜索-搜索热词"),


        //产品详情页-相似产品
        LOC_DETAILS_SIMILARPRODUCT(170101, "产品详情页-相似产品"),


        /*新人活动
         */
        LOC_NEW_REDENVELOPES(190101, "新人活动"),

        /*桌面ICON长按进入产品详情页
         */
        LOC_LAUNCHER_ICON(200101, "桌面ICON长按进入产品详情页"),
        /*观看视频达到日限-试试新产品按钮
         */
        LOC_MAX_VIDEO_NUM_BTN(200102, "观看视频达到日限-试试新产品"),
        LOC_TOP_NOTICE_WINDOW(200103, "进入详情位置（顶部通知栏）"),

        ;

        /**
         * A six-digit code whose first four digits group entries by section. For example, 110101
         * to 110109 are all home-selected positions. The code is sent as the loc of a report.
         */
        public int index;
        public String loc;

        PutStatLocationEnumNew(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }

    /**
     * Private so the only instance is the one created in getInstance.
     */
    private PutStatHelper() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check under the lock stops
     * two racing threads from each creating an instance.
     */
    public static PutStatHelper getInstance() {
        if (instance == null) {
            synchronized (PutStatHelper.class) {
                if (instance == null) {
                    instance = new PutStatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan of pendingTasks, used to keep adIds unique when adding.
     */
    private boolean hasTask(int adId) {
        for (int i = 0; i < pendingTasks.size(); i++) {
            if (pendingTasks.get(i).adId == adId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first task with this adId, or null. Since adds are deduplicated on adId, there
     * is at most one match.
     */
    private PutStatInfo findTask(int adId){
        for (int i = 0; i < pendingTasks.size(); i++) {
            if (pendingTasks.get(i).adId == adId) {
                return pendingTasks.get(i);
            }
        }
        return null;
    }

    /**
     * Matching uses TextUtils.equals, so a null package name matches tasks whose packageName is
     * null. The install report always goes through the app path, whatever the task type.
     */
    public void onPackageInstalled(String packageName) {
        boolean isFirst = true;
        Iterator<PutStatInfo> it = pendingTasks.iterator();
        while (it.hasNext()) {
            PutStatInfo info = it.next();
            if (TextUtils.equals(info.packageName, packageName)) {
                // only the first matching task is reported, all matches are removed
                if (isFirst) {
                    reportAppStat(info.adId, PutStatOpt.INSTALL_SUCCESS.index, info.loc);
                    isFirst = false;
                }
                // Removal goes through the iterator, so the list can be modified during the loop
                // without a ConcurrentModificationException.
                it.remove();
            }
        }
    }

    /**
     * info must be non-null because adId is read at once. A second call with an adId already
     * pending reports nothing and adds nothing.
     */
    public void startDownloadTask(PutStatInfo info) {
        if (!hasTask(info.adId)) {
            if (info.type == 0) {
                //APP下载开始
                reportAppStat(info.adId, PutStatOpt.START_DOWNLOAD.index, info.loc);
            } else if (info.type == 1) {
                //游戏下载开始
                reportGameStat(info.adId, GamePutStatOpt.DOWNLOAD_START.ordinal(), info.loc);
            } else if (info.type == 2) {
                // Type 2 uses the same DOWNLOAD_START code as type 1 but goes through
                // sendGameStat.
                sendGameStat(info.adId, GamePutStatOpt.DOWNLOAD_START.ordinal(), info.loc);
            }

            // Stored after the start report so that later reportDownloaded, reportDownloadFailed
            // and onPackageInstalled calls can find it by adId or package.
            pendingTasks.add(info);
        }
    }


    /**
     * Registers a task without sending a start report. A null info, or an adId already pending, is
     * ignored.
     */
    public void addTask(PutStatInfo info) {
        if (info != null && !hasTask(info.adId)) {
            pendingTasks.add(info);
        }
    }

    /**
     * Unknown ids are ignored. The task stays pending after this report, so calling it again
     * reports the download a second time.
     */
    public void reportDownloaded(int id) {
        PutStatInfo info = findTask(id);
        if(info == null){
            return;
        }
        // App events use the PutStatOpt index value, while game events use the GamePutStatOpt
        // ordinal. The game codes therefore depend on the declaration order of that enum.
        if (info.type == 0) {
            //APP下载完成
            reportAppStat(info.adId, PutStatOpt.DOWNLOAD_SUCCESS.index, info.loc);
        } else if (info.type == 1) {
            //游戏下载完成
            reportGameStat(info.adId, GamePutStatOpt.DOWNLOADED.ordinal(), info.loc);
        } else if (info.type == 2) {
            //游戏下载完成
            sendGameStat(info.adId, GamePutStatOpt.DOWNLOADED.ordinal(), info.loc);
        }
    }

    /**
     * Only the app and type 1 paths carry errorMsg. sendGameStat has no error field, so for type 2
     * the message is dropped.
     */
    public void reportDownloadFailed(int id, String errorMsg) {
        PutStatInfo info = findTask(id);
        if(info == null){
            return;
        }
        if (info.type == 0) {
            //APP下载失败
            reportAppStatWithError(info.adId, PutStatOpt.DOWNLOAD_FAIL.index, info.loc,errorMsg);
        } else if (info.type == 1) {
            //游戏下载失败
            reportGameStatWithError(id, GamePutStatOpt.DOWNLOAD_FAILED.ordinal(), info.loc,errorMsg);
        } else if (info.type == 2) {
            //游戏下载失败
            sendGameStat(id, GamePutStatOpt.DOWNLOAD_FAILED.ordinal(), info.loc);
        }
    }


    /**
     * On the first read while unset, logs an error and stores 1. Later reads return 1 without
     * logging again.
     */
    public int getFromLoc() {
        if (fromLoc == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            fromLoc = 1;
        }
        return fromLoc;
    }

    /**
     * Falls back to 110101, the code of LOC_HOME_SELECTED_CHOICEREC, and keeps it for later reads.
     */
    public int getCurrentLoc() {
        if (currentLoc == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            currentLoc = PutStatLocationEnumNew.LOC_HOME_SELECTED_CHOICEREC.index;
        }
        return currentLoc;
    }

    public int getPreviousLoc() {
        if (previousLoc == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            previousLoc = 1;
        }
        return previousLoc;
    }

    /**
     * adId is used only to build the error log message. The stored value is just loc.
     */
    public void setPreviousLoc(String adId, int loc) {
        try {
            previousLoc = loc;

        } catch (Exception e) {
            Log.e("JChan", "数据异常，adid:" + adId);
            e.printStackTrace();
        }
    }

    public void setCurrentLoc(int loc) {
        currentLoc = loc;
    }

    /**
     * Sends an ENTER event for the given type. Types other than 0, 1 and 2 send nothing.
     */
    public void reportByType(int type, int adId, int loc) {
        if (type == 0) {
            //APP进入详情
            reportAppStat(adId, PutStatOpt.ENTER_DETAIL.index, loc);
        } else if (type == 1) {
            //游戏进入详情
            reportGameStat(adId, GamePutStatOpt.ENTER.ordinal(), loc);
        } else if (type == 2) {
            //游戏进入详情
            sendGameStat(adId, GamePutStatOpt.ENTER.ordinal(), loc);
        }
    }

    /**
     * Always uses the app path, type 0.
     */
    private void reportDetailEnter(int adId, int loc) {
        reportByType(0, adId, loc);
    }

    /**
     * currentLoc is updated before the report, so getCurrentLoc already returns this detail's
     * location.
     */
    public void enterDetail(int adId, int loc) {
        currentLoc = loc;
        reportDetailEnter(adId, loc);
    }

    /**
     * fromLoc is stored before adId is parsed. A non-numeric adId throws NumberFormatException,
     * which is caught and logged; no report is sent, but fromLoc stays updated.
     */
    public void enterFromLoc(String adId, int fromLoc) {
        try {
            this.fromLoc = fromLoc;
            reportByType(1, Integer.parseInt(adId), fromLoc);
        } catch (Exception e) {
            Log.e("JChan", "数据异常，adid:" + adId);
            e.printStackTrace();
        }
    }


    /**
     * Builds the payload on the caller's thread and runs only the request on the serial executor.
     * It posts to adXadPutStat, unlike reportGameStatWithError, which uses adYadPutStat.
     */
    public void sendGameStat(int adId, int opt, int loc) {

        GameStats stats = new GameStats();
        stats.setOpt(String.valueOf(opt));
        stats.setAdId(String.valueOf(adId));
        stats.setLoc(String.valueOf(loc));

        List<GameStats> list = new ArrayList<GameStats>();
        list.add(stats);
        GsonStatsBean gsb = new GsonStatsBean();
        gsb.setStats(list);
        // The Gson round trip turns the bean into a Map that HttpParamsUtils can serialize. Every
        // field is set as a string, so no number becomes a Double.
        Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(gsb), Map.class);
        SdkLog.i("JChan", "stats " + GsonUtils.toJson(map));

        // The serial executor queues these requests one after another instead of running them in
        // parallel.
        AppExecutors.getInstance()
                .executeSerial(new Task() {

                    @Override
                    public void work(Object... params) {
                        HttpClient client = HttpClient.INSTANCE;
                        // The empty CommonObserver subclass overrides nothing, so the response is
                        // not inspected.
                        client.execute(
                                client.getService(ApiService.class)
                                        .adXadPutStat(HttpParamsUtils.getHttpParamsJson(map))
                                , new CommonObserver() {
                                });
                    }
                });
    }


    /**
     * Same as the error variant with an empty message.
     */
    public void reportGameStat(int adId, int opt, int loc) {
        reportGameStatWithError(adId, opt, loc, "");
    }

    /**
     *
     * @param adId
     * @param opt
     * @param loc
     * @param errorMsg 错误信息
     */
    public void reportGameStatWithError(final int adId, final int opt, final int loc, final String errorMsg) {
        // Unlike sendGameStat, the whole payload, including the JSON conversion and logging, is
        // built inside the IO task.
        AppExecutors.getInstance()
                .executeIo(new Task() {

                    @Override
                    public void work(Object... params) {

                        GameStats stats = new GameStats();
                        stats.setOpt(String.valueOf(opt));
                        stats.setAdId(String.valueOf(adId));
                        stats.setLoc(String.valueOf(loc));
                        // An empty errorMsg still sets the field.
                        stats.setErrorMsg(errorMsg);
                        List<GameStats> list = new ArrayList<GameStats>();
                        list.add(stats);
                        GsonStatsBean gsb = new GsonStatsBean();
                        gsb.setStats(list);
                        Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(gsb), Map.class);
                        SdkLog.i("JChan", "stats " + GsonUtils.toJson(map));

                        HttpClient client = HttpClient.INSTANCE;
                        client.execute(
                                client.getService(ApiService.class)
                                        .adYadPutStat(HttpParamsUtils.getHttpParamsJson(map))
                                , new CommonObserver() {
                                });
                    }
                });
    }

    /**
     * Same as the error variant with an empty message.
     */
    public void reportAppStat(int appId, int opt, int loc) {
        reportAppStatWithError(appId, opt, loc, "");
    }

    /**
     * Builds the payload on the serial executor and then hands the request to executeRequest. That
     * request therefore takes a second hop, onto the IO executor.
     */
    public void reportAppStatWithError(final int appId, final int opt, final int loc, final String errorMsg){
        AppExecutors.getInstance()
                .executeSerial(new Runnable() {
            @Override
            public void run() {
                List<AppPutStat> list = new ArrayList<>();
                AppPutStat aps = new AppPutStat();
                // Each call counts exactly one event. Repeated events are sent as separate
                // requests, not merged.
                aps.setCount(1);
                aps.setLoc(String.valueOf(loc));
                aps.setTargetAppId(String.valueOf(appId));
                aps.setOpt(String.valueOf(opt));
                aps.setErrorMsg(errorMsg);
                list.add(aps);
                GsonStatsBean gsonStatsBean = new GsonStatsBean();
                gsonStatsBean.setStats(list);
                Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(gsonStatsBean), Map.class);
                SdkLog.i("wzPutStat", "stats " + GsonUtils.toJson(map));
                executeRequest(
                        getService(ApiService.class)
                                .appPutStat(HttpParamsUtils.getHttpParamsJson(map)),
                        new CommonObserver<ResultBean>() {
                            // The callbacks are empty, so success and failure of app reports are
                            // ignored and nothing is retried.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ResultBean response) {

                            }

                            @Override
                            public void onFail(String errMsg) {
                            }
                        });
            }
        });
    }

    /**
     * Delegates to the shared HttpClient, so services here come from the same client as the game
     * reports.
     */
    public <T> T getService(Class<T> clazz) {
        return HttpClient.INSTANCE.getService(clazz);
    }

    /**
     * Subscribing happens inside the IO task, so the request starts on that executor no matter
     * which thread calls this.
     */
    public <T> void executeRequest(final Observable<T> observable, final Observer observer) {
        AppExecutors.getInstance()
                .executeIo(new Task() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(observable, observer);
            }
        });
    }


}
