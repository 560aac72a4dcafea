package novelserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the server remembers, in memory: users (by uid/cuid), orders, comments and error reports. */
public final class State {
    public static final class User {
        public final String id;
        public int beans;
        public String name = "";
        public final Map<Long, ShelfItem> shelf = new LinkedHashMap<>();
        /** gid -> second it was taken off the shelf. */
        public final Map<Long, Long> deleted = new HashMap<>();
        /** "gid:cid" of every chapter bought. */
        public final Set<String> bought = new HashSet<>();
        public final Set<Long> autoBuy = new HashSet<>();
        public final Set<String> claimedTasks = new HashSet<>();
        /** The new-user tasks ("read", "tts") the app reported done. */
        public final Set<String> newUserTasks = new java.util.TreeSet<>();
        public long weekStart;
        public long weekReadSeconds;
        public long readUpdate;
        public boolean gotGuestCoupon;
        /** Until this second every chapter reads free (guest coupon). */
        public long freeUntil;
        /** The membership offer (shelfget's payPopUp) was made; it is made once. */
        public boolean offeredMembership;

        User(String id, int beans) {
            this.id = id;
            this.beans = beans;
        }

        public boolean owns(Books.Book b, Books.Chapter c) {
            return c.isFree() || bought.contains(b.gid + ":" + c.cid) || freeUntil > NovelServer.now();
        }

        public boolean isGuest() {
            return "anonymous".equals(id);
        }
    }

    /** One book on a user's shelf with the reading progress the app last sent. */
    public static final class ShelfItem {
        public final long gid;
        public String lastCid = "";
        public String lastName = "";
        public long lastIndex;
        public long lastReadTime;
        public String progress = "0";
        public String bookProgress = "";
        public String operateStatus = "add";
        public long operateTime;
        public int showNew;
        public String webParams = "";

        ShelfItem(long gid) {
            this.gid = gid;
        }
    }

    public static final class Order {
        public final String id;
        public final String uid;
        public final long gid;
        public final List<String> cids;
        public final int beans;
        public final String source;
        /** "1" paid, "0" not paid. */
        public final String status;

        Order(String id, String uid, long gid, List<String> cids, int beans, String source, String status) {
            this.id = id;
            this.uid = uid;
            this.gid = gid;
            this.cids = cids;
            this.beans = beans;
            this.source = source;
            this.status = status;
        }
    }

    public static final class Comment {
        public final String id;
        public final long gid;
        /** "" for a book comment, the chapter id for a chapter-end comment. */
        public final String cid;
        public final String uid;
        public final String uname;
        public final String content;
        public final long time;
        public final Set<String> ups = new HashSet<>();

        Comment(String id, long gid, String cid, String uid, String uname, String content, long time) {
            this.id = id;
            this.gid = gid;
            this.cid = cid;
            this.uid = uid;
            this.uname = uname;
            this.content = content;
            this.time = time;
        }
    }

    /** A reader's "error in this chapter" report (errorreport), kept as sent. */
    public static final class ErrorReport {
        public final String id;
        public final String uid;
        public final String gid;
        public final String bookName;
        public final String cid;
        public final String title;
        public final String url;
        public final long time;

        ErrorReport(String id, String uid, String gid, String bookName, String cid, String title, String url, long time) {
            this.id = id;
            this.uid = uid;
            this.gid = gid;
            this.bookName = bookName;
            this.cid = cid;
            this.title = title;
            this.url = url;
            this.time = time;
        }
    }

    private final Books lib;
    private final Map<String, User> users = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<ErrorReport> errorReports = new ArrayList<>();
    /** gid -> how often readers asked for the next chapter ("press"). */
    public final Map<Long, Integer> presses = new HashMap<>();
    private long seq = 1000;

    State(Books lib) {
        this.lib = lib;
        // The chapter-end comments of books.txt, as readers left them.
        for (Books.Book b : lib.books.values()) {
            for (Books.Chapter c : b.chapters) {
                for (String[] f : c.comments) {
                    comments.add(new Comment(nextId("c"), b.gid, c.cid, f[0].trim(), f[1].trim(), f[2].trim(), lib.loaded));
                }
            }
        }
    }

    public User user(String id) {
        return users.computeIfAbsent(id, k -> new User(k, lib.welcomeBeans));
    }

    public String nextId(String prefix) {
        return prefix + (++seq);
    }

    public Order order(User u, long gid, List<String> cids, int beans, String source, boolean paid) {
        Order o = new Order(nextId("NO"), u.id, gid, cids, beans, source, paid ? "1" : "0");
        orders.put(o.id, o);
        return o;
    }
}
