/*
 * Key of six string fields whose equals and hashCode cover the same fields, so equal keys match in
 * hash-based collections. The fields are public and mutable, so changing one after insertion into
 * a HashMap or HashSet makes the entry unreachable by lookup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.Objects;

public class ReaderTaskKey {
    public String taskId;
    public String status;
    public String type;
    public String needReadTime;
    public String chapterTitle;
    public String bookId;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a ReaderTaskKey.
        if (o == null || ReaderTaskKey.class != o.getClass()) return false;
        ReaderTaskKey that = (ReaderTaskKey) o;
        return Objects.equals(taskId, that.taskId) &&
                Objects.equals(status, that.status) &&
                Objects.equals(type, that.type) &&
                Objects.equals(needReadTime, that.needReadTime) &&
                Objects.equals(chapterTitle, that.chapterTitle) &&
                Objects.equals(bookId, that.bookId) ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(taskId, status, type, needReadTime, chapterTitle, bookId);
    }

}
