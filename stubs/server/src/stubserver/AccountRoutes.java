package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The earn-rewards account calls: the withdrawal page's amounts (WithdrawalConfigBean, from the
 * data file's "withdraw" modes) and the withdrawal request (WithdrawalResultBean), which takes
 * the amount off the user's balance only when the balance covers it and keeps each withdrawal;
 * the withdrawal records and wallet records; sign-in by SMS code or one-key token, the account
 * check, sign-out, changing the phone, deregistering, WeChat and Alipay binds and the real-name
 * check. SMS codes are kept in State.smsCodes (no SMS is sent).
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/app/withdraw/cfg", AccountRoutes::withdrawConfig);
        BackendServer.register("/user/api/wz/user/withdraw/apply", AccountRoutes::withdrawApply);
        BackendServer.register("/user/api/wz/user/withdraw/list", AccountRoutes::withdrawList);
        BackendServer.register("/user/api/wz/user/fund/list", AccountRoutes::fundList);
        BackendServer.register("/user/api/wz/user/sendcode", AccountRoutes::sendCode);
        BackendServer.register("/user/api/wz/user/sms-register", r -> signIn(r, takeCode(r, r.any("mobile"), r.any("code"))));
        BackendServer.register("/user/api/wz/user/onekey-register", AccountRoutes::oneKeyRegister);
        BackendServer.register("/user/api/wz/user/check", r -> Req.map("hzToken", r.user().token,
                "mobileBind", r.user().mobile.isEmpty() ? 0 : 1, "wxBind", r.user().wxBind));
        BackendServer.register("/user/api/wz/user/logout", r -> detach(r, r.user()));
        BackendServer.register("/user/api/wz/user/change-mobile", AccountRoutes::changeMobile);
        BackendServer.register("/user/api/wz/user/deregistration", AccountRoutes::deregister);
        BackendServer.register("/user/api/wz/user/wx-bind", AccountRoutes::wxBind);
        BackendServer.register("/user/api/wz/ali/receiveAuthCode", AccountRoutes::aliBind);
        BackendServer.register("/user/api/wz/wechat/unbind/check", AccountRoutes::wxUnbindCheck);
        BackendServer.register("/user/api/wz/wechat/unbind/validatePhone", r -> {
            r.state.smsCodes.put("unbind:" + r.user().userId, takeCode(r, r.user().mobile, r.any("code")));
            return null;
        });
        BackendServer.register("/user/api/wz/wechat/unbind", AccountRoutes::wxUnbind);
        BackendServer.register("/user/api/wz/user/eid/certification", AccountRoutes::certify);
        BackendServer.register("/user/api/wz/user/eid/verifie", AccountRoutes::certify);
        BackendServer.register("/user/api/wz/user/eid/queryVerifie", r -> Req.map("name", r.user().realName,
                "idCard", r.user().idCard));
    }

    /** Every account: those on a device and those that left theirs. */
    private static List<State.User> accounts(State s) {
        List<State.User> all = new ArrayList<>(s.usersByDevice.values());
        all.addAll(s.detached);
        return all;
    }

    private static State.User byMobile(State s, String mobile) {
        for (State.User u : accounts(s)) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The caller's own number when it sends its masked form (138****0001), else the number sent. */
    private static String mobileOf(Req r, String mobile) {
        State.User u = r.state.usersByToken.get(r.token());
        if (mobile.contains("*") && u != null && u.mobile.length() == 11
                && mobile.equals(u.mobile.substring(0, 3) + "****" + u.mobile.substring(7))) {
            return u.mobile;
        }
        return mobile;
    }

    private static Object sendCode(Req r) {
        String mobile = mobileOf(r, r.any("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            throw new Req.Fail("400", "not a mobile number");
        }
        r.state.smsCodes.put(mobile, String.format("%06d", new Random().nextInt(1000000)));
        return null;
    }

    /** The number the code was sent to; the code is used up. */
    private static String takeCode(Req r, String mobile, String code) {
        mobile = mobileOf(r, mobile);
        if (code.isEmpty() || !code.equals(r.state.smsCodes.get(mobile))) {
            throw new Req.Fail("400020", "wrong or expired SMS code");
        }
        r.state.smsCodes.remove(mobile);
        return mobile;
    }

    /** The carrier's number for a one-key token (the stand-in derives one from the token). */
    private static Object oneKeyRegister(Req r) {
        String token = r.any("token");
        if (token.isEmpty() || r.any("appKey").isEmpty()) {
            throw new Req.Fail("400", "no one-key token");
        }
        return signIn(r, "139" + String.format("%08d", Math.floorMod(token.hashCode(), 100000000)));
    }

    /**
     * Signs the device in to the account of the number: a known one (ending its deregistration
     * when the caller confirmed it, isPopRegister 1), else the caller's account gets the number
     * when it has none, else a new account.
     */
    private static Object signIn(Req r, String mobile) {
        State.User u = byMobile(r.state, mobile);
        if (u != null && u.deregisteredAt > 0) {
            if (number(r, "isPopRegister") != 1) {
                throw new Req.Fail("400028", "the account is being deregistered");
            }
            u.deregisteredAt = 0;
        }
        if (u == null) {
            State.User caller = r.state.usersByToken.get(r.token());
            u = caller != null && caller.mobile.isEmpty() ? caller : r.state.userOf(r.state.newDeviceId());
            u.mobile = mobile;
        }
        return Req.map("hzToken", r.state.newToken(u), "mobile", u.mobile);
    }

    /** The account leaves the device, which gets a new visitor account; its token is returned. */
    private static Object detach(Req r, State.User u) {
        r.state.usersByToken.remove(u.token);
        u.token = null;
        if (r.state.usersByDevice.get(u.deviceId) == u) {
            r.state.usersByDevice.remove(u.deviceId);
            r.state.detached.add(u);
        }
        String device = r.deviceId().isEmpty() ? u.deviceId : r.deviceId();
        return Req.map("hzToken", r.state.newToken(r.state.userOf(device)));
    }

    private static Object changeMobile(Req r) {
        State.User u = r.user();
        String mobile = takeCode(r, r.any("mobile"), r.any("code"));
        if (byMobile(r.state, mobile) != null) {
            throw new Req.Fail("400", "the number belongs to another account");
        }
        u.mobile = mobile;
        return null;
    }

    private static Object deregister(Req r) {
        State.User u = r.user();
        if (u.mobile.isEmpty() || !takeCode(r, r.any("mobile"), r.any("smsCode")).equals(u.mobile)) {
            throw new Req.Fail("400", "the code was not sent to this account's number");
        }
        u.deregisteredAt = System.currentTimeMillis();
        return detach(r, u);
    }

    private static Object wxBind(Req r) {
        State.User u = r.user();
        String union = r.any("unionid", "openid");
        for (State.User o : accounts(r.state)) {
            if (o != u && o.wxBind == 1 && o.unionId.equals(union)) {
                throw new Req.Fail("400", "this WeChat is bound to another account");
            }
        }
        if (union.isEmpty()) {
            throw new Req.Fail("400", "no WeChat user");
        }
        u.wxBind = 1;
        u.unionId = union;
        u.nickName = r.any("nickname").isEmpty() ? u.nickName : r.any("nickname");
        u.avatar = r.any("avatar");
        return null;
    }

    /** The bound phone for a first unbind by SMS; a later one gets none (customer service). */
    private static Object wxUnbindCheck(Req r) {
        State.User u = r.user();
        if (u.wxBind != 1) {
            throw new Req.Fail("400", "no WeChat bound");
        }
        if (u.wxUnbinds > 0 || u.mobile.length() != 11) {
            return Req.map();
        }
        return Req.map("mobile", u.mobile, "mobileDesensitize", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7));
    }

    /** Unbinds WeChat once the bound phone's code was checked (validatePhone). */
    private static Object wxUnbind(Req r) {
        State.User u = r.user();
        if (r.state.smsCodes.remove("unbind:" + u.userId) == null) {
            throw new Req.Fail("400", "verify the bound phone first");
        }
        u.wxBind = 0;
        u.unionId = "";
        u.wxUnbinds++;
        return null;
    }

    private static Object aliBind(Req r) {
        State.User u = r.user();
        if (r.any("authCode").isEmpty() || r.any("aliAppPlatId").isEmpty()) {
            throw new Req.Fail("400", "no Alipay auth code");
        }
        u.alipayBind = 1;
        return null;
    }

    /** A name and an 18-character ID number whose check character is right, not another account's. */
    private static Object certify(Req r) {
        State.User u = r.user();
        String id = r.any("idCard").toUpperCase();
        String name = r.any("name").trim();
        if (name.isEmpty() || !id.matches("\\d{17}[\\dX]")) {
            throw new Req.Fail("400", "name or ID number missing");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            throw new Req.Fail("400", "ID number is not valid");
        }
        for (State.User o : accounts(r.state)) {
            if (o != u && o.idCard.equals(id)) {
                throw new Req.Fail("400", "the ID number is used by another account");
            }
        }
        u.realName = name;
        u.idCard = id;
        return null;
    }

    /** A page (pageNum from 1, pageSize) of the list. */
    private static <T> List<T> page(Req r, List<T> all) {
        int size = (int) Math.max(1, number(r, "pageSize"));
        int from = (int) Math.max(0, number(r, "pageNum") - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** The cash withdrawals (walletType 1), newest first: 0 in review, 2 paid; totals of each. */
    private static Object withdrawList(Req r) {
        State.User u = r.user();
        List<Map<String, Object>> all = new ArrayList<>(r.state.withdrawals.getOrDefault(u.userId, Collections.emptyList()));
        Collections.reverse(all);
        double paid = 0;
        double checking = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> w : all) {
            double amount = ((Number) w.get("amount")).doubleValue();
            boolean isPaid = "paid".equals(w.get("status"));
            paid += isPaid ? amount : 0;
            checking += isPaid ? 0 : amount;
            list.add(Req.map("amount", amount, "showAmount", String.format("%.2f", amount), "fee", 0,
                    "status", isPaid ? 2 : 0, "createTime", w.get("time"), "appName", "cash", "desc", ""));
        }
        return Req.map("total", list.size(), "totalWithdrawAmount", paid, "showTotalWithdrawAmount",
                String.format("%.2f", paid), "showAuditedAmountTotal", String.format("%.2f", checking), "list", page(r, list));
    }

    /**
     * The wallet records of the currency, newest first, of the kind asked (fundType 0 all, 1
     * income, 2 expense) within the range (groupType 1 the last 7 days, 2 the last 30, else all),
     * with the range's income and expense totals.
     */
    private static Object fundList(Req r) {
        State.User u = r.user();
        long kind = number(r, "fundType");
        long range = number(r, "groupType");
        long since = range == 1 ? 7 : range == 2 ? 30 : -1;
        since = since < 0 ? 0 : System.currentTimeMillis() - since * 24 * 3600 * 1000L;
        double income = 0;
        double expense = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : r.state.funds.getOrDefault(u.userId, Collections.emptyList())) {
            long type = State.num(f, "fundType", 1);
            if (State.num(f, "currencyType", 2) != number(r, "currencyType") || State.num(f, "time", 0) < since) {
                continue;
            }
            double amount = ((Number) f.get("amount")).doubleValue();
            income += type == 1 ? amount : 0;
            expense += type == 2 ? amount : 0;
            if (kind == 0 || kind == type) {
                list.add(0, Req.map("amount", amount, "showAmount", (type == 1 ? "+" : "-") + String.format("%.2f", amount),
                        "fundType", type, "currencyType", f.get("currencyType"), "title", f.get("title"),
                        "desc", f.get("title"), "createTime", f.get("time")));
            }
        }
        return Req.map("total", list.size(), "incomeAmount", String.format("%.2f", income), "expendAmount",
                String.format("%.2f", expense), "totalIncomeAmount", income, "list", page(r, list));
    }

    /** A number parameter, whichever form the caller sent it in ("2", 2, 2.0). */
    private static long number(Req r, String key) {
        return State.num(Req.map(key, r.any(key)), key, -1);
    }

    private static Object withdrawConfig(Req r) {
        State.User u = r.user();
        Map<String, Object> cfg = State.obj(r.state.data, "withdraw");
        return Req.map("rule", State.str(cfg, "rule"), "schemeId", State.num(cfg, "schemeId", 1),
                "wxBind", u.wxBind, "wxName", u.wxBind == 1 ? u.nickName : "", "wxMobile", u.mobile,
                "wechatCommissionRate", State.num(cfg, "feePercent", 0) / 100.0, "commission", 0,
                "wxIsNeedAuth", 0, "wxAuthStatus", 1, "list", State.list(cfg, "modes"));
    }

    /** The mode of the request's withdrawId; refused without a bound phone or enough balance. */
    private static Object withdrawApply(Req r) {
        State.User u = r.user();
        Map<String, Object> cfg = State.obj(r.state.data, "withdraw");
        if (number(r, "schemeId") != State.num(cfg, "schemeId", 1)) {
            throw new Req.Fail("200098", "withdrawal scheme changed");
        }
        Map<String, Object> mode = null;
        for (Object o : State.list(cfg, "modes")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            if (State.num(m, "withdrawId", -1) == number(r, "withdrawId")) {
                mode = m;
            }
        }
        if (mode == null) {
            throw new Req.Fail("400", "no such withdrawal amount");
        }
        if (u.mobile.isEmpty()) {
            throw new Req.Fail("200090", "bind a phone number first");
        }
        double amount = Double.parseDouble(State.str(mode, "amount"));
        if (amount > u.amount + 1e-9) {
            throw new Req.Fail("200097", String.format("balance %.2f is less than %.2f", u.amount, amount));
        }
        double feeRate = State.num(cfg, "feePercent", 0) / 100.0;
        u.amount = Math.round((u.amount - amount) * 100) / 100.0;
        int check = (int) State.num(mode, "isNeedCheck", 0);
        List<Map<String, Object>> mine = r.state.withdrawals.computeIfAbsent(u.userId, k -> new ArrayList<>());
        Map<String, Object> record = new LinkedHashMap<>(Req.map("withdrawId", mode.get("withdrawId"),
                "amount", amount, "status", check == 1 ? "checking" : "paid", "time", System.currentTimeMillis()));
        mine.add(record);
        r.state.funds.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(Req.map("amount", amount, "currencyType", 2,
                "fundType", 2, "title", "withdrawal", "time", record.get("time")));
        return Req.map("amount", amount, "showAmount", String.format("%.2f", amount), "feeRate", feeRate,
                "fee", String.format("%.2f", amount * feeRate), "isNeedCheck", check, "rewardType", 1);
    }
}
