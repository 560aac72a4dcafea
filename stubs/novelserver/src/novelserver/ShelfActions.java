package novelserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The bookshelf: shelfget, shelfcloudsync, shoubaishelfsync, syncshelf, bookfree, redirect, press. */
final class ShelfActions {
    private ShelfActions() {
    }

    static void register() {
        NovelServer.register("shelfget", ShelfActions::shelfGet);
        NovelServer.register("shelfcloudsync", ShelfActions::cloudSync);
        NovelServer.register("shoubaishelfsync", ShelfActions::cloudSync);
        NovelServer.register("syncshelf", ShelfActions::syncShelf);
        NovelServer.register("bookfree", ShelfActions::bookFree);
        NovelServer.register("redirect", ShelfActions::redirect);
        NovelServer.register("press", ShelfActions::press);
    }

    /**
     * A book as the shelf parsers read it, with the user's progress when it is on the shelf. This
     * library's books are the licensed kind ("legal"; the shelf opens "legal", "pirated" and "hijack").
     * Its limited-free window (temp_free_deadline, seconds) is the user's free reading day while it runs.
     */
    static Map<String, Object> bookItem(Req r, Books.Book b, State.ShelfItem s) {
        Books.Chapter last = b.last();
        Map<String, Object> m = Req.map("gid", String.valueOf(b.gid), "bookname", b.title, "author", b.author,
                "category", b.category, "cover_url", "", "content_type", "1", "book_type", "legal",
                "public_status", 1, "status", "1", "chapter_count", String.valueOf(b.chapters.size()),
                "last_chapter_index", last == null ? "0" : String.valueOf(last.index),
                "book_new_chapter_name", last == null ? "" : last.title,
                "book_update_time", String.valueOf(r.lib.loaded),
                "temp_free_deadline", r.user.freeUntil > NovelServer.now() ? r.user.freeUntil : 0);
        m.put("last_read_chapter_id", s == null ? "" : s.lastCid);
        m.put("last_read_chapter_name", s == null ? "" : s.lastName);
        m.put("last_read_chapter_index", s == null ? 0 : s.lastIndex);
        m.put("last_read_time", String.valueOf(s == null ? 0 : s.lastReadTime));
        m.put("chapter_progress", s == null ? "0" : s.progress);
        m.put("book_progress", s == null ? "" : s.bookProgress);
        m.put("should_show_new", String.valueOf(s == null ? 0 : s.showNew));
        m.put("operate_status", s == null ? "" : s.operateStatus);
        m.put("operate_time", s == null ? 0 : s.operateTime);
        m.put("web_params", s == null ? "" : s.webParams);
        return m;
    }

    static List<Object> shelfItems(Req r) {
        List<Object> items = new ArrayList<>();
        for (State.ShelfItem s : r.user.shelf.values()) {
            Books.Book b = r.lib.books.get(s.gid);
            if (b != null) {
                items.add(bookItem(r, b, s));
            }
        }
        return items;
    }

    /** The books offered to fill an empty shelf, when the app asks for them. */
    static void addPreset(Req r, Map<String, Object> block) {
        if (r.num("need_preset", 0) == 1 && r.user.shelf.isEmpty()) {
            List<Object> preset = new ArrayList<>();
            for (Books.Book b : r.lib.books.values()) {
                preset.add(bookItem(r, b, null));
            }
            block.put("preset", preset);
        }
    }

    static Object shelfGet(Req r) {
        Map<String, Object> block = Req.dataset(shelfItems(r));
        long since = r.num("lastsynctime", 0);
        List<Object> deleted = new ArrayList<>();
        for (Map.Entry<Long, Long> e : r.user.deleted.entrySet()) {
            if (e.getValue() >= since) {
                deleted.add(String.valueOf(e.getKey()));
            }
        }
        block.put("delete_gids", deleted);
        block.put("synctime", String.valueOf(NovelServer.now()));
        block.put("totalCount", String.valueOf(r.user.shelf.size()));
        block.put("isVip", 0);
        // No membership is sold here, so every user is a non-member: a shelf with books gets the
        // membership offer about its books (the covers of the first three), once.
        if (!r.user.shelf.isEmpty() && !r.user.offeredMembership) {
            r.user.offeredMembership = true;
            List<Object> items = shelfItems(r);
            block.put("payPopUp", Req.map("title", "Membership", "content", "Read the " + items.size()
                    + " books on your shelf with membership", "btnText", "Open membership", "count", items.size(),
                    "books", items.subList(0, Math.min(3, items.size()))));
        }
        addPreset(r, block);
        return block;
    }

    /** Merges the app's shelf changes ("infos"): "del" takes a book off, anything else adds or updates it. */
    @SuppressWarnings("unchecked")
    static Object cloudSync(Req r) {
        Object infos = r.data.get("infos");
        if (infos instanceof List) {
            for (Object o : (List<Object>) infos) {
                if (o instanceof Map) {
                    merge(r, (Map<String, Object>) o);
                }
            }
        }
        Map<String, Object> block = Req.map("errno", 0);
        if (r.num("nodataset", 0) != 1) {
            block.put("dataset", shelfItems(r));
        }
        addPreset(r, block);
        return block;
    }

    private static void merge(Req r, Map<String, Object> info) {
        Books.Book b = r.lib.book(info.get("gid"));
        if (b == null) {
            return;
        }
        String op = info.get("operate_status") == null ? "add" : String.valueOf(info.get("operate_status"));
        if ("del".equals(op)) {
            r.user.shelf.remove(b.gid);
            r.user.deleted.put(b.gid, NovelServer.now());
            return;
        }
        r.user.deleted.remove(b.gid);
        State.ShelfItem s = r.user.shelf.computeIfAbsent(b.gid, State.ShelfItem::new);
        long readTime = Req.num(info, "last_read_time", 0);
        if (readTime >= s.lastReadTime) {
            s.lastReadTime = readTime;
            String cid = Req.str(info, "last_read_chapter_id");
            Books.Chapter c = b.chapter(cid);
            s.lastCid = cid;
            s.lastName = c != null ? c.title : Req.str(info, "last_read_chapter_name");
            s.lastIndex = c != null ? c.index : Req.num(info, "last_read_chapter_index", 0);
            s.progress = Req.str(info, "chapter_progress").isEmpty() ? "0" : Req.str(info, "chapter_progress");
            s.bookProgress = Req.str(info, "book_progress");
            s.showNew = (int) Req.num(info, "should_show_new", 0);
            s.webParams = Req.str(info, "web_params");
        }
        s.operateStatus = op;
        s.operateTime = Math.max(s.operateTime, Req.num(info, "operate_time", NovelServer.now()));
    }

    /** Replaces the shelf with "gids" (joined by "_"), "delall" empties it; "progress" gid -> [text, chapter index]. */
    @SuppressWarnings("unchecked")
    static Object syncShelf(Req r) {
        Set<Long> keep = new HashSet<>();
        if (r.num("delall", 0) != 1) {
            for (String g : r.str("gids").split("_")) {
                Books.Book b = r.lib.book(g);
                if (b != null) {
                    keep.add(b.gid);
                    r.user.shelf.computeIfAbsent(b.gid, State.ShelfItem::new);
                    r.user.deleted.remove(b.gid);
                }
            }
        }
        for (Long gid : new ArrayList<>(r.user.shelf.keySet())) {
            if (!keep.contains(gid)) {
                r.user.shelf.remove(gid);
                r.user.deleted.put(gid, NovelServer.now());
            }
        }
        Object progress = r.data.get("progress");
        if (progress instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) progress).entrySet()) {
                Books.Book b = r.lib.book(e.getKey());
                State.ShelfItem s = b == null ? null : r.user.shelf.get(b.gid);
                if (s != null && e.getValue() instanceof List && ((List<Object>) e.getValue()).size() > 1) {
                    long index = Req.num(Req.map("i", ((List<Object>) e.getValue()).get(1)), "i", 0);
                    if (index >= 1 && index <= b.chapters.size()) {
                        Books.Chapter c = b.chapters.get((int) index - 1);
                        s.lastIndex = c.index;
                        s.lastCid = c.cid;
                        s.lastName = c.title;
                    }
                }
            }
        }
        Map<String, Object> block = Req.dataset(shelfItems(r));
        addPreset(r, block);
        return block;
    }

    /** Free-reading state of a book for this user (the guest coupon's free day), beside it the coupon block. */
    static Object bookFree(Req r) {
        long now = NovelServer.now();
        boolean free = r.user.freeUntil > now;
        r.siblings.put("guest1dayfree", Req.map("is_got", r.user.gotGuestCoupon, "end_time", r.user.freeUntil,
                "title", free ? "Free reading day" : "", "toast", ""));
        r.siblings.put("7daysfree", Req.map("in_7days_free", false, "seven_days_end_time", 0));
        // The reading tasks not claimed yet, as the reader's bottom strip acts (CommonActManager.parseActs):
        // each comes up after "timer" ms, the reading still needed this week (at least 1000); the
        // reader counts them down in turn, the nearest first.
        SocialActions.rollWeek(r, now);
        List<Books.Task> tasks = new ArrayList<>(r.lib.tasks.values());
        tasks.sort(java.util.Comparator.comparingInt(t -> t.minutes));
        List<Object> acts = new ArrayList<>();
        for (Books.Task t : tasks) {
            if (!r.user.claimedTasks.contains(t.id)) {
                acts.add(Req.map("taskId", t.id, "timer", Math.max(1000L, (t.minutes * 60L - r.user.weekReadSeconds) * 1000L),
                        "icon", "", "iconGray", "", "text", t.title + ": tap for " + t.beans + " beans",
                        "color", "#333333", "colorNight", "#999999"));
            }
        }
        r.siblings.put("readerBottom", acts);
        return Req.map("errno", 0, "is_free_for_now", free, "end_time", String.valueOf(r.user.freeUntil), "isvip", false,
                "bookData", Req.map("is_yuewen", false, "hasChapterEndAd", 0));
    }

    static Object redirect(Req r) {
        Books.Book b = r.book();
        if (b == null) {
            return Req.dataset(Req.list());
        }
        return Req.dataset(Req.list(Req.map("type", "detail", "gid", b.gid, "url", r.base + "/detail?gid=" + b.gid)));
    }

    /** A reader asks for the next chapter; answers how often this book has been asked for. */
    static Object press(Req r) {
        Books.Book b = r.book();
        if (b == null) {
            return r.fail(2, "no such book");
        }
        int n = r.state.presses.merge(b.gid, 1, Integer::sum);
        return Req.dataset(Req.list(Req.map("num", String.valueOf(n))));
    }
}
