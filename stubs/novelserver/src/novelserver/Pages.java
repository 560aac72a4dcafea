package novelserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fe pages the novel code opens in its web views: the book detail page ("type=detail" or
 * /detail), /boxnovel and /boxnovel/homepage (the library), /boxnovel/recommend (books not on the
 * shelf), /boxnovel/preview, /boxnovel/offline, /boxnovel/comments, /boxnovel/readhistories, /boy
 * and /girl (the books of books.txt for that audience), the
 * buy page, and the pages on the API host: /personal, /search, /beanproduct (recharge) and
 * /discountinfo.
 */
final class Pages {
    private Pages() {
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
    }

    static Books.Book book(Req r) {
        Books.Book b = r.book();
        return b != null ? b : r.lib.book(r.query.get("gid"));
    }

    static String cid(Req r) {
        return r.query.containsKey("cid") ? r.query.get("cid") : r.str("cid");
    }

    static String bookLink(Books.Book b) {
        return "<li><a href=\"/detail?gid=" + b.gid + "\">" + esc(b.title) + "</a> - " + esc(b.author) + "</li>";
    }

    static String detail(Req r) {
        Books.Book b = book(r);
        if (b == null) {
            return page("Book not found", "<p>No book " + esc(r.str("gid")) + ".</p>");
        }
        StringBuilder s = new StringBuilder("<p class=\"author\">" + esc(b.author) + " | " + esc(b.category) + "</p><p>"
                + esc(b.description) + "</p><p>" + (r.user.shelf.containsKey(b.gid) ? "On your shelf" : "Not on your shelf")
                + " | Beans: " + r.user.beans + "</p><ol>");
        for (Books.Chapter c : b.chapters) {
            s.append("<li><a href=\"/boxnovel/preview?gid=").append(b.gid).append("&cid=").append(c.cid).append("\">")
                    .append(esc(c.title)).append("</a> ").append(c.isFree() ? "free" : r.user.owns(b, c) ? "bought" : c.price + " beans")
                    .append("</li>");
        }
        s.append("</ol><p><a href=\"/boxnovel/comments?gid=").append(b.gid).append("\">Comments (")
                .append(SocialActions.commentsOf(r, b.gid, "").size()).append(")</a></p>");
        // The page asks the app for its bottom bar (add to shelf, remove ads, read from the first
        // chapter) through the novel JS bridge.
        String gid = String.valueOf(b.gid);
        Books.Chapter first = b.chapters.isEmpty() ? null : b.chapters.get(0);
        String last = b.chapters.isEmpty() ? "" : b.chapters.get(b.chapters.size() - 1).title;
        Object shelf = Req.map("btn_type", "1", "btn_content", "加入书架", "tip_content", "1", "extInfo", Req.map("bookName",
                b.title, "author", b.author, "coverImage", "", "isInShelf", r.user.shelf.containsKey(b.gid) ? 1 : 0,
                "lastChapterName", last, "gid", gid));
        Object noAds = Req.map("btn_type", "2", "btn_content", "免广告", "clicktype", "1", "rule_doc", "开通免广告权益");
        Object read = Req.map("btn_type", "3", "btn_content", "立即阅读", "tip_content", "1", "scheme", "", "extInfo",
                Req.map("bookName", b.title, "author", b.author, "coverImage", "", "lastChapterName", last, "gid", gid,
                        "cid", first == null ? "" : first.cid, "isLastChapter", 0, "chapter", "", "free", 0,
                        "from", "novel_detail", "query", "", "slog", "", "updateTime", ""));
        s.append("<script>").append(call("showBottomButton", Req.map("isGenuine", true, "saveContent", "",
                "btnInfo", Req.list(shelf, noAds, read)))).append("</script>");
        return page(b.title, s.toString());
    }

    /** A call of the novel JS bridge with the JSON of arg as its one string argument. */
    static String call(String method, Object arg) {
        String json = Json.write(arg).replace("\\", "\\\\").replace("'", "\\'").replace("</", "<\\/");
        return "Bdbox_android_novel." + method + "('" + json + "');";
    }

    static String fe(Req r) {
        String path = r.path.replaceAll("/+$", "");
        Books.Book b = book(r);
        StringBuilder s = new StringBuilder();
        if (path.equals("/boxnovel") || path.equals("/boxnovel/homepage") || path.equals("/boxnovel/recommend")) {
            boolean rec = path.endsWith("recommend");
            s.append("<ul>");
            for (Books.Book x : r.lib.books.values()) {
                if (!rec || !r.user.shelf.containsKey(x.gid)) {
                    s.append(bookLink(x));
                }
            }
            return page(rec ? "Recommended" : "Library", s.append("</ul>").toString());
        }
        if (path.equals("/boy") || path.equals("/girl")) {
            s.append("<ul>");
            for (Books.Book x : r.lib.books.values()) {
                if (x.audience.isEmpty() || path.equals("/" + x.audience)) {
                    s.append(bookLink(x));
                }
            }
            return page(path.equals("/boy") ? "For boys" : "For girls", s.append("</ul>").toString());
        }
        if (path.equals("/boxnovel/readhistories")) {
            return page("Reading history", history(r));
        }
        if (b == null) {
            return page("Not found", "<p>No such page or book.</p>");
        }
        if (path.equals("/boxnovel/preview")) {
            Books.Chapter c = b.chapter(cid(r));
            if (c == null) {
                return page("Not found", "<p>No such chapter.</p>");
            }
            boolean owned = r.user.owns(b, c);
            for (String p : owned ? c.paragraphs : c.paragraphs.subList(0, Math.min(1, c.paragraphs.size()))) {
                s.append("<p>").append(esc(p)).append("</p>");
            }
            if (!owned) {
                s.append("<p>The rest of this chapter costs ").append(c.price).append(" beans; you have ").append(r.user.beans).append(".</p>");
            }
            return page(c.title, s.toString());
        }
        if (path.equals("/boxnovel/offline")) {
            for (Books.Chapter c : b.chapters) {
                if (r.user.owns(b, c)) {
                    s.append("<h2>").append(esc(c.title)).append("</h2><p>").append(esc(c.text()).replace("\n", "</p><p>")).append("</p>");
                }
            }
            return page(b.title, s.toString());
        }
        if (path.equals("/boxnovel/comments")) {
            List<State.Comment> list = SocialActions.commentsOf(r, b.gid, b.chapter(cid(r)) != null ? cid(r) : "");
            s.append("<ul>");
            for (State.Comment c : list) {
                s.append("<li><b>").append(esc(c.uname)).append("</b>: ").append(esc(c.content)).append(" (")
                        .append(c.ups.size()).append(" likes)</li>");
            }
            return page("Comments on " + b.title, s.append("</ul>").toString());
        }
        return page("Not found", "<p>No such page.</p>");
    }

    /** The user's shelf books, last read first, with the chapter each was left at. */
    static String history(Req r) {
        List<State.ShelfItem> items = new ArrayList<>(r.user.shelf.values());
        items.sort((x, y) -> Long.compare(y.lastReadTime, x.lastReadTime));
        StringBuilder s = new StringBuilder("<ul>");
        for (State.ShelfItem i : items) {
            Books.Book b = r.lib.books.get(i.gid);
            if (b != null) {
                s.append("<li><a href=\"/detail?gid=").append(b.gid).append("\">").append(esc(b.title)).append("</a> - ")
                        .append(i.lastName.isEmpty() ? "not started" : esc(i.lastName)).append("</li>");
            }
        }
        return s.append(items.isEmpty() ? "<li>Nothing read yet.</li>" : "").append("</ul>").toString();
    }

    static boolean isHostPage(String path) {
        return path.equals("/personal") || path.equals("/search") || path.equals("/beanproduct") || path.equals("/discountinfo");
    }

    /** The pages on the API host: personal, search, recharge packs and discounts. */
    static String hostPage(Req r) {
        StringBuilder s = new StringBuilder();
        if (r.path.equals("/personal")) {
            long minutes = r.user.weekReadSeconds / 60;
            s.append("<p>").append(esc(r.user.isGuest() ? "Guest" : r.user.name.isEmpty() ? r.user.id : r.user.name))
                    .append(" | Beans: ").append(r.user.beans).append(" | Read this week: ").append(minutes).append(" min</p><ul>");
            for (Books.Task t : r.lib.tasks.values()) {
                s.append("<li>").append(esc(t.title)).append(" (").append(t.beans).append(" beans): ")
                        .append(r.user.claimedTasks.contains(t.id) ? "received" : minutes >= t.minutes ? "ready" : "not reached")
                        .append("</li>");
            }
            s.append("</ul><h2>Reading history</h2>").append(history(r)).append("<p><a href=\"/beanproduct?caller=web\">Recharge</a> | ")
                    .append("<a href=\"/search\">Search</a> | <a href=\"/discountinfo\">Discounts</a></p>");
            return page("Personal", s.toString());
        }
        if (r.path.equals("/search")) {
            String word = r.query.containsKey("word") ? r.query.get("word").trim() : r.str("word").trim();
            s.append("<form method=\"get\" action=\"/search\"><input name=\"word\" value=\"").append(esc(word))
                    .append("\"><button>Search</button></form>");
            if (!word.isEmpty()) {
                String w = word.toLowerCase(Locale.ROOT);
                s.append("<ul>");
                int found = 0;
                for (Books.Book b : r.lib.books.values()) {
                    if ((b.title + "\n" + b.author + "\n" + b.category + "\n" + b.description).toLowerCase(Locale.ROOT).contains(w)) {
                        s.append(bookLink(b));
                        found++;
                    }
                }
                s.append(found == 0 ? "<li>No book matches.</li>" : "").append("</ul>");
            }
            return page("Search", s.toString());
        }
        if (r.path.equals("/beanproduct")) {
            s.append("<p>Beans: ").append(r.user.beans).append("</p><ul>");
            for (int[] p : PayActions.PACKS) {
                s.append("<li>").append(p[0]).append(" beans: ").append(p[1]).append(" yuan</li>");
            }
            s.append("</ul><p>Paying needs the payment service, which this server does not have.</p><p><a id=\"back\" href=\"#\" onclick=\"")
                    .append(esc(call("closeBeanRechargePage", Req.map("from", "web", "result", "0", "caller", "web"))))
                    .append("\">Back</a></p>");
            return page("Recharge", s.toString());
        }
        long now = NovelServer.now();
        s.append("<p>").append(r.user.freeUntil > now ? "Every chapter reads free for " + (r.user.freeUntil - now) / 60 + " more minutes."
                : r.user.gotGuestCoupon ? "Your free reading day is used." : "One free reading day is yours to receive.")
                .append("</p><p>No other discounts.</p>");
        return page("Discounts", s.toString());
    }

    /** The buy page: the unbought chapters of the book, their price, the balance, and a buy-all form. */
    static String buy(Req r) {
        Books.Book b = book(r);
        if (b == null) {
            return page("Book not found", "<p>No book to buy.</p>");
        }
        int cost = 0;
        StringBuilder s = new StringBuilder("<ul>");
        for (Books.Chapter c : b.chapters) {
            if (!r.user.owns(b, c)) {
                cost += c.price;
                s.append("<li>").append(esc(c.title)).append(": ").append(c.price).append(" beans</li>");
            }
        }
        s.append("</ul><p>Total ").append(cost).append(" beans; you have ").append(r.user.beans).append(".</p>");
        String data = esc(Json.write(Req.map("gid", String.valueOf(b.gid), "source", "buy", "type", "all", "format", "json")));
        s.append("<form method=\"post\" action=\"/searchbox?action=novel&amp;type=buy\"><input type=\"hidden\" name=\"data\" value=\"")
                .append(data).append("\"><button").append(cost > r.user.beans ? " disabled" : "").append(">Buy all</button></form>");
        return page("Buy " + b.title, s.toString());
    }
}
