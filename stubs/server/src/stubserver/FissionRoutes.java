package stubserver;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * The multi-level invite calls: the caller's fission info (MultiFissionInfoBean) and fans with the
 * member search, the online contract (its status, the SMS code, the signing task and the page of
 * the signing host that completes it), the JW school's classes and lessons from the data
 * file's "school", and the profile pictures uploaded for "my info".
 */
final class FissionRoutes {
    private static final Random RANDOM = new Random();

    private FissionRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/multiFission/info", FissionRoutes::info);
        BackendServer.register("/app/api/wz/multiFission/fans", FissionRoutes::fans);
        BackendServer.register("/ch/api/fdd/sign/getSignStatusById", FissionRoutes::signStatus);
        BackendServer.register("/ch/api/fdd/sign/sendCaptcha", FissionRoutes::sendCaptcha);
        BackendServer.register("/ch/api/fdd/sign/create-with-template", FissionRoutes::createSignTask);
        BackendServer.register("/ch/fdd/task", FissionRoutes::signTask);
        BackendServer.register("/app/api/wz/multiFission/myEquity", FissionRoutes::equity);
        BackendServer.register("/app/api/wz/multiFission/myPromotion", FissionRoutes::promotion);
        BackendServer.register("/app/api/wz/multiFission/contact", FissionRoutes::contact);
        BackendServer.register("/app/api/wz/multiFission/updateInfo", FissionRoutes::updateInfo);
        BackendServer.register("/ch/api/fdd/sign/queryFileUrl", FissionRoutes::fileUrl);
        BackendServer.register("/ch/fdd/file", FissionRoutes::file);
        BackendServer.register("/app/api/wz/school/tab", r -> Req.map("data", State.list(school(r), "classes")));
        BackendServer.register("/app/api/jw/school/list", FissionRoutes::lessons);
        BackendServer.register("/app/api/jw/school/click", FissionRoutes::lessonClick);
        BackendServer.register("/app/api/wz/multiFission/file/upload/image", FissionRoutes::uploadImage);
        BackendServer.register("/upload/image", FissionRoutes::uploadedImage);
    }

    /** A number parameter, wherever and in whichever form the caller sent it. */
    private static long number(Req r, String key) {
        return State.num(Req.map(key, r.any(key)), key, -1);
    }

    private static Map<String, Object> school(Req r) {
        return State.obj(r.state.data, "school");
    }

    /** The identity level: -1 without apprentices, 1 once a team's worth joined, else 0. */
    static int level(int invites) {
        return invites == 0 ? -1 : invites >= InviteRoutes.TEAM_NEED ? 1 : 0;
    }

    private static Object info(Req r) {
        State.User u = r.user();
        Map<String, Object> wallet = InviteRoutes.walletOf(r, u);
        int invites = InviteRoutes.apprentices(r, u).size();
        Map<String, Object> cfg = State.obj(r.state.data, "fission");
        return Req.map("memberId", u.userId, "nickName", u.nickName, "avatar", u.avatar, "devId", u.deviceId,
                "identityLevel", level(invites), "inviteNum", invites, "directNum", String.valueOf(invites),
                "totalInviteNum", String.valueOf(invites + fans(r, u, 2).size()), "todayActiveNum", 0,
                "todayInviteNum", String.valueOf(joinedToday(r, u)), "yesterdayInviteNum", "0",
                "todayAmount", wallet.get("todayAmount"), "yesterdayAmount", wallet.get("yesterdayAmount"),
                "availableWithdrawal", wallet.get("availableWithdrawal"), "teamNeedNum", InviteRoutes.TEAM_NEED,
                "directRate", String.valueOf(InviteRoutes.RATE), "inviteRewardRate", String.valueOf(InviteRoutes.RATE),
                "actRule", State.str(cfg, "actRule"), "promotionRule", State.str(cfg, "promotionRule"),
                "teamConnectUrl", State.str(cfg, "teamConnectUrl"), "teamDesc", State.str(cfg, "teamDesc"));
    }

    private static int joinedToday(Req r, State.User u) {
        long dayStart = System.currentTimeMillis() / 86400000L * 86400000L;
        int n = 0;
        for (State.User a : InviteRoutes.apprentices(r, u)) {
            n += a.createdAt >= dayStart ? 1 : 0;
        }
        return n;
    }

    /** The caller's fans of a level: 1 its apprentices, 2 theirs. */
    private static List<State.User> fans(Req r, State.User u, int level) {
        List<State.User> direct = InviteRoutes.apprentices(r, u);
        if (level == 1) {
            return direct;
        }
        List<State.User> second = new ArrayList<>();
        for (State.User a : direct) {
            second.addAll(InviteRoutes.apprentices(r, a));
        }
        return second;
    }

    /** MultiFissionFansBean: both levels of fans, or the one whose member id is searched, a page at a time. */
    private static Object fans(Req r) {
        State.User u = r.user();
        String search = r.any("searchMemberId");
        List<Object> all = new ArrayList<>();
        for (int level = 1; level <= 2; level++) {
            for (State.User f : fans(r, u, level)) {
                if (search.isEmpty() || search.equals(f.userId)) {
                    all.add(Req.map("memberId", Long.parseLong(f.userId), "nickName", f.nickName,
                            "avatar", f.avatar, "level", level, "levelName", level == 1 ? "直推" : "间推"));
                }
            }
        }
        int size = (int) Math.max(1, State.num(r.data, "pageSize", 10));
        int from = (int) Math.max(0, State.num(r.data, "pageNum", 1) - 1) * size;
        return Req.map("list", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The user who invited u, or null. */
    static State.User inviterOf(Req r, State.User u) {
        for (Map.Entry<String, List<State.User>> e : r.state.invites.entrySet()) {
            if (e.getValue().contains(u)) {
                for (State.User i : r.state.usersByDevice.values()) {
                    if (i.userId.equals(e.getKey())) {
                        return i;
                    }
                }
            }
        }
        return null;
    }

    /** MultiFissionEquityBean: the level the caller holds, and the invites the next one needs. */
    private static Object equity(Req r) {
        State.User u = r.user();
        int invites = InviteRoutes.apprentices(r, u).size();
        int level = level(invites);
        return Req.map("memberId", u.userId, "nickName", u.nickName, "avatar", u.avatar, "devId", u.deviceId,
                "identityLevel", level, "identityName", "V" + Math.max(level, 0), "nextIdentityLevel", Math.max(level, 0) + 1,
                "nextIdentityName", "V" + (Math.max(level, 0) + 1), "invitationNewScore", invites,
                "needInvitationNewScore", InviteRoutes.TEAM_NEED * (Math.max(level, 0) + 1),
                "incomeScore", (long) InviteRoutes.sum(InviteRoutes.income(r, u), null), "needIncomeScore", 0,
                "rewardPromotionRatio", InviteRoutes.RATE, "nextRewardPromotionRatio", InviteRoutes.RATE,
                "isWelfare", level > 0 ? 1 : 0, "isNextWelfare", 1);
    }

    /** MultiFissionPromotionBean: who invited the caller, and how many it brought in. */
    private static Object promotion(Req r) {
        State.User u = r.user();
        State.User inviter = inviterOf(r, u);
        int direct = InviteRoutes.apprentices(r, u).size();
        int today = joinedToday(r, u);
        return Req.map("inviteMemberId", inviter == null ? 0 : Long.parseLong(inviter.userId),
                "inviteMemberNickName", inviter == null ? "" : inviter.nickName,
                "inviteMemberAvatar", inviter == null ? "" : inviter.avatar,
                "inviteMemberIdLevel", inviter == null ? -1 : level(InviteRoutes.apprentices(r, inviter).size()),
                "directNum", direct, "promotionNum", direct + fans(r, u, 2).size(), "todayPromotionNum", today);
    }

    /** MultiFissionContactBean of queryMemberId (the caller's own without one). */
    private static Object contact(Req r) {
        State.User u = r.user();
        String id = r.any("queryMemberId").isEmpty() ? u.userId : r.any("queryMemberId");
        Map<String, Object> c = r.state.fissionContacts.getOrDefault(id, new LinkedHashMap<>());
        return Req.map("nickName", State.str(c, "nickName"), "name", State.str(c, "name"), "phone", State.str(c, "phone"),
                "qq", State.str(c, "qq"), "wechat", State.str(c, "wechat"), "groupQrCode", State.str(c, "groupQrCode"),
                "avatar", State.str(c, "avatar"), "identityAvatar", "");
    }

    private static Object updateInfo(Req r) {
        State.User u = r.user();
        Map<String, Object> c = new LinkedHashMap<>();
        for (String k : new String[] {"name", "phone", "qq", "wechat", "groupQrCode", "nickName", "avatar"}) {
            c.put(k, r.any(k));
        }
        r.state.fissionContacts.put(u.userId, c);
        return "";
    }

    /** The signed contract's file: its address goes in the answer's msg, where the preview reads it. */
    private static Object fileUrl(Req r) {
        Map<String, Object> c = contract(r, r.user());
        if (State.num(c, "isSign", 1) != 2) {
            throw new Req.Fail("400", "the contract is not signed");
        }
        String url = r.base + "/ch/fdd/file?task=" + State.str(c, "task");
        return new BackendServer.Raw(Json.write(Req.map("error", false, "errCode", "0", "msg", url, "obj", "",
                "security", false, "timestamp", System.currentTimeMillis())));
    }

    /** A one-page PDF naming the signer of the task. */
    private static Object file(Req r) {
        for (Map<String, Object> c : r.state.contracts.values()) {
            if (State.num(c, "isSign", 1) == 2 && State.str(c, "task").equals(r.any("task"))) {
                String text = "(Contract signed by " + State.str(c, "name").replaceAll("[()\\\\]", "") + ") Tj";
                return new BackendServer.Content("application/pdf", ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                        + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R>>endobj\n"
                        + "4 0 obj<</Length " + (text.length() + 20) + ">>stream\nBT 10 50 Td " + text + " ET\nendstream endobj\n"
                        + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
            }
        }
        throw new Req.Fail("404", "no such file");
    }

    private static Map<String, Object> contract(Req r, State.User u) {
        return r.state.contracts.computeIfAbsent(u.userId, k -> new LinkedHashMap<>(Req.map("isSign", 1)));
    }

    /** FddSignStatusBean: 1 not signed, 3 a signing task waits, 2 signed. */
    private static Object signStatus(Req r) {
        Map<String, Object> c = contract(r, r.user());
        return Req.map("isSign", State.num(c, "isSign", 1), "actorSignTaskUrl", State.str(c, "url"),
                "actorSignTaskEmbedUrl", "", "failReason", "");
    }

    /** The SMS code for the signer's phone; the stand-in sends no SMS and keeps the code in the contract. */
    private static Object sendCaptcha(Req r) {
        Map<String, Object> c = contract(r, r.user());
        if (r.any("phone").isEmpty() || r.any("name").isEmpty()) {
            throw new Req.Fail("400", "name and phone are needed");
        }
        c.put("phone", r.any("phone"));
        c.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return "";
    }

    /**
     * FddSignUrlBean: 7 when the contract is already signed, else a signing task (status 3) whose
     * page on the signing host completes it; refused unless the code sent to that phone is given.
     */
    private static Object createSignTask(Req r) {
        Map<String, Object> c = contract(r, r.user());
        if (State.num(c, "isSign", 1) == 2) {
            return Req.map("isSign", 7, "actorSignTaskUrl", "");
        }
        if (State.str(c, "code").isEmpty() || !State.str(c, "code").equals(r.any("code"))
                || !State.str(c, "phone").equals(r.any("phone"))) {
            throw new Req.Fail("400", "wrong verification code");
        }
        c.put("name", r.any("name"));
        c.put("task", State.hex());
        c.put("url", r.base + "/ch/fdd/task?task=" + c.get("task"));
        c.put("isSign", 3);
        return Req.map("isSign", 3, "actorSignTaskUrl", c.get("url"), "actorSignTaskEmbedUrl", "");
    }

    /** The signing host's page of a task: opening it signs the contract. */
    private static Object signTask(Req r) {
        for (Map<String, Object> c : r.state.contracts.values()) {
            if (!r.any("task").isEmpty() && r.any("task").equals(State.str(c, "task"))) {
                c.put("isSign", 2);
                return new BackendServer.Raw("signed");
            }
        }
        throw new Req.Fail("404", "no such signing task");
    }

    /** JwSchoolLessonBean: the lessons of the class, each with how many opened it. */
    private static Object lessons(Req r) {
        long classId = number(r, "classId");
        List<Object> out = new ArrayList<>();
        for (Object o : State.list(school(r), "lessons")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> l = (Map<String, Object>) o;
            if (State.num(l, "contentClassId", -2) == classId) {
                Map<String, Object> m = new LinkedHashMap<>(l);
                m.put("beginNum", State.num(l, "beginNum", 0) + r.state.lessonClicks.getOrDefault(State.num(l, "id", 0), 0L));
                out.add(m);
            }
        }
        return Req.map("data", out);
    }

    private static Object lessonClick(Req r) {
        r.state.lessonClicks.merge(number(r, "id"), 1L, Long::sum);
        return "";
    }

    /**
     * MultiFissionUploadBean: the multipart part "file" of a signed-in caller is kept, and its
     * address on this server is the answer's filePath; a body without that part is refused.
     */
    private static Object uploadImage(Req r) {
        r.user();
        String type = r.headers.getOrDefault("Content-Type", "");
        int b = type.indexOf("boundary=");
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back out unchanged
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = b < 0 ? "" : "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : b < 0 ? new String[0] : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?is).*name=\"file\".*")) {
                continue;
            }
            String name = part.substring(0, head).replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String guessed = URLConnection.guessContentTypeFromName(name);
            String id = State.hex();
            r.state.uploads.put(id, new BackendServer.Content(guessed == null ? "application/octet-stream" : guessed, bytes));
            return Req.map("filePath", r.base + "/upload/image?id=" + id);
        }
        throw new Req.Fail("400", "no file part");
    }

    /** An uploaded image, as it was sent. */
    private static Object uploadedImage(Req r) {
        BackendServer.Content c = r.state.uploads.get(r.any("id"));
        if (c == null) {
            throw new Req.Fail("404", "no such image");
        }
        return c;
    }
}
