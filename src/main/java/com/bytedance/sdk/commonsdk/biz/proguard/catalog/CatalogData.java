package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalog as NovelUtility keeps it in the catalog file (saveCatalog writes it): a header
 * line "order;title;chapterCount;lastCid;source;catalogIndex;extra;bookId" and one line per
 * chapter "cid;title;offsetStart;offsetEnd;free;encrypt;purchase;encryptType;index;size;status;
 * updateTime".
 */
public class CatalogData {
    private String gid;
    private String bookId;
    private String title;
    private String author;
    private String chapterId;
    private int chapterCount;
    private String lastCid;
    private boolean source;
    private int catalogIndex;
    private String extra;
    private boolean optimized;
    private boolean updateAll;
    private String updateTime;
    private String total;
    private List<CatalogItem> items = new ArrayList<>();

    /** Reads a catalog file back, or null when it cannot be read. */
    public static CatalogData parseFrom(File file) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            String[] head = line == null ? new String[0] : line.split(";", -1);
            if (head.length < 8) {
                return null;
            }
            CatalogData data = new CatalogData();
            data.gid = head[0];
            data.title = head[1];
            data.chapterCount = Integer.parseInt(head[2]);
            data.lastCid = head[3];
            data.source = Boolean.parseBoolean(head[4]);
            data.catalogIndex = Integer.parseInt(head[5]);
            data.extra = head[6];
            data.bookId = head[7];
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(";", -1);
                if (f.length < 12) {
                    continue;
                }
                CatalogItem item = new CatalogItem();
                item.setCid(f[0]);
                item.setTitle(f[1]);
                item.setOffsetStart(Long.parseLong(f[2]));
                item.setOffsetEnd(Long.parseLong(f[3]));
                item.setFree(f[4]);
                item.setEncrypt(Integer.parseInt(f[5]));
                item.setPurchase(Integer.parseInt(f[6]));
                item.setEncryptType(f[7]);
                item.setIndex(f[8]);
                item.setSize(f[9]);
                item.setStatus(Integer.parseInt(f[10]));
                item.setUpdateTime(f[11]);
                data.items.add(item);
            }
            return data;
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getLastCid() {
        return lastCid;
    }

    public void setLastCid(String lastCid) {
        this.lastCid = lastCid;
    }

    public boolean getSource() {
        return source;
    }

    public int getCatalogIndex() {
        return catalogIndex;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isOptimized() {
        return optimized;
    }

    public void setOptimized(boolean optimized) {
        this.optimized = optimized;
    }

    /** True when the server sent the whole catalog, so the stored one is replaced, not merged. */
    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    /** The total the catalog message records for the book (as text). */
    public void setTotal(String total) {
        this.total = total;
    }

    /** The server's update time of the catalog; the next catalog request sends it back. */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<CatalogItem> getItems() {
        return items;
    }

    public void setItems(List<CatalogItem> items) {
        this.items = items;
    }
}
