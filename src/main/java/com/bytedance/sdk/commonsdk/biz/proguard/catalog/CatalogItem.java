package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

/**
 * One chapter of a book's catalog as NovelUtility keeps it in the catalog file: its id and title,
 * where its text lies in the book's content file, whether it is free, encrypted or bought, and its
 * source.
 */
public class CatalogItem {
    private String cid;
    private String title;
    private long offsetStart;
    private long offsetEnd;
    private String free;
    private int encrypt;
    private int purchase;
    private String encryptType;
    private String index;
    private String size;
    private int status;
    private String updateTime;
    private String sourceUrl;
    private String sourceFrom;
    private String url;
    private String contentPath;
    private String errorCode;
    private int cacheState;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getOffsetStart() {
        return offsetStart;
    }

    public void setOffsetStart(long offsetStart) {
        this.offsetStart = offsetStart;
    }

    public long getOffsetEnd() {
        return offsetEnd;
    }

    public void setOffsetEnd(long offsetEnd) {
        this.offsetEnd = offsetEnd;
    }

    /** "1" for a free chapter, "0" for one to pay for. */
    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    /** 0 while the chapter is not bought. */
    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /** 2 marks the chapter the catalog ends at. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    /** Read as the item's source-from: the parallel catalog-file path (NovelUtility) fills the session from it. */
    public String getExtra() {
        return sourceFrom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /** 2 when the chapter's text is cached. */
    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }
}
