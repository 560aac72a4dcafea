package novelserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Comments (comment, variouscommentslist), reading time and tasks (readtimesync, readflow,
 * taskrewardget, welfare, newusertask), username, and recommendations (recommend, unionsdkrecommend).
 */
final class SocialActions {
    private SocialActions() {
    }

    static void register() {
        NovelServer.register("comment", r -> ReadActions.withBook(r, b -> comment(r, b)));
        NovelServer.register("variouscommentslist", r -> ReadActions.withBook(r.book() != null ? r : withGidOfChapter(r),
                b -> chapterComments(r, b)));
        NovelServer.register("readtimesync", SocialActions::readTime);
        NovelServer.register("readflow", SocialActions::readFlow);
        NovelServer.register("newusertask", r -> {
            if (r.str("task").isEmpty()) {
                return r.fail(7, "no task");
            }
            r.user.newUserTasks.add(r.str("task"));
            return Req.dataBlock(Req.map("task", r.str("task"), "done_tasks", new ArrayList<>(r.user.newUserTasks)));
        });
        NovelServer.register("taskrewardget", SocialActions::taskReward);
        // The shelf's welfare info (page "newwelfare"): the first item's "welfare" carries the library's shelf-square value.
        NovelServer.register("welfare", r -> Req.dataset(Req.list(Req.map("welfare", Req.map("hasShelfSquare", r.lib.shelfSquare)))));
        NovelServer.register("username", SocialActions::userName);
        NovelServer.register("recommend", SocialActions::recommend);
        NovelServer.register("unionsdkrecommend", r -> {
            List<Object> items = new ArrayList<>();
            for (Books.Book b : r.lib.books.values()) {
                if (!r.user.shelf.containsKey(b.gid) && items.size() < r.num("limit", 10)) {
                    items.add(ShelfActions.bookItem(r, b, null));
                }
            }
            return Req.dataset(items);
        });
    }

    /**
     * The reader sends the part of the chapter id before '|' as gid (CidUtils.extractPrefix); a
     * chapter id without one names the book that holds that chapter ("cid").
     */
    static Req withGidOfChapter(Req r) {
        for (Books.Book b : r.lib.books.values()) {
            if (b.chapter(r.str("cid")) != null) {
                r.data.put("gid", String.valueOf(b.gid));
            }
        }
        return r;
    }

    static List<State.Comment> commentsOf(Req r, long gid, String cid) {
        List<State.Comment> out = new ArrayList<>();
        for (State.Comment c : r.state.comments) {
            if (c.gid == gid && c.cid.equals(cid)) {
                out.add(c);
            }
        }
        return out;
    }

    static Map<String, Object> commentItem(State.Comment c) {
        return Req.map("commentid", c.id, "uname", c.uname, "content", c.content, "up_count", c.ups.size(),
                "create_time", String.valueOf(c.time), "cid", c.cid, "uid", c.uid);
    }

    /**
     * subType 0 lists a book's comments (pagenum from 1, count, sort "hot" or newest first), 1 adds
     * one ("content", "uname", optional "cid" for a chapter-end comment), 2 likes one, 3 deletes
     * one's own, 4 reports one.
     */
    static Object comment(Req r, Books.Book b) {
        long sub = r.num("subType", 0);
        String cid = b.chapter(r.str("cid")) != null ? r.str("cid") : "";
        State.Comment target = null;
        for (State.Comment c : r.state.comments) {
            target = c.id.equals(r.str("commentid")) ? c : target;
        }
        if (sub == 1) {
            String text = r.str("content").trim();
            if (text.isEmpty() || text.length() > 500) {
                return r.fail(4, "a comment needs 1 to 500 characters");
            }
            String name = !r.str("uname").isEmpty() ? r.str("uname") : r.user.name.isEmpty() ? "Reader" : r.user.name;
            State.Comment c = new State.Comment(r.state.nextId("C"), b.gid, cid, r.user.id, name, text, NovelServer.now());
            r.state.comments.add(c);
            return Req.dataset(Req.list(Req.map("commentid", c.id)));
        }
        if (sub >= 2 && sub <= 4 && target == null) {
            return r.fail(5, "no such comment: " + r.str("commentid"));
        }
        if (sub == 2) {
            target.ups.add(r.user.id);
            return Req.dataset(Req.list(commentItem(target)));
        }
        if (sub == 3) {
            if (!target.uid.equals(r.user.id)) {
                return r.fail(6, "only the author may delete a comment");
            }
            r.state.comments.remove(target);
            return Req.dataset(Req.list(Req.map("commentid", target.id)));
        }
        if (sub == 4) {
            return Req.dataset(Req.list());
        }
        List<State.Comment> all = commentsOf(r, b.gid, cid);
        all.sort("hot".equals(r.str("sort")) ? Comparator.comparingInt((State.Comment c) -> -c.ups.size())
                : Comparator.comparingLong((State.Comment c) -> -c.time).thenComparing(c -> c.id, Comparator.reverseOrder()));
        long count = Math.max(1, r.num("count", 10));
        long from = (Math.max(1, r.num("pagenum", 1)) - 1) * count;
        List<Object> rec = new ArrayList<>();
        for (int i = (int) from; i < all.size() && i < from + count; i++) {
            rec.add(commentItem(all.get(i)));
        }
        return Req.dataset(Req.list(Req.map("rec", rec, "totalnum", all.size())));
    }

    /** Chapter end: the chapter's comment count and latest comment, and its comments as bullet texts. */
    @SuppressWarnings("unchecked")
    static Object chapterComments(Req r, Books.Book b) {
        List<State.Comment> list = commentsOf(r, b.gid, r.str("cid"));
        Map<String, Object> item = Req.map();
        String latest = list.isEmpty() ? "No comments yet" : list.get(list.size() - 1).content;
        item.put("chapterComment", Req.map("comment_count", list.size(), "text", latest,
                "list_url", r.base + "/boxnovel/comments?gid=" + b.gid + "&cid=" + r.str("cid")));
        Map<String, Object> userData = Req.map();
        Object pos = r.data.get("posInfo") instanceof Map ? ((Map<String, Object>) r.data.get("posInfo")).get("appPageIndex") : null;
        if (pos instanceof List && !((List<Object>) pos).isEmpty() && ((List<Object>) pos).get(0) instanceof Map) {
            Map<String, Object> p = (Map<String, Object>) ((List<Object>) pos).get(0);
            List<Object> bullets = new ArrayList<>();
            for (State.Comment c : list) {
                bullets.add(Req.map("text", c.content, "speed", 1, "uid", c.uid));
            }
            userData.put(Req.str(p, "si") + "_" + Req.str(p, "ei"), Req.map("dataList", bullets));
        }
        item.put("bulletScreen", Req.map("inputBtnData", Req.list(), "initData", Req.list(), "operateData", Req.list(),
                "userData", userData));
        return Req.dataset(Req.list(item));
    }

    /**
     * Adds the read seconds the app sends (Base64 JSON "readtime": what it read since its last
     * sync, which it then folds into its history) to this week's; answers them Base64 JSON in "val".
     */
    static Object readTime(Req r) {
        long now = NovelServer.now();
        long weekStart = rollWeek(r, now);
        long sent = r.num("readtime", 0);
        if (sent > 0) {
            r.user.weekReadSeconds = Math.min(r.user.weekReadSeconds + sent, now - weekStart);
            r.user.readUpdate = now;
        }
        String val = Json.write(Req.map("week_readtime", r.user.weekReadSeconds, "status", "1",
                "last_update_time", String.valueOf(r.user.readUpdate)));
        return Req.map("errno", 0, "val", Base64.getEncoder().encodeToString(val.getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts a new week's count on the week's first call; returns the week's start (seconds). */
    static long rollWeek(Req r, long now) {
        long days = now / 86400;
        long weekStart = (days - (days + 3) % 7) * 86400;
        if (r.user.weekStart != weekStart) {
            r.user.weekStart = weekStart;
            r.user.weekReadSeconds = 0;
        }
        return weekStart;
    }

    /**
     * The read-flow info: this week's read seconds, the reading tasks as steps ("accounts",
     * "readtime" seconds, ascending), "status" = steps reached, the largest step as
     * "max_exchanged_readtime".
     */
    static Object readFlow(Req r) {
        rollWeek(r, NovelServer.now());
        List<Books.Task> sorted = new ArrayList<>(r.lib.tasks.values());
        sorted.sort(Comparator.comparingLong(t -> t.minutes));
        List<Object> accounts = new ArrayList<>();
        long max = 0;
        int reached = 0;
        for (Books.Task t : sorted) {
            accounts.add(Req.map("readtime", t.minutes * 60, "taskId", t.id, "title", t.title, "reward_beans", t.beans));
            max = Math.max(max, t.minutes * 60L);
            reached += r.user.weekReadSeconds >= t.minutes * 60L ? 1 : 0;
        }
        return Req.dataBlock(Req.map("readtime", r.user.weekReadSeconds, "week_readtime", r.user.weekReadSeconds,
                "last_update_time", String.valueOf(r.user.readUpdate), "status", reached, "accounts", accounts,
                "max_exchanged_readtime", max, "acts", Req.list(), "cmd", ""));
    }

    /** Credits a reading task's beans once, on the user's tap ("onClick") once this week's reading time reached it. */
    static Object taskReward(Req r) {
        Books.Task t = r.lib.tasks.get(r.str("taskId"));
        if (t == null) {
            return r.fail(7, "no such task: " + r.str("taskId"));
        }
        if (r.user.claimedTasks.contains(t.id)) {
            return Req.map("errno", 0, "interact", 0, "status", "claimed", "bean_balance", r.user.beans);
        }
        if (r.user.weekReadSeconds < t.minutes * 60L) {
            return Req.map("errno", 0, "interact", 0, "status", "not_reached", "need_read_time", t.minutes * 60,
                    "week_readtime", r.user.weekReadSeconds, "bean_balance", r.user.beans);
        }
        if (!"onClick".equals(r.str("hook"))) {
            // Only the user's tap on the task ("onClick") takes the reward; the reader's
            // "afterComplete" report of a reached task credits nothing.
            return Req.map("errno", 0, "interact", 0, "status", "reached", "bean_balance", r.user.beans);
        }
        r.user.claimedTasks.add(t.id);
        r.user.beans += t.beans;
        // The reward popup as the guide's reward dialog reads it: title, total, one row per reward, two buttons and the details page.
        String popup = Json.write(Req.map("title", t.title, "reward_beans", t.beans, "bean_balance", r.user.beans,
                "totalRewardsText", "+" + t.beans + " beans", "rewards", Req.list(Req.map("text", t.title, "subtext",
                "+" + t.beans + " beans, balance " + r.user.beans)), "leftBtnText", "Details", "rightBtnText", "OK",
                "moreUrl", r.base + "/personal"));
        return Req.map("errno", 0, "interact", 2, "popup", popup, "status", "1", "reward_beans", t.beans,
                "bean_balance", r.user.beans);
    }

    static Object userName(Req r) {
        String name = r.str("uname").trim();
        boolean ok = !name.isEmpty() && name.length() <= 20;
        if (ok) {
            r.user.name = name;
        }
        return Req.dataset(Req.list(Req.map("errcode", ok ? 0 : 1, "name", r.user.name)));
    }

    /** Books other than "gid", a page ("page" from 1) of "count". */
    static Object recommend(Req r) {
        List<Object> data = new ArrayList<>();
        long count = Math.max(1, r.num("count", 3));
        long skip = (Math.max(1, r.num("page", 1)) - 1) * count;
        for (Books.Book b : r.lib.books.values()) {
            if (String.valueOf(b.gid).equals(r.str("gid")) || skip-- > 0 || data.size() >= count) {
                continue;
            }
            data.add(Req.map("gid", String.valueOf(b.gid), "book_id", String.valueOf(b.gid), "title", b.title,
                    "author", b.author, "status", "1", "coverImage", "", "recommendwords", b.description,
                    "save_content", "", "category", Json.write(Req.list(b.category))));
        }
        return Req.map("errno", 0, "frequencyChapter", 3, "eachShowNum", 1, "data", data);
    }
}
