package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderMenuClickHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MainMenuClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MainMenuCommentClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MenuItem;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.NovelHomeClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;
import com.example.novelaarmerge.R;

import app.reader.controller.ReaderPresenter;
import novel.reader.core.model.BookInfo;

/**
 * The reader's main menu: chapter progress, catalog, theme and settings entries. One sub-panel
 * (settings, brightness...) can be open over it; a tap outside closes the sub-panel first.
 */
public class MainMenuView extends BMenuView {
    public ReaderMenuController menuController;
    public View subMenu;
    public View speechButton;
    /** The host's menu model of the open book (its top icons and their handlers), made once. */
    public ReaderMenu menuModel;

    public MainMenuView(Context context) {
        super(context);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuController(ReaderMenuController controller) {
        menuController = controller;
    }

    /** Builds the menu's panel (bdreader_main_menu); it starts hidden. */
    public void initViews() {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_main_menu, this, false);
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            bindItems(contentView);
            addShelfViews((ViewGroup) contentView);
            addModelItems((ViewGroup) ((ViewGroup) contentView).getChildAt(0));
            contentView.findViewById(R.id.bdreader_main_menu_novel_home).setOnClickListener(new NovelHomeClickListener(this));
        }
        contentView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    /**
     * A tap on a view of the panel tagged with a number is the menu item of that code
     * (MenuItemClickListener); tagged "c" and a code, it goes to the menu model's click handler.
     */
    private void bindItems(View view) {
        if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("c")) {
            int code = Integer.parseInt(((String) view.getTag()).substring(1));
            view.setOnClickListener(v -> {
                TaskMarker handler = getMenuModel().clickHandler;
                BookInfo book = getMenuState(this);
                if (handler instanceof ReaderMenuClickHandler && book != null
                        && ((ReaderMenuClickHandler) handler).handleClick(code, getContext(), book)) {
                    dismiss();
                }
            });
        } else if (view.getTag() instanceof String) {
            int itemId = Integer.parseInt((String) view.getTag());
            view.setOnClickListener(v -> performItemClick(itemId));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindItems(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The host's shelf views for the open book: the action-bar one in the top bar beside Back,
     * the other in the bottom bar (each adds the book to the shelf, or goes to the shelf).
     */
    private void addShelfViews(ViewGroup panel) {
        AdBridge bridge = ReaderSession.getSession(getContext()).readerCallback;
        BookInfo book = getMenuState(this);
        if (bridge == null || book == null) {
            return;
        }
        View actionBarView = bridge.createView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW", book);
        if (actionBarView != null) {
            ((ViewGroup) panel.getChildAt(0)).addView(actionBarView, 1);
        }
        View shelfView = bridge.createView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", book);
        if (shelfView != null) {
            ((ViewGroup) panel.getChildAt(1)).addView(shelfView);
        }
    }

    /**
     * The host's menu model's items (the comment item) in the top bar: a tap on the comment item
     * runs MainMenuCommentClickListener, on another item MainMenuClickListener; both hand the item
     * to the model's icon handler.
     */
    private void addModelItems(ViewGroup bar) {
        for (MenuItem item : getMenuModel().items) {
            TextView view = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.bdreader_main_menu_icon, bar, false);
            view.setText(item.text);
            view.setOnClickListener(item.textRes == ReaderMenu.ITEM_COMMENT
                    ? new MainMenuCommentClickListener(this, item) : new MainMenuClickListener(this, item));
            bar.addView(view);
        }
    }

    public boolean isSubMenuShowing() {
        return subMenu != null && subMenu.getVisibility() == View.VISIBLE;
    }

    public boolean isSubPanelShowing() {
        return isSubMenuShowing();
    }

    public void hideSubMenu() {
        if (subMenu != null) {
            subMenu.setVisibility(View.GONE);
        }
    }

    public void enableSpeechButton() {
        if (speechButton != null) {
            speechButton.setEnabled(true);
        }
    }

    public void disableSpeechButton() {
        if (speechButton != null) {
            speechButton.setEnabled(false);
        }
    }

    /** Lays the menu out again after the screen turned (portrait or landscape). */
    public void onOrientationChanged() {
        hideSubMenu();
        requestLayout();
    }

    /** Shows the menu or, with false, hides it (MainMenuHideTask). */
    public static void setShowing(MainMenuView view, boolean showing) {
        if (showing) {
            view.show();
        } else {
            view.dismiss();
        }
    }

    /** Leaves the reader for the novel home the host opened (NovelHomeClickListener). */
    public void exitToFeed() {
        ((Activity) getContext()).finish();
    }

    /** Whether the open book is a local (txt) book, whose events are reported as "novel_native". */
    public static boolean isNativeNovel(MainMenuView view) {
        BookInfo book = getMenuState(view);
        return book != null && book.type == BookInfo.TYPE_LOCAL;
    }

    /** The open book's info, which the menu's icon handler acts on; null without an open book. */
    public static BookInfo getMenuState(MainMenuView view) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        return presenter != null && presenter.currentBook != null ? presenter.currentBook.createBookInfo() : null;
    }

    /** The comment icon's name for getMenuState: the open book's info. */
    public static BookInfo getMenuExtra(MainMenuView view) {
        return getMenuState(view);
    }

    public static ReaderMenu getMenuModel(MainMenuView view) {
        return view.getMenuModel();
    }

    /**
     * The host builds the menu model for the open book (AdBridge.createReaderMenu); without a host
     * or an open book an empty model stands in, which has no icon handler.
     */
    public ReaderMenu getMenuModel() {
        if (menuModel == null) {
            AdBridge bridge = ReaderSession.getSession(getContext()).readerCallback;
            ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            if (bridge != null && presenter != null && presenter.currentBook != null) {
                menuModel = bridge.createReaderMenu(presenter.currentBook.createBookInfo());
            }
        }
        return menuModel != null ? menuModel : new ReaderMenu(getContext());
    }
}
