package com.baidu.searchbox.discovery.novel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn2View;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn3View;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.DetailCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChapterTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.List;

import novel.reader.core.model.BookInfo;
import novel.sdk.core.download.DownloadTask;

/**
 * Book detail page: the detail url is requested with the method and body its intent gives.
 * The detail buttons' add-to-shelf listener reports an added book through shelfAddedCallback.
 * The page's JS bridge asks for the native bottom bar (showBannerSlot) and the book's catalog
 * (onChapterUpdate).
 */
public class DiscoveryNovelDetailActivity extends NovelLightBrowserActivity {
    /** True once a book was added to the shelf from this page. */
    public boolean bookAdded;

    public final ShelfAddedCallback shelfAddedCallback = new ShelfAddedCallback();
    /** The bottom bar the page asked for (showBottomButton), updated by refreshBottomButton. */
    public AdSlotConfig adPageConfig;
    /** The bottom bar shown under the page: two buttons, or three with the remove-ad button. */
    public BaseNovelCustomView bottomBar;
    /** The book whose catalog the page opened (openCatalog), and whether it is free for now. */
    public DownloadTask catalogBook;
    public boolean catalogTimeFree;

    /** The bar's config; null before the page asked for a bar. */
    public AdSlotConfig getAdPageConfig() {
        return adPageConfig;
    }

    /**
     * Shows the bottom bar for the config (add to shelf / go to shelf, read now and, when the
     * config has a remove-ad button, remove ads) under the page, replacing the bar shown before.
     */
    public void showBannerSlot(AdSlotConfig config) {
        adPageConfig = config;
        if (config == null || webView == null) {
            return;
        }
        boolean threeButtons = config.bannerDetail != null;
        if (bottomBar == null || (bottomBar instanceof NovelBookDetailBtn3View) != threeButtons) {
            BaseNovelCustomView bar = threeButtons ? new NovelBookDetailBtn3View(this, null)
                    : new NovelBookDetailBtn2View(this, null);
            attachBottomBar(bar);
        }
        if (bottomBar instanceof NovelBookDetailBtn3View) {
            ((NovelBookDetailBtn3View) bottomBar).bindData(config, shelfAddedCallback);
        } else {
            ((NovelBookDetailBtn2View) bottomBar).bindData(config, shelfAddedCallback);
        }
    }

    /** Puts the bar below the page (the page keeps the rest of the height). */
    private void attachBottomBar(BaseNovelCustomView bar) {
        if (bottomBar != null) {
            ((ViewGroup) bottomBar.getParent()).removeView(bottomBar);
        } else {
            ViewGroup content = (ViewGroup) webView.getParent();
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            content.removeView(webView);
            column.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ((ViewGroup) webView.getParent()).addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomBar = bar;
    }

    /**
     * Opens the book's catalog: the chapter list is requested (catalog request "chapter" with the
     * book's gid and cpsrc) and shown in a list; a free-for-now book shows each chapter's free or
     * limited-free label. Tapping a chapter opens the reader there.
     */
    public void onChapterUpdate(DownloadTask book, boolean timeFree) {
        catalogBook = book;
        catalogTimeFree = timeFree;
        ChapterTask task = new ChapterTask(NovelUtility.parseLongSafe(book.gid), book.novelSrc);
        task.callback = new CatalogCallback(book, timeFree);
        task.start();
    }

    /** The catalog answer for the book the page opened; a later openCatalog wins. */
    public class CatalogCallback implements ResultCallback<Object> {
        public final DownloadTask book;
        public final boolean timeFree;

        public CatalogCallback(DownloadTask book, boolean timeFree) {
            this.book = book;
            this.timeFree = timeFree;
        }

        @Override
        public void onSuccess(Object result) {
            if (catalogBook != book || isFinishing() || !(result instanceof ReaderConfigResponse)) {
                return;
            }
            List<ChapterItem2> chapters = ((ReaderConfigResponse) result).getItems();
            if (chapters != null && !chapters.isEmpty()) {
                showCatalog(book, chapters, timeFree);
            }
        }
    }

    public void showCatalog(final DownloadTask book, List<ChapterItem2> chapters, boolean timeFree) {
        final DetailChapterAdapter adapter = new DetailChapterAdapter(this);
        adapter.setChapters(chapters);
        adapter.setShowFreeLabel(timeFree);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(book.name).setView(list).create();
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bindView keeps the row's chapter index under this tag key.
                Object position = view.getTag(788660240);
                if (position instanceof Integer) {
                    dialog.dismiss();
                    openChapter(book, adapter.chapters.get((Integer) position));
                }
            }
        });
        dialog.show();
    }

    /** Opens the reader on the book at the chapter (as the bridge's openReader opens a book). */
    public void openChapter(DownloadTask book, ChapterItem2 chapter) {
        BookInfo info = new BookInfo();
        info.bookId = info.gid = book.gid;
        info.bookName = info.name = book.name;
        info.author = book.author;
        info.cover = info.coverUrl = book.coverUrl;
        info.free = book.free;
        info.novelSrc = book.novelSrc;
        info.type = info.bookType = BookInfo.TYPE_ONLINE;
        info.chapterId = chapter == null ? null : chapter.cid;
        Intent intent = new Intent(NovelHijackHandler.READER_ACTION);
        intent.setClassName(this, NovelHijackHandler.READER_ACTIVITY);
        intent.putExtra("book_info", info);
        IntentLauncher.launch(this, intent, false);
    }

    /** Loads the page the intent names again; the page's retry click replays its current intent. */
    public static boolean handleIntent(DiscoveryNovelDetailActivity activity, Intent intent) {
        return activity.loadFromIntent(intent);
    }

    /** Closes the page's options menu (the share item was picked from it). */
    public void dismissMenu() {
        closeOptionsMenu();
    }

    /** Runs the share script in the page, which gathers the page's share data and shares it. */
    public void setBoxShareScript(String script) {
        if (webView != null && !android.text.TextUtils.isEmpty(script)) {
            webView.loadUrl("javascript:" + script);
        }
    }

    /** Told by the add-to-shelf button when the book went onto the shelf. */
    public class ShelfAddedCallback implements DetailCallback {
        /** Marks the book added and reloads the page so it shows the book as on the shelf. */
        public void onBookAdded() {
            bookAdded = true;
            if (webView != null) {
                webView.reload();
            }
        }
    }
}
