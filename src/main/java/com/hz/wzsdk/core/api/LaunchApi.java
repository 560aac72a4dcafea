/*
 * Turns a LaunchEnum value into a page key string and opens that page through
 * QuickManager.INSTANCE. startWz calls QuickManager.startWz with the key and a second string
 * argument; startWzSingle passes the same key and second argument to QuickManager.startWzSingle,
 * plus a trailing null. Both switches cover all forty constants with the same mapping, and the
 * one-argument startWz falls back to CULLING. getInstance creates a single shared LaunchApi
 * lazily, and the private constructor leaves it as the only way to get one.
 */
package com.hz.wzsdk.core.api;

import android.content.Context;
import android.util.Log;

import com.hz.wzsdk.core.bll.quick.QuickManager;

public class LaunchApi {
    /**
     * Holds the one instance that getInstance creates on its first call and returns after that.
     */
    private static LaunchApi instance;

    public static LaunchApi getInstance() {
        if (instance == null) {
            instance = new LaunchApi();
        }
        return instance;
    }

    /**
     * Entry point for callers that choose no page; the CULLING branch below decides which key is
     * used.
     */
    public void startWz(Context context) {
        startWz(context, LaunchEnum.CULLING);
    }

    public void startWz(Context context, LaunchEnum launch) {
        // Logging happens before the switch, so a null launch is logged as "null" and then the
        // switch throws NullPointerException, as Java does when switching on a null enum.
        Log.e("JChan", "start sdk -->" + launch);
        // Each case passes a fixed key and there is no default branch, so a constant added to
        // LaunchEnum without a case here only logs and opens nothing.
        switch (launch) {
            // Constant names often differ from their keys (e.g. RANKING maps to RANK_PROFIT_ALL),
            // so the mapping exists only in these cases and has to match the cases in
            // startWzSingle.
            case CULLING:
                QuickManager.INSTANCE.startWz(context, "HOME_CULLING", "");
                break;
            case RANKING:
                QuickManager.INSTANCE.startWz(context, "RANK_PROFIT_ALL", "");
                break;
            // DISCOVER and DYNAMIC are distinct constants but open the same key,
            // HOME_DISCOVER_DYNAMIC.
            case DISCOVER:
                QuickManager.INSTANCE.startWz(context, "HOME_DISCOVER_DYNAMIC", "");
                break;
            case TO_EARN:
                QuickManager.INSTANCE.startWz(context, "TO_EARN", "");
                break;
            case MINE:
                QuickManager.INSTANCE.startWz(context, "MINE", "");
                break;
            case COLLECT:
                QuickManager.INSTANCE.startWz(context, "COLLECT", "");
                break;
            case MESSAGE:
                QuickManager.INSTANCE.startWz(context, "MESSAGE_OFFICIAL_YI", "");
                break;
            case ONE:
                QuickManager.INSTANCE.startWz(context, "ONE_MONEY", "");
                break;
            case INVITE:
                QuickManager.INSTANCE.startWz(context, "INVITE_FRIEND_ACTIVITY", "");
                break;
            case EXCHANGE:
                QuickManager.INSTANCE.startWz(context, "GOLD_EXCHANGE", "");
                break;
            case WITHDRAWAL:
                QuickManager.INSTANCE.startWz(context, "WITHDRAWAL", "");
                break;
            case GUESS_LIKE:
                QuickManager.INSTANCE.startWz(context, "GUESS_LIKE_LIST", "");
                break;
            case LIKE_SETTING:
                QuickManager.INSTANCE.startWz(context, "LIKE_SETTING", "");
                break;
            case PRODUCT:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_APP", "");
                break;
            case NOVICE_RED:
                QuickManager.INSTANCE.startWz(context, "NOVICE_RED", "");
                break;
            case PRODUCT_GAME:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_GAME", "");
                break;
            case DYNAMIC:
                QuickManager.INSTANCE.startWz(context, "HOME_DISCOVER_DYNAMIC", "");
                break;
            case GAME_EARN:
                QuickManager.INSTANCE.startWz(context, "GAME_MISSION_HALL", "");
                break;
            case APP_EARN:
                QuickManager.INSTANCE.startWz(context, "TASK_HALL", "");
                break;
            case SHORT_VIDEO:
                QuickManager.INSTANCE.startWz(context, "DRAW_VIDEO", "");
                break;
            case NOVEL:
                QuickManager.INSTANCE.startWz(context, "NOVEL_INDEX", "");
                break;
            // This is the only case with a non-empty second argument; every other case passes an
            // empty string.
            case BOUNTY_EARN:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_DETAIL", "10063");
                break;
            case CRAZY_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_MOKU_STAR", "");
                break;
            case EASY_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_CHEERFUL_EARN", "");
                break;
            case READ_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_WXREAD_SDK", "");
                break;
            case NEWS_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_WZINFORMATION", "");
                break;
            case MINI_GAME:
                QuickManager.INSTANCE.startWz(context, "BQGAME_MAIN", "");
                break;
            case REWARD_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_IBX_SDK", "");
                break;
            case MORE_SIGN:
                QuickManager.INSTANCE.startWz(context, "OPEN_MORE_SIGN", "");
                break;
            case HELP_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_HELPOTHER_EARN", "");
                break;
            case STABLE_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_QUICKBOX_EARN", "");
                break;
            case ANSWER_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_DDFUN_SDK", "");
                break;
            case EXPERIENCE_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_EXPERIENCE_EARN", "");
                break;
            case LOOK_LOOK_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_LOOK_GIFT_EARN", "");
                break;
            case NODES_DAILY_TASK:
                QuickManager.INSTANCE.startWz(context, "OPEN_NODES_DAILY_TASK", "");
                break;
            case HOUR_CLOCKIN:
                QuickManager.INSTANCE.startWz(context, "OPEN_DAY_VIDEO_SIGN_ACT", "");
                break;
            case MILLION_JACKPOT:
                QuickManager.INSTANCE.startWz(context, "OPEN_MILLION_JACKPOT", "");
                break;
            case LUCKY_ACTIVITY:
                QuickManager.INSTANCE.startWz(context, "OPEN_LUCKY_LOOK_GIFT_EARN", "");
                break;
            case EARN_EARN:
                QuickManager.INSTANCE.startWz(context, "EARN_EARN", "");
                break;
            case LOOK_AROUND:
                QuickManager.INSTANCE.startWz(context, "LOOK_AROUND", "");
                break;
        }
    }

    /**
     * Uses the same key for each constant as startWz but routes it to QuickManager.startWzSingle
     * with a trailing null; there is no overload without a LaunchEnum, so the caller must always
     * pick a page.
     */
    public void startWzSingle(Context context, LaunchEnum launch) {
        // A different log message from startWz tells the two entry points apart in the output.
        Log.e("JChan", "start sdk single-->" + launch);
        // These cases must stay in step with startWz, so a changed constant or key has to be
        // edited in both switches.
        switch (launch) {
            case CULLING:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_CULLING", "", null);
                break;
            case RANKING:
                QuickManager.INSTANCE.startWzSingle(context, "RANK_PROFIT_ALL", "", null);
                break;
            case DISCOVER:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_DISCOVER_DYNAMIC", "", null);
                break;
            case TO_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "TO_EARN", "", null);
                break;
            case MINE:
                QuickManager.INSTANCE.startWzSingle(context, "MINE", "", null);
                break;
            case COLLECT:
                QuickManager.INSTANCE.startWzSingle(context, "COLLECT", "", null);
                break;
            case MESSAGE:
                QuickManager.INSTANCE.startWzSingle(context, "MESSAGE_OFFICIAL_YI", "", null);
                break;
            case ONE:
                QuickManager.INSTANCE.startWzSingle(context, "ONE_MONEY", "", null);
                break;
            case INVITE:
                QuickManager.INSTANCE.startWzSingle(context, "INVITE_FRIEND_ACTIVITY", "", null);
                break;
            case EXCHANGE:
                QuickManager.INSTANCE.startWzSingle(context, "GOLD_EXCHANGE", "", null);
                break;
            case WITHDRAWAL:
                QuickManager.INSTANCE.startWzSingle(context, "WITHDRAWAL", "", null);
                break;
            case GUESS_LIKE:
                QuickManager.INSTANCE.startWzSingle(context, "GUESS_LIKE_LIST", "", null);
                break;
            case LIKE_SETTING:
                QuickManager.INSTANCE.startWzSingle(context, "LIKE_SETTING", "", null);
                break;
            case PRODUCT:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_APP", "", null);
                break;
            case NOVICE_RED:
                QuickManager.INSTANCE.startWzSingle(context, "NOVICE_RED", "", null);
                break;
            case PRODUCT_GAME:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_GAME", "", null);
                break;
            // Shares HOME_DISCOVER_DYNAMIC with DISCOVER, as in startWz.
            case DYNAMIC:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_DISCOVER_DYNAMIC", "", null);
                break;
            case GAME_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "GAME_MISSION_HALL", "", null);
                break;
            case APP_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "TASK_HALL", "", null);
                break;
            case SHORT_VIDEO:
                QuickManager.INSTANCE.startWzSingle(context, "DRAW_VIDEO", "", null);
                break;
            case NOVEL:
                QuickManager.INSTANCE.startWzSingle(context, "NOVEL_INDEX", "", null);
                break;
            // Passes the same fixed second argument as the matching case in startWz.
            case BOUNTY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_DETAIL", "10063", null);
                break;
            case CRAZY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MOKU_STAR", "", null);
                break;
            case EASY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_CHEERFUL_EARN", "", null);
                break;
            case READ_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_WXREAD_SDK", "", null);
                break;
            case NEWS_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_WZINFORMATION", "", null);
                break;
            case MINI_GAME:
                QuickManager.INSTANCE.startWzSingle(context, "BQGAME_MAIN", "", null);
                break;
            case REWARD_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_IBX_SDK", "", null);
                break;
            case MORE_SIGN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MORE_SIGN", "", null);
                break;
            case HELP_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_HELPOTHER_EARN", "", null);
                break;
            case STABLE_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_QUICKBOX_EARN", "", null);
                break;
            case ANSWER_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_DDFUN_SDK", "", null);
                break;
            case EXPERIENCE_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_EXPERIENCE_EARN", "", null);
                break;
            case LOOK_LOOK_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_LOOK_GIFT_EARN", "", null);
                break;
            case NODES_DAILY_TASK:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_NODES_DAILY_TASK", "", null);
                break;
            case HOUR_CLOCKIN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_DAY_VIDEO_SIGN_ACT", "", null);
                break;
            case MILLION_JACKPOT:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MILLION_JACKPOT", "", null);
                break;
            case LUCKY_ACTIVITY:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_LUCKY_LOOK_GIFT_EARN", "", null);
                break;
            case EARN_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "EARN_EARN", "", null);
                break;
            case LOOK_AROUND:
                QuickManager.INSTANCE.startWzSingle(context, "LOOK_AROUND", "", null);
                break;
        }
    }


    /**
     * Ids run from 0 to 39 in declaration order, so each id equals the constant's ordinal; the
     * switches select by constant, never by id.
     */
    public enum LaunchEnum {
        CULLING(0, "", "首页-精选"),
        RANKING(1, "", "首页-排行榜"),
        DISCOVER(2, "", "首页-发现"),
        PRODUCT(3, "", "玩赚大厅-应用"),
        TO_EARN(4, "", "去赚钱"),
        MINE(5, "", "我的页面"),
        COLLECT(6, "", "收藏页面"),
        MESSAGE(7, "", "消息中心"),
        ONE(8, "", "一元提现"),
        INVITE(9, "", "邀请好友"),
        EXCHANGE(10, "", "金币兑换"),
        WITHDRAWAL(11, "", "提现页面"),
        GUESS_LIKE(12, "", "猜你喜欢"),
        LIKE_SETTING(13, "", "喜好设置"),
        NOVICE_RED(14, "", "新人红包"),
        PRODUCT_GAME(15, "", "玩赚大厅-游戏"),
        DYNAMIC(16, "", "动态"),
        GAME_EARN(17, "", "手游赚"),
        APP_EARN(18, "", "任务赚"),
        SHORT_VIDEO(19, "", "视频赚"),
        NOVEL(20, "", "小说赚"),
        BOUNTY_EARN(21, "", "悬赏赚"),
        CRAZY_EARN(22, "", "疯狂赚"),
        EASY_EARN(23, "", "轻松赚"),
        READ_EARN(24, "", "阅读赚"),
        NEWS_EARN(25, "", "资讯赚"),
        MINI_GAME(26, "", "小游戏"),
        REWARD_EARN(27, "", "赏金赚"),
        MORE_SIGN(28, "", "更多签到"),
        HELP_EARN(29, "", "帮帮赚"),
        STABLE_EARN(30, "", "稳稳赚"),
        ANSWER_EARN(31, "", "答题赚"),
        EXPERIENCE_EARN(32, "", "体验赚"),
        LOOK_LOOK_EARN(33, "", "看看赚"),
        NODES_DAILY_TASK(34, "", "日常任务"),
        HOUR_CLOCKIN(35, "", "整点打卡"),
        MILLION_JACKPOT(36, "", "亿元奖池"),
        LUCKY_ACTIVITY(37, "", "幸运活动"),
        EARN_EARN(38, "", "赚赚"),
        LOOK_AROUND(39, "", "逛一逛");

        /**
         * Each constant stores a description label, an option string and a numeric id; the
         * switches in this class read none of them.
         */
        private String desc;
        private String funcOpt;
        private int id;

        private LaunchEnum(int id, String opt, String desc) {
            this.id = id;
            this.funcOpt = opt;
            this.desc = desc;
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private LaunchApi() {
    }
}
