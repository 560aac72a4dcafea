/*
 * Groups a chapter's offset and length with its text model, its read type and two site strings.
 * toString writes them as one brace-delimited line. The read type is named through
 * ShiftPageModelCache.getReadTypeName, or printed as null when absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import reader.core.text.model.type.Chapter;

public class ChapterRecord {
    public int chapterOffset;
    public int chapterLength;
    public ZLTextModel model;
    public Chapter readType;
    public String modelSite;
    public String sourceSite;

    public ChapterRecord(int chapterOffset, int chapterLength, ZLTextModel model,
                         Chapter readType, String modelSite, String sourceSite) {
        this.chapterOffset = chapterOffset;
        this.chapterLength = chapterLength;
        this.model = model;
        this.readType = readType;
        this.modelSite = modelSite;
        this.sourceSite = sourceSite;
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderOf("{ChapterOffset:").append(chapterOffset)
                .append(",ChapterLength:" + chapterLength)
                .append(",ModelSite:" + modelSite)
                .append(",SourceSite:" + sourceSite)
                .append(readType != null ? ",ReadType:" + ShiftPageModelCache.getReadTypeName(readType) : ",ReadType:null")
                .append("}")
                .toString();
    }
}
