package app.core.ad.ui.novel.source;

/** Where an ad's app download starts from, as its statistics name it. */
public enum NovelSource {
    NOVELDETAIL("noveldetail");

    public final String value;

    NovelSource(String value) {
        this.value = value;
    }
}
