/*
 * Represents a book's reading configuration and chapter list, built either from a server JSON
 * object by fromJson or from a semicolon-delimited cache file by fromFile. Both parsers fill the
 * object through its setters. resolveState then looks at the first parsed chapter and the book's
 * cache and account state to return 0 or 2. The accessors with lifecycle-like names (onStart,
 * onStop, attach, isActive, clear) only return fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tracker.BaseTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class ReaderConfigResponse extends BaseTracker {

    public boolean isOptimized() {
        return optimized;
    }


    public String getCpsrc() {
        return cpsrc;
    }

    public boolean optimized = false;
    public String offlineUrl;
    public String cpsrc;
    @SerializedName("items")
    public List<ChapterItem2> items;

    public int getPriority() {
        return priority;
    }

    public String getAuthor() {
        return author;
    }

    public List<ChapterItem2> getItems() {
        return items;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int priority;
    public String title;
    public String author;
    public String subtitle;

    @SerializedName("free")
    public String free = "1";
    public String bookId;
    public String chapterId = "";
    public String coverImage;

    public void setItems(List<ChapterItem2> items) {
        this.items = items;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setOptimized(boolean optimized) {
        this.optimized = optimized;
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns the free field; onStop, attach, isActive and clear below likewise return bookId,
     * title, coverImage and subtitle.
     */
    public String onStart() {
        return free;
    }

    public String onStop() {
        return bookId;
    }

    public void setCpsrc(String cpsrc) {
        this.cpsrc = cpsrc;
    }

    public String attach() {
        return title;
    }

    public String isActive() {
        return coverImage;
    }

    public String clear() {
        return subtitle;
    }

    public void setCid(String cid) {

    }

    public void setRange(int range) {

    }

    public String cardData;

    public String updateTime = "";

    public boolean isUpdateAll() {
        return updateAll;
    }

    public boolean updateAll = false;

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    public void setMatch(boolean match) {

    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }
    /**
     * Returns null in three cases: null input; a missing "items" key; an "items" value that is not
     * an array (getJSONArray throws JSONException, caught below). Otherwise it returns a response
     * whose optional fields fall back to optString's empty string.
     */
    public static ReaderConfigResponse fromJson(JSONObject data) {
        if (data == null) return null;
        try {
            ReaderConfigResponse item = null;
            JSONArray items = data.getJSONArray("items");
            // 检查items属性
            if (items != null && items.length() > 0) {
                int size = items.length();
                List<ChapterItem2> chapterItemList = new ArrayList<>();
                for (int index = 0; index < size; index++) {
                    ChapterItem2 chapterItem = ChapterItem2.fromJson(items.optJSONObject(index));
                    if (chapterItem != null) {
                        chapterItemList.add(chapterItem);
                    }
                }
                item = new ReaderConfigResponse();
                item.setItems(chapterItemList);
                // Any nonzero isOptimize counts as true, whereas isUpdateAll below must be exactly
                // 1: a value of 2 gives optimized true but updateAll false.
                item.setOptimized(data.optInt("isOptimize") != 0);
                item.setOfflineUrl(data.optString("offlineurl"));
                item.setCpsrc(data.optString("cpsrc"));
                item.setCardData(data.optString("cardData"));
                item.setCoverImage(data.optString("coverImage"));
                item.setMatch(data.optInt("isMatch", 1) != 0);
                item.setCid(data.optString("cid"));
                item.setRange(data.optInt("range", 0));
                item.setUpdateTime(data.optString("updateTime"));
                item.setUpdateAll(data.optInt("isUpdateAll", 0) == 1);
            } else if (items != null && items.length() == 0) {
                item = new ReaderConfigResponse();
                item.setMatch(data.optInt("isMatch", 1) != 0);
                item.setUpdateAll(data.optInt("isUpdateAll", 0) == 1);
                item.setItems(new ArrayList<>());
            }
            // Applied in both branches; free defaults to "1" when the key is absent.
            if (item != null) {
                item.setFree(data.optString("free", "1"));
                item.setStatusCode(data.optInt("status_code", 0));
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a cache file whose first line is a header and each later line a chapter, both split on
     * ';'. Returns null only for a null file or empty content; other failures are printed and the
     * partly filled response is returned, with items possibly null.
     */
    public static ReaderConfigResponse fromFile(File file) {
        if (file == null) return null;
        ReaderConfigResponse response = new ReaderConfigResponse();
        try {
            String read = NovelUtility.readFileToString(file);
            String lineString = System.getProperty("line.separator");
            // Lines are split on the platform line separator used as a regex; String.split drops
            // trailing empty strings, so blank lines at the end are ignored.
            String[] split = read.split(lineString);
            // 读取设置
            if (TextUtils.isEmpty(read)) {
                return null;
            }
            if (!TextUtils.isEmpty(split[0])) {
                // Header fields in order are bookId, author, priority, title, optimized, free,
                // chapterId, updateTime. A header with fewer than 8 fields is ignored. Because
                // split drops trailing empty fields, "1;a;2;t;true;1;c;" yields 7 and is skipped.
                String[] config = split[0].split(";");
                if (config.length >= 8) {
                    response.setBookId(config[0]);
                    response.setAuthor(config[1]);
                    // priority and optimized share one try, so a non-numeric priority also leaves
                    // optimized false; Boolean.parseBoolean yields true only for "true" in any
                    // letter case.
                    try {
                        response.setPriority(Integer.parseInt(config[2]));
                        response.setOptimized(Boolean.parseBoolean(config[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    response.setTitle(config[3]);
                    response.setFree(config[5]);
                    response.setChapterId(config[6]);
                    response.setUpdateTime(config[7]);
                }
            }

            // 读取书籍目录
            List<ChapterItem2> chapterList = new LinkedList<>();
            for (int i = 1; i < split.length; i++) {
                // Chapter fields in order are cid, title, offset start, offset end, free,
                // updateTime, purchase, encrypt, url, dataPath, chapterStatus, publicStatus. Lines
                // with fewer than 12 fields are skipped.
                String[] temp = split[i].split(";");
                if (temp.length >= 12) {
                    ChapterItem2 chapterItem = new ChapterItem2();
                    chapterItem.setCid(temp[0]);
                    chapterItem.setTitle(temp[1]);
                    // A bad offset skips every numeric field after it, while a failure in the
                    // inner try keeps the offsets and skips only the rest; the string fields below
                    // are set either way.
                    try {
                        chapterItem.setContentOffsetStart(Integer.parseInt(temp[2]));
                        chapterItem.setContentOffsetEnd(Integer.parseInt(temp[3]));
                        String updateTime = temp[5];
                        try {
                            chapterItem.setUpdateTime(NovelUtility.parseLongSafe(updateTime));
                            chapterItem.setPurchase(Integer.parseInt(temp[6]));
                            chapterItem.setChapterStatus(Integer.parseInt(temp[10]));
                            chapterItem.setPublicStatus(Integer.parseInt(temp[11]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    chapterItem.setFree(temp[4]);
                    chapterItem.setEncrypt(temp[7]);
                    chapterItem.setUrl(temp[8]);
                    chapterItem.setDataPath(temp[9]);
                    chapterList.add(chapterItem);
                }
            }
            response.setItems(chapterList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setStatusCode(int statusCode) {

    }

    /**
     * Returns 2 when there is at least one chapter, the first chapter is null, has a status other
     * than 2, or the book is cached, and hasSwitchAccount accepts chapterId; otherwise returns 0.
     * Example: with first chapter status 2 and the book not cached, it returns 0 without calling
     * hasSwitchAccount.
     */
    public int resolveState() {
        if (items!=null&&items.size()>0){
            ChapterItem2 chapterItem = items.get(0);
            boolean checkBookCached = NovelUtility.isBookCached(NovelUtility.parseLongSafe(bookId));
            if ((chapterItem == null ||
                    chapterItem.getChapterStatus() != 2 || checkBookCached)
                    && NovelUtility.hasSwitchAccount(chapterId, AppHelper.getAppContext())) {
                return 2;
            }
        }
       return 0;
    }
}
