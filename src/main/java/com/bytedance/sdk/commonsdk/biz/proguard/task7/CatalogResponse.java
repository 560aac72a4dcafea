package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalog as the reader loads it: one session per chapter, in reading order, with the
 * book's id, whether its chapters are encrypted, and the last chapter's id.
 */
public class CatalogResponse {
    public final String bookId;
    public final boolean encrypted;
    public String extraInfo;
    public final List<Session> sessions = new ArrayList<>();
    public int chapterCount;
    public String lastChapterId;
    /** The version of the catalog's format the server sent. */
    public int formatVersion;
    /** False when the catalog may not be used to resume reading. */
    public boolean isEnabled = true;
    /** The query ("...cid=...") of the chapter reading resumes at. */
    public String path;

    public CatalogResponse(String bookId, boolean encrypted, String extraInfo) {
        this.bookId = bookId;
        this.encrypted = encrypted;
        this.extraInfo = extraInfo;
    }

    public void addSession(Session session) {
        sessions.add(session);
    }

    public void add(Session session) {
        sessions.add(session);
    }

    public int size() {
        return sessions.size();
    }

    public Session getItem(int index) {
        return sessions.get(index);
    }

    /** The chapters the catalog lists. */
    public int getChapterCount() {
        return sessions.size();
    }

    public int getCatalogSize() {
        return sessions.size();
    }

    public Session getSession(int index) {
        return index >= 0 && index < sessions.size() ? sessions.get(index) : null;
    }
}
