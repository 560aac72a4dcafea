package novelserver;

import java.util.List;

/**
 * The fe pages the novel code opens in its web views: the book detail page ("type=detail" or
 * /detail), /boxnovel and /boxnovel/homepage (the library), /boxnovel/recommend (books not on the
 * shelf), /boxnovel/preview, /boxnovel/offline, /boxnovel/comments, and the buy page.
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
        return page(b.title, s.toString());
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
