/*
 * Holds one chapter's catalogue record: source, cid, title, free and purchase flags, price,
 * encryption markers, read offsets and local paths, exposed both as public fields and through
 * getters and setters. The fromJson factory builds a record from an org.json object. The Gson
 * annotations map only source, cid, title and publicStatus to wire keys. The two routes do not use
 * the same key for every field, so one JSON text does not always fill the same fields both ways.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import com.google.gson.annotations.SerializedName;

public class ChapterItem2 {

    // 章节来源
    @SerializedName("ctsrc")
    public String source;
    // 章节cid
    @SerializedName("cid")
    public String cid;
    // 章节名称
    @SerializedName("title")
    public String title;
    // 是否免费
    public String free = "1";
    // 更新时间
    public long updateTime = 0;
    // 单章购买状态
    public int purchase = 0;
    /** The chapter's price in beans (the download list shows it for a chapter to pay for). */
    public int price;
    // 阅读字数起始位置
    public int contentOffsetStart;
    // 阅读字数结束位置
    public int contentOffsetEnd;
    // 是否加密
    public String encrypt = "0";
    // 加密类型
    public String encryptType;
    // 章节URL
    public String url;
    // 章节内容文件路径
    public String contentPath;
    // 章节刊登状态
    @SerializedName("public_status")
    public int publicStatus;
    // 作者
    public String author;
    // 书名
    public String bookName;
    // 状态
    public int chapterStatus;

    /**
     * fromJson fills this from the lowercase key "datapath" and leaves it null when that key is
     * missing.
     */
    public String dataPath;


    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }
    public String getEncrypt() {
        return encrypt;
    }

    /**
     * 阅读字数结束位置
     */
    public int getContentOffsetEnd() {
        return contentOffsetEnd;
    }

    public int getPublicStatus() {
        return this.publicStatus;
    }

    public String getDataPath() {
        return dataPath;
    }


    public void setChapterStatus(int chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    public int getChapterStatus() {
        return chapterStatus;
    }
    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public int getPurchase() {
        return purchase;
    }

    public String getBookName() {
        return bookName;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 是否免费
     */
    public String getFree() {
        return free;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setContentOffsetStart(int contentOffsetStart) {
        this.contentOffsetStart = contentOffsetStart;
    }

    public void setContentOffsetEnd(int contentOffsetEnd) {
        this.contentOffsetEnd = contentOffsetEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Comparing from the constant side means a null free gives false instead of an exception; "0"
     * or "true" also give false.
     */
    public boolean isFree() {
        return "1".equals(free);
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getContentOffsetStart() {
        return contentOffsetStart;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public ChapterItem2() {
    }

    /**
     * Sets only source and title; every other field keeps its initializer, e.g. free "1", encrypt
     * "0", purchase 0.
     */
    public ChapterItem2(String source, String title) {
        this.source = source;
        this.title = title;
    }

    public String getCid() {
        return cid;
    }

    public static ChapterItem2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChapterItem2 chapterItem = null;
        try {
            // getString throws JSONException when "ctsrc" or "title" is missing; the catch then
            // leaves chapterItem null, so the factory returns null rather than a half-built item.
            chapterItem = new ChapterItem2(json.getString("ctsrc"), json.getString("title"));
            // The remaining keys use opt calls, which do not throw; a missing "purchase" gives 0
            // and a missing "cid" leaves cid null.
            chapterItem.setCid(json.optString("cid", null));
            chapterItem.setContentOffsetStart(json.optInt("contentOffsetStart", 0));
            chapterItem.setContentOffsetEnd(json.optInt("contentOffsetEnd", 0));
            chapterItem.setFree(json.optString("free", "1"));
            chapterItem.setPublicStatus(json.optInt("public_status", 0));
            chapterItem.setEncrypt(json.optString("encrypt", "0"));
            chapterItem.setUpdateTime(json.optLong("update_time", 0));
            chapterItem.setPurchase(json.optInt("purchase", 0));
            chapterItem.price = json.optInt("price", 0);
            chapterItem.setDataPath(json.optString("datapath", null));
            chapterItem.setUrl(json.optString("url", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chapterItem;
    }

    @Override
    public String toString() {
        // Builds the "CatalogItem:[ChapterTitle=…, Source=…, Cid=" prefix and passes it to
        // TextHelper.appendTwo with cid and the closing bracket; no other field appears in the
        // text.
        return TextHelper.appendTwo(TextHelper.newBuilder("CatalogItem:")
                .append("[ChapterTitle=")
                .append(title)
                .append(", Source=")
                .append(source)
                .append(", Cid=")
                ,cid,"]"
        );
    }
}
