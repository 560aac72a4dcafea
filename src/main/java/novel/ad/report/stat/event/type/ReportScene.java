package novel.ad.report.stat.event.type;

/** Where a reader ad event happens: the detail (ad) page or the reader's entrance banner. */
public enum ReportScene {
    NOVELDETAIL,
    ENTRANCE
}
