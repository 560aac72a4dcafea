/*
 * Ties an ActionMap to menu items and handles leaving the reader. The constructor registers itself
 * on the ActionMap and starts with an empty menuItemValues, which MenuItemClickListener reads to
 * pick the action string for a clicked item. playBookAloud stops active voice playback and fills a
 * BookInfo with the current chapter index, id, cid, position and name. It then passes that
 * BookInfo to the adBridge guide, or finishes the activity when it cannot. getTtsEngine reads the
 * app's TextRenderer from the same ZLibrary singleton.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.menuhost;

import android.view.MenuItem;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.ui.android.library.impl.ReaderApp;

public final class ReaderMenuController {
    /**
     * Maps each menu item to the action string that its click passes to actionMap.performAction.
     */
    public final HashMap<MenuItem, String> menuItemValues;
    public int menuIndex;

    public ActionMap actionMap;
    public ReaderMenuController(ActionMap actionMap) {
        this.actionMap = actionMap;
        // Back-reference so the ActionMap can reach the controller that owns its menu items.
        this.actionMap.menuController = this;
        this.menuItemValues = new HashMap<>();
        new MenuItemClickListener(this);
    }


    /**
     * Stops any running voice playback, then hands the current book and chapter position to
     * adBridge.showAddToShelfGuide (the leave-reader guide). Nothing happens when there is no ReaderApp, no reader, or the activity
     * is finishing. A missing adBridge, presenter or current book, or a false launch result,
     * finishes the reader activity instead.
     */
    public void playBookAloud() {
        // The cast assumes the ZLibrary singleton is a ReaderApp; a null instance means there is
        // no reader app, so the method returns without finishing anything.
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null) {
            return;
        }
        FBReader fbReader = readerApp.getFBReader();
        FBReader activeReader = readerApp.getFBReader();
        // only act while the reader activity is alive
        if (activeReader != null && !activeReader.n().isFinishing() && fbReader != null) {
            // The callback is looked up from the session tied to the reader activity, so each
            // activity can supply its own bridge.
            AdBridge adBridge = ReaderSession.from(fbReader.n()).readerCallback;
            if (adBridge != null) {
                ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                if (presenter != null) {
                    VoicePlayManager vpm = presenter.mVoicePlayManager;
                    if (vpm != null) {
                        VoicePlayManager.PlayState state = vpm.getState();
                        // Playback is torn down only when it is not already stopped: the state is
                        // set to STOP first, then the bridge is released, then the manager's own
                        // call runs.
                        if (state != VoicePlayManager.PlayState.STOP){
                            vpm.setState(VoicePlayManager.PlayState.STOP);
                            // The host stops its own voice playback (release stops ReaderVoiceController).
                            adBridge.release();
                            vpm.VWyxoęVWyxoഖę();
                        }
                    }
                }
                // Reached whether or not playback was stopped above; without a presenter or
                // current book, control falls through to finish().
                if (presenter != null && presenter.currentBook != null) {
                    Book book = presenter.currentBook;
                    BookInfo bookInfo = book.createBookInfo();
                    TailPageView runnable = presenter.getReaderView();
                    if (runnable != null) {
                        // The chapter index comes from the view's page state, and the cid is
                        // derived from that index, so id and cid describe the same chapter.
                        int curChapter = runnable.pageState.chapterIndex;
                        String chapterId = runnable.getChapterId();
                        bookInfo.chapterIndex = curChapter;
                        bookInfo.chapterId = chapterId;
                        bookInfo.chapterCid = ImageUtils2.getChapterCid(curChapter);

                        ShiftPageModelCache modelCache = runnable.pageModelCache;
                        if (modelCache != null) {
                            // Position is left unset when the page model cache is null.
                            bookInfo.chapterPosition = modelCache.getChapterPosition(curChapter, chapterId);

                            TextModelList textModelList = modelCache.bookDirectory;
                            // The bounds check keeps getChapter from being called out of range;
                            // for example, index -1, or index 5 with 5 chapters, leaves
                            // chapterName unset.
                            if (textModelList != null
                                    && curChapter >= 0
                                    && curChapter < textModelList.chapterItems.size()) {
                                ChapterEntry chapterItem = textModelList.getChapter(curChapter);
                                if (chapterItem != null) {
                                    bookInfo.chapterName = chapterItem.chapterName;
                                }
                            }
                        }
                    }

                    // The guide also receives whether the presenter reports the book as opened.
                    boolean ret = adBridge.showAddToShelfGuide(fbReader.n(),
                            bookInfo, presenter.isBookOpened);
                    // A true result means the guide took over, so the activity's call with true
                    // runs and the method returns before finish() is reached.
                    if (ret) {
                        FBReader fb = readerApp.getFBReader();
                        if (fb != null) {
                            fb.qwyPǀqwyPယǀ(true);
                        }
                        return;
                    }
                }
            }

            //进度获取失败-退出阅读器
            activeReader.n().finish();
        }

    }

    /**
     * Returns null when no ReaderApp instance exists; otherwise returns whatever renderer the app
     * holds, which may itself be null.
     */
    public TextRenderer getTtsEngine(){
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null) {
            return null;
        }
        TextRenderer textRenderer = readerApp.getTextRenderer() ;
        return textRenderer;
    }

    /**
     * Returns the ActionMap given to the constructor, unless the public field has since been
     * reassigned.
     */
    public ActionMap getOwner() {
        return this.actionMap;
    }

}
