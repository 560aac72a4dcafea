package novelserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Beans and purchases: buy (format "json": pay from the bean balance; else, as the price checks'
 * "android_json", a quote), buyresult,
 * beanproduct, polymercashierpurchase (recharge prepay: sign-in state and an unpaid order, never credited) and
 * addguestcoupon (one free reading day per user).
 */
final class PayActions {
    /** Recharge packs: beans, price in yuan. */
    static final int[][] PACKS = {{100, 1}, {300, 3}, {600, 6}, {1200, 12}};

    private PayActions() {
    }

    static void register() {
        NovelServer.register("buy", r -> ReadActions.withBook(r, b -> buy(r, b)));
        NovelServer.register("buyresult", PayActions::buyResult);
        NovelServer.register("beanproduct", PayActions::beanProduct);
        NovelServer.register("polymercashierpurchase", r -> {
            // The prepay: the caller's sign-in state and an order for the product; paying it is the
            // payment service's part, so no beans are credited here.
            r.top.put("is_login", r.user.isGuest() ? 0 : 1);
            r.top.put("order", Req.map("tpOrderId", r.state.nextId("CP"), "dealId", r.str("product_id"),
                    "dealTitle", r.str("desc"), "totalAmount", r.str("price"), "appKey", r.str("app_code")));
            return Req.map("errno", 0);
        });
        NovelServer.register("addguestcoupon", PayActions::guestCoupon);
    }

    /** Takes the chapters' price from the balance and records them bought; the caller checked the balance. */
    static State.Order charge(Req r, Books.Book b, List<Books.Chapter> chapters, String source) {
        int cost = 0;
        List<String> cids = new ArrayList<>();
        for (Books.Chapter c : chapters) {
            cost += c.price;
            cids.add(c.cid);
            r.user.bought.add(b.gid + ":" + c.cid);
        }
        r.user.beans -= cost;
        return r.state.order(r.user, b.gid, cids, cost, source, true);
    }

    /** The chapters the request names ("cids", "all", else chapter_info chapters from "cid") that the user does not own yet. */
    static List<Books.Chapter> wanted(Req r, Books.Book b) {
        List<Books.Chapter> out = new ArrayList<>();
        boolean all = "all".equals(r.str("type")) || "all".equals(r.str("buy_type"));
        String cids = r.str("cids");
        Books.Chapter from = b.chapter(r.str("cid"));
        long count = Math.max(1, r.num("chapter_info", 1));
        for (Books.Chapter c : b.chapters) {
            boolean named = all || (!cids.isEmpty() ? ("_" + cids.replaceAll("[,|]", "_") + "_").contains("_" + c.cid + "_")
                    : from != null && c.index >= from.index && c.index < from.index + count);
            if (named && !r.user.owns(b, c)) {
                out.add(c);
            }
        }
        return out;
    }

    static Object buy(Req r, Books.Book b) {
        List<Books.Chapter> wanted = wanted(r, b);
        int cost = 0;
        List<Object> detail = new ArrayList<>();
        for (Books.Chapter c : wanted) {
            cost += c.price;
            detail.add(Req.map("cid", c.cid, "title", c.title, "price", c.price, "index", c.index));
        }
        int remain = 0;
        for (Books.Chapter c : b.chapters) {
            remain += r.user.owns(b, c) ? 0 : 1;
        }
        if ("json".equals(r.str("format"))) {
            boolean paid = !wanted.isEmpty() && cost <= r.user.beans;
            State.Order o = paid ? charge(r, b, wanted, r.str("source")) : r.state.order(r.user, b.gid, new ArrayList<>(), cost, r.str("source"), false);
            if (paid && r.num("autobuy", -1) == 1) {
                r.user.autoBuy.add(b.gid);
            } else if (paid && r.num("autobuy", -1) == 0) {
                r.user.autoBuy.remove(b.gid);
            }
            return Req.dataBlock(Req.map("status", o.status, "na_orderid", o.id, "source", o.source, "gid", String.valueOf(b.gid),
                    "cid", r.str("cid"), "charge_beans", cost, "bean_balance", r.user.beans,
                    "short_of_beans", Math.max(0, cost - r.user.beans), "remain_chapter_count", paid ? remain - wanted.size() : remain));
        }
        // all_detail is the price detail itself; chapter_detail wraps it under "detail". A quote
        // naming only a chapter (the pay panel's "buy more") details the chapter packs from it.
        String allDetail = Json.write(Req.map("price", cost, "detail", detail));
        Books.Chapter from = b.chapter(r.str("cid"));
        boolean packs = from != null && r.str("cids").isEmpty() && r.str("type").isEmpty() && r.str("buy_type").isEmpty()
                && r.num("chapter_info", 0) == 0;
        String chapterDetail = Json.write(Req.map("detail", packs ? packs(r, b, from) : Req.map("price", cost, "detail", detail)));
        boolean affordable = cost <= r.user.beans;
        return Req.dataBlock(Req.map("chapter_detail", chapterDetail, "all_detail", allDetail,
                "chapter_info", wanted.size(), "remain_chapter_count", remain,
                "max_pay_chapter_count", packs ? b.chapters.size() + 1 - from.index : remain,
                "charge_beans", cost, "need_pay_charge_beans", cost, "bean_balance", r.user.beans, "bean_count", r.user.beans,
                "affordable", affordable ? 1 : 0, "short_of_beans", Math.max(0, cost - r.user.beans),
                "need_pay_text", "Total: ", "buy_btn_text", affordable ? "Buy" : "Recharge", "discount", "",
                "tag_info", "", "save_money_text", "", "cashback_icon_doc", "", "autobuy", r.user.autoBuy.contains(b.gid) ? 1 : 0));
    }

    /**
     * The chapter packs from a chapter: the next 10, 50 and 100 chapters where more follow, then
     * all the rest; each priced by its chapters the user does not own (a buy of "chapter_info"
     * chapters from the chapter takes the same ones).
     */
    static List<Object> packs(Req r, Books.Book b, Books.Chapter from) {
        int rest = b.chapters.size() + 1 - from.index;
        List<Object> out = new ArrayList<>();
        for (int n : new int[]{10, 50, 100, rest}) {
            if (n > rest) {
                continue;
            }
            int cost = 0;
            for (Books.Chapter c : b.chapters.subList(from.index - 1, from.index - 1 + n)) {
                cost += r.user.owns(b, c) ? 0 : c.price;
            }
            boolean affordable = cost <= r.user.beans;
            out.add(Req.map("text", n < rest ? "Next " + n + " chapters" : "All " + n + " remaining chapters",
                    "chapter_count", n, "count", n, "amount", cost, "pay_type", affordable ? 1 : 0,
                    "affordable", affordable ? 1 : 0, "recharge_needed", Math.max(0, cost - r.user.beans),
                    "price", affordable ? "Buy these chapters" : "Recharge and buy"));
            if (n == rest) {
                break;
            }
        }
        return out;
    }

    /** A chapter's discounts (the pay preview's "Discounts"): its price, the free reading day and what is left to pay. */
    static Map<String, Object> discount(Req r, Books.Chapter c) {
        boolean freeDay = r.user.freeUntil > NovelServer.now();
        int toPay = freeDay ? 0 : c.price;
        return Req.map("title", "Discounts on this chapter", "details", Req.list(
                Req.map("desc", "Chapter price", "val", c.price + " beans"),
                Req.map("desc", "Free reading day", "val", freeDay ? "-" + c.price + " beans" : r.user.gotGuestCoupon ? "used" : "not received")),
                "sum-up", Req.map("desc", "To pay", "val", toPay + " beans"),
                "saveall", Req.map("desc", "You save " + (c.price - toPay) + " beans"));
    }

    /** The user's account for a book: the bean balance and the book's chapters bought. */
    static Map<String, Object> account(Req r, Books.Book b) {
        int bought = 0;
        for (Books.Chapter c : b.chapters) {
            bought += r.user.bought.contains(b.gid + ":" + c.cid) ? 1 : 0;
        }
        return Req.map("title", "My account", "details", Req.list(
                Req.map("position", "left-up", "val", "Beans"), Req.map("position", "left-bottom", "val", String.valueOf(r.user.beans)),
                Req.map("position", "right-up", "val", "Chapters bought"), Req.map("position", "right-bottom", "val", String.valueOf(bought))),
                "hint", "Chapters are paid with your beans; recharge on the beans page");
    }

    static Object buyResult(Req r) {
        State.Order o = r.state.orders.get(r.str("orderid"));
        if (o == null || !o.uid.equals(r.user.id)) {
            return Req.dataBlock(Req.map("status", "0", "source", r.str("source"), "bean_balance", r.user.beans, "extra", ""));
        }
        return Req.dataBlock(Req.map("status", o.status, "source", o.source, "bean_balance", r.user.beans,
                "extra", Json.write(Req.map("gid", String.valueOf(o.gid), "cids", o.cids, "beans", o.beans))));
    }

    /** The recharge packs; the default is the smallest that covers what the reader is short of. */
    static Object beanProduct(Req r) {
        long need = Math.max(0, r.num("need_beans", 0));
        long short_ = Math.max(0, need - r.user.beans);
        List<Object> products = new ArrayList<>();
        int def = PACKS.length - 1;
        for (int i = PACKS.length - 1; i >= 0; i--) {
            def = PACKS[i][0] >= short_ ? i : def;
        }
        for (int i = 0; i < PACKS.length; i++) {
            products.add(Req.map("product_id", "beans" + PACKS[i][0], "desc", PACKS[i][0] + " beans",
                    "price", String.valueOf(PACKS[i][1]), "available", "1", "default", i == def ? "1" : "0",
                    "present", "0", "tag_text", ""));
        }
        Map<String, Object> data = Req.map("products", Json.write(products), "cashback", 0, "present", "0",
                "recharge_beans", String.valueOf(r.user.beans), "coupons", "", "charge_text", "Recharge",
                "short_of_beans", String.valueOf(short_), "shortbeans_text", short_ > 0 ? "Short of " + short_ + " beans" : "",
                "ext", "", "guestmode", r.user.isGuest(), "is_login", r.user.isGuest() ? 0 : 1);
        return Req.dataBlock(data);
    }

    static Object guestCoupon(Req r) {
        if (r.user.gotGuestCoupon) {
            return Req.map("errno", 0, "got_guest_oneday_free", 0, "tip", "The free reading day was already received", "success_img_url", "");
        }
        r.user.gotGuestCoupon = true;
        r.user.freeUntil = NovelServer.now() + 86400;
        return Req.map("errno", 0, "got_guest_oneday_free", 1, "tip", "One free reading day received", "success_img_url", "");
    }
}
