package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * What the backend knows, in memory: the data file (versions, configs, lists), the devices it
 * handed ids to, the users with their tokens and coins, the recorded events, the reported dead
 * domains and the AES key/iv handed to each device.
 */
public final class State {
    /** One account, bound to the device that activated it. */
    public static final class User {
        public final String userId;
        public final String deviceId;
        public final long createdAt;
        public String token;
        public String channel = "";
        public long gold;
        public double amount;
        public String mobile = "";
        public int wxBind;
        public String nickName;
        public String avatar = "";
        public String unionId = "";
        /** WeChat unbinds done by the user (the first is by SMS; later ones go to customer service). */
        public int wxUnbinds;
        public int alipayBind;
        public String realName = "";
        public String idCard = "";
        /** When the account asked to be deregistered (0: not asked); signing in again ends it. */
        public long deregisteredAt;
        public int activations;
        public final TreeSet<String> activeDays = new TreeSet<>();

        User(String userId, String deviceId, long createdAt) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.createdAt = createdAt;
            this.nickName = "user" + userId;
        }
    }

    /** A user's loop task of the earn-rewards home: steps done of all, and the bonus claim. */
    public static final class Task {
        public final long id;
        public final int steps;
        public final long gold;
        public int running;
        public boolean claimed;
        public String sign;
        /** The amounts the lucky wheel reported for its spins, in order. */
        public final List<String> spins = new ArrayList<>();
        /** The draw-video page's progress (0-100) toward opening a new task. */
        public double drawProgress;
        /** The achievements whose reward the user claimed. */
        public final Set<Long> achieved = new TreeSet<>();
        /** Whether the newcomer's guide red packet was paid. */
        public boolean guidePaid;
        /** The permission tasks (taskKey) whose reward was paid. */
        public final Set<String> permissionsPaid = new TreeSet<>();

        Task(long id, int steps, long gold) {
            this.id = id;
            this.steps = steps;
            this.gold = gold;
        }
    }

    public final Map<String, Object> data;
    public final Crypto crypto = new Crypto();
    public final Map<String, Long> devices = new LinkedHashMap<>();
    public final Map<String, User> usersByDevice = new LinkedHashMap<>();
    public final Map<String, User> usersByToken = new LinkedHashMap<>();
    /** userId -> the user's loop task (TaskRoutes). */
    public final Map<String, Task> tasks = new LinkedHashMap<>();
    public final Map<String, List<Object>> events = new LinkedHashMap<>();
    public final List<String> failedDomains = new ArrayList<>();
    /** deviceId -> the device fields it last reported (brand, model, system version). */
    public final Map<String, Map<String, Object>> deviceExtras = new LinkedHashMap<>();
    /** deviceId -> the risk SDK's batched ad-business records / risk events, and its risk uuid. */
    public final Map<String, List<Object>> riskAdBiz = new LinkedHashMap<>();
    public final Map<String, List<Object>> riskEvents = new LinkedHashMap<>();
    public final Map<String, String> riskUuids = new LinkedHashMap<>();
    /** deviceId -> the body of every report the risk SDK posted (hidden keys leave most of it empty). */
    public final Map<String, List<Object>> riskReports = new LinkedHashMap<>();
    /** deviceId -> {key, iv} handed out through the request-urls call. */
    public final Map<String, String[]> deviceKeys = new LinkedHashMap<>();
    /** userId -> its withdrawals {withdrawId, amount, status, time}, in the order they were made. */
    public final Map<String, List<Map<String, Object>>> withdrawals = new LinkedHashMap<>();
    /** userId -> the users it invited (its apprentices), in the order they joined. */
    public final Map<String, List<User>> invites = new LinkedHashMap<>();
    /** userId -> its referral income, one {fromUserId, amount, time} per share of an apprentice's earning. */
    public final Map<String, List<Map<String, Object>>> referralIncome = new LinkedHashMap<>();
    /** userId -> its referral withdrawals {id, amount, status, time}. */
    public final Map<String, List<Map<String, Object>>> referralWithdrawals = new LinkedHashMap<>();
    /** userId -> withdrawType ("1" WeChat, "3" bank, "4" Alipay) -> the payee {name, idCard, phone, account}. */
    public final Map<String, Map<String, Map<String, Object>>> payees = new LinkedHashMap<>();
    /** userId -> its online contract {isSign (1 none, 3 signing, 2 signed), name, phone, code, task}. */
    public final Map<String, Map<String, Object>> contracts = new LinkedHashMap<>();
    /** userId -> the contact card of its multi-fission "my info" {name, phone, qq, wechat, groupQrCode, nickName, avatar}. */
    public final Map<String, Map<String, Object>> fissionContacts = new LinkedHashMap<>();
    /** id -> an image uploaded through the multi-fission upload {type, bytes}, served at /upload/image?id=. */
    public final Map<String, BackendServer.Content> uploads = new LinkedHashMap<>();
    /** JW school lesson id -> how many times it was opened. */
    public final Map<Long, Long> lessonClicks = new LinkedHashMap<>();
    /** mobile -> the SMS code last sent to it (AccountRoutes: sendcode), until it is used; and
     *  "unbind:" + userId -> the code that checked the bound phone for a WeChat unbind. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Phone accounts that left their device (signed out, deregistered); found again by mobile. */
    public final List<User> detached = new ArrayList<>();
    /** userId -> its wallet records {amount, currencyType, fundType (1 income, 2 expense), title, time}. */
    public final Map<String, List<Map<String, Object>>> funds = new LinkedHashMap<>();
    private long nextUserId = 100001;

    State(Map<String, Object> data) {
        this.data = data;
    }

    /** 32 random hex digits. */
    public static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new device id, as the device check hands out when the app brings none. */
    public String newDeviceId() {
        String id;
        do {
            id = hex();
        } while (devices.containsKey(id));
        devices.put(id, System.currentTimeMillis());
        return id;
    }

    /** The device's user, made on its first activation with the data file's welcome coins. */
    public User userOf(String deviceId) {
        User u = usersByDevice.get(deviceId);
        if (u == null) {
            u = new User(String.valueOf(nextUserId++), deviceId, System.currentTimeMillis());
            u.gold = num(data, "newUserGold", 0);
            usersByDevice.put(deviceId, u);
            devices.putIfAbsent(deviceId, u.createdAt);
        }
        return u;
    }

    public String newToken(User u) {
        if (u.token != null) {
            usersByToken.remove(u.token);
        }
        u.token = hex();
        usersByToken.put(u.token, u);
        return u.token;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> obj(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public static List<Object> list(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    public static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static long num(Map<String, Object> m, String key, long def) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? def : (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Whether the list under data[group][key] holds the value. */
    public boolean listed(String group, String key, String value) {
        return value != null && !value.isEmpty() && list(obj(data, group), key).contains(value);
    }
}
