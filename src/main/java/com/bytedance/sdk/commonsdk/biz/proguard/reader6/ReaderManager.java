/*
 * Singleton facade that answers queries and runs commands about the current reading session by
 * pulling state from ReaderHelper, AppContextHolder, ReaderHolder and the voice and ad singletons.
 * Most methods branch on AppContextHolder.isShiftReaderActive(): the scrolling reader is read
 * through its list view and adapter, and the paged reader through the current ReaderPresenter. The
 * public pageMap of ReadingState is only read here, by hasPage, getPageByIndex and searchText.
 * searchText maps a character offset on the voice controller's current page to one segment and one
 * character, and returns them as JSON.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterinfo.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import app.reader.ui.android.library.impl.ReaderApp;

public class ReaderManager {
    /**
     * Cached by getContext on first success and never refreshed here.
     */
    public Context context;
    public String title;
    public ChapterInfo chapterInfo;
    public BookInfo bookInfo;
    /**
     * Looked up by key in hasPage, but getPageByIndex matches on each entry's speechRate instead.
     */
    public Map<String, ReadingState> pageMap = new HashMap<>();


    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    public static volatile ReaderManager instance;
    public static ReaderManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (ReaderManager.class) {
                if (instance == null) {
                    instance = new ReaderManager();
                }
            }
        }
        return instance;
    }
    public ReaderManager() {
        new HashMap<>();
        // chapterInfo is set here, so it is non-null right after construction.
        chapterInfo = new ChapterInfo();
    }


    /**
     * Returns a Boolean boxed as Object. It reads the singleton's map, not this instance's, and a
     * key mapped to null counts as absent.
     */
    public Object hasPage(String pageIndex) {
        ReadingState page = ReaderManager.getInstance().pageMap!=null?ReaderManager.getInstance().pageMap.get(pageIndex):null;
        if (page != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the voice speed minus 3 as a boxed Integer, for example a speed of 5 gives 2.
     */
    public Object getLastPageIndex() {
        return VoiceSettings.getSpeed() - 3 ;
    }

    public void reloadPage() {
       ReaderPresenter presenter = ReaderHelper.getCurrentReader();
       if (presenter==null)return;
      presenter.repaint();
    }


    /**
     * Linear scan of the values. If several pages share the same speechRate, the first one in
     * HashMap iteration order wins, and that order is unspecified. Returns null when there is no
     * match or the map is null.
     */
    public ReadingState getPageByIndex(int indexf) {
      if (pageMap!=null){
          for (String key:pageMap.keySet()) {
              ReadingState page = pageMap.get(key);
              if (page!=null&&indexf == page.speechRate) {
                  return page;
              }
          }
      }
       return null;


    }



    /**
     * The ZLibrary instance is cast to ReaderApp, so a different application type throws
     * ClassCastException. A null result is not cached, so the next call tries again.
     */
    public Context getContext() {
        if (context == null) {
            ReaderApp application = (ReaderApp) ZLibrary.Instance();

            if (application != null && application.getBaseContext() != null) {
                context = application.getBaseContext();
            } else {
                return null;
            }
        }
        return context;
    }

    /** Draws the reader's pages again (the voice highlight changed): the scrolling reader's shown pages, else the paged reader. */
    public void exitReader() {
        if (AppContextHolder.isShiftReaderActive()) {
            FBReader fbReader = ReaderHelper.getFBReader();
            if (fbReader != null && AppContextHolder.isShiftReaderActive()) {
                fbReader.RYR0nţRYR0nѳţ();
            }
        } else {
            // This is the paged reader path; reloadPage does nothing when there is no presenter.
            reloadPage();
        }
    }

    /**
     * The voice reached an ad page that stayed on top for 3 s (PagePrefetcher): the scrolling
     * reader moves on past it (its page holder has no list to hide, so it scrolls forward).
     */
    public void closeBookView() {
        // Does nothing when no holder is registered.
        AppContextHolder appContextHolder = ReaderHelper.getAppContextView();
        if (appContextHolder != null) {
            appContextHolder.scrollPage(true);
        }
    }

    public void finishReader() {
        // Finishes the FBReader activity if one exists; otherwise does nothing.
        FBReader fbReader = ReaderHelper.getFBReader();
        if (fbReader != null) {
            fbReader.finish();
        }
    }

    public void showMessage(int type,String message){
        // The ad reset runs only for the paged reader and always before the jump. The jump itself
        // runs in both modes whenever a presenter exists.
        if (!AppContextHolder.isShiftReaderActive()) {
            ReaderAdController adController = ReaderAdController.getInstance();

            // The ad controller and the chapter-tail manager are both put into the same state 3
            // before their ad and tail data are reloaded or reset.
            adController.setAdState(3);

            adController.reloadAd(false);
            ChapterTailAdManager tailAdManager = ChapterTailAdManager.getInstance();
            tailAdManager.setAdState(3);
            tailAdManager.resetTailData();

        }
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (presenter!=null) {
            // type is the chapter index and message the position ("p:e:c") the voice reached.
            presenter.jumpTo(type, message);
        }
    }
    public boolean isEnabled(){
        // Any failure reaching the messenger counts as not playing; the answer is "true" text.
        try {
            // Boolean.parseBoolean ignores case and returns false for null, so a null answer also
            // reads as not playing.
            return Boolean.parseBoolean(ReaderMessenger.getInstance().isPlaying());
        }catch (Exception e){}
        return false;
    }

    /**
     * Returns null when there is no presenter or no current book. chapterIndex and chapterName are
     * set only if a page entry exists, but pageText is always set.
     */
    public BookInfo buildBookInfo() {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (presenter==null)return null;
        BookInfo bookInfo = presenter.currentBook!=null?presenter.currentBook.createBookInfo():null;
        if (bookInfo!=null){
            ChapterItem chapterItem = ReaderHelper.getCurrentChapterItem();
            // With no current chapter item the index falls back to 0, so chapter 0's entry is
            // used.
            int index = chapterItem!=null?chapterItem.index:0;
            ChapterEntry entry= ReaderHelper.getPageItem(index);
            if (entry!=null){
                bookInfo.chapterIndex = index;
                bookInfo.chapterName = entry.chapterName;
            }
            ChapterItem currentItem = ReaderHelper.getCurrentChapterItem();
            // currentIndex is derived the same way as index above, from a second lookup.
            int currentIndex = currentItem!=null?currentItem.index:0;
            ShiftPageModelCache pageManager = ReaderHelper.getShiftCache();
            ReaderPresenter presenter1 = ReaderHelper.getCurrentReader();
            Chapter readBook = presenter1 != null ? presenter1.getPageStartPosition() : null;
            // Uses the shift cache's position info for the current chapter and page start. When
            // the cache or the start position is missing, it falls back to buildEmptyText(0,0,0).
            String buildText = pageManager!=null?(readBook!=null?pageManager.getPositionInfo(currentIndex, readBook):ShiftPageModelCache.buildEmptyText(0,0,0)):ShiftPageModelCache.buildEmptyText(0,0,0);
            bookInfo.pageText = buildText;
        }
        return bookInfo;
    }

    public boolean isAdAtTop() {
        if (AppContextHolder.isShiftReaderActive()) {
            AppContextHolder appContext = ReaderHelper.getAppContextView();

            // In the scrolling reader, any missing view part or a missing novel bridge means no ad
            // is reported.
            if (appContext == null || appContext.listView == null || appContext.adapter == null) {
                return false;
            }

            if (ReaderHelper.getNovelBridge() == null) {
                return false;
            }

            int firstVisiblePosition = appContext.listView.getFirstVisiblePosition();
            ChapterItem item = appContext.adapter.getItem(firstVisiblePosition);
            // getItem may return null, which is treated as no ad.
            return item != null && item.state == ChapterState.AD;
        }

        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        // The paged reader shows an ad page while the ad controller is in mode 0 (as is_ad_showing).
        return presenter != null && ReaderAdController.getInstance().isModeZero();
    }
    public Chapter getCurrentItem() {
        Chapter chapterItem = null;
        AppContextHolder appContext = ReaderHelper.getAppContextView();
        ChapterItem item = null;
        if (appContext != null) {
            if (appContext.adapter != null && appContext.listView != null) {
                // Takes the item after the first visible one. For example, first visible 4 with 6
                // items returns item 5's startCursor, while with 5 items index 5 is out of range
                // and the result is null. The shift mode is not checked here.
                int i = appContext.listView.getFirstVisiblePosition() + 1;
                if (i >= 0 && i < appContext.adapter.getCount()) {
                    item = appContext.adapter.getItem(i);
                }
            }

            if (item != null) {
                chapterItem = item.startCursor;
            }
        }
        return chapterItem;
    }


    /**
     * quality is "1" or "0" from VoiceSettings.isType and is overwritten with "2" when the AI
     * checkbox is checked. choose is the speaker as a string. If an exception occurs, the object
     * filled so far is still returned.
     */
    public Object getReaderSettingsJson() {
        boolean type = VoiceSettings.isType();
        int speaker = VoiceSettings.getSpeaker();
        JSONObject object = new JSONObject();
        try {
            object.put("quality", type ? "1" : "0");
            object.put("choose", String.valueOf(speaker));
            MultiRoleTtsManager manager = MultiRoleTtsManager.getInstance();
            if (manager.isAiCheckboxChecked()) {
                object.put("quality", "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public Object searchText(String wordIndexf) {
        JSONObject object = new JSONObject();
        try {
            // A non-numeric argument throws NumberFormatException, which is caught, and the empty
            // object is returned.
            int wordIndex = Integer.parseInt(wordIndexf);
            VoiceBookController voiceBookController = VoiceBookController.getInstance();
            // The page is chosen by matching the voice controller's pageIndex against speechRate.
            // If no page matches, map is null and the loop throws, so the empty object is
            // returned.
            ReadingState page = getPageByIndex(voiceBookController.pageIndex);
           Map<Integer, Segment> map = page!=null?page.segmentsByIndex:null;

            // Walk the segments in order until the character offset falls inside one of them
            int subIndex = wordIndex;
            // Segments are read by keys 0 to size-1, so the map needs consecutive keys from 0; a
            // gap yields a null segment and the catch returns the object. An offset past the last
            // segment ends the loop with an empty object.
            for (int i = 0; i < map.keySet().size(); i++) {
                Segment segment = map.get(i);
                subIndex -= segment.text.length();
                if (subIndex < 0) {
                    // The negative remainder is added to the segment length to give the offset:
                    // lengths 3 and 4 with wordIndex 5 leave -2, so offset 2 of the second segment.
                    subIndex = segment.text.length() + subIndex;
                    object.put("index", segment.index);
                    object.put("text", segment.text);
                    // A negative wordIndex larger than the first segment's length makes substring
                    // throw after index and text were already put, so that partial object is
                    // returned.
                    object.put("word", segment.text.substring(subIndex, subIndex + 1));
                    object.put("wordindex", subIndex);
                    break;
                }
            }


            return object;
        } catch (Exception e1) {
            return object;
        }
    }

    public Book getCurrentBook() {
        // Returns null when no presenter is held; the held presenter is cast to ReaderPresenter.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        return presenter == null ? null : presenter.currentBook;
    }
}
