/*
 * Plain data holder for one reader entry. The six-int constructor with rank and the page-count
 * constructor both delegate to the four-argument one for owner, title and subtitle, then set their
 * own extra fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import app.reader.ui.page.model.LoadStatus;

public class ReaderEntry {
    public String author;
    public String category;
    public String coverUrl;
    public ReaderExtraInfo extraInfo;
    public int pageCount;
    public ReaderProgress progress;
    public int rank;
    public String ownerId;
    public String ownerName;
    public String subtitle;
    public ReaderStats stats;
    public String title;
    public LoadStatus loadState = LoadStatus.STATUS_NORMAL;
    public int version;
    /**
     * Revision stays "1" unless the rank constructor overwrites it. That constructor copies its
     * argument as given, so passing null leaves revision null.
     */
    public String revision = "1";

    /**
     * Delegates first so the shared fields are set before rank and revision.
     */
    public ReaderEntry(String ownerId, String ownerName, String title, String subtitle, int rank, String revision) {
        this(ownerId, ownerName, title, subtitle);
        this.rank = rank;
        this.revision = revision;
    }

    public ReaderEntry(String ownerId, String ownerName, String title, String subtitle) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.title = title;
        this.subtitle = subtitle;
    }

    // the last argument is not used
    public ReaderEntry(String ownerId, String ownerName, String title, String subtitle, int pageCount, int reserved) {
        this(ownerId, ownerName, title, subtitle);
        this.pageCount = pageCount;
    }
}
