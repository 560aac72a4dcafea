/*
 * Loads the chapter before the first loaded one (loadUp) or after the last loaded one (loadMore).
 * Each method first drops calls that come within 100 ms of its previous accepted call. It keeps a
 * loading flag and a start time on the reader view, and returns while that flag is set. It checks
 * the current activity's book state. It then shows a loading row and asks the reader view to fetch
 * the chapter with a result callback. onScrollStateChanged only logs.
 */
package app.reader.scroll;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.Bgibu8b3Bgibu7f2u8b3.ScrollReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ChapterListCallback2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ChapterLoadResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.StringJoinUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import novel.reader.core.model.BookInfo;

/**
 * 滚动到两端时加载前一章或后一章。
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Time in milliseconds of the last loadMore call that passed the 100 ms check. It is volatile,
     * so a write from one thread is seen by calls on another.
     */
    public volatile long lastLoadMoreTime;
    /**
     * Same as lastLoadMoreTime, for loadUp.
     */
    public volatile long lastLoadUpTime;


    public boolean enabled;

    public EndlessScrollListener(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 加载当前第一章之前的章节
     */
    public void loadUp() {
        // 100 毫秒内重复触发时忽略
        if (System.currentTimeMillis() - lastLoadUpTime < 100L) {
            return;
        }

        ScrollReaderLog.debug("EndlessScrollListener", "onLoadUp");
        // Stamped before the flag and book checks, so even a call that returns early below still
        // blocks retries for the next 100 ms.
        lastLoadUpTime = System.currentTimeMillis();
        // Precondition: the runtime object must be a ReaderEndlessScrollListener, or this cast
        // throws ClassCastException.
        ReaderEndlessScrollListener listener = (ReaderEndlessScrollListener) this;

        int firstCid = 0;
        // 距上次开始加载超过 5 秒时清除加载标记
        if ((System.currentTimeMillis() - LiteReaderView.getLoadUpTime(listener.readerView)) > 5000L) {
            // A flag left set would make every later loadUp return at the next check, so a flag
            // older than 5 s is treated as stale. For example, a flag set at t=0 ms is cleared by
            // a call at t=5001 ms.
            LiteReaderView.setLoadingUp(listener.readerView, false);
        }
        if (LiteReaderView.isLoadingUp(listener.readerView)) {
            return;
        }

        if (!LiteReaderView.isLoadUpEnabled(listener.readerView)) {
            return;
        }

        ChapterList chapterList = LiteReaderView.SOuDkŃSOuDkณŃ(listener.readerView);
        if(chapterList.chapters!=null && chapterList.chapters.size()!=0){
            // One before the first loaded chapter's cid: a first cid of 5 gives 4, and 0 gives -1,
            // which the check below rejects. With a null or empty list, firstCid stays 0 and
            // chapter 0 is requested.
            firstCid = chapterList.chapters.get(0).cid-1;
        }
        // Needs a current activity with book info; without either there is nothing to load.
        LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
        if (activity == null) {
            return;
        }
        BookInfo bookInfo = activity.SayƉSayࣴƉ();
        if (bookInfo == null) {
            return;
        }
        boolean isHijack = bookInfo.hijacked;
        if(isHijack){
            // firstCid + 1 is the first loaded chapter; no previous chapter id on its entry
            // (contentId, the pirated chapter cache's previous id) is the start of the book.
            ChapterEntry chapterEntry = ReaderHelper.getPageItem(firstCid+1);
            if (chapterEntry != null && TextUtils.isEmpty(chapterEntry.contentId) ) {
                ScrollReaderLog.debug("LiteReaderView", "first chapter already");
                return ;
            }
        }

        // Runs after the hijacked check, so for other books a first chapter of cid 0 stops here.
        if (firstCid < 0) {
            ScrollReaderLog.debug("LiteReaderView", "first chapter already");
            return;
        }

        StringJoinUtils.logWithNumber("loadChapterInfo:", firstCid, "LiteReaderView");

        // Flag and start time are set before the request, so a loadUp arriving meanwhile returns
        // at the isLoadingUp check until the flag is cleared or 5 s pass.
        LiteReaderView.setLoadingUp(listener.readerView, true);
        LiteReaderView.setLoadUpTime(listener.readerView, System.currentTimeMillis());
        ScrollReaderLog.debug("LiteReaderView", "onLoadUp real start");
        LiteReaderView.showLoadUpRow(listener.readerView);
        // Requests chapter firstCid with a ChapterListCallback2 bound to this listener and that
        // cid. loadMore makes the same call with 1 instead of 2 and a ChapterLoadResultCallback.
        LiteReaderView.NqbT4ĳNqbT4ୀĳ(listener.readerView, firstCid, new ChapterListCallback2(listener, firstCid),2,null);
    }

    /**
     * 加载当前最后一章之后的章节
     */
    public void loadMore() {
        // Same 100 ms check as loadUp but with its own timestamp, so up and down loads don't block
        // each other.
        if (System.currentTimeMillis() - lastLoadMoreTime < 100L) {
            return;
        }
        ScrollReaderLog.debug("EndlessScrollListener", "onLoadMore");
        lastLoadMoreTime = System.currentTimeMillis();
        ReaderEndlessScrollListener listener = (ReaderEndlessScrollListener) this;
        // 距上次开始加载超过 5 秒时清除加载标记
        if ((System.currentTimeMillis() - LiteReaderView.getLoadMoreTime(listener.readerView)) > 5000L) {
            // Stale-flag reset as in loadUp, using this direction's start time.
            LiteReaderView.GLB55ĿGLB55ऎĿ(listener.readerView, false);
        }
        if (LiteReaderView.isLoadingMore(listener.readerView)) {
            return;
        }

        int lastCid = 0;
        ChapterList chapterList = LiteReaderView.SOuDkŃSOuDkณŃ(listener.readerView);
        if(chapterList.chapters!=null && chapterList.chapters.size()!=0){
            // One past the last loaded cid, then checked against bookDirectory.chapterItems. With
            // 20 items (0 to 19) and a last cid of 19, lastCid 20 exceeds 19 and becomes -1. A
            // missing cache or directory also gives -1. A null or empty chapter list skips this
            // and leaves 0.
            lastCid = chapterList.chapters.get(chapterList.chapters.size()-1).cid+1;
            // 超出章节目录范围时置为 -1
            ShiftPageModelCache chapterdata = PiratedBookRepository.getInstance().modelList;
            if(chapterdata != null){
                TextModelList models = chapterdata.bookDirectory;
                if(models != null){
                    if (lastCid > models.chapterItems.size() - 1) {
                        lastCid = -1;
                    }
                }else{
                    lastCid = -1;
                }

            }else{
                lastCid = -1;
            }
        }
        LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
        if (activity == null) {
            return;
        }
        BookInfo bookInfo = activity.SayƉSayࣴƉ();
        if (bookInfo == null) {
            return;
        }
        if(bookInfo.hijacked){
            // lastCid - 1 is the last loaded chapter; its entry's title is the next chapter's id and
            // contentId the previous one's (as the pirated chapter cache reads them).
            ChapterEntry chapterEntry = ReaderHelper.getPageItem(lastCid-1);
            // Empty title with a previous id means the last loaded chapter has no next one. The
            // book end is shown only when the network is up and canShowBookEnd allows it;
            // otherwise the call returns without loading.
            if (chapterEntry != null && TextUtils.isEmpty(chapterEntry.title) && !TextUtils.isEmpty(chapterEntry.contentId) ) {
                if((!ImageUtils2.isNetworkAvailable(LiteReaderView.getReaderActivity(listener.readerView))) || !listener.readerView.canShowBookEnd()){
                    return ;
                }
                listener.readerView.showBookEnd();
                return;
            } else if (chapterEntry != null && TextUtils.isEmpty(chapterEntry.title)) {
                if(!ImageUtils2.isNetworkAvailable(LiteReaderView.getReaderActivity(listener.readerView)) ){
                    return ;
                }

            }
        }

        // Reached by other books and by hijacked chapters that have a next id; a finished book
        // shows the end screen instead of loading.
        if (listener.readerView.isBookEnd()) {
            listener.readerView.showBookEnd();
            return;
        }

        // The -1 from the directory check ends here, before the loading flag is set.
        if (lastCid < 0) {
            ScrollReaderLog.debug("LiteReaderView", "last chapter already");
            return;
        }

        StringJoinUtils.logWithNumber("loadChapterInfo:", lastCid, "LiteReaderView");

        LiteReaderView.GLB55ĿGLB55ऎĿ(listener.readerView, true);
        LiteReaderView.setLoadMoreTime(listener.readerView, System.currentTimeMillis());
        ScrollReaderLog.debug("LiteReaderView", "onLoadmore real start");
        LiteReaderView.showLoadMoreRow(listener.readerView);
        LiteReaderView.NqbT4ĳNqbT4ୀĳ(listener.readerView, lastCid, new ChapterLoadResultCallback(listener),1,null);

    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only logs the new state with the list's scrollY and translationY; no load starts from
        // here.
        ScrollReaderLog.debug("EndlessScrollListener", StringJoinUtils.builderWithNumber("onScrollStateChanged", newState, "-")
                .append(recyclerView.getScrollY()).append("-").append(recyclerView.getTranslationY()).toString());
    }


}
