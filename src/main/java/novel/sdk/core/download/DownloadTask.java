package novel.sdk.core.download;

/**
 * A book the detail page hands to native code when it opens the book's catalog (the page's
 * openCatalog): its ids and names, its shelf state (the book record's chapterIndex: 1 on the
 * shelf, 2 not), its free flag ("0" paid, "1" free), its download info, content source (cpsrc) and
 * the page's statistics log (slog).
 */
public class DownloadTask {
    public String gid;
    public String name;
    public int shelfState;
    public String free;
    public String downloadInfo;
    /** Reading position and extras the detail page leaves null. */
    public String currentChapter;
    public String novelSrc;
    public String chapterId;
    public String extraInfo;
    public String author;
    public String coverUrl;
    public String latestChapter;
    public long updateTime;
    public String slog;

    public DownloadTask(String gid, String name, int shelfState, String free, String downloadInfo,
            String currentChapter, String novelSrc, String chapterId, String extraInfo, String author,
            String coverUrl, String latestChapter, long updateTime) {
        this.gid = gid;
        this.name = name;
        this.shelfState = shelfState;
        this.free = free;
        this.downloadInfo = downloadInfo;
        this.currentChapter = currentChapter;
        this.novelSrc = novelSrc;
        this.chapterId = chapterId;
        this.extraInfo = extraInfo;
        this.author = author;
        this.coverUrl = coverUrl;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
    }
}
