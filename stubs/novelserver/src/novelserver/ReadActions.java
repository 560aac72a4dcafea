package novelserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reading: chapter (catalog), content, offline, changesrc, and the web-source ("pirated") actions,
 * which this server answers from its own library: piratedchapter, piratedcontent,
 * piratedcontentextra, hijackgid, act; and errorreport (a reader's report of a faulty chapter).
 */
final class ReadActions {
    static final String SOURCE = "novelserver";

    private ReadActions() {
    }

    static void register() {
        NovelServer.register("chapter", r -> withBook(r, b -> Req.dataset(Req.list(catalog(r, b)))));
        NovelServer.register("content", r -> withBook(r, b -> content(r, b, true)));
        NovelServer.register("offline", r -> withBook(r, b -> offline(r, b)));
        NovelServer.register("changesrc", r -> withBook(r, b -> changeSource(r, b)));
        NovelServer.register("piratedchapter", r -> withBook(r, b -> Req.map("errno", 0, "dataset", catalog(r, b))));
        NovelServer.register("piratedcontent", r -> withBook(r, b -> {
            Map<String, Object> block = content(r, b, false);
            if (block.get("dataset") instanceof List) {
                block.put("dataset", ((List<?>) block.get("dataset")).get(0));
            }
            return block;
        }));
        NovelServer.register("piratedcontentextra", r -> withBook(r, b -> Req.map("errno", 0, "dataset", Req.map(
                "provider", SOURCE, "description", b.description, "gid", String.valueOf(b.gid),
                "adbanner", Req.map("ad_freq", 0, "ad_freq_type", "", "top_banner_pic", "", "top_go_url", "",
                        "bottom_banner_pic", "", "bottom_go_url", ""),
                "ttsad", Req.map("cloud_tts_on", 0, "freq", 0, "freq_type", "", "speakers", Req.list())))));
        NovelServer.register("hijackgid", ReadActions::hijackGid);
        NovelServer.register("errorreport", ReadActions::errorReport);
        // Reading from web sources stays off: this server only serves its own library.
        NovelServer.register("act", r -> Req.dataset(Req.list(Req.map("expire", NovelServer.now() + 86400,
                "version", "1", "isShow", 0, "isOpen", 0, "hijackAddShelfAlert", 0))));
    }

    /** Keeps the report (gid, bookname, cid, title, url) in the state; the app reads nothing from the answer. */
    static Object errorReport(Req r) {
        if (r.str("gid").isEmpty()) {
            return r.fail(2, "an error report needs the book's gid");
        }
        State.ErrorReport e = new State.ErrorReport(r.state.nextId("E"), r.user.id, r.str("gid"), r.str("bookname"),
                r.str("cid"), r.str("title"), r.str("url"), NovelServer.now());
        r.state.errorReports.add(e);
        return Req.map("errno", 0, "reportid", e.id);
    }

    interface BookAction {
        Object handle(Books.Book b);
    }

    static Object withBook(Req r, BookAction a) {
        Books.Book b = r.book();
        return b == null ? r.fail(2, "no such book: " + r.str("gid")) : a.handle(b);
    }

    /** The catalog: the book and its chapters, each with its price and whether this user may read it. */
    static Map<String, Object> catalog(Req r, Books.Book b) {
        List<Object> items = new ArrayList<>();
        boolean all = true;
        for (Books.Chapter c : b.chapters) {
            boolean owned = r.user.owns(b, c);
            all &= owned;
            items.add(Req.map("cid", c.cid, "title", c.title, "ctsrc", SOURCE, "index", c.index,
                    "public_status", c.isFree() ? 1 : 0, "price", c.price, "purchase", owned ? 1 : 0));
        }
        return Req.map("gid", String.valueOf(b.gid), "bookId", String.valueOf(b.gid), "title", b.title,
                "author", b.author, "subtitle", b.category, "description", b.description, "cpsrc", SOURCE,
                "coverImage", "", "free", all ? "1" : "0", "status", "1", "chapter_count", b.chapters.size(),
                "updateTime", String.valueOf(r.lib.loaded), "update_time", String.valueOf(r.lib.loaded),
                "offlineUrl", r.base + "/boxnovel/offline?gid=" + b.gid, "items", items);
    }

    /** The book's sale as the pay preview reads it (text, end_time, the offer's texts as extra); "" when none. */
    static String saleAct(Req r, Books.Book b) {
        if (b.sale == null) {
            return "";
        }
        return Json.write(Req.map("text", b.sale[1].trim(), "end_time", r.lib.loaded + Long.parseLong(b.sale[0].trim()) * 86400L,
                "extra", Req.map("title", b.sale[2].trim(), "auth_desc", b.sale[3].trim(), "rule_desc", b.sale[4].trim(),
                        "buy_desc", b.sale[5].trim())));
    }

    /**
     * One chapter ("cid", else the first). A paid chapter the user does not own is bought on the
     * spot when auto-buy is on for the book (or "autobuy":"1" is sent) and the beans suffice;
     * otherwise the answer is status_code 102 with the first paragraph as preview.
     */
    static Map<String, Object> content(Req r, Books.Book b, boolean catalogBeside) {
        String cid = r.str("cid");
        Books.Chapter c = cid.isEmpty() ? b.chapters.get(0) : b.chapter(cid);
        if (c == null) {
            return r.fail(3, "no such chapter: " + cid);
        }
        boolean owned = r.user.owns(b, c);
        boolean autoBuy = r.user.autoBuy.contains(b.gid) || "1".equals(r.str("autobuy"));
        if (!owned && autoBuy && r.user.beans >= c.price) {
            PayActions.charge(r, b, Collections.singletonList(c), "autobuy");
            owned = true;
        }
        Map<String, Object> item = Req.map("cid", c.cid, "title", c.title, "ctsrc", SOURCE,
                "content", owned ? c.text() : c.paragraphs.isEmpty() ? "" : c.paragraphs.get(0), "status_code", owned ? 100 : 102,
                "public_status", c.isFree() ? 1 : 0, "encrypt", "0", "font_level", 0,
                "show_autobuy_setting", c.isFree() ? 0 : 1, "autobuy", r.user.autoBuy.contains(b.gid) ? 1 : 0,
                "preview_content_url", owned ? "" : r.base + "/boxnovel/preview?gid=" + b.gid + "&cid=" + c.cid,
                "buy_info", Json.write(Req.map("cid", c.cid, "price", c.price, "bean_balance", r.user.beans,
                        "buy_type", "chapter", "cost_beans", c.price, "need_pay_beans", c.price,
                        "affordable", r.user.beans >= c.price ? 1 : 0, "short_of_beans", Math.max(0, c.price - r.user.beans),
                        "book_sale_act", saleAct(r, b), "discount", PayActions.discount(r, c), "account", PayActions.account(r, b))),
                // bullet comments are on for a book with chapter comments (they are its bullets)
                "comment_is_open", 1, "bullet_screen_is_open", r.state.comments.stream()
                        .anyMatch(x -> x.gid == b.gid && !x.cid.isEmpty()) ? 1 : 0,
                "interval_time", -1,
                // every chapter may be read with multi-role (AI) voices: 300 free seconds a day, 600 per reward video
                "tts_multiroles_info", Req.map("support_multiroles", "1", "free_num", "300", "reward_num", "600"));
        if (c.reward != null) {
            item.put("reward_info", Req.map("type", c.reward[0].trim(), "value", c.reward[1].trim(), "text", c.reward[2].trim()));
        }
        if (catalogBeside && "1".equals(r.str("dir"))) {
            r.siblings.put("chapter", Req.dataset(Req.list(catalog(r, b))));
        }
        return Req.dataset(Req.list(item));
    }

    /**
     * subType "size": bytes of the book and of the chapter, and whether the user owns all of it.
     * Otherwise the catalog for an offline download: "offlineurl" is the book's pack and each
     * chapter the user owns has its byte range in it (contentOffsetStart/End, inclusive).
     */
    static Object offline(Req r, Books.Book b) {
        if (!"size".equals(r.str("subType"))) {
            Map<String, Object> catalog = catalog(r, b);
            catalog.put("offlineurl", r.base + "/boxnovel/offlinepack?gid=" + b.gid);
            List<?> items = (List<?>) catalog.get("items");
            long at = 0;
            for (int i = 0; i < b.chapters.size(); i++) {
                Books.Chapter c = b.chapters.get(i);
                int length = c.text().getBytes(StandardCharsets.UTF_8).length;
                if (length > 0 && r.user.owns(b, c)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> item = (Map<String, Object>) items.get(i);
                    item.put("contentOffsetStart", at);
                    item.put("contentOffsetEnd", at + length - 1);
                }
                at += length;
            }
            return Req.dataset(Req.list(catalog));
        }
        long total = 0;
        boolean all = true;
        for (Books.Chapter c : b.chapters) {
            total += c.text().getBytes(StandardCharsets.UTF_8).length;
            all &= r.user.owns(b, c);
        }
        Books.Chapter c = b.chapter(r.str("cid"));
        long size = c == null ? total : c.text().getBytes(StandardCharsets.UTF_8).length;
        int status = c == null || r.user.owns(b, c) ? 100 : 102;
        return Req.dataset(Req.list(Req.map("totalsize", total, "size", size, "status_code", status, "free", all ? "1" : "0")));
    }

    /** The book's offline pack: every chapter's UTF-8 text in order; chapters the user does not own are blanked. */
    static byte[] pack(Req r, Books.Book b) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Books.Chapter c : b.chapters) {
            byte[] text = c.text().getBytes(StandardCharsets.UTF_8);
            if (!r.user.owns(b, c)) {
                java.util.Arrays.fill(text, (byte) ' ');
            }
            out.write(text, 0, text.length);
        }
        return out.toByteArray();
    }

    static Object changeSource(Req r, Books.Book b) {
        Books.Chapter c = b.chapters.get(0);
        for (Books.Chapter x : b.chapters) {
            if (x.title.equals(r.str("title"))) {
                c = x;
            }
        }
        return Req.dataset(Req.list(Req.map("complexlink", "", "sourceslist", Req.list(Req.map("gid", String.valueOf(b.gid),
                "ctsrc", SOURCE, "title", c.title, "cid", c.cid, "bookname", b.title)))));
    }

    /** Maps a book found on the web (book_name, author) to a book of this library; null when none matches. */
    static Object hijackGid(Req r) {
        for (Books.Book b : r.lib.books.values()) {
            boolean authorOk = r.str("author").isEmpty() || r.str("author").equals(b.author);
            if (b.title.equals(r.str("book_name")) && authorOk) {
                r.siblings.put("hijackid", String.valueOf(b.gid));
                return String.valueOf(b.gid);
            }
        }
        return null;
    }
}
