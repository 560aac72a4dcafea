/*
 * Builds and drives the reader's "more" menu with its bookmark, barrage, comment and detail
 * buttons. bindMoreMenu asks the session callback for the menu view, pulls the four TextViews out
 * of its tagged container by fixed child positions, sets their visibility from the current book
 * and reader state, and then attaches click handlers. The update and refresh methods reuse those
 * view fields without null checks, so bindMoreMenu must run first. Bookmark state comes from
 * ReaderHolder.presenter's listUrl(), and dismissMenu hides the menu through the presenter's
 * "menu_hide" action and tells the bridge.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BookmarkClickTask;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MarkMoreClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.HintToast;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MarkMoreClickListener2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BarrageClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.book.Book;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;

/**
 * 阅读器书签/评论/详情页
 */
public class ReaderMarkMoreView {
    /**
     * Used only to look up the ReaderSession whose readerCallback creates the menu view.
     */
    public Context context;
    public View anchorView;
    public AdBridge menuManager;
    public MainMenuView mainMenuView;

    /**
     * Created by the session callback in bindMoreMenu, and its tag carries the container that
     * holds the buttons.
     */
    public View moreMenuView;
    public ViewGroup menuContainer;

    /**
     * These four buttons stay null until bindMoreMenu finds them inside menuContainer.
     */
    public TextView bookmarkView;
    public TextView barrageView;
    public TextView commentView;
    public TextView detailView;

    /**
     * Read only when bindCommentClick runs, so setCommentId must be called before binding for the
     * listener to get the value.
     */
    public String commentId;
    /**
     * Makes sure the barrage "show" event is reported at most once per instance, however often
     * bindMoreMenu runs.
     */
    public boolean barrageShown = false;

    public HintToast extraView;

    public ReaderMarkMoreView(Context context) {
        this.context = context;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setMainMenuView(MainMenuView mainMenuView) {
        this.mainMenuView = mainMenuView;
    }

    /**
     * Rewrites the badge count and hands it to the bridge, which gets the comment view with the
     * text set as its tag. This only happens when a bridge exists and the comment button is
     * visible (0 is View.VISIBLE). For example, "0" becomes "抢沙发", "1500" becomes "999+", and "42"
     * is kept as it is.
     */
    public void showCommentBadge(String badge) {
        AdBridge novelBridge = ReaderHelper.getNovelBridge();
        if (novelBridge != null) {
            if (this.commentView != null && this.commentView.getVisibility() == 0) {
                try {
                    long num = ReaderHelper.parseLongOrDefault(badge);
                    if (num == 0L) {
                        badge = "抢沙发";
                    } else if (num >= 1000L) {
                        badge = "999+";
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.commentView.setTag(badge);
                novelBridge.onNotify("NOTIFY_SHOW_COMMENT_BADGE", this.commentView);
            }
        }
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Replaces any earlier click listener on the bookmark button. The toggle direction is decided
     * by the presenter's listUrl() at the moment of the click.
     */
    public void bindBookmarkClick() {
        TextView bookmarkView = this.bookmarkView;
        if (bookmarkView != null) {
            bookmarkView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Returns early while an ad page is showing (no bookmark on it) or when
                    // isFastClick(500L) reports true.
                    if (NovelAdUtils.isAdShowing() || ReaderHelper.isFastClick(500L)) {
                        return;
                    }
                    ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
                    if (readerPresenter != null) {
                        final EventDispatcher dispatcher = ReaderInstanceHolder.sInstance.statisticListener;
                        // "0" goes with the addBookmark branch (a page without a bookmark, which then
                        // shows as bookmarked) and "1" with removeBookmark. The flag is handed to
                        // BookmarkClickTask, which runs 500 ms later on the clicked view.
                        String str = "0";
                        // listUrl() false is treated as "no bookmark here". The button label and
                        // icon are switched to the bookmarked look before addCurrentBookmark runs,
                        // so the UI shows the new state at once.
                        if (!readerPresenter.listUrl()) {
                            ReaderMarkMoreView.this.mainMenuView.getMode();
                            Drawable firstDrawable = ReaderHelper.getNovelResDrawable("bdreader_bookmark_remove");
                            ReaderMarkMoreView.this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, firstDrawable, null, null);
                            ReaderMarkMoreView.this.bookmarkView.setText("已加书签");

                            readerPresenter.addCurrentBookmark();
                        } else {
                            str = "1";
                            ReaderMarkMoreView.this.mainMenuView.getMode();
                            Drawable firstDrawable2 = ReaderHelper.getNovelResDrawable("bdreader_bookmark_add");
                            ReaderMarkMoreView.this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, firstDrawable2, null, null);
                            ReaderMarkMoreView.this.bookmarkView.setText("添加书签");

                            readerPresenter.removeCurrentBookmark();
                        }

                        view.postDelayed(new BookmarkClickTask(ReaderMarkMoreView.this, dispatcher, str), 500L);
                        readerPresenter.isBookLoading();
                    }
                    // Logged whenever the early return above is not taken, including when no
                    // presenter exists and nothing was toggled.
                    AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "add_bookmark");
                }
            });
        }
    }

    /**
     * The click behaviour lives in BarrageClickListener, which gets this view so it can reach the
     * buttons and helpers.
     */
    public void bindBarrageClick() {
        TextView barrageView = this.barrageView;
        if (barrageView != null) {
            barrageView.setOnClickListener(new BarrageClickListener(this));
        }
    }

    /**
     * Chooses the icon and label from isDanmuUserOpen(), so call it again after the user's barrage
     * setting changes. barrageView must already be bound.
     */
    public void updateBarrageText() {
        this.barrageView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        if (ReaderHelper.isDanmuUserOpen()) {
            Drawable barrOpen = ReaderHelper.getNovelResDrawable("bdreader_actionbar_danmu_open");
            this.barrageView.setCompoundDrawablesWithIntrinsicBounds(null, barrOpen, null, null);
            this.barrageView.setText("已开弹幕");
            return;
        }
        Drawable barrClose = ReaderHelper.getNovelResDrawable("bdreader_actionbar_danmu_close");
        this.barrageView.setCompoundDrawablesWithIntrinsicBounds(null, barrClose, null, null);
        this.barrageView.setText("开启弹幕");
    }

    /**
     * Sets the bookmark button from the ad state and listUrl(). The Day-mode branch and the final
     * else give the same result, so only an ad page differs: there the button is disabled and
     * shows the placeholder icon and the plain label "书签". With no presenter, only the color and
     * enabled flag change, and the icon and text stay as they were.
     */
    public void updateBookmarkButton() {
        this.bookmarkView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        if (this.mainMenuView.getMode() == BMenuView.ThemeMode.Day
                && !NovelAdUtils.isAdShowing()) {
            this.bookmarkView.setEnabled(true);
            if (readerPresenter != null) {
                if (readerPresenter.listUrl()) {
                    Drawable temp = ReaderHelper.getNovelResDrawable("bdreader_bookmark_remove");
                    this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
                    this.bookmarkView.setText("已加书签");
                } else {
                    Drawable temp = ReaderHelper.getNovelResDrawable("bdreader_bookmark_add");
                    this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
                    this.bookmarkView.setText("添加书签");
                }
            }
        } else if (NovelAdUtils.isAdShowing()) {
            Drawable temp = ReaderHelper.getNovelResDrawable("bdreader_bookmark_add_null");
            this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
            this.bookmarkView.setEnabled(false);
            this.bookmarkView.setText("书签");
        } else {
            this.bookmarkView.setEnabled(true);
            if (readerPresenter != null) {
                if (readerPresenter.listUrl()) {
                    Drawable temp = ReaderHelper.getNovelResDrawable("bdreader_bookmark_remove");
                    this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
                    this.bookmarkView.setText("已加书签");
                } else {
                    Drawable temp = ReaderHelper.getNovelResDrawable("bdreader_bookmark_add");
                    this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
                    this.bookmarkView.setText("添加书签");
                }
            }
        }
    }

    /**
     * commentId is captured when the listener is built, so a later setCommentId does not reach the
     * listener until this is called again.
     */
    public void bindCommentClick() {
        String commentId = this.commentId;
        TextView commentView = this.commentView;
        if (commentView != null) {
            commentView.setOnClickListener(new MarkMoreClickListener2(this, commentId));
        }
    }

    public void bindDetailClick() {
        TextView detailView = this.detailView;
        if (detailView != null) {
            detailView.setOnClickListener(new MarkMoreClickListener(this));
        }
    }

    /**
     * Falls back to a freshly constructed BookInfo when there is no presenter or no current book,
     * so callers get an object instead of skipping the call.
     */
    public final BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        if (readerPresenter != null) {
            Book book = readerPresenter.currentBook;
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * With bFlag true, it also runs the presenter's "menu_hide" action with no arguments, if that
     * action is registered. With bFlag false, only the bridge is notified.
     */
    public final void dismissMenu(boolean bFlag) {
        if (bFlag) {
            ActionMap readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
            if (readerPresenter != null) {
                Object[] args = new Object[0];
                BaseAction menuHide = readerPresenter.actions.get("menu_hide");
                if (menuHide != null) {
                    menuHide.execute(args);
                }
            }
        }
        AdBridge novelBridge = ReaderHelper.getNovelBridge();
        // commentView is non-null only after bindMoreMenu, so the dismiss notice is sent only for
        // a menu that was actually built.
        if (novelBridge != null && this.commentView != null) {
            novelBridge.onNotify("NOTIFY_MENU_MORE_DISMISS", moreMenuView);
        }
    }

    public void bindMoreMenu() {
        ReaderSession readerSession = ReaderSession.getSession(this.context);
        AdBridge menuManager = readerSession.readerCallback;
        // Without a session callback no view is built, and every button field keeps its old value,
        // which is null on the first run.
        if (menuManager == null) {
            return;
        }

        this.moreMenuView = menuManager.createView("GET_MORE_MENU_VIEW", this.anchorView);
        // The lookups below need this tag to be a ViewGroup. Otherwise menuContainer keeps its
        // earlier value.
        if (this.moreMenuView.getTag() instanceof ViewGroup) {
            this.menuContainer = (ViewGroup)this.moreMenuView.getTag();
        }

        this.menuManager = ReaderSession.getSession(this.context).readerCallback;
        // Expects the container's first child to be a row whose children 0, 1 and 3 are the
        // bookmark, barrage and detail TextViews. Child 2 is a group that wraps the comment
        // TextView.
        this.bookmarkView = (TextView)((ViewGroup)this.menuContainer.getChildAt(0)).getChildAt(0);
        this.barrageView = (TextView)((ViewGroup)this.menuContainer.getChildAt(0)).getChildAt(1);
        this.commentView = (TextView)((ViewGroup)((ViewGroup)this.menuContainer.getChildAt(0)).getChildAt(2)).getChildAt(0);
        this.detailView = (TextView)((ViewGroup)this.menuContainer.getChildAt(0)).getChildAt(3);

        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        if (readerPresenter != null) {
            Book book = readerPresenter.currentBook;
            // Local TXT books hide the comment, detail and barrage buttons. For other books,
            // barrage shows only while the FBReader view is showing.
            if (book != null && book.getReadType() == Chapter.LOCAL_TXT) {
                this.commentView.setVisibility(View.GONE);
                this.detailView.setVisibility(View.GONE);
                this.barrageView.setVisibility(View.GONE);
            } else {
                this.commentView.setVisibility(View.VISIBLE);
                this.detailView.setVisibility(View.VISIBLE);
                if (ReaderHelper.isFBReaderShowing()) {
                    this.barrageView.setVisibility(View.VISIBLE);
                    if (!barrageShown) {
                        barrageShown = true;
                        // The event reports the user's barrage setting at the time the button is
                        // first shown.
                        if (ReaderHelper.isDanmuUserOpen()) {
                            NovelUtils.reportEvent("novel", "show", "readpage", "barrage", "openbarrage");
                        } else {
                            NovelUtils.reportEvent("novel", "show", "readpage", "barrage", "closebarrage");
                        }
                    }
                } else {
                    this.barrageView.setVisibility(View.GONE);
                }
            }
        }

        this.commentView.setVisibility(View.GONE); // 评论按钮默认隐藏

        // 详情按钮沿用评论按钮的左边距
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)this.detailView.getLayoutParams();
        // The comment button's parent is a RelativeLayout and the detail button's is a
        // LinearLayout, so each params object is cast to its own type. Only leftMargin is copied
        // across.
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams)this.commentView.getLayoutParams();
        params2.leftMargin = params.leftMargin;
        this.detailView.setLayoutParams(params2);
        this.detailView.setVisibility(View.GONE); // 详情按钮默认隐藏
        // Listeners are attached last, after the fields are set. bindCommentClick takes whatever
        // commentId is set at this point.
        bindBookmarkClick();
        bindBarrageClick();
        bindCommentClick();
        bindDetailClick();
    }

    /**
     * Resets text colors and the comment and detail icons. The bookmark icon is set to the "add"
     * icon whatever the page's state, because the state-dependent choice is made only in
     * updateBookmarkButton and the bookmark click handler.
     */
    public void refreshButtonStyles() {
        this.bookmarkView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

        this.detailView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

        this.commentView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        Drawable temp = ReaderHelper.getNovelResDrawable("bdreader_bookmark_add");
        this.bookmarkView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
        temp = ReaderHelper.getNovelResDrawable("bdreader_actionbar_comment_icon");
        this.commentView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
        temp = ReaderHelper.getNovelResDrawable("bdreader_actionbar_detail");
        this.detailView.setCompoundDrawablesWithIntrinsicBounds(null, temp, null, null);
    }
}
