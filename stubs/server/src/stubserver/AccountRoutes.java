package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The earn-rewards account calls: the withdrawal page's amounts (WithdrawalConfigBean, from the
 * data file's "withdraw" modes) and the withdrawal request (WithdrawalResultBean), which takes
 * the amount off the user's balance only when the balance covers it and keeps each withdrawal.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/app/withdraw/cfg", AccountRoutes::withdrawConfig);
        BackendServer.register("/user/api/wz/user/withdraw/apply", AccountRoutes::withdrawApply);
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
        return Req.map("amount", amount, "showAmount", String.format("%.2f", amount), "feeRate", feeRate,
                "fee", String.format("%.2f", amount * feeRate), "isNeedCheck", check, "rewardType", 1);
    }
}
