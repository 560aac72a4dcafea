package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The invite calls: the invite config (InviteConfigBean), the share config whose link carries the
 * caller's user id, the share stat, the referral wallet (MultiFissionMyMoneyBean), its
 * withdrawals with their records, and the payee form, all from the caller's apprentices,
 * referral income, withdrawals and payees in State.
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
        BackendServer.register("/app/api/wz/activity/inviteAct/inviteUserTaskRecord", InviteRoutes::apprenticeTasks);
        BackendServer.register("/app/api/wz/multiFission/profit/summary", r -> kinds(income(r, r.user()), Req.map()));
        BackendServer.register("/app/api/wz/multiFission/income/dayStat", InviteRoutes::incomeByDay);
        BackendServer.register("/app/api/wz/multiFission/income/detail", InviteRoutes::incomeDetail);
        BackendServer.register("/app/api/wz/multiFission/withdraw/withdrawDetail", InviteRoutes::withdrawDetail);
        BackendServer.register("/app/api/wz/multiFission/withdraw/apply", InviteRoutes::withdrawApply);
        BackendServer.register("/user/api/wz/user/withdraw/multi/list", InviteRoutes::withdrawList);
        BackendServer.register("/user/api/wz/user/withdraw/withdrawDetail", InviteRoutes::withdrawRecord);
        BackendServer.register("/user/api/infoAuth/bind", InviteRoutes::bindPayee);
        BackendServer.register("/user/api/infoAuth/detail", InviteRoutes::payeeDetail);
        FissionRoutes.register();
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
        Map<String, Object> cfg = State.obj(r.state.data, "fission");
        return Req.map("inviteRewardType", 2, "userRewardRate", RATE, "userRewardMax", 0,
                "effectRewardAmount", total, "myRewardAmount", total, "inviteNum", apprentices(r, u).size(),
                "teamNeedNum", TEAM_NEED, "isBindMember", 0, "attentionDesc", "",
                "promotionRule", State.str(cfg, "promotionRule"), "teamConnectUrl", State.str(cfg, "teamConnectUrl"),
                "teamDesc", State.str(cfg, "teamDesc"), "taskList", new ArrayList<>());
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
        return walletOf(r, r.user());
    }

    static Map<String, Object> walletOf(Req r, State.User u) {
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

    /** The lowest referral withdrawal by WeChat, Alipay and bank. */
    static final double MIN_WX = 0.3;
    static final double MIN_ALI = 0.1;
    static final double MIN_BANK = 100;

    /** The caller's payee for a withdraw type (1 WeChat, 3 bank, 4 Alipay), empty when none is saved. */
    static Map<String, Object> payee(Req r, State.User u, Object type) {
        return r.state.payees.getOrDefault(u.userId, Collections.emptyMap())
                .getOrDefault(String.valueOf(type), Collections.emptyMap());
    }

    /** Saves the payee form; name, ID number and phone are needed, and an account for bank or Alipay. */
    private static Object bindPayee(Req r) {
        State.User u = r.user();
        String type = String.valueOf(State.num(r.data, "withdrawType", 0));
        if (r.any("name").isEmpty() || r.any("idCard").isEmpty() || r.any("phone").isEmpty()
                || !type.equals("1") && r.any("account").isEmpty()) {
            throw new Req.Fail("201", "payee details are incomplete");
        }
        r.state.payees.computeIfAbsent(u.userId, k -> new LinkedHashMap<>()).put(type, Req.map("name", r.any("name"),
                "idCard", r.any("idCard"), "phone", r.any("phone"), "account", r.any("account"),
                "walletType", r.any("walletType")));
        return "";
    }

    /** BindUserInfoBean: authStatus 2 once a payee is saved for the type, else 0. */
    private static Object payeeDetail(Req r) {
        State.User u = r.user();
        Map<String, Object> p = payee(r, u, State.num(r.data, "withdrawType", 0));
        return Req.map("withdrawType", State.num(r.data, "withdrawType", 0), "name", State.str(p, "name"),
                "idCard", State.str(p, "idCard"), "phone", State.str(p, "phone"), "account", State.str(p, "account"),
                "authStatus", p.isEmpty() ? 0 : 2, "isNeedAuth", 1, "appName", "app", "companyName", "");
    }

    /** FissionApplyWithdrawBean: limits, what is left, and the saved payees of each way. */
    private static Object withdrawDetail(Req r) {
        State.User u = r.user();
        double left = Double.parseDouble(money(available(r, u)));
        List<Map<String, Object>> w = r.state.referralWithdrawals.getOrDefault(u.userId, Collections.emptyList());
        Map<String, Object> ali = payee(r, u, 4);
        Map<String, Object> bank = payee(r, u, 3);
        Map<String, Object> wx = payee(r, u, 1);
        return Req.map("availableWithdrawal", left, "withdrawnAmount", sum(w, "paid"),
                "wechatCanWithdrawal", left, "aliCanWithdrawal", left, "bankCanWithdrawal", left,
                "minWithdrawalAmount", MIN_WX, "minAliWithdrawalAmount", MIN_ALI, "minBankWithdrawalAmount", MIN_BANK,
                "maxWithdrawalAmount", left, "maxAliWithdrawalAmount", left, "maxBankWithdrawalAmount", left,
                "wxIsNeedAuth", 1, "wxAuthStatus", wx.isEmpty() ? 0 : 2,
                "aliIsNeedAuth", 1, "aliAuthStatus", ali.isEmpty() ? 0 : 2,
                "bankIsNeedAuth", 1, "bankAuthStatus", bank.isEmpty() ? 0 : 2,
                "name", State.str(ali, "name"), "mobile", State.str(ali, "phone"), "identity", State.str(ali, "idCard"),
                "alipayAccount", State.str(ali, "account"), "bankAccount", State.str(bank, "account"),
                "bankAccountIdCard", State.str(bank, "idCard"), "bankAccountMobile", State.str(bank, "phone"),
                "bankAccountNumber", State.str(bank, "account"));
    }

    /**
     * A referral withdrawal of availableWithdrawal (what leaves the wallet), withdrawnAmount after
     * fees reaching the payee: refused over what is left, under the way's lowest amount, or to a
     * way without a saved payee (WeChat needs a bound phone instead).
     */
    private static Object withdrawApply(Req r) {
        State.User u = r.user();
        int type = (int) State.num(r.data, "withdrawType", 0);
        double amount = Double.parseDouble(r.any("availableWithdrawal").isEmpty() ? "0" : r.any("availableWithdrawal"));
        double paid = Double.parseDouble(r.any("withdrawnAmount").isEmpty() ? "0" : r.any("withdrawnAmount"));
        double min = type == 1 ? MIN_WX : type == 3 ? MIN_BANK : type == 4 ? MIN_ALI : -1;
        if (min < 0) {
            throw new Req.Fail("400", "no such way of withdrawal");
        }
        if (type == 1 ? u.mobile.isEmpty() : payee(r, u, type).isEmpty()) {
            throw new Req.Fail("201", "no payee saved for this way");
        }
        if (amount < min || paid > amount + 1e-9) {
            throw new Req.Fail("400", "the lowest amount is " + money(min));
        }
        if (amount > available(r, u) + 1e-9) {
            throw new Req.Fail("200097", "only " + money(available(r, u)) + " is left");
        }
        List<Map<String, Object>> mine = r.state.referralWithdrawals.computeIfAbsent(u.userId, k -> new ArrayList<>());
        Map<String, Object> p = type == 1 ? Req.map("name", u.nickName, "account", u.mobile) : payee(r, u, type);
        mine.add(new LinkedHashMap<>(Req.map("id", "w" + (mine.size() + 1) + "-" + u.userId, "amount", money(amount),
                "actualAmount", money(paid), "withdrawType", type, "account", State.str(p, "account"),
                "payee", State.str(p, "name"), "status", "pending", "time", System.currentTimeMillis())));
        return Req.map("showAmount", money(paid), "fee", money(amount - paid),
                "feeRate", amount > 0 ? (amount - paid) / amount : 0);
    }

    /** One referral withdrawal as the record list and detail show it. */
    private static Map<String, Object> record(Map<String, Object> w) {
        String status = State.str(w, "status");
        int code = "paid".equals(status) ? 2 : "refused".equals(status) ? 3 : 1;
        int type = (int) State.num(w, "withdrawType", 1);
        double amount = Double.parseDouble(State.str(w, "amount"));
        String actual = State.str(w, "actualAmount").isEmpty() ? money(amount) : State.str(w, "actualAmount");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(State.num(w, "time", 0)));
        return Req.map("withdrawId", State.str(w, "id"), "orderId", State.str(w, "id"), "amount", amount,
                "actualAmount", actual, "showAmount", actual, "fee", money(amount - Double.parseDouble(actual)),
                "withdrawType", type, "withdrawStyle", type == 4 ? 2 : type, "status", code,
                "statusName", code == 2 ? "已到账" : code == 3 ? "提现失败" : "审核中", "applyTime", time,
                "createTime", State.num(w, "time", 0), "payTime", code == 2 ? time : "", "desc", "",
                "bankAccount", State.str(w, "account"), "bankName", State.str(w, "payee"),
                "nickname", State.str(w, "payee"), "appName", "app", "iconPath", "");
    }

    /** The referral withdrawals (walletType 2), newest first, grouped by month, a page at a time. */
    private static Object withdrawList(Req r) {
        State.User u = r.user();
        List<Map<String, Object>> all = new ArrayList<>(r.state.referralWithdrawals.getOrDefault(u.userId, Collections.emptyList()));
        Collections.reverse(all);
        int size = (int) Math.max(1, State.num(r.data, "pageSize", 10));
        int from = (int) Math.max(0, State.num(r.data, "pageNum", 1) - 1) * size;
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> w : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            String month = new SimpleDateFormat("yyyy年MM月").format(new Date(State.num(w, "time", 0)));
            Map<String, Object> g = groups.computeIfAbsent(month, k -> Req.map("groupDate", k, "totalIncome", "0.00",
                    "recordList", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> records = (List<Object>) g.get("recordList");
            records.add(record(w));
            g.put("totalIncome", money(Double.parseDouble(State.str(g, "totalIncome")) + Double.parseDouble(State.str(w, "amount"))));
        }
        return Req.map("total", all.size(), "list", new ArrayList<>(groups.values()));
    }

    private static Object withdrawRecord(Req r) {
        State.User u = r.user();
        for (Map<String, Object> w : r.state.referralWithdrawals.getOrDefault(u.userId, Collections.emptyList())) {
            if (State.str(w, "id").equals(r.any("withdrawId"))) {
                return record(w);
            }
        }
        throw new Req.Fail("400", "no such withdrawal");
    }

    /**
     * InviteApprentTaskBean: the shares the caller got from the apprentice inviteMemberId, each
     * named by the income record's "task".
     */
    private static Object apprenticeTasks(Req r) {
        State.User u = r.user();
        State.User from = null;
        for (State.User a : apprentices(r, u)) {
            from = a.userId.equals(r.any("inviteMemberId")) ? a : from;
        }
        if (from == null) {
            throw new Req.Fail("400", "not an apprentice of yours");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : income(r, u)) {
            if (from.userId.equals(State.str(m, "fromUserId"))) {
                list.add(Req.map("name", State.str(m, "task"), "status", 1, "rewardAmount", Double.parseDouble(State.str(m, "amount")),
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(State.num(m, "time", 0))),
                        "userName", from.nickName, "avatar", from.avatar));
            }
        }
        return Req.map("list", list);
    }

    /**
     * The income records' totals by kind into m: "range" (area team), "invite" (new-invite
     * rewards), any other the direct share of apprentices' earnings (MultiFissionIncomeBean).
     */
    static Map<String, Object> kinds(List<Map<String, Object>> records, Map<String, Object> m) {
        double range = 0;
        double invite = 0;
        double all = 0;
        for (Map<String, Object> x : records) {
            double a = Double.parseDouble(State.str(x, "amount"));
            range += "range".equals(State.str(x, "kind")) ? a : 0;
            invite += "invite".equals(State.str(x, "kind")) ? a : 0;
            all += a;
        }
        m.put("totalIncome", money(all));
        m.put("rangeDivideAmt", money(range));
        m.put("inviteNewAmt", money(invite));
        m.put("directDivideAmt", money(all - range - invite));
        return m;
    }

    /** The caller's income records from timeStart to timeEnd (yyyy-MM-dd, both days in; empty for no bound), newest first. */
    private static List<Map<String, Object>> incomeBetween(Req r, State.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Map<String, Object> m : income(r, u)) {
            String d = day.format(new Date(State.num(m, "time", 0)));
            if ((r.any("timeStart").isEmpty() || d.compareTo(r.any("timeStart")) >= 0)
                    && (r.any("timeEnd").isEmpty() || d.compareTo(r.any("timeEnd")) <= 0)) {
                out.add(0, m);
            }
        }
        return out;
    }

    static <T> List<T> page(Req r, List<T> all) {
        int size = (int) Math.max(1, State.num(r.data, "pageSize", 10));
        int from = (int) Math.max(0, State.num(r.data, "pageNum", 1) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** MultiFissionIncomeDayStatBean: one row of totals by kind per day. */
    private static Object incomeByDay(Req r) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> m : incomeBetween(r, r.user())) {
            days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(State.num(m, "time", 0))),
                    k -> new ArrayList<>()).add(m);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            Map<String, Object> row = kinds(e.getValue(), Req.map("createDate", e.getKey()));
            row.put("totalIncomeSummary", row.get("totalIncome"));
            rows.add(row);
        }
        return Req.map("list", page(r, rows));
    }

    /**
     * MultiFissionIncomeDetailNewBean: the shares from direct apprentices (inviteType 1) or from
     * the second level (0), of withdrawMemberId only when it is given.
     */
    private static Object incomeDetail(Req r) {
        State.User u = r.user();
        boolean direct = State.num(Req.map("t", r.any("inviteType")), "t", 1) == 1;
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : incomeBetween(r, u)) {
            String from = State.str(m, "fromUserId");
            boolean mine = false;
            for (State.User a : apprentices(r, u)) {
                mine |= a.userId.equals(from);
            }
            if (mine == direct && (r.any("withdrawMemberId").isEmpty() || r.any("withdrawMemberId").equals(from))) {
                double a = Double.parseDouble(State.str(m, "amount"));
                rows.add(Req.map("inviteId", from, "memberId", from, "actualDivideAmount", money(a),
                        "withdrawAmount", money(a / RATE), "totalIncomeSummary", money(a), "rewardDesc", State.str(m, "task"),
                        "withdrawTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(State.num(m, "time", 0)))));
            }
        }
        return Req.map("list", page(r, rows));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
