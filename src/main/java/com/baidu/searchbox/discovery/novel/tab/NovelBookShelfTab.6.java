package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdownload.BookRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ShelfTabCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.NovelPiratedUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookFileOpener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.BookTypeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ChapterIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.scroll.ScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.AnimatedShelfView;
import novel.reader.core.model.BookInfo;
import novelsdk.reader.core.shelf.ad.AdState;
import novelsdk.reader.core.shelf.ui.adapter.ShelfDataSource;
import novelsdk.reader.core.shelf.ui.adapter.listener.ShelfRefreshListener;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book shelf tab. It routes clicks on shelf cells to the right opener by item status, book type
 * and content type, and clears any pending selection or highlight on the clicked book.
 */
public class NovelBookShelfTab extends NovelTab implements FreeInfoListener, NovelBaseShelfItemView.OnItemClickListener, View.OnClickListener, ScrollHelper.ScrollListener, FragmentCallbacks, NovelShelfListHeadView.HeadClickListener {

    public Context mContext;
    public LinearLayout mContentLayout;
    public ShelfDataSource mAdapter;
    public RecyclerView mShelfRecyclerView;

    @Override
    public void onItemClick(NovelBaseShelfItemView view,ShelfItemBase itemModel) {
        // A null item, or a click within 1000 ms of the last one, is ignored so one tap cannot
        // open a book twice.
        if (itemModel == null || ClickUtils.isRapidClick(1000L)) {
            return;
        }
        // Status 0 is a single book and status 1 is a group; any other status does nothing.
        switch (itemModel.getStatus()) {
            case 0:
                AnimatedShelfView animatedShelfView = null;
                ShelfTracker tracker = ShelfTracker.INSTANCE;
                AdState adState = tracker.adState;
                // Opening a book puts a removed or frozen ad state back to showing.
                if (adState == AdState.AD_REMOVE || adState == AdState.AD_FREEZE) {
                    tracker.adState = AdState.AD_SHOW;
                }
                if (itemModel instanceof BookShelfItemInfo) {
                    BookShelfItemInfo comicShelfItemInfo = (BookShelfItemInfo) itemModel;
                    if (view instanceof AnimatedShelfView) {
                        animatedShelfView = (AnimatedShelfView) view;
                    }
                    // A non-empty novelTitle forces state 4, so such an item always takes the
                    // file-import branch below, whatever its stored state.
                    if (!TextUtils.isEmpty(comicShelfItemInfo.novelTitle)) {
                        comicShelfItemInfo.state = 4;
                    }
                    int i = comicShelfItemInfo.state;
                    // States 4 and 5 skip the type-based routing and go to the import branch.
                    if (i != 4 && i != 5) {
                        // With no stored book type, content type 2 opens the detail page; any
                        // other type is opened from its download record, as local when it is a
                        // VideoItem and online otherwise.
                        if (TextUtils.isEmpty(BookTypeHelper.getBookType("" + comicShelfItemInfo.mGid))) {
                            if (2 == comicShelfItemInfo.contentType) {
                                openBookDetail(comicShelfItemInfo.mGid);
                            } else {
                                AbstractReaderData bookInfo = BookDownloadDao.getInstance().getRecordByGid("" + comicShelfItemInfo.mGid);
                                if (!(bookInfo instanceof VideoItem)) {
                                    openOnlineBook((OnlineBookInfo) bookInfo);
                                } else {
                                    // The file path is looked up from the shelf before opening, so
                                    // the local reader gets the current location rather than the
                                    // one stored with the record.
                                    bookInfo.filePath = ShelfManager.getInstance().getFilePathById(bookInfo.bookId);
                                    openLocalBook((VideoItem) bookInfo);
                                }
                            }
                        } else {
                            String bookType = BookTypeHelper.getBookType("" + comicShelfItemInfo.mGid);
                            // The invalid-id check comes before the type checks, so such an item
                            // goes through the TTS support callback even when its type is legal,
                            // pirated or hijack.
                            if (AnimationParser.hasInvalidId(comicShelfItemInfo)) {
                                GlobalTtsUtils.checkGlobalTtsSupport(new ShelfTabCallback(this, comicShelfItemInfo), true);
                            } else if ("legal".equals(bookType) && 1 == comicShelfItemInfo.contentType) {
                                AbstractReaderData bookInfo2 = BookDownloadDao.getInstance().getRecordByGid("" + comicShelfItemInfo.mGid);
                                if (!(bookInfo2 instanceof VideoItem)) {
                                    openOnlineBook((OnlineBookInfo) bookInfo2);
                                } else {
                                    bookInfo2.filePath = ShelfManager.getInstance().getFilePathById(bookInfo2.bookId);
                                    openLocalBook((VideoItem) bookInfo2);
                                }
                            } else if ("legal".equals(bookType) && 2 == comicShelfItemInfo.contentType) {
                                openBookDetail(comicShelfItemInfo.mGid);
                            } else if ("pirated".equals(bookType)) {
                                if (comicShelfItemInfo.contentType != 3) {
                                    long mGid = comicShelfItemInfo.mGid;
                                    BookRecord bookInfo3 = BookDownloadDao.getInstance().getRecordByGid(String.valueOf(mGid));
                                    if (bookInfo3 instanceof OnlineBookInfo) {
                                        OnlineBookInfo onlineBookInfo = (OnlineBookInfo) bookInfo3;
                                        String format = ShelfTextFormatter.format(onlineBookInfo.novelName);
                                        JSONObject jSONObject = new JSONObject();
                                        // If building the extra JSON fails, the error is only
                                        // logged and whatever fields were already set are still
                                        // passed on.
                                        try {
                                            jSONObject.put("author", onlineBookInfo.author);
                                            jSONObject.put("image", onlineBookInfo.coverUrl);
                                            jSONObject.put("cpsrc", onlineBookInfo.novelSrc);
                                            jSONObject.put("from", NovelPayEvents.getFromSource());
                                            JSONObject jSONObject2 = new JSONObject();
                                            jSONObject2.put("page", NovelPayEvents.getFromSource());
                                            jSONObject.put("slog", jSONObject2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        NovelPayEvents.setChannel("shelf");
                                        // Only an OnlineBookInfo record reaches here; any other
                                        // record type for this gid is skipped without opening
                                        // anything.
                                        BookInfo bookInfo4 = new BookInfo(String.valueOf(onlineBookInfo.bookId), format, 1, onlineBookInfo.getCurrentChapter(), -1, "", onlineBookInfo.progress.floatValue(), onlineBookInfo.novelPath, jSONObject.toString());
                                        bookInfo4.bookPath = onlineBookInfo.novelPath;
                                        bookInfo4.currentChapter = onlineBookInfo.currentChapter;
                                        String str = onlineBookInfo.rpsTag;
                                        int i2 = -1;
                                        // Tag format "rps:<type>_<value>"
                                        if (!TextUtils.isEmpty(str) && str.startsWith("rps:")) {
                                            // Example: "rps:3_ab" gives ["3", "ab"] and i2 = 3.
                                            // "rps:3_a_b" gives three parts and is ignored.
                                            // "rps:x_1" fails to parse and i2 stays -1.
                                            String[] split = str.substring(4).split("_");
                                            if (split != null && split.length == 2) {
                                                try {
                                                    i2 = Integer.valueOf(split[0]).intValue();
                                                } catch (NumberFormatException e2) {
                                                    NovelLog.printStackTrace(e2);
                                                }
                                            }
                                        }
                                        // A negative i2 means the tag was missing or unreadable,
                                        // so rpsType keeps whatever BookInfo set.
                                        if (i2 >= 0) {
                                            bookInfo4.rpsType = i2;
                                        }
                                        bookInfo4.shortChapterId = ChapterIdHelper.getShortChapterId(mGid);
                                        RewardAdManager.getInstance().uploadConfig(getContext(), bookInfo4,false);
                                    }
                                } else {
                                    // Pirated items with content type 3 go through the same hijack
                                    // opener as hijack items.
                                    NovelPiratedUtility.startHijackBookFromShelf(comicShelfItemInfo.mGid, comicShelfItemInfo.sourceName, comicShelfItemInfo.mMenuTitle, comicShelfItemInfo.hiJackParam, comicShelfItemInfo.mUrl);
                                }
                            } else if ("hijack".equals(bookType)) {
                                if ("******".equals(comicShelfItemInfo.sourceName)) {
                                    NovelUtils.reportStatistics("novel_hijack", "click", "shelf", "shelf_yellow", null, TextHelper.appendLongTo(new StringBuilder(), comicShelfItemInfo.mGid, ""), null);
                                }
                                NovelPiratedUtility.startHijackBookFromShelf(comicShelfItemInfo.mGid, comicShelfItemInfo.sourceName, comicShelfItemInfo.mMenuTitle, comicShelfItemInfo.hiJackParam, comicShelfItemInfo.mUrl);
                            }
                        }
                    } else {
                        OnlineBookInfo findByTxtId = (OnlineBookInfo) BookDownloadDao.getInstance().findByTxtId(comicShelfItemInfo.novelTitle);
                        if (findByTxtId != null) {
                            BookFileOpener.importBookFile(findByTxtId.novelSrc, comicShelfItemInfo.state);
                        }
                    }
                    // A book whose cell is still animating counts as a click on the recommended
                    // book for the new-user task.
                    if (animatedShelfView != null && animatedShelfView.isAnimating()) {
                        NovelStatistics.reportNewUserTask("click", "shelf_recommend_book", TextHelper.appendLongTo(new StringBuilder(), comicShelfItemInfo.mGid, ""));
                    }
                    ShelfItemBase onShelfItem = null;
                    // This snapshot is the list that the found position is checked against and
                    // read from.
                    List<BookShelfItemInfo> adapterData = mAdapter != null ? mAdapter.getItems() : null;

                    long gid = comicShelfItemInfo.mGid;
                    int clickPosition;
                    // Leaving the block through the break keeps the matching index. No match, or
                    // an exception while searching (such as a null mAdapter), falls through and
                    // sets -1.
                    search:
                    {
                        try {
                            List<BookShelfItemInfo> items = this.mAdapter.getItems();
                            for (clickPosition = 0; clickPosition < items.size(); clickPosition++) {
                                if (items.get(clickPosition).mGid == gid) {
                                    break search;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        clickPosition = -1;
                    }
                    // The bounds check guards against the snapshot being null or shorter than the
                    // list that was searched.
                    if (adapterData != null && clickPosition >= 0 && clickPosition < adapterData.size()) {
                        onShelfItem = adapterData.get(clickPosition);
                    }
                    // A selected cell is cleared and the list refreshed. A stub record with zero
                    // chapters is then saved and the book is added to the shelf, so it stays on
                    // the shelf after the click.
                    if (null != onShelfItem && onShelfItem.selected) {
                        onShelfItem.selected = false;
                        if (mAdapter != null) {
                            ShelfRefreshListener refreshListener = mAdapter.itemClickListener;
                            if (refreshListener != null) {
                                refreshListener.refresh(true, true);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        OnlineBookInfo bookRecord = new OnlineBookInfo();
                        bookRecord.chapterCount = 0;
                        bookRecord.bookId = comicShelfItemInfo.mGid;
                        bookRecord.contentType = comicShelfItemInfo.contentType;
                        BookDownloadDao.getInstance().saveBook(bookRecord);
                        ShelfManager.getInstance().addBookToShelf(getContext(), comicShelfItemInfo.mGid);
                    }
                    // The shelf manager keeps its own selected flag, separate from the item's
                    // flag. Clearing it also stops the cell's highlight animation.
                    if (ShelfManager.getInstance().isSelected(comicShelfItemInfo.mGid)) {
                        ShelfManager.getInstance().setSelected(comicShelfItemInfo.mGid, false);
                        if (animatedShelfView != null) {
                            animatedShelfView.stopAnimation();
                        }
                    }
                    NovelUtils.reportStatistics(getPageName(), "click", "shelf", "book_cell", null, null, null);
                    return;
                }
                return;
            // Group cells open the group view. Non-group items with this status are only recorded
            // by the tracker.
            case 1:
                ShelfTracker.INSTANCE.recordEvent();
                if (itemModel instanceof ShelfGroup) {
                    ShelfGroup shelfGroup = (ShelfGroup) itemModel;
                    AdUtils.openShelfGroup(this.mContext, shelfGroup.title2, shelfGroup.bookId,false,0, 0);
                    NovelUtils.reportStatistics(getPageName(), "click", "shelf", "group_cell", null, null, null);
                    return;
                }
                return;
        }
    }

    public NovelBookShelfTab(Context context) {
        super(context);
    }

    /**
     * Static entry point so callers holding only a tab reference can trigger a shelf refresh.
     */
    public static void refreshShelfOf(NovelBookShelfTab tab) {
        tab.refreshShelf();
    }
}
