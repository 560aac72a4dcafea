package novelserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ad requests of the novel code (ad, rewardad, piratedad, commonad, adword, baradbanner,
 * piratedbaradbanner, eva). This server has no outside ad inventory, so each answers "no fill": an
 * empty dataset; piratedad (the reader's chapter-end ads) is filled with house ads for the other
 * books of the library, piratedbaradbanner (the reader's bottom banner) and rewardad (a reward
 * video) with the house ads of books.txt ("ad" lines) of that kind. evareward (the reward after a
 * watched video) unlocks chapters: the ad network that played the video is an outside host, so
 * the claim of the request is what it has to go by.
 */
final class AdActions {
    private AdActions() {
    }

    static void register() {
        for (String type : new String[] {"ad", "commonad", "adword", "baradbanner", "eva"}) {
            NovelServer.register(type, r -> Req.map("errno", 0, "dataset", Req.list(), "fill", 0));
        }
        NovelServer.register("piratedbaradbanner", AdActions::banners);
        NovelServer.register("rewardad", AdActions::rewardVideos);
        NovelServer.register("piratedad", AdActions::houseAds);
        NovelServer.register("evareward", AdActions::evaReward);
    }

    /**
     * The chapter-end ads asked for (data.novel: "adbanner_num" of them, for the book "gid"): one
     * ad group per other book of the library, in library order, each a big-image ad naming the
     * book's title and author and linking to its detail page, its extraParam naming it for the
     * reports. The reader reads the groups from data's "ad" list; the block's dataset holds the
     * same.
     */
    @SuppressWarnings("unchecked")
    static Object houseAds(Req r) {
        Object novel = r.data.get("novel");
        Map<String, Object> ask = novel instanceof Map ? (Map<String, Object>) novel : r.data;
        long count = Req.num(ask, "adbanner_num", 1);
        String gid = Req.str(ask, "gid");
        List<Object> groups = new ArrayList<>();
        for (Books.Book b : r.lib.books.values()) {
            if (groups.size() >= count) {
                break;
            }
            if (String.valueOf(b.gid).equals(gid)) {
                continue;
            }
            Map<String, Object> common = Req.map("title", b.title, "brand_name", b.author,
                    "jump_url", r.base + "/detail?gid=" + b.gid);
            Map<String, Object> content = Req.map("id", "house-" + b.gid, "ad_common", common,
                    "ad_monitor_url", Req.list());
            Map<String, Object> material = Req.map("id", "house-" + b.gid, "info",
                    Req.list(Req.map("tpl_name", "ad_big_image", "content", content)));
            Map<String, Object> adInfo = Req.map("id", "house-" + b.gid, "material", Req.list(material),
                    "extra", Req.list(Req.map("k", "extraParam", "v", "house-" + b.gid)));
            groups.add(Req.map("locCode", "chapter_end", "adInfo", Req.list(adInfo)));
        }
        r.top.put("ad", groups);
        return Req.map("errno", 0, "dataset", groups, "fill", groups.size());
    }

    /** The picture of a house banner (/ad/ID.png): a plain placeholder, one solid green bar (PNG). */
    static byte[] picture() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x2E7D32));
        g.fillRect(0, 0, 640, 100);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The house ads of books.txt of one kind, in library order. */
    static List<String[]> ads(Req r, String kind) {
        List<String[]> ads = new ArrayList<>();
        for (String[] ad : r.lib.ads) {
            if (ad[1].trim().equals(kind)) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /**
     * The reader's bottom banner: each banner ad a picture banner (its image on this server, its
     * title as style, shown its seconds before the next); the reader shows the first.
     */
    static Object banners(Req r) {
        List<Object> items = new ArrayList<>();
        for (String[] ad : ads(r, "banner")) {
            items.add(Req.map("ad_type", "banner_pic", "type", "ad", "image", r.base + ad[3].trim(), "style", ad[2].trim(),
                    "ad_slot_id", ad[0].trim(), "ad_time", Long.parseLong(ad[4].trim())));
        }
        return Req.map("errno", 0, "dataset", items, "fill", items.size());
    }

    /**
     * A reward video: each video ad one ad_info entry whose info (a JSON text) holds its
     * extraParam and one material with the title and the video on this server; the reader plays
     * the first.
     */
    static Object rewardVideos(Req r) {
        List<Object> adInfo = new ArrayList<>();
        for (String[] ad : ads(r, "video")) {
            Map<String, Object> content = Req.map("ad_common", Req.map("title", ad[2].trim()),
                    "video", Req.map("url", r.base + ad[3].trim(), "duration", ad[4].trim()));
            Map<String, Object> info = Req.map("id", ad[0].trim(),
                    "extra", Req.list(Req.map("k", "extraParam", "v", "house-" + ad[0].trim())),
                    "material", Req.list(Req.map("info", Req.list(Req.map("tpl_name", "reward_video", "content", content)))));
            adInfo.add(Req.map("info", Json.write(info), "extra", ""));
        }
        List<Object> items = adInfo.isEmpty() ? Req.list() : Req.list(Req.map("ad_info", adInfo));
        return Req.map("errno", 0, "dataset", items, "fill", adInfo.size());
    }

    /**
     * The reward of a watched video: "reward" chapters of "book_id" from "chapter_id" on (the
     * chapter the video was offered on first) become the user's without beans; ones already
     * owned are skipped but count.
     */
    static Object evaReward(Req r) {
        Books.Book b = r.book();
        Books.Chapter from = b == null ? null : b.chapter(r.str("chapter_id"));
        long reward = r.num("reward", 0);
        if (from == null || reward <= 0 || r.str("sign").isEmpty()) {
            return r.fail(8, "no rewardable chapter in the request");
        }
        List<Object> cids = new ArrayList<>();
        for (Books.Chapter c : b.chapters) {
            if (c.index >= from.index && c.index < from.index + reward && !r.user.owns(b, c)) {
                r.user.bought.add(b.gid + ":" + c.cid);
                cids.add(c.cid);
            }
        }
        return Req.map("errno", 0, "status", "1", "reward", reward, "unlocked", cids);
    }
}
