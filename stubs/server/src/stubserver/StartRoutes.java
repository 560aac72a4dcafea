package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls the app's start makes: domain probe and pool, key hand-out, version check, dynamic
 * config, device id, activation, user info, blacklist, anti-abuse, white list, ad limits, channel
 * mark, customer service, activity stat, event record and the DNS-hijack check's IP blacklist. Answers follow the beans the callers
 * decode (VersionBean, DomainPoolBean, NewDynamicConfig, DeviceInfo, UserRegisterInfo, MineInfo,
 * BlackInfo, BrushInfo, WhiteInfo, ProviderLimitBean, ChannelTypeBean, ContactServiceBean).
 */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/connect/cfg", r -> Req.map("serverTime", System.currentTimeMillis(),
                "domain", r.base, "failedDomains", r.state.failedDomains.size()));
        BackendServer.register("/app/api/wz/domain/pool", StartRoutes::domainPool);
        BackendServer.register("/app/api/wz/domain/report", StartRoutes::reportDomains);
        BackendServer.register("/app/api/wz/security/public-key", r -> keysOn(r).crypto.publicKey());
        BackendServer.register("/app/api/wz/security/request-urls", StartRoutes::requestKeys);
        BackendServer.register("/app/api/wz/app/version/check", StartRoutes::versionCheck);
        BackendServer.register("/app/api/wz/app/v3/cfg", StartRoutes::dynamicConfig);
        BackendServer.register("/user/api/wz/user/device/check", StartRoutes::deviceCheck);
        BackendServer.register("/user/api/wz/user/activity", StartRoutes::activate);
        BackendServer.register("/user/api/wz/user/user-info", r -> mineInfo(r.user()));
        BackendServer.register("/user/api/wz/blackUser/black-info", StartRoutes::blackInfo);
        BackendServer.register("/app/api/wz/user/brush/info", StartRoutes::brushInfo);
        BackendServer.register("/user/api/wz/whiteUser/white-info", StartRoutes::whiteInfo);
        BackendServer.register("/app/api/wz/adTips/cfg", StartRoutes::adLimits);
        BackendServer.register("/ch/api/ch/mark/check", r -> pick(r.state.data, "channels", r.channel()));
        BackendServer.register("/user/api/wz/cs/new/customer/cfg", r -> pick(r.state.data, "customerService", r.any("type")));
        BackendServer.register("/user/api/wz/user/activity/stat", StartRoutes::activityStat);
        BackendServer.register("/app/api/wz/event/record", StartRoutes::recordEvents);
        BackendServer.register("/app/api/wz/ipAnalysis/list", StartRoutes::ipBlacklist);
    }

    /** The DNS-hijack check's IP blacklist (IpConfigBean): data "ipBlacklist", IPs or "from~to" ranges. */
    private static Object ipBlacklist(Req r) {
        List<Object> list = new ArrayList<>();
        for (Object ip : State.list(r.state.data, "ipBlacklist")) {
            list.add(Req.map("str", String.valueOf(ip)));
        }
        return Req.map("list", list);
    }

    /** data[group][key], else data[group]["default"]. */
    private static Map<String, Object> pick(Map<String, Object> data, String group, String key) {
        Map<String, Object> g = State.obj(data, group);
        return g.get(key) instanceof Map ? State.obj(g, key) : State.obj(g, "default");
    }

    /** The data file's pool, with this server's own address first among the API domains (use type 4). */
    private static Object domainPool(Req r) {
        List<Object> pool = new ArrayList<>();
        boolean hasApi = false;
        for (Object o : State.list(r.state.data, "domainPool")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) o);
            List<Object> names = new ArrayList<>();
            if (State.num(entry, "useType", 0) == 4) {
                hasApi = true;
                names.add(Req.map("domainName", r.base));
            }
            for (Object n : State.list(entry, "domainNameList")) {
                if (!r.state.failedDomains.contains(String.valueOf(n)) && !r.base.equals(n)) {
                    names.add(Req.map("domainName", n));
                }
            }
            entry.put("domainNameList", names);
            pool.add(entry);
        }
        if (!hasApi) {
            List<Object> own = new ArrayList<>();
            own.add(Req.map("domainName", r.base));
            pool.add(Req.map("useType", 4, "domainNameList", own));
        }
        return pool;
    }

    private static Object reportDomains(Req r) {
        int added = 0;
        for (Object d : State.list(r.data, "domainNameList")) {
            if (!r.state.failedDomains.contains(String.valueOf(d))) {
                r.state.failedDomains.add(String.valueOf(d));
                added++;
            }
        }
        return Req.map("recorded", added, "total", r.state.failedDomains.size());
    }

    private static State keysOn(Req r) {
        if (!Boolean.TRUE.equals(State.obj(r.state.data, "cipher").get("issueKeys"))) {
            throw new Req.Fail("403", "key hand-out is off");
        }
        return r.state;
    }

    /** A fresh AES key and iv for the device, each RSA-encrypted with the private key. */
    private static Object requestKeys(Req r) {
        State s = keysOn(r);
        String device = r.deviceId();
        if (device.isEmpty()) {
            throw new Req.Fail("400", "deviceId required");
        }
        String key = State.hex().substring(0, 16);
        String iv = State.hex().substring(0, 16);
        s.deviceKeys.put(device, new String[] {key, iv});
        return Req.map("setyKy", s.crypto.privateEncrypt(key), "setyVi", s.crypto.privateEncrypt(iv));
    }

    /** The newest version of the data file against the caller's versionCode. */
    private static Object versionCheck(Req r) {
        long current = State.num(Req.map("v", r.any("appVersionCode", "versionCode", "version_code")), "v", 0);
        Map<String, Object> latest = null;
        int force = 0;
        for (Object o : State.list(r.state.data, "versions")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> v = (Map<String, Object>) o;
            long code = State.num(v, "versionCode", 0);
            if (latest == null || code > State.num(latest, "versionCode", 0)) {
                latest = v;
            }
            if (code > current && State.num(v, "isForceUpdate", 0) == 1) {
                force = 1;
            }
        }
        if (latest == null) {
            throw new Req.Fail("404", "no version published");
        }
        boolean disabled = State.list(r.state.data, "disabledVersionCodes").contains(current);
        Map<String, Object> bean = new LinkedHashMap<>(latest);
        bean.put("isUpdate", State.num(latest, "versionCode", 0) > current ? 1 : 0);
        bean.put("isForceUpdate", force);
        bean.put("isActive", disabled ? 0 : 1);
        bean.put("packageName", r.any("packageName"));
        return bean;
    }

    /** The data file's dynamic config with the caller's channel overrides laid over its groups. */
    private static Object dynamicConfig(Req r) {
        Map<String, Object> config = new LinkedHashMap<>(State.obj(r.state.data, "dynamicConfig"));
        Map<String, Object> over = State.obj(State.obj(r.state.data, "dynamicConfigByChannel"), r.channel());
        for (Map.Entry<String, Object> e : over.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>(State.obj(config, e.getKey()));
            if (e.getValue() instanceof Map) {
                group.putAll(State.obj(over, e.getKey()));
                config.put(e.getKey(), group);
            } else {
                config.put(e.getKey(), e.getValue());
            }
        }
        return config;
    }

    /** Keeps a device id the app already has; hands out a new one otherwise. */
    private static Object deviceCheck(Req r) {
        String id = r.deviceId();
        if (id.isEmpty() || id.length() > 64 || !id.matches("[A-Za-z0-9_-]+")) {
            id = r.state.newDeviceId();
        } else {
            r.state.devices.putIfAbsent(id, System.currentTimeMillis());
        }
        return Req.map("deviceId", id);
    }

    /** Activation: the device's user (made on first call) and a token; a live token is kept. */
    private static Object activate(Req r) {
        String device = r.deviceId();
        if (device.isEmpty()) {
            throw new Req.Fail("400", "deviceId required");
        }
        if (r.state.listed("blacklist", "devices", device)) {
            throw new Req.Fail("403", "device banned");
        }
        boolean isNew = !r.state.usersByDevice.containsKey(device);
        State.User u = r.state.userOf(device);
        u.activations++;
        if (!r.channel().isEmpty()) {
            u.channel = r.channel();
        }
        String token = u.token != null && u.token.equals(r.token()) ? u.token : r.state.newToken(u);
        return Req.map("hzToken", token, "userId", u.userId, "isNewUser", isNew ? 1 : 0);
    }

    static Map<String, Object> mineInfo(State.User u) {
        long rate = 10000;
        String money = String.format("%.2f", u.amount);
        return Req.map("userId", u.userId, "showUserId", u.userId, "memberId", u.userId, "devId", u.deviceId,
                "nickName", u.nickName, "userName", u.nickName, "avatar", u.avatar, "mobile", u.mobile,
                "mobileDesensitize", u.mobile.length() > 7 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile,
                "wxBind", u.wxBind, "wxAuthStatus", u.wxBind, "alipayBind", u.alipayBind, "gold", u.gold,
                "showGold", String.valueOf(u.gold), "amount", u.amount, "showAmount", money,
                "withdrawAmount", u.amount, "showWithdrawAmount", money, "exchangeGold", rate,
                "showExchangeGold", String.valueOf(rate), "exchangeRule", rate + " gold = 1.00",
                "chUuid", u.channel, "isNewUser", u.activations <= 1 ? 1 : 0, "isNeedGuide", u.activations <= 1 ? 1 : 0,
                "grade", 1 + u.activeDays.size() / 7, "totalReward", u.amount);
    }

    private static Object blackInfo(Req r) {
        State.User u = r.state.usersByToken.get(r.token());
        boolean black = r.state.listed("blacklist", "devices", r.deviceId())
                || (u != null && r.state.listed("blacklist", "users", u.userId));
        int b = black ? 1 : 0;
        return Req.map("wdCheck", b, "banCmWd", b, "banMaWd", b, "banReward", b, "banLogin", b, "banAd", b,
                "banInvite", b, "banUserValue", b);
    }

    /** Anti-abuse: a device activated more often than brush.maxActivations is stopped. */
    private static Object brushInfo(Req r) {
        State.User u = r.state.usersByDevice.get(r.deviceId());
        long max = State.num(State.obj(r.state.data, "brush"), "maxActivations", Long.MAX_VALUE);
        int ban = u != null && u.activations > max ? 1 : 0;
        int wd = ban == 1 || r.state.listed("brush", "devices", r.deviceId()) ? 1 : 0;
        return Req.map("banLogin", ban, "banCmWd", wd, "banMaWd", wd);
    }

    private static Object whiteInfo(Req r) {
        boolean white = r.state.listed("whitelist", "devices", r.deviceId());
        Map<String, Object> limits = adLimits(r);
        limits.put("whiteInfo", white ? 1 : 0);
        return limits;
    }

    /** Ad provider limits of the data file; none for white-listed devices. */
    private static Map<String, Object> adLimits(Req r) {
        if (r.state.listed("whitelist", "devices", r.deviceId())) {
            return Req.map("limitAll", 0, "providers", new ArrayList<>());
        }
        Map<String, Object> tips = State.obj(r.state.data, "adTips");
        return Req.map("limitAll", State.num(tips, "limitAll", 0), "providers", State.list(tips, "providers"));
    }

    private static Object activityStat(Req r) {
        State.User u = r.state.usersByDevice.get(r.deviceId());
        if (u == null) {
            throw new Req.Fail("100001", "device not activated");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        u.activeDays.add(today);
        return Req.map("today", today, "activeDays", u.activeDays.size());
    }

    private static Object recordEvents(Req r) {
        String device = r.deviceId().isEmpty() ? "unknown" : r.deviceId();
        List<Object> list = r.state.events.computeIfAbsent(device, k -> new ArrayList<>());
        List<Object> sent = State.list(r.data, "eventList");
        list.addAll(sent);
        return Req.map("accepted", sent.size(), "total", list.size());
    }
}
