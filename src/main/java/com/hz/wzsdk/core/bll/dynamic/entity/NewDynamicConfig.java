/*
 * Holds one snapshot of dynamic settings as a tree of plain, mutable holder objects. The root
 * keeps five sections: ad control, in-app settings, base timing, popup and risk control. Each
 * section holds further holders of ints, longs, floats, doubles, strings, lists and maps. Every
 * nested type is a non-static inner class, so each instance is tied to an enclosing instance and
 * must be created through it, as in config.new AppIn(); Java serialization of a nested object also
 * writes every object that encloses it. Only two accessors, getTimeBoxSecond and
 * getMistakeTouchConf, do more than read or write a field. Fields never set read as 0, false-like
 * 0 flags or null, except three AdInVideo flags that start at 1, and because no serialVersionUID
 * is declared, Java serialization derives one from each class's members.
 */
package com.hz.wzsdk.core.bll.dynamic.entity;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Describe:
 * 新版本的动态配置项
 */

public class NewDynamicConfig implements Serializable {

    /**
     * Each of the five section fields starts null. The getters below return it with no default, so
     * a caller reading, for example, getAdcontrol().getListAd() on a fresh object throws
     * NullPointerException at the first step.
     */
    Adcontrol adcontrol;
    AppIn appIn;
    /**
     * base, like the other section fields, is package-private, so classes in this package can read
     * or replace it directly without going through setBase.
     */
    Base base;
    Popapp popapp;
    /**
     * The field is spelled riskcontrol, but its accessors use a capital C. Anything that matches
     * keys to field names looks for riskcontrol, while anything that matches bean properties looks
     * for riskControl.
     */
    RiskControl riskcontrol;

    public Adcontrol getAdcontrol() {
        return adcontrol;
    }

    public AppIn getAppIn() {
        return appIn;
    }

    public Base getBase() {
        return base;
    }

    public Popapp getPopapp() {
        return popapp;
    }

    /**
     * Returns the riskcontrol field exactly as stored. The spelling difference between this method
     * name and the field affects only name-based mapping, not this call.
     */
    public RiskControl getRiskControl() {
        return riskcontrol;
    }

    public void setAdcontrol(Adcontrol adcontrol) {
        this.adcontrol = adcontrol;
    }

    public void setAppIn(AppIn appIn) {
        this.appIn = appIn;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setPopapp(Popapp popapp) {
        this.popapp = popapp;
    }

    /**
     * Replaces the whole risk-control section, including any nested Risk and Antibrushupdata it
     * held. Passing null clears it, and getRiskControl then returns null.
     */
    public void setRiskControl(RiskControl riskcontrol) {
        this.riskcontrol = riskcontrol;
    }

    /**
     * Groups the in-app settings. Most of its fields point to holder types declared at the outer
     * level, and two holders, ActionCashBean and ActionVideoConfig, are declared inside AppIn
     * itself. Those two can only be created from an AppIn instance, as in appIn.new
     * ActionCashBean().
     */
    public class AppIn implements Serializable {

        /**
         * Capitalised fields here are assigned in their setters without this. That works only
         * because each setter parameter starts with a lower-case letter and so does not shadow the
         * field. A parameter spelled exactly like the field would turn the assignment into a
         * self-assignment and leave the field unchanged.
         */
        AchievementTaskConfig AchievementTask;

        ActionCashBean ActionCash;

        ActionVideoConfig ActionVideo;

        /**
         * This field has the same name as its type, as do Cplvideo, NewReward, OnceMoney and
         * UserValuePopup below. Where Java could read a simple name as either, it takes the field.
         * So inside AppIn an expression such as HeXinPeople = x assigns the field, and the type
         * can be used only where a type is expected.
         */
        HeXinPeople HeXinPeople;

        /**
         * Held as a long, unlike the neighbouring int fields, so values above Integer.MAX_VALUE
         * (2147483647) fit without overflow. It reads 0 until set.
         */
        long adPreloadStartTime;

        Cplvideo Cplvideo;

        /**
         * The field name HongbaoIDouble differs from its type name DoubleRedPocket. Name-based
         * mapping uses the field spelling.
         */
        DoubleRedPocket HongbaoIDouble;

        /**
         * The section that sets the three scene ad counts. It stays null until setSceneRed is
         * called.
         */
        SceneRed sceneRed;

        /**
         * This flag and the two below are stored as int, not boolean. An unset flag reads 0, which
         * cannot be told apart from a value explicitly set to 0.
         */
        int ismobileopen;

        int isPermission;

        int isweixinopen;

        /**
         * Private, while most neighbours are package-private. Other classes in this package can
         * reach it only through getKsMoney and setKsMoney.
         */
        private KsMoneyConfig KsMoney;

        /**
         * 客户服务
         */
        CustomService customService;

        TianJiangBoxs TianJiangBox;

        Promote promote;

        TaskValue taskvalue;

        ClosePopChap closePopChap;

        Increaserevenue increaserevenue;

        Practice practice;

        /**
         * forceFile and forceLocation are plain ints. This class gives their values no meaning
         * beyond the number stored.
         */
        int forceFile;

        int forceLocation;

        /**
         * The three timing counts here and at the next lines are independent ints. Nothing in this
         * class relates one to another or bounds them.
         */
        int timingRdSenceHBInterNum;

        int timingRdSenceHBNumDirect;

        int isFirstAutoCheck;

        int timingRewardSenceHBNumWVideo;

        /**
         * Holds a min/max pair rather than a single number. The misspelt field name and type name
         * are used as they stand, and renaming the field changes the key any name-based mapping
         * will look for.
         */
        ReawrdRangeValue rewerdVideoAfterInterstitialIntervalNum;

        /**
         * Same shape as the previous field, a ClickRangeValue min/max pair. It is null until set,
         * so read the pair only after a null check.
         */
        ClickRangeValue clickRewardVideoIntervalNum;

        WzProductConfig wzProduct;

        /**
         * Kept as a raw Gson JsonObject instead of a typed holder. Its keys and value types are
         * not checked here, and each reader extracts them itself through the JsonObject accessors.
         */
        JsonObject game;

        /**
         * Settings for the game box counters and online box timetable, described on BqGameConfig.
         */
        BqGameConfig bqgame;

        NovelConfig novel;

        /**
         * Plain int limit. It reads 0 when never set, so a reader that treats it as a cap should
         * decide what 0 means.
         */
        int singleAppWatchVideoDaylimit;

        int watchAndClickFVideoTaskNum;

        int watchAndClickRVideoTaskNum;

        /**
         * Notification bar settings, including a list of TopicScheme entries that may itself be
         * null.
         */
        ActivityNoticeConf activitynotificationbar;

        int isapplistshow;

        /**
         * Popup settings holder with a single int flag. It is distinct from the root-level Popapp
         * section.
         */
        RecommendPopup recommendpopup;

        NewReward NewReward;

        OnceMoney OnceMoney;

        UserValuePopup UserValuePopup;

        /**
         * 阅读文章配置
         */
        WxReadConfig wxRead;

        /**
         * bd新闻配置
         */
        BdNewConfig news;

        /**
         * The field name shortvideo differs from its type name VideoConfig. The getter and setter
         * keep the field's spelling, lower-case v included.
         */
        VideoConfig shortvideo;

        /**
         * Holds two boxed and two String values, so this is the one AppIn section whose members
         * can be null even after the section itself is set.
         */
        RewardGroup rewardGroup;

        /**
         * 隐私管理
         */
        PrivacyConfig privacy;

        /**
         * AppInPage has its own showRewardVideoAdNum, showInterstitialAdNum and
         * showFullVideoAdNum. These are separate from the same-named counts in SceneRed and
         * AppInTimer, so setting one section changes none of the others.
         */
        AppInPage page;

        /**
         * Four int timing values for device checks, described on ResetDevice.
         */
        ResetDevice resetdevice;

        public AchievementTaskConfig getAchievementTask() {
            return AchievementTask;
        }

        public ActionCashBean getActionCash() {
            return ActionCash;
        }

        public ActionVideoConfig getActionVideo() {
            return ActionVideo;
        }

        /**
         * Returns the stored long unchanged. Unlike VideoOnlineBox.getTimeBoxSecond, no unit
         * conversion is applied.
         */
        public long getAdPreloadStartTime() {
            return adPreloadStartTime;
        }

        public Cplvideo getCplvideo() {
            return Cplvideo;
        }

        public HeXinPeople getHeXinPeople() {
            return HeXinPeople;
        }

        /**
         * Getter name follows the field spelling HongbaoIDouble, not the DoubleRedPocket type.
         */
        public DoubleRedPocket getHongbaoIDouble() {
            return HongbaoIDouble;
        }


        public SceneRed getSceneRed() {
            return sceneRed;
        }


        public int getIsPermission() {
            return isPermission;
        }


        public KsMoneyConfig getKsMoney() {
            return KsMoney;
        }

        public CustomService getCustomService() {
            return customService;
        }

        public TianJiangBoxs getTianJiangBox() {
            return TianJiangBox;
        }

        public VideoConfig getShortvideo() {
            return shortvideo;
        }

        public OnceMoney getOnceMoney() {
            return OnceMoney;
        }

        public ActivityNoticeConf getActivitynotificationbar() {
            return activitynotificationbar;
        }

        public BqGameConfig getBqgame() {
            return bqgame;
        }

        public ClickRangeValue getClickRewardVideoIntervalNum() {
            return clickRewardVideoIntervalNum;
        }

        public ClosePopChap getClosePopChap() {
            return closePopChap;
        }

        public int getForceFile() {
            return forceFile;
        }

        public int getForceLocation() {
            return forceLocation;
        }

        /**
         * Returns the same JsonObject instance that is stored, not a copy. Any change made through
         * the returned object is seen by every later reader of this config.
         */
        public JsonObject getGame() {
            return game;
        }

        public Increaserevenue getIncreaserevenue() {
            return increaserevenue;
        }

        public int getIsFirstAutoCheck() {
            return isFirstAutoCheck;
        }

        public int getIsapplistshow() {
            return isapplistshow;
        }

        public int getIsmobileopen() {
            return ismobileopen;
        }

        public int getIsweixinopen() {
            return isweixinopen;
        }

        public NewReward getNewReward() {
            return NewReward;
        }

        public BdNewConfig getNews() {
            return news;
        }

        public NovelConfig getNovel() {
            return novel;
        }

        public AppInPage getPage() {
            return page;
        }

        public Practice getPractice() {
            return practice;
        }

        public PrivacyConfig getPrivacy() {
            return privacy;
        }

        public Promote getPromote() {
            return promote;
        }

        public RecommendPopup getRecommendpopup() {
            return recommendpopup;
        }

        public ResetDevice getResetdevice() {
            return resetdevice;
        }

        public RewardGroup getRewardGroup() {
            return rewardGroup;
        }

        public ReawrdRangeValue getRewerdVideoAfterInterstitialIntervalNum() {
            return rewerdVideoAfterInterstitialIntervalNum;
        }

        public int getSingleAppWatchVideoDaylimit() {
            return singleAppWatchVideoDaylimit;
        }

        public TaskValue getTaskvalue() {
            return taskvalue;
        }

        public int getTimingRdSenceHBInterNum() {
            return timingRdSenceHBInterNum;
        }

        public int getTimingRdSenceHBNumDirect() {
            return timingRdSenceHBNumDirect;
        }

        public int getTimingRewardSenceHBNumWVideo() {
            return timingRewardSenceHBNumWVideo;
        }

        public UserValuePopup getUserValuePopup() {
            return UserValuePopup;
        }

        public int getWatchAndClickFVideoTaskNum() {
            return watchAndClickFVideoTaskNum;
        }

        public int getWatchAndClickRVideoTaskNum() {
            return watchAndClickRVideoTaskNum;
        }

        public WxReadConfig getWxRead() {
            return wxRead;
        }

        public WzProductConfig getWzProduct() {
            return wzProduct;
        }

        /**
         * Writes the field, not the type of the same name, for the precedence reason given at the
         * field. Passing null clears the section.
         */
        public void setHeXinPeople(HeXinPeople heXinPeople) {
            HeXinPeople = heXinPeople;
        }

        public void setWzProduct(WzProductConfig wzProduct) {
            this.wzProduct = wzProduct;
        }

        public void setAchievementTask(AchievementTaskConfig achievementTask) {
            AchievementTask = achievementTask;
        }

        public void setActionCash(ActionCashBean actionCash) {
            ActionCash = actionCash;
        }

        public void setActionVideo(ActionVideoConfig actionVideo) {
            ActionVideo = actionVideo;
        }

        public void setActivitynotificationbar(ActivityNoticeConf activitynotificationbar) {
            this.activitynotificationbar = activitynotificationbar;
        }

        public void setAdPreloadStartTime(long adPreloadStartTime) {
            this.adPreloadStartTime = adPreloadStartTime;
        }

        public void setBqgame(BqGameConfig bqgame) {
            this.bqgame = bqgame;
        }

        public void setClickRewardVideoIntervalNum(ClickRangeValue clickRewardVideoIntervalNum) {
            this.clickRewardVideoIntervalNum = clickRewardVideoIntervalNum;
        }

        public void setClosePopChap(ClosePopChap closePopChap) {
            this.closePopChap = closePopChap;
        }

        public void setCplvideo(Cplvideo cplvideo) {
            Cplvideo = cplvideo;
        }

        public void setCustomService(CustomService customService) {
            this.customService = customService;
        }

        public void setForceFile(int forceFile) {
            this.forceFile = forceFile;
        }

        public void setForceLocation(int forceLocation) {
            this.forceLocation = forceLocation;
        }

        /**
         * Stores the caller's JsonObject reference itself. Later edits the caller makes to that
         * object show through getGame.
         */
        public void setGame(JsonObject game) {
            this.game = game;
        }

        public void setHongbaoIDouble(DoubleRedPocket hongbaoIDouble) {
            HongbaoIDouble = hongbaoIDouble;
        }

        public void setIncreaserevenue(Increaserevenue increaserevenue) {
            this.increaserevenue = increaserevenue;
        }

        public void setIsFirstAutoCheck(int isFirstAutoCheck) {
            this.isFirstAutoCheck = isFirstAutoCheck;
        }

        public void setIsPermission(int isPermission) {
            this.isPermission = isPermission;
        }

        public void setIsapplistshow(int isapplistshow) {
            this.isapplistshow = isapplistshow;
        }

        public void setIsmobileopen(int ismobileopen) {
            this.ismobileopen = ismobileopen;
        }

        public void setIsweixinopen(int isweixinopen) {
            this.isweixinopen = isweixinopen;
        }

        public void setKsMoney(KsMoneyConfig ksMoney) {
            KsMoney = ksMoney;
        }

        public void setNewReward(NewReward newReward) {
            NewReward = newReward;
        }

        public void setNews(BdNewConfig news) {
            this.news = news;
        }

        public void setNovel(NovelConfig novel) {
            this.novel = novel;
        }

        public void setOnceMoney(OnceMoney onceMoney) {
            OnceMoney = onceMoney;
        }

        public void setPage(AppInPage page) {
            this.page = page;
        }

        public void setPractice(Practice practice) {
            this.practice = practice;
        }

        public void setPrivacy(PrivacyConfig privacy) {
            this.privacy = privacy;
        }

        public void setPromote(Promote promote) {
            this.promote = promote;
        }

        public void setRecommendpopup(RecommendPopup recommendpopup) {
            this.recommendpopup = recommendpopup;
        }

        public void setResetdevice(ResetDevice resetdevice) {
            this.resetdevice = resetdevice;
        }

        public void setRewardGroup(RewardGroup rewardGroup) {
            this.rewardGroup = rewardGroup;
        }

        public void setRewerdVideoAfterInterstitialIntervalNum(ReawrdRangeValue rewerdVideoAfterInterstitialIntervalNum) {
            this.rewerdVideoAfterInterstitialIntervalNum = rewerdVideoAfterInterstitialIntervalNum;
        }

        public void setSceneRed(SceneRed sceneRed) {
            this.sceneRed = sceneRed;
        }

        public void setShortvideo(VideoConfig shortvideo) {
            this.shortvideo = shortvideo;
        }

        public void setSingleAppWatchVideoDaylimit(int singleAppWatchVideoDaylimit) {
            this.singleAppWatchVideoDaylimit = singleAppWatchVideoDaylimit;
        }

        public void setTaskvalue(TaskValue taskvalue) {
            this.taskvalue = taskvalue;
        }

        public void setTianJiangBox(TianJiangBoxs tianJiangBox) {
            TianJiangBox = tianJiangBox;
        }

        public void setTimingRdSenceHBInterNum(int timingRdSenceHBInterNum) {
            this.timingRdSenceHBInterNum = timingRdSenceHBInterNum;
        }

        public void setTimingRdSenceHBNumDirect(int timingRdSenceHBNumDirect) {
            this.timingRdSenceHBNumDirect = timingRdSenceHBNumDirect;
        }

        public void setTimingRewardSenceHBNumWVideo(int timingRewardSenceHBNumWVideo) {
            this.timingRewardSenceHBNumWVideo = timingRewardSenceHBNumWVideo;
        }

        public void setUserValuePopup(UserValuePopup userValuePopup) {
            UserValuePopup = userValuePopup;
        }

        public void setWatchAndClickFVideoTaskNum(int watchAndClickFVideoTaskNum) {
            this.watchAndClickFVideoTaskNum = watchAndClickFVideoTaskNum;
        }

        public void setWatchAndClickRVideoTaskNum(int watchAndClickRVideoTaskNum) {
            this.watchAndClickRVideoTaskNum = watchAndClickRVideoTaskNum;
        }

        public void setWxRead(WxReadConfig wxRead) {
            this.wxRead = wxRead;
        }

        /**
         * Holds a count and a list of ActionCashPass entries. ActionCashPass is an inner class of
         * this bean, which is an inner class of AppIn, so one entry is built as bean.new
         * ActionCashPass() and keeps references up through the bean, the AppIn and the root
         * config.
         */
        public class ActionCashBean implements Serializable {
            int ActionCashNum;
            /**
             * The field shares its name with the inner type. List<ActionCashPass> in the accessors
             * still names the type because the generic argument is a type position. The list is
             * null until set.
             */
            List<ActionCashPass> ActionCashPass;

            public class ActionCashPass implements Serializable {
                int ActionCashPassNum;

                public int getActionCashPassNum() {
                    return ActionCashPassNum;
                }

                public void setActionCashPassNum(int actionCashPassNum) {
                    ActionCashPassNum = actionCashPassNum;
                }
            }

            public int getActionCashNum() {
                return ActionCashNum;
            }

            public void setActionCashNum(int actionCashNum) {
                ActionCashNum = actionCashNum;
            }

            /**
             * Returns the stored list itself. Adding or removing entries through it changes this
             * bean's contents.
             */
            public List<ActionCashPass> getActionCashPass() {
                return ActionCashPass;
            }

            /**
             * Keeps the caller's list reference rather than copying it, so later changes to that
             * list are visible through getActionCashPass.
             */
            public void setActionCashPass(List<ActionCashPass> actionCashPass) {
                ActionCashPass = actionCashPass;
            }
        }


        /**
         * Single-int holder declared inside AppIn. Create it with appIn.new ActionVideoConfig(),
         * not from the root config.
         */
        public class ActionVideoConfig implements Serializable {

            private int actionvideogiftnum;

            public int getActionvideogiftnum() {
                return actionvideogiftnum;
            }

            public void setActionvideogiftnum(int actionvideogiftnum) {
                this.actionvideogiftnum = actionvideogiftnum;
            }
        }

    }

    /**
     * hexinpeoplecash is a float, so it keeps only about seven significant decimal digits. 0.1f,
     * for example, is stored as about 0.10000000149, which matters if the value is compared for
     * equality or summed many times.
     */
    public class HeXinPeople implements Serializable {
        float hexinpeoplecash;

        public float getHexinpeoplecash() {
            return hexinpeoplecash;
        }

        public void setHexinpeoplecash(float hexinpeoplecash) {
            this.hexinpeoplecash = hexinpeoplecash;
        }
    }

    /**
     * Groups a SceneFreeRangeValue range with three per-ad-type counts. The counts default to 0
     * and the range is null until set.
     */
    public class SceneRed implements Serializable {
        SceneFreeRangeValue sceneFreeIntervalNum;
        int showFullVideoAdNum;
        int showInterstitialAdNum;
        int showRewardVideoAdNum;

        public SceneFreeRangeValue getSceneFreeIntervalNum() {
            return sceneFreeIntervalNum;
        }

        public void setSceneFreeIntervalNum(SceneFreeRangeValue sceneFreeIntervalNum) {
            this.sceneFreeIntervalNum = sceneFreeIntervalNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }
    }


    /**
     * One int flag. The field name isPageclose is used as spelled in both accessors.
     */
    public class Cplvideo implements Serializable {
        int isPageclose;

        public int getIsPageclose() {
            return isPageclose;
        }

        public void setIsPageclose(int isPageclose) {
            this.isPageclose = isPageclose;
        }
    }


    /**
     * DelayedTime and ShowTime are longs that both accessors pass through unchanged. Unlike
     * VideoOnlineBox, nothing here converts units, so a value comes back exactly as it was stored.
     */
    public class TianJiangBoxs implements Serializable {

        private long DelayedTime;

        private long ShowTime;

        public long getDelayedTime() {
            return DelayedTime;
        }

        public void setDelayedTime(long delayedTime) {
            DelayedTime = delayedTime;
        }

        public long getShowTime() {
            return ShowTime;
        }

        public void setShowTime(long showTime) {
            ShowTime = showTime;
        }
    }


    /**
     * videoType is a plain int, and this class attaches no meaning to any particular value. The
     * meaning is left to the code that reads it.
     */
    public class VideoConfig implements Serializable {
        int videoType;

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }
    }

    /**
     * Single private int switch. It reads 0 until setOnceMoneySwitch is called.
     */
    public class OnceMoney implements Serializable {
        private int onceMoneySwitch;

        public int getOnceMoneySwitch() {
            return onceMoneySwitch;
        }

        public void setOnceMoneySwitch(int onceMoneySwitch) {
            this.onceMoneySwitch = onceMoneySwitch;
        }
    }


    /**
     * tvCountdown is an int with no unit conversion in either accessor.
     */
    public class Practice implements Serializable {
        private int tvCountdown;

        public int getTvCountdown() {
            return tvCountdown;
        }

        public void setTvCountdown(int tvCountdown) {
            this.tvCountdown = tvCountdown;
        }
    }

    /**
     * One private int, ispresentationrules, read and written only through its accessors.
     */
    public class Promote implements Serializable {
        private int ispresentationrules;

        public int getIspresentationrules() {
            return ispresentationrules;
        }

        public void setIspresentationrules(int ispresentationrules) {
            this.ispresentationrules = ispresentationrules;
        }
    }

    /**
     * Two ints, poptaskvaluetime and taskprogresstime. The second field is declared after the
     * methods that use it.
     */
    public class TaskValue implements Serializable {

        private int poptaskvaluetime;

        public int getPoptaskvaluetime() {
            return poptaskvaluetime;
        }

        public int getTaskprogresstime() {
            return taskprogresstime;
        }

        public void setPoptaskvaluetime(int poptaskvaluetime) {
            this.poptaskvaluetime = poptaskvaluetime;
        }

        public void setTaskprogresstime(int taskprogresstime) {
            this.taskprogresstime = taskprogresstime;
        }

        /**
         * Declared below its accessors. Java fields are visible across the whole class body, so
         * this position does not change what the getter and setter read or write.
         */
        private int taskprogresstime;

    }

    /**
     * Three ints: a switch, a time and a minimum count. The setters come before the getters in the
     * source, but each pair touches only its own field and no value depends on another.
     */
    public class ClosePopChap implements Serializable {

        private int showInterstitialSwitch;

        private int showInterstitialTime;

        private int showInterstitialMinimumNum;


        public void setShowInterstitialSwitch(int showInterstitialSwitch) {
            this.showInterstitialSwitch = showInterstitialSwitch;
        }

        public void setShowInterstitialTime(int showInterstitialTime) {
            this.showInterstitialTime = showInterstitialTime;
        }

        public void setShowInterstitialMinimumNum(int showInterstitialMinimumNum) {
            this.showInterstitialMinimumNum = showInterstitialMinimumNum;
        }

        public int getShowInterstitialSwitch() {
            return showInterstitialSwitch;
        }

        public int getShowInterstitialTime() {
            return showInterstitialTime;
        }

        public int getShowInterstitialMinimumNum() {
            return showInterstitialMinimumNum;
        }
    }

    /**
     * Four ints whose field declarations are interleaved with the accessors. Each getter and
     * setter pair reads and writes only its own field.
     */
    public class Increaserevenue implements Serializable {
        private int increaserevenuereward;

        public int getIncreaserevenuereward() {
            return increaserevenuereward;
        }

        public void setIncreaserevenuereward(int increaserevenuereward) {
            this.increaserevenuereward = increaserevenuereward;
        }

        private int increaserevenueUpperLimit;

        public int getIncreaserevenueUpperLimit() {
            return increaserevenueUpperLimit;
        }

        public void setIncreaserevenueUpperLimit(int increaserevenueUpperLimit) {
            this.increaserevenueUpperLimit = increaserevenueUpperLimit;
        }

        /**
         * The field and its accessors keep the spelling increaserevenueDailtuUpperLimit, so any
         * name-based mapping must use that exact spelling.
         */
        private int increaserevenueDailtuUpperLimit;

        public int getIncreaserevenueDailtuUpperLimit() {
            return increaserevenueDailtuUpperLimit;
        }

        public void setIncreaserevenueDailtuUpperLimit(int increaserevenueDailtuUpperLimit) {
            this.increaserevenueDailtuUpperLimit = increaserevenueDailtuUpperLimit;
        }

        public int getSyCoolTime() {
            return syCoolTime;
        }

        public void setSyCoolTime(int syCoolTime) {
            this.syCoolTime = syCoolTime;
        }

        /**
         * Declared after its accessors, for the same reason noted for taskprogresstime. syCoolTime
         * reads 0 until set.
         */
        private int syCoolTime;
    }

    /**
     * userExt is a float and carries the same precision limits as hexinpeoplecash.
     */
    public class KsMoneyConfig implements Serializable {

        private float userExt;

        public float getUserExt() {
            return userExt;
        }

        public void setUserExt(float userExt) {
            this.userExt = userExt;
        }
    }


    /**
     * One int switch held in a capitalised field, assigned in its setter without this, as
     * described for AppIn.
     */
    public class AchievementTaskConfig implements Serializable {

        private int AchievementTaskSwitch;

        public int getAchievementTaskSwitch() {
            return AchievementTaskSwitch;
        }

        public void setAchievementTaskSwitch(int achievementTaskSwitch) {
            AchievementTaskSwitch = achievementTaskSwitch;
        }

    }


    /**
     * Mixes an online box timetable with two box counts, a box time and a notify interval. All
     * numeric members default to 0 and the list to null.
     */
    public class BqGameConfig implements Serializable {

        /**
         * Each list element maps string keys to boxed Integer values, and this class does not
         * define which keys appear. Looking up a missing key returns null, and unboxing that into
         * an int throws NullPointerException.
         */
        private List<Map<String, Integer>> onlineboxTime;

        private int gameboxNum;

        private long gameboxTime;

        private int videoboxNum;

        /**
         * Package-private, while the other fields here are private. It is a separate value from
         * the same-named notifyRewardIntervalTime fields in NovelConfig and BdNewConfig.
         */
        long notifyRewardIntervalTime;

        public List<Map<String, Integer>> getOnlineboxTime() {
            return onlineboxTime;
        }

        public void setOnlineboxTime(List<Map<String, Integer>> onlineboxTime) {
            this.onlineboxTime = onlineboxTime;
        }

        public int getGameboxNum() {
            return gameboxNum;
        }

        public void setGameboxNum(int gameboxNum) {
            this.gameboxNum = gameboxNum;
        }

        public long getGameboxTime() {
            return gameboxTime;
        }

        public void setGameboxTime(long gameboxTime) {
            this.gameboxTime = gameboxTime;
        }

        public int getVideoboxNum() {
            return videoboxNum;
        }

        public void setVideoboxNum(int videoboxNum) {
            this.videoboxNum = videoboxNum;
        }

        public long getNotifyRewardIntervalTime() {
            return notifyRewardIntervalTime;
        }

        public void setNotifyRewardIntervalTime(long notifyRewardIntervalTime) {
            this.notifyRewardIntervalTime = notifyRewardIntervalTime;
        }


    }

    /**
     * Holds an int multiple and a float max/min pair. The pair is stored as given, with no check
     * that giftNewMinNum stays at or below giftNewMaxNum.
     */
    public class GameAppConfig implements Serializable {

        private int giftAddMultiple;

        public int getGiftAddMultiple() {
            return giftAddMultiple;
        }

        public void setGiftAddMultiple(int giftAddMultiple) {
            this.giftAddMultiple = giftAddMultiple;
        }

        public float getGiftNewMaxNum() {
            return giftNewMaxNum;
        }

        public void setGiftNewMaxNum(float giftNewMaxNum) {
            this.giftNewMaxNum = giftNewMaxNum;
        }

        public float getGiftNewMinNum() {
            return giftNewMinNum;
        }

        public void setGiftNewMinNum(float giftNewMinNum) {
            this.giftNewMinNum = giftNewMinNum;
        }

        /**
         * The float fields are declared after their accessors. Their position does not affect what
         * those accessors read or write.
         */
        private float giftNewMaxNum;

        private float giftNewMinNum;


    }

    /**
     * Two ints, homeEntryMaxLimit and productListTabChoose. A value never set reads 0.
     */
    public class WzProductConfig implements Serializable {

        private int homeEntryMaxLimit;

        public int getHomeEntryMaxLimit() {
            return homeEntryMaxLimit;
        }

        public void setHomeEntryMaxLimit(int homeEntryMaxLimit) {
            this.homeEntryMaxLimit = homeEntryMaxLimit;
        }

        public int getProductListTabChoose() {
            return productListTabChoose;
        }

        public void setProductListTabChoose(int productListTabChoose) {
            this.productListTabChoose = productListTabChoose;
        }

        private int productListTabChoose;
    }


    /**
     * The class name starts with a lower-case w and must be referred to exactly that way. Its list
     * has the same shape and null-unboxing rule as BqGameConfig.onlineboxTime.
     */
    public class wzNovelConfig implements Serializable {

        private List<Map<String, Integer>> wznovel;

        private int novelcashboxnum;

        private int novelvideoboxnum;

        public List<Map<String, Integer>> getWznovel() {
            return wznovel;
        }

        public void setWznovel(List<Map<String, Integer>> wznovel) {
            this.wznovel = wznovel;
        }

        public int getNovelcashboxnum() {
            return novelcashboxnum;
        }

        public void setNovelcashboxnum(int novelcashboxnum) {
            this.novelcashboxnum = novelcashboxnum;
        }

        public int getNovelvideoboxnum() {
            return novelvideoboxnum;
        }

        public void setNovelvideoboxnum(int novelvideoboxnum) {
            this.novelvideoboxnum = novelvideoboxnum;
        }
    }


    /**
     * Keeps one raw value in timeBoxSecond. Only the getter converts it.
     */
    public class VideoOnlineBox implements Serializable {

        private long timeBoxSecond;

        /**
         * 配置值以分钟下发，换算为秒
         */
        public long getTimeBoxSecond() {
            // A stored 5 is returned as 300. The product is computed in long arithmetic and wraps
            // only for stored values above Long.MAX_VALUE / 60. Passing this result back into
            // setTimeBoxSecond scales it again, so a stored 5 becomes 300 and then reads as 18000.
            return timeBoxSecond * 60L;
        }

        /**
         * Stores the argument without conversion, so it must be given in the unit the getter
         * multiplies from, not in the seconds getTimeBoxSecond returns.
         */
        public void setTimeBoxSecond(long timeBoxSecond) {
            this.timeBoxSecond = timeBoxSecond;
        }
    }

    /**
     * Every field is a primitive except HongbaoICountdown, which is a boxed Integer.
     */
    public class DoubleRedPocket implements Serializable {

        private int HongbaoIDoubleSwitch;

        private long HongbaoIDoubleTime;

        private int HongbaoIDoubleNum;

        /**
         * Being an Integer, this can be null when never set, which is distinct from 0. Assigning
         * getHongbaoICountdown() to an int while it is null throws NullPointerException.
         */
        private Integer HongbaoICountdown;

        private int loginHongbaoIDoubleSwitch;

        public int getHongbaoIDoubleSwitch() {
            return HongbaoIDoubleSwitch;
        }

        public void setHongbaoIDoubleSwitch(int hongbaoIDoubleSwitch) {
            HongbaoIDoubleSwitch = hongbaoIDoubleSwitch;
        }

        public long getHongbaoIDoubleTime() {
            return HongbaoIDoubleTime;
        }

        public void setHongbaoIDoubleTime(long hongbaoIDoubleTime) {
            HongbaoIDoubleTime = hongbaoIDoubleTime;
        }

        public int getHongbaoIDoubleNum() {
            return HongbaoIDoubleNum;
        }

        public void setHongbaoIDoubleNum(int hongbaoIDoubleNum) {
            HongbaoIDoubleNum = hongbaoIDoubleNum;
        }

        public Integer getHongbaoICountdown() {
            return HongbaoICountdown;
        }

        public void setHongbaoICountdown(Integer hongbaoICountdown) {
            HongbaoICountdown = hongbaoICountdown;
        }

        public int getLoginHongbaoIDoubleSwitch() {
            return loginHongbaoIDoubleSwitch;
        }

        public void setLoginHongbaoIDoubleSwitch(int loginHongbaoIDoubleSwitch) {
            this.loginHongbaoIDoubleSwitch = loginHongbaoIDoubleSwitch;
        }
    }


    /**
     * videoRewardNum plus a notify interval declared after its accessors. The interval is
     * independent of the same-named fields in BqGameConfig and BdNewConfig.
     */
    public class NovelConfig implements Serializable {

        int videoRewardNum;

        public int getVideoRewardNum() {
            return videoRewardNum;
        }


        public void setVideoRewardNum(int videoRewardNum) {
            this.videoRewardNum = videoRewardNum;
        }

        public long getNotifyRewardIntervalTime() {
            return notifyRewardIntervalTime;
        }

        public void setNotifyRewardIntervalTime(long notifyRewardIntervalTime) {
            this.notifyRewardIntervalTime = notifyRewardIntervalTime;
        }

        long notifyRewardIntervalTime;
    }


    /**
     * Three int show flags. Only isShowQQGroup carries a field comment, and all three read 0 until
     * set.
     */
    public class CustomService implements Serializable {

        private int isShowMyCustomServ;

        private int isShowOnlineCustomServ;

        /**
         * 是否显示QQ群
         */
        private int isShowQQGroup;

        public int getIsShowMyCustomServ() {
            return isShowMyCustomServ;
        }

        public void setIsShowMyCustomServ(int isShowMyCustomServ) {
            this.isShowMyCustomServ = isShowMyCustomServ;
        }

        public int getIsShowOnlineCustomServ() {
            return isShowOnlineCustomServ;
        }

        public void setIsShowOnlineCustomServ(int isShowOnlineCustomServ) {
            this.isShowOnlineCustomServ = isShowOnlineCustomServ;
        }

        public int getIsShowQQGroup() {
            return isShowQQGroup;
        }

        public void setIsShowQQGroup(int isShowQQGroup) {
            this.isShowQQGroup = isShowQQGroup;
        }
    }

    /**
     * Single int ballSwitch. It is the type of AppIn's field of the same name NewReward.
     */
    public class NewReward implements Serializable {

        private int ballSwitch;

        public int getBallSwitch() {
            return ballSwitch;
        }

        public void setBallSwitch(int ballSwitch) {
            this.ballSwitch = ballSwitch;
        }
    }

    /**
     * UsersECPMAverageValue is a double, unlike the int timing fields beside it. Its capitalised
     * fields are assigned without this in the setters.
     */
    public class UserValuePopup implements Serializable {

        double UsersECPMAverageValue;

        int InspectionTime;

        int IntervalTime;

        public double getUsersECPMAverageValue() {
            return UsersECPMAverageValue;
        }

        public void setUsersECPMAverageValue(double usersECPMAverageValue) {
            UsersECPMAverageValue = usersECPMAverageValue;
        }

        public int getInspectionTime() {
            return InspectionTime;
        }

        public void setInspectionTime(int inspectionTime) {
            InspectionTime = inspectionTime;
        }

        public int getIntervalTime() {
            return IntervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            IntervalTime = intervalTime;
        }
    }

    /**
     * domainUrl is a String that stays null until set. AdCommon keeps a list of these.
     */
    public class DomainConfig implements Serializable {
        private String domainUrl;

        public String getDomainUrl() {
            return domainUrl;
        }

        public void setDomainUrl(String domainUrl) {
            this.domainUrl = domainUrl;
        }
    }

    /**
     * The list may be null. Reading each entry through VideoOnlineBox.getTimeBoxSecond applies the
     * times-60 conversion per element.
     */
    public class VideoAppConfig implements Serializable {
        private List<VideoOnlineBox> onlineTimeList;

        public List<VideoOnlineBox> getOnlineTimeList() {
            return onlineTimeList;
        }

        public void setOnlineTimeList(List<VideoOnlineBox> onlineTimeList) {
            this.onlineTimeList = onlineTimeList;
        }
    }

    /**
     * Wraps one MokoItemConfig. Because MokoItemConfig is an inner class of MokoConfig, it is
     * created as mokoConfig.new MokoItemConfig().
     */
    public class MokoConfig implements Serializable {
        private MokoItemConfig wzcrazyapp;

        public MokoItemConfig getWzcrazyapp() {
            return wzcrazyapp;
        }

        public void setWzcrazyapp(MokoItemConfig wzcrazyapp) {
            this.wzcrazyapp = wzcrazyapp;
        }

        public class MokoItemConfig implements Serializable {
            /**
             * moneyBoxNeed is a float, while the two box counts are ints. All three read 0 until
             * set.
             */
            private float moneyBoxNeed;
            private int questboxNum;
            private int videoboxNum;

            public float getMoneyBoxNeed() {
                return moneyBoxNeed;
            }

            public int getQuestboxNum() {
                return questboxNum;
            }

            public int getVideoboxNum() {
                return videoboxNum;
            }

            public void setMoneyBoxNeed(float moneyBoxNeed) {
                this.moneyBoxNeed = moneyBoxNeed;
            }

            public void setQuestboxNum(int questboxNum) {
                this.questboxNum = questboxNum;
            }

            public void setVideoboxNum(int videoboxNum) {
                this.videoboxNum = videoboxNum;
            }
        }
    }

    /**
     * One entry of ActivityNoticeConf's topic list. schemeName is null and schemeNum is 0 until
     * set.
     */
    public class TopicScheme implements Serializable {
        private String schemeName;
        private int schemeNum;

        public String getSchemeName() {
            return schemeName;
        }

        public int getSchemeNum() {
            return schemeNum;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public void setSchemeNum(int schemeNum) {
            this.schemeNum = schemeNum;
        }
    }

    /**
     * Three int timing and count values plus a list of TopicScheme entries. The list is returned
     * and stored by reference, so edits to it are shared.
     */
    public class ActivityNoticeConf implements Serializable {
        private int activityNotificationBarMaxNum;
        private int activityNotificationBarRemindTime;
        private int activityNotificationBarTime;
        private List<TopicScheme> topicScheme;

        public int getActivityNotificationBarMaxNum() {
            return activityNotificationBarMaxNum;
        }

        public int getActivityNotificationBarRemindTime() {
            return activityNotificationBarRemindTime;
        }

        public int getActivityNotificationBarTime() {
            return activityNotificationBarTime;
        }

        public List<TopicScheme> getTopicScheme() {
            return topicScheme;
        }

        public void setActivityNotificationBarMaxNum(int activityNotificationBarMaxNum) {
            this.activityNotificationBarMaxNum = activityNotificationBarMaxNum;
        }

        public void setActivityNotificationBarRemindTime(int activityNotificationBarRemindTime) {
            this.activityNotificationBarRemindTime = activityNotificationBarRemindTime;
        }

        public void setActivityNotificationBarTime(int activityNotificationBarTime) {
            this.activityNotificationBarTime = activityNotificationBarTime;
        }

        public void setTopicScheme(List<TopicScheme> topicScheme) {
            this.topicScheme = topicScheme;
        }
    }

    /**
     * One int, itemIntervalNum, with no bounds applied.
     */
    public class ListAd implements Serializable {
        int itemIntervalNum;

        public int getItemIntervalNum() {
            return itemIntervalNum;
        }

        public void setItemIntervalNum(int itemIntervalNum) {
            this.itemIntervalNum = itemIntervalNum;
        }
    }

    /**
     * rewardCountdown is boxed and may be null. rewardInterstitialFullNum and rewardTextNum are
     * Strings, so turning them into numbers is left to the reader, and Integer.parseInt would
     * throw NumberFormatException on non-numeric or null text.
     */
    public class RewardGroup implements Serializable {
        private Integer rewardCountdown;
        private int rewardFeedNum;
        private int rewardFeedTime;
        private String rewardInterstitialFullNum;
        private String rewardTextNum;

        public Integer getRewardCountdown() {
            return rewardCountdown;
        }

        public int getRewardFeedNum() {
            return rewardFeedNum;
        }

        public int getRewardFeedTime() {
            return rewardFeedTime;
        }

        public String getRewardInterstitialFullNum() {
            return rewardInterstitialFullNum;
        }

        public String getRewardTextNum() {
            return rewardTextNum;
        }

        public void setRewardCountdown(Integer rewardCountdown) {
            this.rewardCountdown = rewardCountdown;
        }

        public void setRewardFeedNum(int rewardFeedNum) {
            this.rewardFeedNum = rewardFeedNum;
        }

        public void setRewardFeedTime(int rewardFeedTime) {
            this.rewardFeedTime = rewardFeedTime;
        }

        public void setRewardInterstitialFullNum(String rewardInterstitialFullNum) {
            this.rewardInterstitialFullNum = rewardInterstitialFullNum;
        }

        public void setRewardTextNum(String rewardTextNum) {
            this.rewardTextNum = rewardTextNum;
        }
    }

    /**
     * Stores clickMax and clickMin exactly as given, with no check that the minimum does not
     * exceed the maximum. Both read 0 when unset, so an unset range is the single value 0.
     */
    public class ClickRangeValue implements Serializable {
        int clickMax;
        int clickMin;

        public int getClickMax() {
            return clickMax;
        }

        public void setClickMax(int clickMax) {
            this.clickMax = clickMax;
        }

        public int getClickMin() {
            return clickMin;
        }

        public void setClickMin(int clickMin) {
            this.clickMin = clickMin;
        }
    }

    /**
     * Same shape as ClickRangeValue, with the misspelt rewerd field names used as they stand. Both
     * bounds are 0 until set.
     */
    public class ReawrdRangeValue implements Serializable {
        int rewerdMax;
        int rewerdMin;

        public int getRewerdMax() {
            return rewerdMax;
        }

        public void setRewerdMax(int rewerdMax) {
            this.rewerdMax = rewerdMax;
        }

        public int getRewerdMin() {
            return rewerdMin;
        }

        public void setRewerdMin(int rewerdMin) {
            this.rewerdMin = rewerdMin;
        }
    }

    /**
     * Min/max pair used by SceneRed. It follows the same no-ordering-check rule as the other range
     * holders.
     */
    public class SceneFreeRangeValue implements Serializable {
        int sceneMax;
        int sceneMin;

        public int getSceneMax() {
            return sceneMax;
        }

        public void setSceneMax(int sceneMax) {
            this.sceneMax = sceneMax;
        }

        public int getSceneMin() {
            return sceneMin;
        }

        public void setSceneMin(int sceneMin) {
            this.sceneMin = sceneMin;
        }
    }

    /**
     * Root-level popup section holding one PopUpWindow. It is null until setPopUpWindow is called.
     */
    public class Popapp implements Serializable {
        PopUpWindow popUpWindow;

        public PopUpWindow getPopUpWindow() {
            return popUpWindow;
        }

        public void setPopUpWindow(PopUpWindow popUpWindow) {
            this.popUpWindow = popUpWindow;
        }
    }

    public class RecommendPopup implements Serializable {
        int isonpopup;

        public int getIsonpopup() {
            return isonpopup;
        }

        public void setIsonpopup(int isonpopup) {
            this.isonpopup = isonpopup;
        }
    }


    /**
     * Three ints: a failure count, a limit and an interval time. Nothing here ties one to another.
     */
    public class PopUpWindow implements Serializable {

        int videofailnum;

        int limitnum;

        int intervaltime;

        public int getIntervaltime() {
            return intervaltime;
        }

        public void setIntervaltime(int intervaltime) {
            this.intervaltime = intervaltime;
        }

        public int getVideofailnum() {
            return videofailnum;
        }

        public void setVideofailnum(int videofailnum) {
            this.videofailnum = videofailnum;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }
    }

    /**
     * A default new MistakeTouchConf has both interval bounds at 0, and that is what
     * Adcontrol.getMistakeTouchConf hands out when nothing was set. No check orders max against
     * min.
     */
    public class MistakeTouchConf implements Serializable {
        int maxIntervalNum;
        int minIntervalNum;

        public int getMaxIntervalNum() {
            return maxIntervalNum;
        }

        public void setMaxIntervalNum(int maxIntervalNum) {
            this.maxIntervalNum = maxIntervalNum;
        }

        public int getMinIntervalNum() {
            return minIntervalNum;
        }

        public void setMinIntervalNum(int minIntervalNum) {
            this.minIntervalNum = minIntervalNum;
        }
    }

    /**
     * A list of DomainConfig and a long named vt. The list getter appears before both field
     * declarations, which does not change what it returns.
     */
    public class AdCommon implements Serializable {

        List<DomainConfig> acDomainList;


        public List<DomainConfig> getAcDomainList() {
            return acDomainList;
        }


        long vt;

        public long getVt() {
            return vt;
        }

        public void setVt(long vt) {
            this.vt = vt;
        }


        public void setAcDomainList(List<DomainConfig> acDomainList) {
            this.acDomainList = acDomainList;
        }
    }


    /**
     * Four ints in two pairs, a time and an update time for checking and for exclusion. Each reads
     * 0 until set.
     */
    public class ResetDevice implements Serializable {
        int checkingtime;

        int checkingUpdateTime;

        int exclusiontime;

        int exclusionUpdateTime;

        public int getCheckingtime() {
            return checkingtime;
        }

        public void setCheckingtime(int checkingtime) {
            this.checkingtime = checkingtime;
        }

        public int getCheckingUpdateTime() {
            return checkingUpdateTime;
        }

        public void setCheckingUpdateTime(int checkingUpdateTime) {
            this.checkingUpdateTime = checkingUpdateTime;
        }

        public int getExclusiontime() {
            return exclusiontime;
        }

        public void setExclusiontime(int exclusiontime) {
            this.exclusiontime = exclusiontime;
        }

        public int getExclusionUpdateTime() {
            return exclusionUpdateTime;
        }

        public void setExclusionUpdateTime(int exclusionUpdateTime) {
            this.exclusionUpdateTime = exclusionUpdateTime;
        }
    }


    /**
     * Holds only a long notifyRewardIntervalTime. Its value is separate from the fields of the
     * same name in other holders.
     */
    public class BdNewConfig implements Serializable {
        long notifyRewardIntervalTime;

        public long getNotifyRewardIntervalTime() {
            return notifyRewardIntervalTime;
        }

        public void setNotifyRewardIntervalTime(long notifyRewardIntervalTime) {
            this.notifyRewardIntervalTime = notifyRewardIntervalTime;
        }

    }

    /**
     * readUrl is a String that stays null until set. enterScheme is an int that reads 0.
     */
    public class WxReadConfig implements Serializable {
        String readUrl;
        int enterScheme;

        public String getReadUrl() {
            return readUrl;
        }

        public void setReadUrl(String readUrl) {
            this.readUrl = readUrl;
        }

        public int getEnterScheme() {
            return enterScheme;
        }

        public void setEnterScheme(int enterScheme) {
            this.enterScheme = enterScheme;
        }
    }

    /**
     * Field names mix capitals and underscores. Their setters assign without this, which works
     * because each parameter starts with a lower-case letter and does not shadow the field.
     */
    public class ActivityAdConfig implements Serializable {

        private int Interval_time_table_plaque;

        private int ClosePop_ups_table_plaque;

        public int getInterval_time_table_plaque() {
            return Interval_time_table_plaque;
        }

        public void setInterval_time_table_plaque(int interval_time_table_plaque) {
            Interval_time_table_plaque = interval_time_table_plaque;
        }

        public int getClosePop_ups_table_plaque() {
            return ClosePop_ups_table_plaque;
        }

        public void setClosePop_ups_table_plaque(int closePop_ups_table_plaque) {
            ClosePop_ups_table_plaque = closePop_ups_table_plaque;
        }
    }

    /**
     * adcountdown is a long, passed through unchanged by both accessors.
     */
    public class Adevents implements Serializable {
        private long adcountdown;

        public long getAdcountdown() {
            return adcountdown;
        }

        public void setAdcountdown(long adcountdown) {
            this.adcountdown = adcountdown;
        }

    }

    /**
     * Single int, companyShow. The setter accepts any int value.
     */
    public class PrivacyConfig implements Serializable {

        private int companyShow;

        public int getCompanyShow() {
            return companyShow;
        }

        public void setCompanyShow(int companyShow) {
            this.companyShow = companyShow;
        }
    }

    /**
     * Three private ints, with getters and setters for each one. They read 0 until set.
     */
    public class TvdrawInformation implements Serializable {
        private int tvdrawInformationnumber;
        private int tvinformationnumber;
        private int tvintervaltime;

        public int getTvintervaltime() {
            return tvintervaltime;
        }

        public void setTvintervaltime(int tvintervaltime) {
            this.tvintervaltime = tvintervaltime;
        }

        public int getTvdrawInformationnumber() {
            return tvdrawInformationnumber;
        }

        public void setTvdrawInformationnumber(int tvdrawInformationnumber) {
            this.tvdrawInformationnumber = tvdrawInformationnumber;
        }

        public int getTvinformationnumber() {
            return tvinformationnumber;
        }


        public void setTvinformationnumber(int tvinformationnumber) {
            this.tvinformationnumber = tvinformationnumber;
        }

    }

    /**
     * Pairs an int count with a long time. Neither accessor converts units.
     */
    public class Tvintestinal implements Serializable {
        private int tvintestinalnumber;
        private long tvintestinaltime;

        public int getTvintestinalnumber() {
            return tvintestinalnumber;
        }

        public void setTvintestinalnumber(int tvintestinalnumber) {
            this.tvintestinalnumber = tvintestinalnumber;
        }

        public long getTvintestinaltime() {
            return tvintestinaltime;
        }


        public void setTvintestinaltime(long tvintestinaltime) {
            this.tvintestinaltime = tvintestinaltime;
        }
    }


    /**
     * changeIconScheme is an int and activationTime a long. Both read 0 until set.
     */
    public class ChangeIcon implements Serializable {
        int changeIconScheme;

        /**
         * 激活时间
         */
        long activationTime;

        public int getChangeIconScheme() {
            return changeIconScheme;
        }

        public void setChangeIconScheme(int changeIconScheme) {
            this.changeIconScheme = changeIconScheme;
        }

        public long getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(long activationTime) {
            this.activationTime = activationTime;
        }
    }


    public class AdInVideo implements Serializable {

        /**
         * This and the two other is-flags below start at 1 when an AdInVideo is constructed. The
         * two interval times start at 0.
         */
        private int isintervalinvideo = 1;

        private int intervaltimeinvideo;

        private int sameintervaltimeinvideo;

        private int isbannerinvideo = 1;

        private int isbannerunderinterval = 1;

        public int getIsintervalinvideo() {
            return isintervalinvideo;
        }

        public void setIsintervalinvideo(int isintervalinvideo) {
            this.isintervalinvideo = isintervalinvideo;
        }

        public int getIntervaltimeinvideo() {
            return intervaltimeinvideo;
        }

        public void setIntervaltimeinvideo(int intervaltimeinvideo) {
            this.intervaltimeinvideo = intervaltimeinvideo;
        }

        public int getSameintervaltimeinvideo() {
            return sameintervaltimeinvideo;
        }

        public void setSameintervaltimeinvideo(int sameintervaltimeinvideo) {
            this.sameintervaltimeinvideo = sameintervaltimeinvideo;
        }

        public int getIsbannerinvideo() {
            return isbannerinvideo;
        }

        public void setIsbannerinvideo(int isbannerinvideo) {
            this.isbannerinvideo = isbannerinvideo;
        }

        public int getIsbannerunderinterval() {
            return isbannerunderinterval;
        }

        public void setIsbannerunderinterval(int isbannerunderinterval) {
            this.isbannerunderinterval = isbannerunderinterval;
        }
    }

    /**
     * Three ints, cgprevalue, cgpostvalue and cgintervaltime, with no relation enforced between
     * them.
     */
    public class CgmotivateVideo implements Serializable {

        private int cgprevalue;

        private int cgpostvalue;

        private int cgintervaltime;

        public int getCgprevalue() {
            return cgprevalue;
        }

        public void setCgprevalue(int cgprevalue) {
            this.cgprevalue = cgprevalue;
        }

        public int getCgpostvalue() {
            return cgpostvalue;
        }

        public void setCgpostvalue(int cgpostvalue) {
            this.cgpostvalue = cgpostvalue;
        }

        public int getCgintervaltime() {
            return cgintervaltime;
        }

        public void setCgintervaltime(int cgintervaltime) {
            this.cgintervaltime = cgintervaltime;
        }
    }

    /**
     * Holds twelve ad-related holders. touchMistake is the only one with a getter that fills in a
     * default, and every other getter can return null.
     */
    public class Adcontrol implements Serializable {
        /**
         * The field name mixes a capital E with underscores. Its accessors repeat that spelling,
         * so name-based mapping uses Event_advertising_configuration.
         */
        ActivityAdConfig Event_advertising_configuration;
        AdCommon adcommon;
        Adevents adevents;
        AdInVideo adinvideo;
        CgmotivateVideo cgmotivatevideo;
        ListAd listAd;
        OpenScreenConf openScreenConf;
        ShortVideoInfoAd shortvideoinfoad;
        AppInTimer timerAd;
        MistakeTouchConf touchMistake;
        TvdrawInformation tvdrawInformation;
        Tvintestinal tvintestinal;

        /**
         * 未下发时返回默认的空配置，避免调用方判空
         */
        public MistakeTouchConf getMistakeTouchConf() {
            // When touchMistake is null, a new MistakeTouchConf is stored in the field, so later
            // getTouchMistake calls also see it. The plain new call works only because Adcontrol
            // is itself an inner instance of NewDynamicConfig, which supplies the enclosing
            // object.
            if (touchMistake == null) {
                touchMistake = new MistakeTouchConf();
            }
            // After the first call this returns the same instance every time. Edits made to it
            // stay in this Adcontrol.
            return touchMistake;
        }

        public AdCommon getAdcommon() {
            return adcommon;
        }

        public Adevents getAdevents() {
            return adevents;
        }

        public AdInVideo getAdinvideo() {
            return adinvideo;
        }

        public CgmotivateVideo getCgmotivatevideo() {
            return cgmotivatevideo;
        }

        public ActivityAdConfig getEvent_advertising_configuration() {
            return Event_advertising_configuration;
        }

        public ListAd getListAd() {
            return listAd;
        }

        public OpenScreenConf getOpenScreenConf() {
            return openScreenConf;
        }

        public ShortVideoInfoAd getShortvideoinfoad() {
            return shortvideoinfoad;
        }

        public AppInTimer getTimerAd() {
            return timerAd;
        }

        /**
         * Returns the field as is. It is null when nothing was set and getMistakeTouchConf has not
         * yet run.
         */
        public MistakeTouchConf getTouchMistake() {
            return touchMistake;
        }

        public TvdrawInformation getTvdrawInformation() {
            return tvdrawInformation;
        }

        public Tvintestinal getTvintestinal() {
            return tvintestinal;
        }

        public void setAdcommon(AdCommon adcommon) {
            this.adcommon = adcommon;
        }

        public void setAdevents(Adevents adevents) {
            this.adevents = adevents;
        }

        public void setAdinvideo(AdInVideo adinvideo) {
            this.adinvideo = adinvideo;
        }

        public void setCgmotivatevideo(CgmotivateVideo cgmotivatevideo) {
            this.cgmotivatevideo = cgmotivatevideo;
        }

        public void setEvent_advertising_configuration(ActivityAdConfig event_advertising_configuration) {
            Event_advertising_configuration = event_advertising_configuration;
        }

        public void setListAd(ListAd listAd) {
            this.listAd = listAd;
        }

        /**
         * Writes the same field as setTouchMistake. Setting null here makes the next
         * getMistakeTouchConf call build a fresh default with both bounds at 0.
         */
        public void setMistakeTouchConf(MistakeTouchConf mistakeTouchConf) {
            touchMistake = mistakeTouchConf;
        }

        public void setOpenScreenConf(OpenScreenConf openScreenConf) {
            this.openScreenConf = openScreenConf;
        }

        public void setShortvideoinfoad(ShortVideoInfoAd shortvideoinfoad) {
            this.shortvideoinfoad = shortvideoinfoad;
        }

        public void setTimerAd(AppInTimer timerAd) {
            this.timerAd = timerAd;
        }

        /**
         * Second setter for touchMistake. Either setter replaces whatever the other stored.
         */
        public void setTouchMistake(MistakeTouchConf touchMistake) {
            this.touchMistake = touchMistake;
        }

        public void setTvdrawInformation(TvdrawInformation tvdrawInformation) {
            this.tvdrawInformation = tvdrawInformation;
        }

        public void setTvintestinal(Tvintestinal tvintestinal) {
            this.tvintestinal = tvintestinal;
        }
    }

    /**
     * Holds a Risk and an Antibrushupdata, both inner classes of RiskControl. Each is built as
     * riskControl.new Risk() or riskControl.new Antibrushupdata(). The two fields are declared
     * below the accessors.
     */
    public class RiskControl implements Serializable {


        public Risk getRisk() {
            return risk;
        }

        public void setRisk(Risk risk) {
            this.risk = risk;
        }

        public Antibrushupdata getAntibrushupdata() {
            return antibrushupdata;
        }

        public void setAntibrushupdata(Antibrushupdata antibrushupdata) {
            this.antibrushupdata = antibrushupdata;
        }

        Risk risk;

        public class Risk implements Serializable {
            /**
             * 检测设备是否是开发者模式
             */
            private int developer;

            /**
             * nocard is an int flag next to developer. Both read 0 until set.
             */
            private int nocard;

            public int getDeveloper() {
                return developer;
            }

            public void setDeveloper(int developer) {
                this.developer = developer;
            }

            public int getNocard() {
                return nocard;
            }

            public void setNocard(int nocard) {
                this.nocard = nocard;
            }


        }

        /**
         * updatatime is a long and updatapopupnum an int. Both accessors pass values through
         * unchanged.
         */
        public class Antibrushupdata implements Serializable {


            long updatatime;
            int updatapopupnum;

            public long getUpdatatime() {
                return updatatime;
            }

            public void setUpdatatime(long updatatime) {
                this.updatatime = updatatime;
            }

            public int getUpdatapopupnum() {
                return updatapopupnum;
            }

            public void setUpdatapopupnum(int updatapopupnum) {
                this.updatapopupnum = updatapopupnum;
            }
        }

        Antibrushupdata antibrushupdata;
    }

    /**
     * Page flags, two long intervals and three per-ad-type counts. These counts are separate from
     * the same-named ones in AppInPage and SceneRed.
     */
    public class AppInTimer implements Serializable {
        int ispagenoad;


        int isallpagenoad;

        long intervalTime;

        /**
         * intervalvalueTime is a distinct long from intervalTime above. Each has its own getter
         * and setter.
         */
        long intervalvalueTime;

        int showRewardVideoAdNum;

        int showInterstitialAdNum;

        int showFullVideoAdNum;

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }

        public int getIspagenoad() {
            return ispagenoad;
        }

        public int getIsallpagenoad() {
            return isallpagenoad;
        }

        public void setIspagenoad(int ispagenoad) {
            this.ispagenoad = ispagenoad;
        }

        public void setIsallpagenoad(int isallpagenoad) {
            this.isallpagenoad = isallpagenoad;
        }

        public long getIntervalvalueTime() {
            return intervalvalueTime;
        }

        public void setIntervalvalueTime(long intervalvalueTime) {
            this.intervalvalueTime = intervalvalueTime;
        }
    }

    /**
     * failLimitTimes is an int and the two intervals are longs. intervalTime here is independent
     * of AppInTimer's field of the same name.
     */
    public class Base implements Serializable {
        int failLimitTimes;
        long failIntervalTime;
        long intervalTime;

        public int getFailLimitTimes() {
            return failLimitTimes;
        }

        public void setFailLimitTimes(int failLimitTimes) {
            this.failLimitTimes = failLimitTimes;
        }

        public long getFailIntervalTime() {
            return failIntervalTime;
        }

        public void setFailIntervalTime(long failIntervalTime) {
            this.failIntervalTime = failIntervalTime;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

    }

    /**
     * Three per-ad-type counts plus intervalNum, all ints that read 0 until set.
     */
    public class AppInPage implements Serializable {
        int showRewardVideoAdNum;
        int showInterstitialAdNum;
        int showFullVideoAdNum;
        int intervalNum;

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }

        public int getIntervalNum() {
            return intervalNum;
        }

        public void setIntervalNum(int intervalNum) {
            this.intervalNum = intervalNum;
        }
    }

    /**
     * videomaxnum and videominnum form a pair stored with no ordering check. videotime is a
     * separate int.
     */
    public class ShortVideoInfoAd implements Serializable {
        int videomaxnum;
        int videominnum;
        int videotime;

        public int getVideomaxnum() {
            return videomaxnum;
        }

        public void setVideomaxnum(int videomaxnum) {
            this.videomaxnum = videomaxnum;
        }

        public int getVideominnum() {
            return videominnum;
        }

        public void setVideominnum(int videominnum) {
            this.videominnum = videominnum;
        }

        public int getVideotime() {
            return videotime;
        }

        public void setVideotime(int videotime) {
            this.videotime = videotime;
        }
    }


    /**
     * Two splash counts, a doubleSplash int and a long interval. The long is the only field here
     * able to hold values above Integer.MAX_VALUE.
     */
    public class OpenScreenConf implements Serializable {
        int selfRendOpenScreenNum;
        int pureOpenScreenNum;
        int doubleSplash;
        long backstageSplashIntervalTime;

        public int getSelfRendOpenScreenNum() {
            return selfRendOpenScreenNum;
        }

        public void setSelfRendOpenScreenNum(int selfRendOpenScreenNum) {
            this.selfRendOpenScreenNum = selfRendOpenScreenNum;
        }

        public int getPureOpenScreenNum() {
            return pureOpenScreenNum;
        }

        public void setPureOpenScreenNum(int pureOpenScreenNum) {
            this.pureOpenScreenNum = pureOpenScreenNum;
        }

        public int getDoubleSplash() {
            return doubleSplash;
        }


        public void setDoubleSplash(int doubleSplash) {
            this.doubleSplash = doubleSplash;
        }

        public long getBackstageSplashIntervalTime() {
            return backstageSplashIntervalTime;
        }

        public void setBackstageSplashIntervalTime(long backstageSplashIntervalTime) {
            this.backstageSplashIntervalTime = backstageSplashIntervalTime;
        }
    }

}
