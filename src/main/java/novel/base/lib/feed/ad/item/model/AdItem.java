package novel.base.lib.feed.ad.item.model;

import java.util.List;

/**
 * A recommended book shown in the reader and the voice player lists, with how often the
 * recommendation shows (every frequencyChapter chapters, eachShowNum books at a time).
 */
public class AdItem {
    public String gid;
    public String bookId;
    public String title;
    public String author;
    public String coverImage;
    public String coverUrl;
    public String recommendWords;
    public List<String> category;
    public List<String> categories;
    public int frequencyChapter;
    public int eachShowNum;
}
