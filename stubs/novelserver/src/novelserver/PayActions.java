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
        // all_detail is the price detail itself; chapter_detail wraps it under "detail".
        String allDetail = Json.write(Req.map("price", cost, "detail", detail));
        String chapterDetail = Json.write(Req.map("detail", Req.map("price", cost, "detail", detail)));
        boolean affordable = cost <= r.user.beans;
        return Req.dataBlock(Req.map("chapter_detail", chapterDetail, "all_detail", allDetail,
                "chapter_info", wanted.size(), "remain_chapter_count", remain, "max_pay_chapter_count", remain,
                "charge_beans", cost, "need_pay_charge_beans", cost, "bean_balance", r.user.beans, "bean_count", r.user.beans,
                "affordable", affordable ? 1 : 0, "short_of_beans", Math.max(0, cost - r.user.beans),
                "need_pay_text", cost + " beans", "buy_btn_text", affordable ? "Buy" : "Recharge", "discount", "",
                "tag_info", "", "save_money_text", "", "cashback_icon_doc", "", "autobuy", r.user.autoBuy.contains(b.gid) ? 1 : 0));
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
