/*
 * Recolors the header, title and subtitle of a LiteReaderView, then puts a chapter name in the
 * title and a shortened chapter title in the subtitle, both taken from the ShiftPageModelCache in
 * PiratedBookRepository. The chapter comes from the header item when the header is from the top,
 * and from the current item otherwise. A non-negative position given at construction overrides
 * either. It also hands a subtitle or summary to a TextResultCallback header listener and sets a
 * header click listener that carries the chapter's cid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.TextResultCallback;

import app.reader.controller.ReaderPresenter;

/**
 * Updates the reader's header colors, chapter text and chapter info.
 */
public class ReaderTextUpdater implements Runnable {
    /**
     * Chapter index to show; any negative value lets the view's own header item or current item
     * decide.
     */
    public final int position;

    public final LiteReaderView readerView;

    /** The header's chapter info text and the data of the page it was taken from. */
    public String text;
    public String pageData;

    public ReaderTextUpdater(LiteReaderView readerView, int position) {
        this.readerView = readerView;
        this.position = position;
    }

    @Override
    public void run() {
        // Every step runs inside this try, so an exception from any view or cache lookup is
        // printed and the rest of the update is skipped.
        try {
            ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            // Colors are applied before any chapter check, so the early returns below still leave
            // the new colors in place; with no presenter the colors stay as they were.
            if (presenter != null) {
                LiteReaderView.getTitleView(this.readerView).setBackgroundColor(presenter.getBackgroundColor());
                LiteReaderView.getSubtitleView(this.readerView).setBackgroundColor(presenter.getBackgroundColor());
                LiteReaderView.getHeader(this.readerView).setBackgroundColor(ReaderHelper.getBackgroundColor(this.readerView.getContext()));

                if (ReaderHelper.isThemeColorEnabled()) {
                    LiteReaderView.getTitleView(this.readerView).setTextColor(presenter.getThemeColor());
                    LiteReaderView.getSubtitleView(this.readerView).setTextColor(presenter.getThemeColor());
                } else {
                    // parseColor reads #8a000000 as ARGB: alpha 0x8a, 138 of 255, over black.
                    LiteReaderView.getTitleView(this.readerView).setTextColor(Color.parseColor("#8a000000"));
                    LiteReaderView.getSubtitleView(this.readerView).setTextColor(Color.parseColor("#8a000000"));
                }
            }

            if (LiteReaderView.isHeaderFromTop(this.readerView)) {
                ChapterPosition chapterPosition;
                // All three must be present, even though this branch reads the chapter from the
                // header item.
                if (LiteReaderView.getHeaderItem(this.readerView) == null || LiteReaderView.getTitleView(this.readerView) == null || LiteReaderView.getCurrentItem(this.readerView) == null) {
                    return;
                }
                ShiftPageModelCache cVar = PiratedBookRepository.getInstance().modelList;
                // With no cached model list, the title and subtitle stay unchanged.
                if (cVar == null) {
                    return;
                }
                String cqR = cVar.getChapterName(LiteReaderView.getHeaderItem(this.readerView).chapterIndex);
                chapterPosition = cVar.getChapterRange(LiteReaderView.getHeaderItem(this.readerView).chapterIndex);
                // A non-negative position replaces the header item's chapter for both name and
                // range; position 3, for example, shows what the cache returns for 3, whatever the
                // header item holds.
                if (this.position >= 0) {
                    cqR = cVar.getChapterName(this.position);
                    chapterPosition = cVar.getChapterRange(this.position);
                }
                LiteReaderView.getTitleView(this.readerView).setText(cqR);
                // The page index is reset to 0 whenever a title is set, even when the range check
                // below fails.
                LiteReaderView.getReaderActivity(this.readerView).setCurrentPageIndex(0);
                if (chapterPosition != null && !TextUtils.isEmpty(chapterPosition.title)) {
                    String textTitle = "";
                    // Titles over 8 characters become their first 7 plus "...". A 12-character
                    // title shows as 10 characters, while one of exactly 8 stays whole.
                    if (chapterPosition.title.length() > 8) {
                        textTitle =  chapterPosition.title.substring(0, 7) + "...";
                    } else {
                        textTitle = chapterPosition.title;
                    }
                    LiteReaderView.getSubtitleView(this.readerView).setText(textTitle);
                    if (LiteReaderView.getHeaderListener(this.readerView) != null) {
                        // With theme color enabled, only a non-empty subtitle is passed on;
                        // otherwise only a non-empty summary is. In both cases it goes only to a
                        // listener that is a TextResultCallback.
                        if (ReaderHelper.isThemeColorEnabled()) {
                            if (LiteReaderView.getHeaderListener(this.readerView) instanceof TextResultCallback && !TextUtils.isEmpty(chapterPosition.subtitle)) {
                                ((TextResultCallback) LiteReaderView.getHeaderListener(this.readerView)).onResult(chapterPosition.subtitle);
                            }
                        } else if (LiteReaderView.getHeaderListener(this.readerView) instanceof TextResultCallback && !TextUtils.isEmpty(chapterPosition.summary)) {
                            ((TextResultCallback) LiteReaderView.getHeaderListener(this.readerView)).onResult(chapterPosition.summary);
                        }
                    }
                    String id = chapterPosition.cid;
                    // setOnClickListener replaces any earlier listener, so each run leaves the
                    // header bound to the latest chapter's cid.
                    LiteReaderView.getHeader(this.readerView).setOnClickListener(new ReaderClickListener2(this, id));
                }
            } else {
                // No current chapter yet: take it from the adapter
                if (LiteReaderView.getCurrentItem(this.readerView) == null && LiteReaderView.SOuDkŃSOuDkณŃ(this.readerView) != null) {
                    // Fills a missing current item from what a returns for the gesture recycler
                    // view, so the check below can pass on the first run.
                    LiteReaderView.setCurrentItem(this.readerView, LiteReaderView.SOuDkŃSOuDkณŃ(this.readerView).a(LiteReaderView.getGestureRecyclerView(this.readerView)));
                }
                ChapterPosition chapterPosition;
                if (LiteReaderView.getTitleView(this.readerView) == null || LiteReaderView.getCurrentItem(this.readerView) == null) {
                    return;
                }
                ShiftPageModelCache cVar = PiratedBookRepository.getInstance().modelList;
                if (cVar == null) {
                    return;
                }
                String cqR = LiteReaderView.getCurrentItem(this.readerView) != null ? cVar.getChapterName(LiteReaderView.getCurrentItem(this.readerView).chapterIndex) : null;
                chapterPosition = LiteReaderView.getCurrentItem(this.readerView) != null ? cVar.getChapterRange(LiteReaderView.getCurrentItem(this.readerView).chapterIndex) : null;
                // As in the header branch, a non-negative position overrides the current item's
                // chapter.
                if (this.position >= 0) {
                    cqR = cVar.getChapterName(this.position);
                    chapterPosition = cVar.getChapterRange(this.position);
                }
                LiteReaderView.getTitleView(this.readerView).setText(cqR);
                LiteReaderView.getReaderActivity(this.readerView).setCurrentPageIndex(0);
                if (chapterPosition != null && !TextUtils.isEmpty(chapterPosition.title)) {
                    String textTitle = "";
                    // Same 8-character limit and 7-character cut as the header branch.
                    if (chapterPosition.title.length() > 8) {
                        textTitle =  chapterPosition.title.substring(0, 7) + "...";
                    } else {
                        textTitle = chapterPosition.title;
                    }
                    LiteReaderView.getSubtitleView(this.readerView).setText(textTitle);
                    if (LiteReaderView.getHeaderListener(this.readerView) != null) {
                        if (ReaderHelper.isThemeColorEnabled()) {
                            if (LiteReaderView.getHeaderListener(this.readerView) instanceof TextResultCallback && !TextUtils.isEmpty(chapterPosition.subtitle)) {
                                ((TextResultCallback) LiteReaderView.getHeaderListener(this.readerView)).onResult(chapterPosition.subtitle);
                            }
                        } else if (LiteReaderView.getHeaderListener(this.readerView) instanceof TextResultCallback && !TextUtils.isEmpty(chapterPosition.summary)) {
                            ((TextResultCallback) LiteReaderView.getHeaderListener(this.readerView)).onResult(chapterPosition.summary);
                        }
                    }
                    String id = chapterPosition.cid;
                    // This branch binds RetryClickListener instead of ReaderClickListener2; both
                    // are given this updater and the cid.
                    LiteReaderView.getHeader(this.readerView).setOnClickListener(new RetryClickListener(this, id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
