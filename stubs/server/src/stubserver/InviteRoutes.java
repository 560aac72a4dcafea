package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The invite calls: the invite config (InviteConfigBean), the share config whose link carries the
 * caller's user id, the share stat, and the referral wallet (MultiFissionMyMoneyBean), all from
 * the caller's apprentices, referral income and withdrawals in State.
 */
final class InviteRoutes {
    /** The share of an apprentice's earning that goes to the inviter, and the invites a team needs. */
    static final double RATE = 0.2;
    static final int TEAM_NEED = 10;

    private InviteRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/fission/cfg", InviteRoutes::inviteConfig);
        BackendServer.register("/app/api/wz/app/share/cfg", InviteRoutes::shareConfig);
        BackendServer.register("/app/api/wz/app/share/stat", InviteRoutes::shareStat);
        BackendServer.register("/app/api/wz/multiFission/withdraw/myWallet", InviteRoutes::wallet);
        BackendServer.register("/app/api/wz/activity/inviteAct/record", InviteRoutes::apprenticeList);
    }

    static List<State.User> apprentices(Req r, State.User u) {
        return r.state.invites.getOrDefault(u.userId, Collections.emptyList());
    }

    static List<Map<String, Object>> income(Req r, State.User u) {
        return r.state.referralIncome.getOrDefault(u.userId, Collections.emptyList());
    }

    static double sum(List<Map<String, Object>> records, String status) {
        double total = 0;
        for (Map<String, Object> m : records) {
            if (status == null || status.equals(State.str(m, "status"))) {
                total += Double.parseDouble(State.str(m, "amount"));
            }
        }
        return total;
    }

    /** Income not yet withdrawn or asked for: withdrawals of any state but refused count. */
    static double available(Req r, State.User u) {
        List<Map<String, Object>> w = r.state.referralWithdrawals.getOrDefault(u.userId, Collections.emptyList());
        return sum(income(r, u), null) - sum(w, null) + sum(w, "refused");
    }

    private static Object inviteConfig(Req r) {
        State.User u = r.user();
        double total = sum(income(r, u), null);
        return Req.map("inviteRewardType", 2, "userRewardRate", RATE, "userRewardMax", 0,
                "effectRewardAmount", total, "myRewardAmount", total, "inviteNum", apprentices(r, u).size(),
                "teamNeedNum", TEAM_NEED, "isBindMember", 0, "attentionDesc", "",
                "taskList", new ArrayList<>());
    }

    private static Object shareConfig(Req r) {
        State.User u = r.user();
        return Req.map("appId", State.num(r.data, "shareAppId", 0), "shareAppName", "app" + r.any("appId"),
                "shareTitle", "", "shareDesc", "", "iconPath", "", "imgPath", "",
                "shareUrl", r.base + "/invite?code=" + u.userId);
    }

    private static Object shareStat(Req r) {
        State.User u = r.user();
        r.state.events.computeIfAbsent(u.deviceId, k -> new ArrayList<>())
                .add(Req.map("share", r.any("loc"), "opt", r.any("opt"), "targetAppId", r.any("targetAppId")));
        return "";
    }

    private static Object wallet(Req r) {
        State.User u = r.user();
        long dayStart = System.currentTimeMillis() / 86400000L * 86400000L;
        double today = 0;
        double yesterday = 0;
        for (Map<String, Object> m : income(r, u)) {
            long t = State.num(m, "time", 0);
            double a = Double.parseDouble(State.str(m, "amount"));
            today += t >= dayStart ? a : 0;
            yesterday += t >= dayStart - 86400000L && t < dayStart ? a : 0;
        }
        return Req.map("inviteNum", apprentices(r, u).size(), "todayAmount", money(today),
                "yesterdayAmount", money(yesterday), "totalAmount", money(sum(income(r, u), null)),
                "availableWithdrawal", money(available(r, u)), "showAuditedAmount", money(0));
    }

    /** The caller's apprentices (InviteRecordListBean), each with the income it brought. */
    private static Object apprenticeList(Req r) {
        State.User u = r.user();
        List<Object> all = new ArrayList<>();
        for (State.User a : apprentices(r, u)) {
            double brought = 0;
            for (Map<String, Object> m : income(r, u)) {
                brought += a.userId.equals(State.str(m, "fromUserId")) ? Double.parseDouble(State.str(m, "amount")) : 0;
            }
            all.add(Req.map("id", a.userId, "memberId", a.userId, "name", a.nickName, "avatarUrl", a.avatar,
                    "deviceId", a.deviceId, "totalReward", brought, "showTotalReward", money(brought)));
        }
        return Req.map("all", all, "inviteNum", all.size(), "rewardAmount", sum(income(r, u), null),
                "remainAmount", available(r, u));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
