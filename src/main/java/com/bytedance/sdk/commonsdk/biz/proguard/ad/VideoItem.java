/*
 * Reader data item whose long constructor copies 25 arguments into fields inherited from
 * AbstractReaderData. The no-arg constructor leaves those fields at their defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class VideoItem extends AbstractReaderData {

    public VideoItem() {
    }

    /**
     * Arguments are positional, and several longs and Strings sit next to each other, so a swapped
     * argument compiles without error. rating is a boxed Float that may be null, while score is a
     * primitive float.
     */
    public VideoItem(long id, int type, String title, long updateTime, String coverUrl,
                     String author, long playCount, String summary, boolean finished, Float rating, String genre, int chapterCount,
                     long wordCount, long lastUpdateTime, String description, String status, String source, String publisher, String copyright,
                     String link, String version, String coverThumb, long createTime, String remark, float score) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.updateTime = updateTime;
        this.coverUrl = coverUrl;
        this.author = author;
        this.playCount = playCount;
        this.summary = summary;
        this.finished = finished;
        this.rating = rating;
        this.genre = genre;
        this.chapterCount = chapterCount;
        this.wordCount = wordCount;
        this.lastUpdateTime = lastUpdateTime;
        this.description = description;
        // BookDownloadDao passes the row's lastcid in this place; status is the download status.
        this.lastCid = status;
        // From source onward, each argument again goes into the field of its own name.
        this.source = source;
        this.publisher = publisher;
        this.copyright = copyright;
        this.link = link;
        this.version = version;
        this.coverThumb = coverThumb;
        this.createTime = createTime;
        this.remark = remark;
        this.score = score;
    }
}
