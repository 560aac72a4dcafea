/*
 * Tracks vertical scroll distance for the reader list, closes the reader menu on larger scroll
 * steps, and sends a throttled scroll event for the chapter at the top. onScrollStateChanged
 * stores the state and resets the distance counters once scrolling stops. It also schedules a
 * height measurement when the list metrics are missing or zero. onScrolled updates the counters,
 * the menu and bottom bar, the shared lastScrollTime and the report. Scroll and report timestamps
 * are static on LiteReaderView, so all reader views share them.
 */
package app.reader.scroll;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.DTDJ1u8d7DTDJ1u56bu8d7.LiteReaderListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.MeasureHeightRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.PGD4u8d6PGD4u32du8d6.ListMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.StringJoinUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import novel.reader.core.model.BookInfo;
import app.reader.model.ChapterItem;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 阅读页滚动监听：累计滑动距离，并上报章节滚动事件。
 */
public  class ReaderScrollListener extends ScrollTracker {

    public final LiteReaderView readerView;

    public ReaderScrollListener(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrollState = newState;
        // When the list goes idle or starts settling with no usable ListMetrics (null, or its
        // a0BA9sāa0BA9sতā field is 0), a fresh one is installed. MeasureHeightRunnable is then
        // posted to the gesture list, so it runs on a later main-thread pass rather than inside
        // this callback.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (LiteReaderView.getListMetrics(readerView) == null || LiteReaderView.getListMetrics(readerView).a0BA9sāa0BA9sতā == 0) {
                LiteReaderView.setListMetrics(readerView, new ListMetrics());
                LiteReaderView.getGestureRecyclerView(readerView).post(new MeasureHeightRunnable(this));
            }
        }
        // Counters build up across dragging and settling and only restart once the list is fully
        // idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollUpDistance = 0;
            scrollDownDistance = 0;
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 累计滑动距离
        if (recyclerView != null) {
            // dy of 0 or less counts as upward: scrollUpDistance grows more negative and the down
            // total restarts. Downward steps add to scrollDownDistance but leave scrollUpDistance
            // as it is. For example, dy -8, -5, then 6 gives up -13 and down 6.
            if (dy <= 0) {
                scrollUpDistance += dy;
                scrollDownDistance = 0;
            } else {
                scrollDownDistance += dy;
            }
        }

        // 滑动距离达到阈值时刷新阅读页上的视图
        if (LiteReaderView.getReaderListener(readerView) != null && (Math.abs(dy) >= 10 || Math.abs(dx) >= 10)) {
                // Steps under 10 px on both axes skip this block. The cast needs the reader
                // listener to be a LiteReaderListener.
                final LiteReaderListener readerListener = (LiteReaderListener) LiteReaderView.getReaderListener(readerView);
                if (LiteReaderActivity.getMenuView(readerListener.activity) != null
                        && LiteReaderActivity.getMenuView(readerListener.activity).isMenuShown()) {
                    LiteReaderActivity.getMenuView(readerListener.activity).closeMenu();
                    LiteReaderActivity.getBackTopView(readerListener.activity)
                            .startAnimation(LiteReaderActivity.getBackTopShowAnimation(readerListener.activity));
                }
                if (LiteReaderActivity.getBottomBar(readerListener.activity) != null
                        && LiteReaderActivity.getMenuView(readerListener.activity) != null) {
                    // For hijacked books the page-turn hook runs on each such step. The bottom bar
                    // is hidden for book id "12345" and otherwise follows the menu's shown state,
                    // the same rule as the other branch.
                    if (LiteReaderActivity.CPKKuƟCPKKuੰƟ(readerListener.activity) != null
                            && LiteReaderActivity.CPKKuƟCPKKuੰƟ(readerListener.activity).hijacked) {
                        // Read as a scroll step counting as a page turn for the ad refresh that
                        // drives the bottom bar (ReaderHelper.onPageTurned, which nothing else calls).
                        ReaderHelper.onPageTurned();
                        if (TextUtils.equals(LiteReaderActivity.CPKKuƟCPKKuੰƟ(readerListener.activity).bookId, "12345")) {
                            LiteReaderActivity.getBottomBar(readerListener.activity).setVisibility(View.GONE);
                        } else {
                            LiteReaderActivity.getBottomBar(readerListener.activity).setVisibility(LiteReaderActivity.getMenuView(readerListener.activity)
                                    .isMenuShown() ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        LiteReaderActivity.getBottomBar(readerListener.activity).setVisibility(LiteReaderActivity.getMenuView(readerListener.activity)
                                .isMenuShown() ? View.VISIBLE : View.GONE);
                    }
                }
                LiteReaderActivity currentActivity = ReaderHelper.getLiteReaderActivity();
                if (currentActivity != null) {
                    currentActivity.hideMenu();
                }
            }
        // Set on every onScrolled call; the report throttle below compares it with
        // lastScrollReportTime.
        LiteReaderView.lastScrollTime = System.currentTimeMillis();
        if (LiteReaderView.SOuDkŃSOuDkณŃ(readerView) != null) {
            ChapterItem chapter = readerView.getTopChapter();
            ChapterList chapterList = LiteReaderView.SOuDkŃSOuDkณŃ(readerView);
            int completionCid = readerView.getCurrentChapterId();
            ChapterItem chapterItem = null;
            CopyOnWriteArrayList<ChapterItem> chapterList2 = chapterList.chapters;
            // Finds the first loaded chapter whose cid equals the current chapter id and whose
            // next entry is cid + 1 or absent. Cids [3, 4, 5] with current 4 match index 1, while
            // [3, 4, 7] match nothing, so no event is sent. A negative current id or an empty list
            // skips the search.
            if (!(chapterList2 == null || completionCid < 0 || chapterList2.size() == 0)) {
                for (int i = 0; i < chapterList.chapters.size(); i++) {
                    ChapterItem insertedItem = chapterList.chapters.get(i);
                    int checkedPosition = i + 1;
                    ChapterItem checkItem = checkedPosition < chapterList.chapters.size() ? chapterList.chapters.get(checkedPosition) : null;
                    if (insertedItem.cid == completionCid && (checkItem == null || checkItem.cid == completionCid + 1)) {
                        chapterItem = insertedItem;
                        break;
                    }
                }
            }

            // Reports only when the top chapter is that same object by reference, not merely one
            // with the same cid.
            if (chapterItem != null && chapter != null && chapter == chapterItem) {
                LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
                if (activity != null) {
                    BookInfo bookInfo = activity.SayƉSayࣴƉ();
                    if (bookInfo != null) {
                        String source = bookInfo.hijacked ? "novel_hijack" : "novel_encode";
                        // dy of 0, as in a horizontal-only step, is reported as scrollup.
                        String action = dy > 0 ? "scrolldown" : "scrollup";
                        // 5 秒内只上报一次
                        if ((LiteReaderView.lastScrollTime - LiteReaderView.lastScrollReportTime > 5000)) {
                            int validPageTotal = ReaderHelper.getMinAdPages(chapter, chapter.pageCount);
                            // Pages beyond the count ReaderHelper.getMinAdPages gives for the
                            // chapter's pageCount; pageTotal 12 with 10 valid pages gives 2.
                            int hiddencount = chapter.pageTotal - validPageTotal;
                            ChapterExtra chapterExtra = PiratedBookRepository.getInstance().chapterExtra;
                            String cpid = "";
                            if (chapterExtra != null && !TextUtils.isEmpty(chapterExtra.cpId)) {
                                cpid = chapterExtra.cpId;
                            }
                            HashMap extMap = new HashMap<>();
                            extMap.put("bookid", bookInfo.bookId);
                            extMap.put("cid", chapter.cid + "");
                            // cpid is added only when the chapter extra holds a non-empty one.
                            if (!TextUtils.isEmpty(cpid)) {
                                extMap.put("cpid", cpid);
                            }
                            com.bytedance.sdk.commonsdk.biz.proguard.iNoY7u909iNoY7u551u909.NovelViewUtils.logEvent(activity,
                                    "1244", "vscroll", action, "zhuanma", source,
                                    StringJoinUtils.withNumber("", hiddencount), extMap);
                            // Stamped with the scroll time read above rather than a fresh clock,
                            // so the next report needs a scroll more than 5000 ms after this one.
                            LiteReaderView.lastScrollReportTime = LiteReaderView.lastScrollTime;
                        }

                    }
                }
            }
        }
    }
}
