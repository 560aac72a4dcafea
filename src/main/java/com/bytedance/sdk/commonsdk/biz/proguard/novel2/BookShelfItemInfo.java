/*
 * Holds one bookshelf entry: identity, cover and URLs, read progress, download state and editing
 * flags, on top of the fields inherited from ShelfItemBase. Both constructors fill the inherited
 * and local fields from positional arguments. They then turn the offline mark on when the download
 * manager reports a local file for the gid. The short constructor leaves contentType,
 * lastChapterId and extraInfo at their defaults; the long one overwrites them. ReadTimeComparator
 * sorts these items by the inherited timestamp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;

public class BookShelfItemInfo extends ShelfItemBase {
    public String mCurrentCid;
    public long mDownloadId;
    public int mDownloadProgress;
    public int mDownloadStatus;
    /**
     * Stays false unless set from outside; neither constructor touches it, and toString reports
     * it.
     */
    public boolean mDowning = false;
    public long mGid;
    public int mReadType;
    public String mUrl;
    public boolean mShowOfflineMark;
    public boolean selected2;
    public EditModeListener listener;
    /**
     * These three defaults (1, -1 and the empty string) survive only with the short constructor;
     * the long one replaces them with its ad, hijackType and extraInfo2 arguments.
     */
    public int contentType = 1;
    public long lastChapterId = -1;
    public String extraInfo = "";
    public String mExtraText;
    public String mMenuUrl;
    public String hiJackParam;
    public String mMenuTitle;
    public float readProgress;
    public String mIconUrl;
    public String mCoverUrl;
    /** 4 or 5 marks a book imported from a file; such books open through the file importer. */
    public int mState;
    /** The raw data of an imported file's record; a non-empty value makes the item an import. */
    public String novelTitle;
    /** The pirated site the book was read from, if any. */
    public String sourceName;
    public String mSourceTag;
    /** Rank among duplicate rows of one gid; -1 is unset. */
    public int mPriority = -1;
    /** Offline download row: the percent text and the speed/size line under it. */
    public String progressText;
    public String progressDesc;

    /**
     * Arguments map by position, not by name: the second fills bookId, the third cover, the fourth
     * title and the fifth url, while needFloat fills selected, mReadTime goes to timestamp and
     * mOperateTime to updateTime.
     */
    public BookShelfItemInfo(String mUrl2, String mItemTitle, String mItemSubTitle, String mItemUrl,
                             String mCoverUrl, boolean needFloat, long mGid2, long mDownloadId2,
                             long mReadTime, int mDownloadStatus2, boolean mShowOfflineMark2,
                             int mDownloadProgress2, int mReadType2, long mOperateTime) {
        this.mUrl = mUrl2;
        this.bookId = mItemTitle;
        this.cover = mItemSubTitle;
        this.title = mItemUrl;
        this.url = mCoverUrl;
        this.selected = needFloat;
        this.mGid = mGid2;
        this.mDownloadId = mDownloadId2;
        this.timestamp = mReadTime;
        this.mDownloadStatus = mDownloadStatus2;
        this.mShowOfflineMark = mShowOfflineMark2;
        this.mDownloadProgress = mDownloadProgress2;
        this.mReadType = mReadType2;
        this.updateTime = mOperateTime;
        // Runs after the flag is copied, so a local file overrides a false argument. It only ever
        // turns the mark on, so a true argument stays true when no file exists. For gid 42 the
        // lookup key is the string "42".
        if (NovelDownloadDataManager.hasLocalFile(String.valueOf(mGid2))) {
            this.mShowOfflineMark = true;
        }
    }

    /**
     * The first fourteen arguments map as in the short constructor. After them categoryName fills
     * mMenuTitle, hijackType lastChapterId, ad contentType, hijackExpiredTime readProgress,
     * chapterTitle mCurrentCid, shelfIcon mIconUrl and chapterInfo mCoverUrl.
     */
    public BookShelfItemInfo(String mUrl2, String mItemTitle, String mItemSubTitle, String mItemUrl, String mCoverUrl,
                             boolean needFloat, long mGid2, long mDownloadId2, long mReadTime, int mDownloadStatus2,
                             boolean mShowOfflineMark2, int mDownloadProgress2, int mReadType2, long mOperateTime,
                             String hijackDebugInfo, String authorName, String categoryName, long hijackType, int ad,
                             float hijackExpiredTime, long serialId, String chapterTitle, String secondAuthor,
                             String shelfIcon, String chapterInfo, String adInfoStr, String extraInfo2) {
        this.mUrl = mUrl2;
        this.bookId = mItemTitle;
        this.cover = mItemSubTitle;
        this.title = mItemUrl;
        this.url = mCoverUrl;
        this.selected = needFloat;
        this.mGid = mGid2;
        this.mDownloadId = mDownloadId2;
        this.timestamp = mReadTime;
        this.mDownloadStatus = mDownloadStatus2;
        this.mShowOfflineMark = mShowOfflineMark2;
        this.mDownloadProgress = mDownloadProgress2;
        this.mReadType = mReadType2;
        this.updateTime = mOperateTime;
        this.hiJackParam = hijackDebugInfo;
        this.author = authorName;
        this.mMenuTitle = categoryName;
        this.lastChapterId = hijackType;
        this.contentType = ad;
        this.readProgress = hijackExpiredTime;
        this.mCurrentCid = chapterTitle;
        this.mIconUrl = shelfIcon;
        this.mCoverUrl = chapterInfo;
        this.extraInfo = extraInfo2;
        if (NovelDownloadDataManager.hasLocalFile(String.valueOf(mGid2))) {
            this.mShowOfflineMark = true;
        }
    }

    /**
     * Labels follow the constructor's parameter names rather than the fields, so mItemTitle shows
     * bookId and mItemState shows title. Only some fields are printed, and listener appears
     * through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NovelBookShelfItemInfo [");
        sb.append("mUrl=");
        sb.append(this.mUrl);
        sb.append(", mItemTitle=");
        sb.append(this.bookId);
        sb.append(", mItemSubTitle=");
        sb.append(this.cover);
        sb.append(", mItemState=");
        sb.append(this.title);
        sb.append(", mItemUpdateInfo=");
        sb.append(this.url);
        sb.append(", needFloat=");
        sb.append(this.selected);
        sb.append(", mGid=");
        sb.append(this.mGid);
        sb.append(", mDownloadId=");
        sb.append(this.mDownloadId);
        sb.append(", mReadTime=");
        sb.append(this.timestamp);
        sb.append(", mDowning=");
        sb.append(this.mDowning);
        sb.append(", mShowOfflineMark=");
        sb.append(this.mShowOfflineMark);
        sb.append(", mDownloadStatus=");
        sb.append(this.mDownloadStatus);
        sb.append(", mDownloadProgress=");
        sb.append(this.mDownloadProgress);
        sb.append(", mListener=");
        sb.append(this.listener);
        sb.append(", mReadType=");
        sb.append(this.mReadType);
        sb.append(", mOperateTime=");
        sb.append(this.updateTime);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", hiJackParam=");
        sb.append(this.hiJackParam);
        sb.append(", mMenuUrl=");
        sb.append(this.mMenuUrl);
        sb.append(", mCurrentCid=");
        sb.append(this.mCurrentCid);
        sb.append("]");
        return sb.toString();
    }
}
