package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

/**
 * A book the reader callbacks work on, with the values its extra JSON carries read into fields:
 * "name", "author", "image" (cover), "cpsrc" (the content source, also kept as header, which the
 * catalog and content requests send), "free", "category", "status", "displaymode",
 * "lastchapter" and "intent" (an intent uri). The follow-update broadcast and the reader's saved
 * config take it as a BookInfo.
 */
public class NovelBookInfo extends BookInfo {
    public String header;
    public int displayMode;
    public String latestChapter;
    public String intentUri;

    public NovelBookInfo(String bookId, String bookName, int chapterIndex, String currentChapter, String coverUrl) {
        this.bookId = this.id = this.gid = bookId;
        this.bookName = this.novelName = this.title = bookName;
        this.chapterIndex = chapterIndex;
        this.currentChapter = currentChapter;
        this.coverUrl = this.cover = coverUrl;
    }

    /** A copy of the book's ids, names, kind, position and extras, with the extra JSON read in. */
    public NovelBookInfo(BookInfo book) {
        this(book.bookId, book.bookName, book.chapterIndex, book.currentChapter, book.coverUrl);
        this.novelName = TextUtils.isEmpty(book.novelName) ? book.bookName : book.novelName;
        this.type = book.type;
        this.status = book.status;
        this.author = book.author;
        this.category = book.category;
        this.chapterId = book.chapterId;
        this.chapterOffset = book.chapterOffset;
        this.progress = book.progress;
        this.bookPath = this.path = book.bookPath;
        this.source = book.source;
        this.extraInfo = book.extraInfo;
        this.extra = book.extra;
        this.extraJson = book.extraJson;
        parseExtra(book.extraJson);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Reads the extra JSON's values into the fields; empty or malformed text changes nothing. */
    public NovelBookInfo parseExtra(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return this;
        }
        try {
            JSONObject json = new JSONObject(extraJson);
            this.extraJson = extraJson;
            String name = json.optString("name");
            if (!TextUtils.isEmpty(name)) {
                this.bookName = this.novelName = name;
            }
            this.author = json.optString("author", author);
            String image = json.optString("image");
            if (!TextUtils.isEmpty(image)) {
                this.coverUrl = this.cover = image;
            }
            this.header = this.novelSrc = json.optString("cpsrc", header);
            this.free = json.optString("free", free);
            this.category = json.optString("category", category);
            this.status = json.optInt("status", status);
            this.displayMode = json.optInt("displaymode", displayMode);
            this.latestChapter = json.optString("lastchapter", latestChapter);
            this.intentUri = json.optString("intent", intentUri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
