package novelserver;

/**
 * The ad requests of the novel code (ad, rewardad, piratedad, commonad, adword, baradbanner,
 * piratedbaradbanner, eva). This server has no ad inventory, so each answers "no fill": an empty
 * dataset. evareward (the reward after a watched video) is refused, as no video was served.
 */
final class AdActions {
    private AdActions() {
    }

    static void register() {
        for (String type : new String[] {"ad", "rewardad", "piratedad", "commonad", "adword", "baradbanner",
                "piratedbaradbanner", "eva"}) {
            NovelServer.register(type, r -> Req.map("errno", 0, "dataset", Req.list(), "fill", 0));
        }
        NovelServer.register("evareward", r -> r.fail(8, "no ad video was served, so there is nothing to reward"));
    }
}
