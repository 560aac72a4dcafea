/*
 * Declares a flat set of named String keys, one per field, with no methods and no state; other
 * code refers to a field by name and passes or compares its text. Each field in an interface is
 * implicitly public, static and final, and each initializer here is a string literal, so every
 * value is a compile-time constant that javac copies into the class files of code that reads it.
 * Most values repeat the field name in upper snake case, while a few are digit strings or
 * lowercase text, and one value appears under two names.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter3;

/**
 * A class may implement this interface to use the keys unqualified, or refer to them as
 * PageIds.name; with no abstract methods, implementing it imposes no obligations. Because callers
 * hold inlined copies of the constants, a changed value here reaches other classes only once they
 * are recompiled as well.
 */
public interface PageIds {
    /**
     * Values are matched as exact text: String.equals and a switch on strings are both
     * case-sensitive and whitespace-sensitive, so "fission_newer_list" or "FISSION_NEWER_LIST "
     * would not match this key. Renaming the field leaves the value, and so any stored or
     * transmitted key, unchanged.
     */
    String fissionNewerList = "FISSION_NEWER_LIST";
    String openLittleRedEarn = "OPEN_LITTLE_RED_EARN";
    String openWzinformation = "OPEN_WZINFORMATION";
    String feedbackRecord = "FEEDBACK_RECORD";
    String fissionInvitationOtherTeam = "FISSION_INVITATION_OTHER_TEAM";
    String invitationContactInfo = "INVITATION_CONTACT_INFO";
    String myInviteReward = "MY_INVITE_REWARD";
    String privacyPolicy = "PRIVACY_POLICY";
    String gamePlayRecordOff = "GAME_PLAY_RECORD_OFF";
    String taskSearch = "TASK_SEARCH";
    String fissionInvitationMine = "FISSION_INVITATION_MINE";
    String openEarnSdk = "OPEN_EARN_SDK";
    String openExperienceEarn = "OPEN_EXPERIENCE_EARN";
    String fissionInvitationWithdrawalDetail = "FISSION_INVITATION_WITHDRAWAL_DETAIL";
    String openDailyEarn = "OPEN_DAILY_EARN";
    String invitationMyInfo = "INVITATION_MY_INFO";
    String openIbxSdk = "OPEN_IBX_SDK";
    String operateOpenQq = "OPERATE_OPEN_QQ";
    String bdnewMain = "BDNEW_MAIN";
    String homePlayApp = "HOME_PLAY_APP";
    String jwHome = "JW_HOME";
    String ibxIndex = "IBX_INDEX";
    String guidePage = "GUIDE_PAGE";
    String operateBindWechat = "OPERATE_BIND_WECHAT";
    String homeDiscoverRichRank = "HOME_DISCOVER_RICH_RANK";
    String joinWechatGroup = "JOIN_WECHAT_GROUP";
    String openDdfunSdk = "OPEN_DDFUN_SDK";
    String openProgramH5 = "OPEN_PROGRAM_H5";
    String openQqGroupPassword = "OPEN_QQ_GROUP_PASSWORD";
    String productGame = "PRODUCT_GAME";
    String wxRealGuide = "WX_REAL_GUIDE";
    String openHappyEarnNews = "OPEN_HAPPY_EARN_NEWS";
    /**
     * This value is a decimal digit string rather than a name-like token, yet it still compares as
     * text: "10064" equals this field, while the int 10064 or the text "010064" does not.
     * Integer.parseInt turns it into a number where one is needed, and it fits easily in an int.
     */
    String code10064 = "10064";
    String cheerfulIndex = "CHEERFUL_INDEX";
    String rankNewGame = "RANK_NEW_GAME";
    String signIntro = "SIGN_INTRO";
    String openBusinessCooperation = "OPEN_BUSINESS_COOPERATION";
    String taskHall = "TASK_HALL";
    String homeMustEarn = "HOME_MUST_EARN";
    String jwSchool = "JW_SCHOOL";
    String feedback = "FEEDBACK";
    String operateVoiceRedPocket = "OPERATE_VOICE_RED_POCKET";
    String novelIndex = "NOVEL_INDEX";
    String mokoVideo = "MOKO_VIDEO";
    String setting = "SETTING";
    String operateWatchGameVideo = "OPERATE_WATCH_GAME_VIDEO";
    String openAppletEarn = "OPEN_APPLET_EARN";
    String invitationMyDisciple = "INVITATION_MY_DISCIPLE";
    String productGameHot = "PRODUCT_GAME_HOT";
    /**
     * For each numeric code declared here the field name embeds the digits of its value, so
     * code10017 holds "10017", and code10064 above holds "10064".
     */
    String code10017 = "10017";
    String cheerfulMine = "CHEERFUL_MINE";
    String noviceRed = "NOVICE_RED";
    String openFukaCollect = "OPEN_FUKA_COLLECT";
    String toEarn = "TO_EARN";
    String invitationMyPromotion = "INVITATION_MY_PROMOTION";
    String openMoreSign = "OPEN_MORE_SIGN";
    String gameMissionHall = "GAME_MISSION_HALL";
    String rankNewApp = "RANK_NEW_APP";
    String homeCulling = "HOME_CULLING";
    String preloadWeb = "PRELOAD_WEB";
    String customerService = "CUSTOMER_SERVICE";
    String cheerfulEarn = "CHEERFUL_EARN";
    String fissionInvitationMyInfo = "FISSION_INVITATION_MY_INFO";
    String coolingDailyTasks = "COOLING_DAILY_TASKS";
    String messageOfficialYi = "MESSAGE_OFFICIAL_YI";
    String openExchangeH5 = "OPEN_EXCHANGE_H5";
    String inviteRank = "INVITE_RANK";
    String openWxreadSdk = "OPEN_WXREAD_SDK";
    String openNotification = "OPEN_NOTIFICATION";
    String messageDetail = "MESSAGE_DETAIL";
    String taskTurnRule = "TASK_TURN_RULE";
    String achieveTask = "ACHIEVE_TASK";
    String closePowerOptimize = "CLOSE_POWER_OPTIMIZE";
    String openMillionJackpot = "OPEN_MILLION_JACKPOT";
    String invitationMyDiscipleDetail = "INVITATION_MY_DISCIPLE_DETAIL";
    String openQuickMore = "OPEN_QUICK_MORE";
    String openLookGiftEarn = "OPEN_LOOK_GIFT_EARN";
    String fissionInvitationShare = "FISSION_INVITATION_SHARE";
    String openShortvideoPushadEarn = "OPEN_SHORTVIDEO_PUSHAD_EARN";
    String topicDetail = "TOPIC_DETAIL";
    /**
     * The numeric codes are not declared in numeric order, here 10064, 10017 and then 10063;
     * declaration order has no bearing on their values, so ordering or range checks have to work
     * on the values themselves, not on field positions.
     */
    String code10063 = "10063";
    String openKtzMyPromote = "OPEN_KTZ_MY_PROMOTE";
    String taskAcount = "TASK_ACOUNT";
    String withdrawal = "WITHDRAWAL";
    String gameSearch = "GAME_SEARCH";
    String openFissionFriend = "OPEN_FISSION_FRIEND";
    String homeMustEarnMore = "HOME_MUST_EARN_MORE";
    String taskHighReward = "TASK_HIGH_REWARD";
    String openMokuStar = "OPEN_MOKU_STAR";
    String modifyPhone = "MODIFY_PHONE";
    String openWxreadSdkNew = "OPEN_WXREAD_SDK_NEW";
    String cullingRecommendList = "CULLING_RECOMMEND_LIST";
    String mokoIndex = "MOKO_INDEX";
    /**
     * Equal string literals are interned, so == happens to hold between fields with the same text,
     * but a value built at run time, such as one parsed from a message, is generally a different
     * object; comparisons against input therefore need equals, for example
     * openNotification.equals(input).
     */
    String exitWz = "EXIT_WZ";
    String taskTurnMain = "TASK_TURN_MAIN";
    String bdnewMgame = "BDNEW_MGAME";
    String inviteFriendsScan = "INVITE_FRIENDS_SCAN";
    String commonProblem = "COMMON_PROBLEM";
    String drawVideoGuessingSongs = "DRAW_VIDEO_GUESSING_SONGS";
    String withdrawaDetail = "WITHDRAWA_DETAIL";
    String wzDownload = "WZ_DOWNLOAD";
    String rankProfitApp = "RANK_PROFIT_APP";
    String userServiceAgreement = "USER_SERVICE_AGREEMENT";
    String collect = "COLLECT";
    String ibxVideo = "IBX_VIDEO";
    String signPdf = "SIGN_PDF";
    String openFacaiTree = "OPEN_FACAI_TREE";
    String likeSetting = "LIKE_SETTING";
    String gameNewRank = "GAME_NEW_RANK";
    String onlineContractSigning = "ONLINE_CONTRACT_SIGNING";
    String taskStartingTask = "TASK_STARTING_TASK";
    /**
     * Every numeric code here has five digits, so comparing them with String.compareTo orders them
     * the same as their numbers: "10007" sorts before "10060", which sorts before "10061". A code
     * of a different length would break that, since "9999" sorts after "10007" as text.
     */
    String code10061 = "10061";
    String openWanzGreatPlayer = "OPEN_WANZ_GREAT_PLAYER";
    String fissionInvitationWithdrawal = "FISSION_INVITATION_WITHDRAWAL";
    String userDynamic = "USER_DYNAMIC";
    String fissionTeamList = "FISSION_TEAM_LIST";
    String openCheerfulEarn = "OPEN_CHEERFUL_EARN";
    String bqgameMgame = "BQGAME_MGAME";
    String gameRichRank = "GAME_RICH_RANK";
    String gamePlayRecordOn = "GAME_PLAY_RECORD_ON";
    String rankProfitGame = "RANK_PROFIT_GAME";
    String rankProfitAll = "RANK_PROFIT_ALL";
    String drawVideo = "DRAW_VIDEO";
    String productDetail = "PRODUCT_DETAIL";
    String productApp = "PRODUCT_APP";
    String unregisterAccount = "UNREGISTER_ACCOUNT";
    String openHelpotherEarn = "OPEN_HELPOTHER_EARN";
    String messageActivityWelfare = "MESSAGE_ACTIVITY_WELFARE";
    String incomeDetailGold = "INCOME_DETAIL_GOLD";
    String gameHall = "GAME_HALL";
    String invitationMyEquity = "INVITATION_MY_EQUITY";
    String openSearchSdk = "OPEN_SEARCH_SDK";
    String openHstPromoteHall = "OPEN_HST_PROMOTE_HALL";
    String shortVideo = "SHORT_VIDEO";
    String homeDiscoverDynamic = "HOME_DISCOVER_DYNAMIC";
    /**
     * This value is mixed case, unlike the upper snake case of most keys:
     * "OPEN_AD_COLLECTION".equals(openAdCollection) is false, and only equalsIgnoreCase would
     * treat the two as the same.
     */
    String openAdCollection = "Open_ad_collection";
    String wzMainFragment = "WZ_MAIN_FRAGMENT";
    String fissionInvitationUploadInvoice = "FISSION_INVITATION_UPLOAD_INVOICE";
    String earnEarn = "EARN_EARN";
    String operateNovelVideo = "OPERATE_NOVEL_VIDEO";
    String invitationWithdrawalRecord = "INVITATION_WITHDRAWAL_RECORD";
    String openAlipayRedPocketGroup = "OPEN_ALIPAY_RED_POCKET_GROUP";
    String gameGameDetails = "GAME_GAME_DETAILS";
    String changeBindPhone = "CHANGE_BIND_PHONE";
    String openShakeAct = "OPEN_SHAKE_ACT";
    String oneMoney = "ONE_MONEY";
    /**
     * This is the lowest of the nine numeric codes declared here; the highest is code10067, so
     * every numeric value falls between 10007 and 10067.
     */
    String code10007 = "10007";
    String promotionRule = "PROMOTION_RULE";
    String leaderReward = "LEADER_REWARD";
    String operateWatchVideo = "OPERATE_WATCH_VIDEO";
    String openAddCustomerPassword = "OPEN_ADD_CUSTOMER_PASSWORD";
    String bdnewEarn = "BDNEW_EARN";
    /**
     * The values 10060 through 10064 each have a field, while 10065 and 10066 have none, so
     * walking a numeric range and looking each number up would find gaps.
     */
    String code10060 = "10060";
    String fissionInvitationWithdrawalRecord = "FISSION_INVITATION_WITHDRAWAL_RECORD";
    String earnHome = "EARN_HOME";
    String openRedGroupReward = "OPEN_RED_GROUP_REWARD";
    String fissionInvitationContactInfo = "FISSION_INVITATION_CONTACT_INFO";
    String openVideoActivitie = "OPEN_VIDEO_ACTIVITIE";
    String taskCollection = "TASK_COLLECTION";
    String fissionInvitationMyIncome = "FISSION_INVITATION_MY_INCOME";
    String productDetailDynamic = "PRODUCT_DETAIL_DYNAMIC";
    String inviteFriendActivity = "INVITE_FRIEND_ACTIVITY";
    String bdnewMine = "BDNEW_MINE";
    String openDayVideoSignAct = "OPEN_DAY_VIDEO_SIGN_ACT";
    String earnIntroduction = "EARN_INTRODUCTION";
    String openH5Video = "OPEN_H5_VIDEO";
    String code10018 = "10018";
    String openAlertWindow = "OPEN_ALERT_WINDOW";
    String achievementTasks = "ACHIEVEMENT_TASKS";
    String openCplLookGiftEarn = "OPEN_CPL_LOOK_GIFT_EARN";
    String goldExchangeDetail = "GOLD_EXCHANGE_DETAIL";
    String fissionInvitationSearch = "FISSION_INVITATION_SEARCH";
    String fissionInvitationMyTeam = "FISSION_INVITATION_MY_TEAM";
    String openDdfunSdkGoing = "OPEN_DDFUN_SDK_GOING";
    String gameHotRank = "GAME_HOT_RANK";
    String cheerfulVideo = "CHEERFUL_VIDEO";
    String nodesMine = "NODES_MINE";
    String invitationWithdrawal = "INVITATION_WITHDRAWAL";
    String taskRank = "TASK_RANK";
    String openLuckyLookGiftEarn = "OPEN_LUCKY_LOOK_GIFT_EARN";
    String productAppHot = "PRODUCT_APP_HOT";
    String openBaoquGame = "OPEN_BAOQU_GAME";
    String gameHighTask = "GAME_HIGH_TASK";
    String openQuickboxEarn = "OPEN_QUICKBOX_EARN";
    String openNodesDailyTask = "OPEN_NODES_DAILY_TASK";
    String rankHotGame = "RANK_HOT_GAME";
    String rankRich = "RANK_RICH";
    String openClearClassAct = "OPEN_CLEAR_CLASS_ACT";
    String mokoMine = "MOKO_MINE";
    String novelMine = "NOVEL_MINE";
    String invitationWithdrawalDetail = "INVITATION_WITHDRAWAL_DETAIL";
    String joinQqGroup = "JOIN_QQ_GROUP";
    String newcomerTasks = "NEWCOMER_TASKS";
    String goldExchange = "GOLD_EXCHANGE";
    String ibxHome = "IBX_HOME";
    String mokoHome = "MOKO_HOME";
    String fissionTeamPeopleList = "FISSION_TEAM_PEOPLE_LIST";
    String ibxEarn = "IBX_EARN";
    /**
     * novelMineTwo holds the same text as novelMine, so the two are equal under equals and are the
     * same interned String. A switch on strings cannot list both as separate case labels, because
     * duplicate labels do not compile, and a map keyed by these values would keep only one entry
     * for them.
     */
    String novelMineTwo = "NOVEL_MINE";
    /**
     * This value is all lowercase, so a lookup that upper-cases its input before comparing,
     * turning "pop_up_to_increase_revenue" into "POP_UP_TO_INCREASE_REVENUE", would miss this key,
     * just as it would miss openAdCollection.
     */
    String popUpToIncreaseRevenue = "pop_up_to_increase_revenue";
    String openTianzaonewsEarn = "OPEN_TIANZAONEWS_EARN";
    String gameMain = "GAME_MAIN";
    String lookAround = "LOOK_AROUND";
    String userInfo = "USER_INFO";
    String productDetailNew = "PRODUCT_DETAIL_NEW";
    String openHelpeachEarn = "OPEN_HELPEACH_EARN";
    String mine = "MINE";
    String openAppH5 = "OPEN_APP_H5";
    String drawVideoInterstitial = "DRAW_VIDEO_INTERSTITIAL";
    String openAlipayRedPocketCode = "OPEN_ALIPAY_RED_POCKET_CODE";
    String bqgameEarn = "BQGAME_EARN";
    String guessLikeList = "GUESS_LIKE_LIST";
    String mokoEarn = "MOKO_EARN";
    String code10062 = "10062";
    String openAlipayMiniProgram = "OPEN_ALIPAY_MINI_PROGRAM";
    String gameMyCollect = "GAME_MY_COLLECT";
    String shortVideoPlay = "SHORT_VIDEO_PLAY";
    String inviteFriendActivityHome = "INVITE_FRIEND_ACTIVITY_HOME";
    String rankHotApp = "RANK_HOT_APP";
    String openKtzPromoteHall = "OPEN_KTZ_PROMOTE_HALL";
    String operateBindPhone = "OPERATE_BIND_PHONE";
    String openHstMyPromote = "OPEN_HST_MY_PROMOTE";
    /**
     * This is the highest numeric code here; as with the others, its field name carries the same
     * digits, 10067.
     */
    String code10067 = "10067";
    String ibxMine = "IBX_MINE";
    String taskPendingTask = "TASK_PENDING_TASK";
    String fissionInvitationEarn = "FISSION_INVITATION_EARN";
    String looklookDailyTasks = "LOOKLOOK_DAILY_TASKS";
    String messageDaily = "MESSAGE_DAILY";
    String rankNewAll = "RANK_NEW_ALL";
    String openWechatProgramEarn = "OPEN_WECHAT_PROGRAM_EARN";
    String homePlayAll = "HOME_PLAY_ALL";
    String lookAroundMoreList = "LOOK_AROUND_MORE_LIST";
    String myInvite = "MY_INVITE";
    String shortVideoMain = "SHORT_VIDEO_MAIN";
    String openReeSdk = "OPEN_REE_SDK";
    String openEramMore = "OPEN_ERAM_MORE";
    String schoolH5 = "SCHOOL_H5";
    String shortVideoSearch = "SHORT_VIDEO_SEARCH";
    String operateShare = "OPERATE_SHARE";
    String cheerfulHome = "CHEERFUL_HOME";
    String openQuickHandEarn = "OPEN_QUICK_HAND_EARN";
    String taskTask = "TASK_TASK";
    String homePlayGame = "HOME_PLAY_GAME";
    String invitationMyPromotionSearch = "INVITATION_MY_PROMOTION_SEARCH";
    String gameProfitRank = "GAME_PROFIT_RANK";
    String incomeDetailCash = "INCOME_DETAIL_CASH";
    String unregritterPhone = "UNREGRISTER_PHONE";
    String signInTasks = "SIGN_IN_TASKS";
    String bqgameMain = "BQGAME_MAIN";
    String searchNodes = "SEARCH_NODES";
    String taskHotList = "TASK_HOT_LIST";
    String newYearReward = "NEW_YEAR_REWARD";
    String invitationMoney = "INVITATION_MONEY";
    String openWanjiaGroup = "OPEN_WANJIA_GROUP";
    String fissionInvitationMyMoney = "FISSION_INVITATION_MY_MONEY";
    String clockIn = "CLOCK_IN";
    String rankHotAll = "RANK_HOT_ALL";
    String gameRewardRecord = "GAME_REWARD_RECORD";
    String fissionInvitationFriendMore = "FISSION_INVITATION_FRIEND_MORE";
    String taskDetails = "TASK_DETAILS";
    String invitationMyIncome = "INVITATION_MY_INCOME";
    String topicList = "TOPIC_LIST";
    String fissionInvitationFriend = "FISSION_INVITATION_FRIEND";
    String search = "SEARCH";
    String openGroupLeaderRecruit = "OPEN_GROUP_LEADER_RECRUIT";
    String openKanjiaKing = "OPEN_KANJIA_KING";
    /**
     * Field order has no meaning for lookups by value, so a new key can be added at any position;
     * giving a new name a value that another field already holds makes both names match the same
     * key, as with novelMine and novelMineTwo.
     */
    String messageSystem = "MESSAGE_SYSTEM";
}
