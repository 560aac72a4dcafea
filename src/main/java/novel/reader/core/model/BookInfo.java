package novel.reader.core.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The book the reader opens: its ids, names, source, where reading stands and the hijack (web
 * source) and pirated-book extras. Callers read and write the fields directly.
 */
public class BookInfo implements Serializable {
    // Book kinds (type): 1 online book, 2 hijacked web book, 4 local txt book.
    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_HIJACK = 2;
    public static final int TYPE_LOCAL = 4;

    // ids and names
    public String bookId, id, gid, novelId, txtId, groupId, sourceId, extraId, eventId;
    public String bookName, novelName, title, name, originalName, pirateName, sourceName, sourceTitle;
    public String author, publisher, category, intro, cover, coverUrl, language, titleText, extraTitle;
    public int type, bookType, bookVersion, status, rpsType, readMode, mode, encryptMode, categoryIndex;
    public float score;
    // where the book comes from
    public String source, novelSrc, sourceUrl, url, link, path, bookPath, catalogUrl, websiteUrl;
    public String jsParam, query, queryParams, menuParams, pageName, token, freeFlag, free, isFree;
    public boolean isPirated, pirated, hijacked, isHijacked, isHijack, hijack, fromHijack;
    // reading position
    public String chapterId, chapterCid, cid, currentChapter, currentChapterId, currentChapterTitle;
    public String chapterName, chapterTitle, chapterKey, chapterOffset, shortChapterId;
    public String oldReadOffset, oldPosition, textBeforePage, pageText, currentChapterType;
    public int chapterIndex, oldReadIndex, oldPositionIndex, readIndex, readPage, pageNum, index;
    public int chapterState;
    public int chapterPosition;
    public long readOffset, operateTime;
    public float progress = -1f, chapterProgress, chapterPercent, pageProgress, readProgress;
    public boolean gotoLast, needSync, needBackground, isReading, showBanner = true, fromCache, valid;
    // the scrolling reader: the novel id the host gave (a), chapter titles kept as the catalog
    // gives them (s, skipTitleNormalization), a gid needed before shelving, an ad page showing,
    // negative row positions going to the first row
    public String a;
    public boolean s, skipTitleNormalization, requiresGid, adShowing, resetNegativePosition;
    // extras as JSON text
    public String extraJson, extraInfo, extra, extraData, jsonInfo, json, book, operateStatus;

    public BookInfo() {
    }

    public BookInfo(String bookId, String bookName, int type, String chapterId, int chapterIndex,
                    String chapterOffset, float progress, String bookPath, String extraJson) {
        this.bookId = this.id = this.gid = bookId;
        this.bookName = this.novelName = this.title = bookName;
        this.type = type;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.progress = progress;
        this.bookPath = this.path = bookPath;
        this.extraJson = extraJson;
    }

    /** A web-source (hijacked) book: its chapter at chapterUrl, with the site's url and script. */
    public BookInfo(String bookId, String bookName, int type, String chapterIndexText, String chapterUrl,
                    int chapterIndex, String chapterOffset, String chapterTitle, String author,
                    String coverUrl, String websiteUrl, String category, String jsParam, String extraJson) {
        this(bookId, bookName, type, chapterUrl, chapterIndex, chapterOffset, -1f, null, extraJson);
        this.currentChapter = chapterIndexText;
        this.currentChapterTitle = this.chapterTitle = chapterTitle;
        this.author = author;
        this.coverUrl = this.cover = coverUrl;
        this.websiteUrl = websiteUrl;
        this.category = category;
        this.jsParam = jsParam;
        this.hijacked = this.isHijacked = this.isHijack = this.hijack = type == TYPE_HIJACK;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("bookId", bookId).put("bookName", bookName).put("type", type).put("author", author)
                    .put("chapterId", chapterId).put("chapterIndex", chapterIndex)
                    .put("chapterOffset", chapterOffset).put("chapterTitle", chapterTitle)
                    .put("progress", (double) progress).put("bookPath", bookPath).put("cover", cover)
                    .put("websiteUrl", websiteUrl).put("jsParam", jsParam).put("extraJson", extraJson)
                    .put("isPirated", isPirated).put("hijacked", hijacked);
        } catch (JSONException ignored) {
            // keys are never null
        }
        return o;
    }

    /** The book toJson wrote, or null when the text is empty or no JSON. */
    public static BookInfo fromJson(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(text);
            BookInfo b = new BookInfo(o.optString("bookId", null), o.optString("bookName", null),
                    o.optInt("type"), o.optString("chapterId", null), o.optInt("chapterIndex"),
                    o.optString("chapterOffset", null), (float) o.optDouble("progress", -1),
                    o.optString("bookPath", null), o.optString("extraJson", null));
            b.author = o.optString("author", null);
            b.chapterTitle = o.optString("chapterTitle", null);
            b.cover = b.coverUrl = o.optString("cover", null);
            b.websiteUrl = o.optString("websiteUrl", null);
            b.jsParam = o.optString("jsParam", null);
            b.isPirated = b.pirated = o.optBoolean("isPirated");
            b.hijacked = b.isHijacked = b.isHijack = b.hijack = o.optBoolean("hijacked");
            return b;
        } catch (JSONException e) {
            return null;
        }
    }

    public static BookInfo parse(String text) {
        return fromJson(text);
    }

    public String toDebugString() {
        return "BookInfo[" + bookId + ", " + bookName + ", type=" + type + ", chapter=" + chapterIndex
                + "/" + chapterId + ", offset=" + chapterOffset + ", progress=" + progress + "]";
    }
}
