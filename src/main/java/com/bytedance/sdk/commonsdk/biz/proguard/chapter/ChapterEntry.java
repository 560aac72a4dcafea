/*
 * Describes one chapter and turns it into a TaskInfo, using the ReportInfo meta when present and
 * its own fields otherwise. isRangeValid checks for a content offset range in two places: first
 * meta's packageName and versionName parsed as ints, then startoffset and endoffset in the
 * extraInfo JSON. resolveEncryptMode stores 2 or 1 from that check. toString builds a log line
 * from the same fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

import reader.core.text.model.type.Chapter;

public class ChapterEntry {
    public long dataLength;
    public String extraInfo;
    /**
     * Optional; when null, buildItem falls back to chapterId and isRangeValid reads only
     * extraInfo.
     */
    public ReportInfo meta;
    /**
     * Set only by the constructors that take a long; toString prints ReadType:null when it is
     * unset.
     */
    public Chapter readType;
    public ChapterPosition range;
    public String title;
    public String token;
    public String version;
    public String chapterId;
    public String chapterName;
    public int index;
    /**
     * Starts at 0; a constructor argument or resolveEncryptMode replaces it.
     */
    public int encryptMode = 0;
    public String contentId;
    public String extraTag;
    /** The chapter's state code from its catalog task (the task's errorCode), carried back to it. */
    public String subtitle;
    /** The chapter's content file path, apart from its id (saved in the catalog message, AppInfo2). */
    public String path;

    /**
     * Stores the eight strings as given; dataLength, meta and readType stay unset and encryptMode
     * stays 0.
     */
    public ChapterEntry(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        this.chapterId = str;
        this.chapterName = str2;
        this.token = str3;
        this.version = str4;
        this.extraInfo = str5;
        this.title = str6;
        this.contentId = str7;
        this.extraTag = str8;
    }

    /**
     * The task id is meta.appName, or chapterId when that is null or empty. url, title, host and
     * path are overwritten only from non-empty values, so empty ones keep what TaskInfo's
     * constructor set. ReaderHelper.bindChapterState is called last, after those fields are filled
     * in.
     */
    public TaskInfo buildItem(int i) {
        TaskInfo taskInfo;
        ReportInfo reportInfo = this.meta;
        String str = reportInfo != null ? reportInfo.appName : null;
        if (TextUtils.isEmpty(str)) {
            str = this.chapterId;
        }
        taskInfo = new TaskInfo(str, this.chapterName, null, this.extraInfo, i, this.version);
        if (!TextUtils.isEmpty(this.contentId)) {
            taskInfo.url = this.contentId;
        }
        if (!TextUtils.isEmpty(this.title)) {
            taskInfo.title = this.title;
        }
        if (!TextUtils.isEmpty(this.token)) {
            taskInfo.host = this.token;
        }
        if (!TextUtils.isEmpty(this.extraTag)) {
            taskInfo.path = this.extraTag;
        }
        ReaderHelper.bindChapterState(taskInfo, this);
        return taskInfo;
    }

    /* Valid when the meta offsets, or else the offsets in extraInfo, form a non-empty range. */
    public boolean isRangeValid() {
        ReportInfo reportInfo = this.meta;
        // Example: packageName "10" and versionName "50" parse to 10 and 50, and 50 > 10 >= 0
        // gives true. A parse failure or a reversed range such as 50..10 falls through to the
        // extraInfo check.
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.packageName) && !TextUtils.isEmpty(this.meta.versionName)) {
            try {
                int parseInt = Integer.parseInt(this.meta.packageName);
                int i = Integer.parseInt(this.meta.versionName);
                if (parseInt >= 0 && i > parseInt) {
                    return true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.extraInfo)) {
            int i2;
            int i;
            try {
                JSONObject jsonObject = new JSONObject(this.extraInfo);
                // Missing keys default to -1, which fails the test below; malformed JSON returns
                // false at once.
                i2 = jsonObject.optInt("startoffset", -1);
                i = jsonObject.optInt("endoffset", -1);
            } catch (JSONException e3) {
                e3.printStackTrace();
                return false;
            }
            // Example: startoffset 0 with endoffset 0 gives false, because the end must be
            // strictly greater than the start.
            return i2 >= 0 && i > i2;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.newBuilderOf("{ChapterId:").append(this.chapterId).toString());
        sb.append(",ChapterName:" + this.chapterName);
        sb.append(",ExtraInfo:" + this.extraInfo);
        if (this.meta != null) {
            sb.append(TextHelper.newBuilderOf(",mCid:").append(this.meta.appName).toString());
            // meta's packageName and versionName are printed under the start and end offset
            // labels, the same pair isRangeValid parses.
            sb.append(",mContentStartOffset:" + this.meta.packageName);
            sb.append(",mContentEndOffset:" + this.meta.versionName);
            sb.append(",mDataPath:" + this.meta.label);
            sb.append(",mUrl:" + this.meta.path);
            sb.append(",mEncrypt:" + this.meta.channel);
        }
        if (this.readType != null) {
            sb.append(",ReadType:" + ShiftPageModelCache.getReadTypeName(this.readType));
        } else {
            sb.append(",ReadType:null");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Sets version to "1"; the two wider constructors delegate here and then replace version with
     * their own argument.
     */
    public ChapterEntry(String str, String str2, String str3, long j, Chapter chapter) {
        this.version = "1";
        this.chapterId = str;
        this.chapterName = str2;
        this.extraInfo = str3;
        this.dataLength = j;
        this.readType = chapter;
    }

    public ChapterEntry(String str, String str2, String str3, String str4, long j, Chapter chapter, int i) {
        this(str, str2, str3, j, chapter);
        this.encryptMode = i;
        this.version = str4;
    }

    public ChapterEntry(String str, String str2, String str3, String str4, long j, Chapter chapter, int i, String str5, String str6, String str7) {
        this(str, str2, str3, j, chapter);
        this.version = str4;
        this.encryptMode = i;
        this.title = str5;
        this.contentId = str6;
        this.extraTag = str7;
    }

    /**
     * Sets every string field except subtitle and path to an empty string rather than null, so the
     * TextUtils.isEmpty checks in buildItem treat them as absent.
     */
    public ChapterEntry(boolean z) {
        this.chapterId = "";
        this.chapterName = "";
        this.token = "";
        this.version = "";
        this.extraInfo = "";
        this.title = "";
        this.contentId = "";
        this.extraTag = "";
    }

    public long getDataLength() {
        return this.dataLength;
    }

    /**
     * Recomputes on every call and overwrites any mode given to a constructor: 2 when isRangeValid
     * holds, 1 otherwise.
     */
    public int resolveEncryptMode() {
        this.encryptMode = isRangeValid() ? 2 : 1;
        return this.encryptMode;
    }
}
