/*
 * Builds and keeps current a reader's chapter catalog: a chapter list with an empty view and an
 * error view, coloured for day or night. onCreateView inflates the layout through a themed
 * inflater, fills the adapter from the presenter held in ReaderHolder and scrolls near the current
 * position. updateChapterList later reloads the data, switches between list and error view and
 * scrolls again. refreshTheme compares the menu's day/night mode with the presenter's colour
 * profile and, on a mismatch, recolours the views through applyTheme and swaps in a fresh ListView
 * through rebuildListView. The view fields are the state these methods share, so applyTheme does
 * nothing until onCreateView has filled them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tab.TabItemStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import reader.core.book.view.enums.PageCursor;

public class ChapterMenuFragment extends BaseFragment {
    /**
     * Can be replaced by rebuildListView, so other code should read this field (or the static
     * getters) each time rather than keep an older reference.
     */
    public ListView chapterListView;

    public static ListView getListView(ChapterMenuFragment fragment) {
        return fragment.chapterListView;
    }
    /**
     * Created once, in the first onCreateView, and kept after that; rebuildListView moves this
     * same adapter onto the new list, so chapter data survives view rebuilds.
     */
    public ChapterListAdapter chapterAdapter;
    /**
     * Sort order shared by the adapter (set on creation), the scroll target in updateChapterList
     * and the icon in updateSortIcon; the static setAscending changes only this flag.
     */
    public boolean ascending = true;
    public RelativeLayout emptyLayout;
    public View errorView;
    public TextView detailTitleView;
    public TextView retryButton;
    public ImageView emptyIcon;
    /**
     * When null, onCreateView inflates in day mode, refreshTheme skips its mode check and chapter
     * picks are not forwarded.
     */
    public ChangeChapterMenuView menuView;
    /**
     * The tab whose title view carries the sort icon that refreshTheme refreshes.
     */
    public TabItemStyle tabStyle;
    public TextView emptyText;
    public View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context activity = getActivity();
        // The menu's current mode picks the inflater theme, so a view built while night mode is on
        // starts out night-styled.
        BMenuView.ThemeMode mode = (menuView != null) ? menuView.getMode() : BMenuView.ThemeMode.Day;
        LayoutInflater themedInflater = AppInfo2.createThemedInflater(activity, mode);
        // If no themed inflater can be made, the inflater passed in by the framework is used
        // unchanged.
        if (themedInflater != null) {
            inflater = themedInflater;
        }

        Context context = inflater.getContext();
        
        // On a first creation the adapter is still null here; it gets the colours once made.
        applyColors(context);
        
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);

        // With attachToRoot true, inflate returns the wrapper itself, so root and wrapper are the
        // same view and the lookups below search the inflated children.
        View root = inflater.inflate(R.layout.bdreader_chapter_menu, wrapper, true);
        Resources res = getHostContext().getResources();

        TextModelList textModel = null;
        boolean isBookHasChapter = true;
        boolean isChapterExpired = false;
        // The presenter comes from a static holder and may be null, for example before a book
        // opens; then the adapter gets no data and the selection stays at row 0.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            textModel = presenter.getChapterModel();
            if (textModel != null) {
                isBookHasChapter = textModel.chapterItems.size() > 0;
            }
            if (presenter.currentBook != null && presenter.currentBook.getReadType() == Chapter.LOCAL_TXT) {
                isChapterExpired = true;
            }
        }
        emptyLayout = (RelativeLayout) root.findViewById(R.id.chapter_empty);
        emptyText = (TextView) root.findViewById(R.id.chapter_empty_text);
        Drawable drawable = getHostContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are
        // fixed here to a square of dimen_69dp on each side, shown above the text.
        drawable.setBounds(0, 0,
                getHostContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                getHostContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyText.setCompoundDrawables(null, drawable, null, null);
        LinearLayout adapterParent = (LinearLayout) root.findViewById(R.id.chapter_list_container);
        // Replaces whatever layout params the XML gave the container so the list fills it;
        // updateChapterList repeats this on the list's parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        adapterParent.setLayoutParams(layoutParams);

        errorView = root.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        // A clickable view consumes touches, so taps on the error screen are not delivered to the
        // views behind it.
        errorView.setClickable(true);

        retryButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        retryButton.setText(ImageUtils2.getErrorMessage("actionRetry"));
        retryButton.setTextColor(res.getColor(R.color.ff666666));
        retryButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        retryButton.setOnClickListener(new RetryClickListener(this));

        emptyIcon = (ImageView) errorView.findViewById(R.id.empty_icon);
        emptyIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);

        detailTitleView = (TextView) errorView.findViewById(R.id.detail_title);
        detailTitleView.setText(ImageUtils2.getErrorMessage("dataError"));
        detailTitleView.setTextColor(res.getColor(R.color.ff666666));

        // This reference is what rebuildListView later swaps out; the error and empty views looked
        // up above stay in place.
        chapterListView = (ListView) root.findViewById(R.id.chapterList);

        // Must run after emptyLayout is set above, otherwise configureListView returns before
        // attaching the empty view.
        configureListView(chapterListView);

        // On a recreated view the existing adapter is reused with its data; the order and colours
        // below are reapplied on every creation.
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterListAdapter(context);
            // The title colours, which applyColors above could not give an adapter not yet made.
            applyColors(context);
        }
        chapterAdapter.setAscending(ascending);
        chapterAdapter.setBackgroundResId(R.drawable.bdreader_list_item_day_selector);
        getContext();
        // The same resource colours applyTheme sets for either mode.
        chapterAdapter.setNormalTextColor(NovelAdUtils.getResColor(R.color.NC1));
        getContext();
        chapterAdapter.setUnavailableTextColor(NovelAdUtils.getResColor(R.color.GC5));
        getContext();
        chapterAdapter.setOfflineTextColor(NovelAdUtils.getResColor(R.color.GC5));

        chapterListView.setAdapter(chapterAdapter);
        // A chapter picked in the list reaches the catalog menu's item listener as its index.
        chapterAdapter.setChapterSelectListener(index -> {
            if (menuView != null) {
                menuView.performItemClick(index);
            }
        });
        if (presenter != null) {
            // Local TXT books pass null to the adapter; every other book passes the presenter's
            // chapter model.
            if (presenter.currentBook != null && presenter.currentBook.getReadType() == Chapter.LOCAL_TXT) {
                chapterAdapter.runOnMainThread(null);
            } else {
                chapterAdapter.runOnMainThread(presenter.getChapterModel());
            }
        }
        
        int pageIndex = 0;
        if (presenter != null) {
            TextLayout textLayout = presenter.layout;
            if (textLayout != null) {
                // The index the presenter reports as the current chapter's (getCurrentChapterIndex) off its layout.
                pageIndex = textLayout.getLineIndex(PageCursor.current);
            }
        }
        // The list is scrolled this many rows above the current one, 3 in portrait and 2 in
        // landscape. Example: pageIndex 10 in portrait selects row 7; pageIndex 3 is not above 3,
        // so row 3 is kept rather than lowered to 0.
        int offset = 3;
        ZLibrary library = ZLibrary.Instance();
        if (library != null) {
            String orientation = library.getOrientationOption().getValue();
            if ("landscape".equals(orientation)) {
                offset = 2;
            }
        }
        if (pageIndex > offset) {
            pageIndex -= offset;
        }
        // setSelection brings that row to the top of the list; the sort order is not taken into
        // account here, unlike in updateChapterList.
        chapterListView.setSelection(pageIndex);
        chapterListView.postInvalidate();

        return wrapper;
    }

    /**
     * Gives the adapter its default (GC1) and current-chapter (NC1) text colours; while the
     * adapter is still null, the call changes nothing.
     */
    public final void applyColors(Context context) {
        int nightTipDefaultColor = getHostContext().getResources().getColor(R.color.FF1F1F1F);
        int dayTipDefaultColor = getHostContext().getResources().getColor(R.color.ff666666);
        int currentColor = getHostContext().getResources().getColor(R.color.FFFF824A);
        int nightCurrentColor = getHostContext().getResources().getColor(R.color.ff76310f);
        String tipStr = getHostContext().getResources().getString(R.string.bdreader_pager_tab_order_tip);
        int dayFontColor = getHostContext().getResources().getColor(R.color.ff999999);
        if (chapterAdapter != null) {
            getContext();
            chapterAdapter.setDefaultTextColor(NovelAdUtils.getResColor(R.color.GC1));
            getContext();
            chapterAdapter.setCurrentTextColor(NovelAdUtils.getResColor(R.color.NC1));
        }
    }

    public void refreshTheme(Context context) {
        // 菜单的日间/夜间模式与当前配色方案不一致时，切换菜单模式，
        // 并重新应用主题和重建列表视图；最后刷新排序图标。
        boolean dirty = false;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            if (presenter.getColorProfileName() != null && menuView != null) {
                // Dirty when the profile is "defaultDark" but the menu is in day mode, or any
                // other profile while the menu is in night mode. After refresh, applyTheme and
                // rebuildListView use whatever mode menuView then reports.
                dirty = (presenter.getColorProfileName().equals("defaultDark") && menuView.getMode() == BMenuView.ThemeMode.Day)
                        || (!presenter.getColorProfileName().equals("defaultDark") && menuView.getMode() == BMenuView.ThemeMode.Night);
                if (dirty) {
                    menuView.refresh();
                }
            }
        }
        if (dirty && menuView != null) {
            applyTheme(menuView.getMode(), context);
            rebuildListView(menuView.getMode(), context);
        }
        // Runs on every call, not only when the mode changed, so the sort icon also follows a
        // changed order.
        updateSortIcon(tabStyle);
    }

    /**
     * Puts a list inflated with the mode's themed inflater at the same index in the same parent
     * and moves the current adapter onto it. It returns without changing anything if the list is
     * null, has no ViewGroup parent, is not found in it, or no inflater can be made.
     */
    public final void rebuildListView(BMenuView.ThemeMode mode, Context context) {
        if (chapterListView == null)
            return;
        ViewParent parent = chapterListView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) parent;
            int listViewIndex = parentViewGroup.indexOfChild(chapterListView);
            if (listViewIndex < 0)
                return;
            LayoutInflater inflater = AppInfo2.createThemedInflater(context, mode);
            if (inflater == null)
                return;
            // Removed only after the inflater check, so a failed inflater leaves the old list in
            // place.
            parentViewGroup.removeView(chapterListView);

            ListAdapter adapter = chapterListView.getAdapter();

            // Clearing the adapter detaches the old list from it before the same adapter is given
            // to the new list.
            chapterListView.setAdapter(null);
            
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.HORIZONTAL);
            // A whole menu layout is inflated, but only its ListView is kept; the rest of it is
            // discarded.
            View root = inflater.inflate(R.layout.bdreader_chapter_menu, wrapper, true);

            ListView newListView = (ListView) root.findViewById(R.id.chapterList);
            
            // The new list must leave its inflated parent first, since addView throws
            // IllegalStateException for a child that already has a parent.
            ViewParent pv = newListView.getParent();
            if (pv != null && pv instanceof ViewGroup) {
                ((ViewGroup) pv).removeView(newListView);
            }

            parentViewGroup.addView(newListView, listViewIndex);

            // The new list gets the same emptyLayout from the original layout as its empty view,
            // not the one from this inflation.
            configureListView(newListView);

            newListView.setAdapter(adapter);
            newListView.postInvalidate();

            // Updated last, so the static getters see the new list only once it is attached and
            // has its adapter.
            chapterListView = newListView;
        }
    }
    
    /**
     * Whether the day/night colours can be switched now: onCreateView has built the adapter and
     * the views applyTheme recolours.
     */
    public final boolean isNightSwitchEnabled() {
        return chapterAdapter != null && chapterListView != null && errorView != null
                && emptyLayout != null && emptyText != null;
    }

    public final void applyTheme(BMenuView.ThemeMode mode, Context context) {
        // 将日间/夜间主题颜色应用于章节列表适配器、空视图和错误视图，
        // 并切换列表项的选择器，使触摸反馈与当前主题一致。
        if (!isNightSwitchEnabled())
            return;
        getContext();
        // Text colours are the same in both modes; only the row selector, backgrounds, empty
        // drawable and no-wifi icon differ between the branches.
        chapterAdapter.setNormalTextColor(NovelAdUtils.getResColor(R.color.NC1));
        getContext();
        chapterAdapter.setUnavailableTextColor(NovelAdUtils.getResColor(R.color.GC5));
        getContext();
        chapterAdapter.setOfflineTextColor(NovelAdUtils.getResColor(R.color.GC5));
        getContext();
        chapterAdapter.setDefaultTextColor(NovelAdUtils.getResColor(R.color.GC1));
        getContext();
        chapterAdapter.setCurrentTextColor(NovelAdUtils.getResColor(R.color.NC1));
        Resources res = getHostContext().getResources();
        if (mode == BMenuView.ThemeMode.Day) {
            chapterAdapter.setBackgroundResId(R.drawable.bdreader_list_item_day_selector);
            retryButton.setTextColor(res.getColor(R.color.ff666666));
            emptyText.setTextColor(res.getColor(R.color.ff666666));
            // Bounds are set explicitly for the same reason as in onCreateView, because
            // setCompoundDrawables does not size the drawable.
            Drawable drawable = getHostContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
            drawable.setBounds(0, 0,
                    getHostContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    getHostContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, drawable, null, null);
            errorView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            emptyIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
            detailTitleView.setTextColor(res.getColor(R.color.ff666666));
            retryButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        } else {
            chapterAdapter.setBackgroundResId(R.drawable.bdreader_list_item_night_selector);
            retryButton.setTextColor(res.getColor(R.color.ff666666));
            emptyText.setTextColor(res.getColor(R.color.ff666666));
            Drawable drawable = getHostContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty_night);
            drawable.setBounds(0, 0,
                    getHostContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    getHostContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, drawable, null, null);
            errorView.setBackgroundColor(Color.parseColor("#191919"));
            emptyLayout.setBackgroundColor(Color.parseColor("#191919"));
            emptyIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_night);
            detailTitleView.setTextColor(res.getColor(R.color.ff666666));
            retryButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        }
        // Makes the rows rebind, so they pick up the new text colours and the new background
        // selector id.
        chapterAdapter.notifyDataSetChanged();
        // 提供新刷新，以便在列表视图的子项目上看到新的选择器表示
        chapterListView.postInvalidate();
    }

    public final void updateSortIcon(TabItemStyle tab) {
        if (tab == null)
            return;
        TextView sortView = tab.titleView;
        if (sortView == null)
            return;
        // The icon key depends on ascending; ReaderHelper resolves it to a drawable.
        String iconKey = ascending ? "novel_chapter_sort_icon" : "novel_chapter_sort_inverse_icon";
        Drawable drawable = ReaderHelper.getNovelResDrawable(iconKey);
        // Unlike the empty-view drawable, this call sizes the icon from its intrinsic bounds, so
        // no setBounds is needed.
        sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        getContext();
        sortView.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
    }

    public void updateChapterList() {
        int currentChapter = 0;
        int totalChapters = 0;
        boolean hasError = false;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        // The error state is computed only for a loaded book. A cache with no data, or one whose
        // set-up failed, shows the error view.
        if (presenter != null && presenter.isBookOpened) {
            TailPageView runnable = presenter.getReaderView();
            if (runnable != null) {
                ShiftPageModelCache cache = runnable.pageModelCache;
                if (cache != null) {
                    // hasError stays false when no book is open or the reader view or its cache is
                    // missing.
                    hasError = !cache.hasData();
                    if (cache.failed)
                        hasError = true;
                }
            }
        }
        TextModelList textModel = null;
        // The parent is cast to ViewGroup only after the null check; it is given MATCH_PARENT
        // params as in onCreateView.
        if (chapterListView != null && chapterListView.getParent() != null) {
            ViewGroup adapterParent = (ViewGroup) chapterListView.getParent();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            adapterParent.setLayoutParams(layoutParams);
        }
        // The error view and the list are toggled together, so exactly one of them is visible; if
        // either field is null, neither is touched.
        if (hasError) {
            if (errorView != null && chapterListView != null) {
                errorView.setVisibility(View.VISIBLE);
                chapterListView.setVisibility(View.GONE);
            }
        } else {
            if (errorView != null && chapterListView != null) {
                errorView.setVisibility(View.GONE);
                chapterListView.setVisibility(View.VISIBLE);
            }
        }
        if (presenter != null) {
            // With no current book the adapter gets null, and the chapter total below becomes 0.
            textModel = (presenter.currentBook != null) ? presenter.getChapterModel() : null;
            if (chapterAdapter != null)
                chapterAdapter.runOnMainThread(textModel);
            totalChapters = (textModel != null) ? textModel.chapterItems.size() : 0;
            currentChapter = presenter.getCurrentChapterIndex();
        }
        int offset = 3;
        ZLibrary library = ZLibrary.Instance();
        if (library != null) {
            String orientation = library.getOrientationOption().getValue();
            if ("landscape".equals(orientation)) {
                offset = 2;
            }
        }
        
        int targetIndex;
        // Ascending: current 10 in portrait gives row 7. Descending: the current chapter sits at
        // row total minus current minus 1, so total 50 and current 10 give 39, then 36 after the
        // offset. Negative results, such as current 1 ascending giving -2, are clamped to 0.
        if (ascending) {
            targetIndex = currentChapter - offset;
        } else {
            targetIndex = totalChapters - currentChapter - 1 - offset;
        }
        if (targetIndex < 0)
            targetIndex = 0;
        if (chapterListView != null && chapterAdapter != null) {
            chapterListView.setSelection(targetIndex);
            // The adapter gets the chapter index itself, not the offset row that the list scrolls
            // to.
            chapterAdapter.setCurrentIndex(currentChapter);
            chapterAdapter.notifyDataSetChanged();
            // Queued on the list's message queue with the same target, so it runs after this
            // method returns and after the data change notified above.
            chapterListView.post(new SelectPositionTask(this, targetIndex));
        }
    }

    public static void callUpdateSortIcon(ChapterMenuFragment fragment, TabItemStyle tab) {
        fragment.updateSortIcon(tab);
    }

    public static ListView getChapterListView(ChapterMenuFragment fragment) {
        return fragment.chapterListView;
    }

    /**
     * Returns the value it stores; neither the adapter's order nor the sort icon changes until
     * updateChapterList or updateSortIcon runs.
     */
    public static boolean setAscending(ChapterMenuFragment fragment, boolean ascending) {
        fragment.ascending = ascending;
        return ascending;
    }

    public static boolean isAscending(ChapterMenuFragment fragment) {
        return fragment.ascending;
    }

    public static View.OnClickListener getClickListener(ChapterMenuFragment fragment) {
        return fragment.clickListener;
    }

    public static ChapterListAdapter getChapterAdapter(ChapterMenuFragment fragment) {
        return fragment.chapterAdapter;
    }

    /**
     * Removes the dividers and always sets the day selector, even in night mode, where rows get
     * their look from the adapter's background id. The empty view, shown by ListView while the
     * adapter is empty, is attached only once emptyLayout exists.
     */
    public final void configureListView(ListView listView) {
        if (listView == null)
            return;
        listView.setDivider(null);
        listView.setSelector(R.drawable.bdreader_list_item_day_selector);
        if (emptyLayout == null)
            return;
        listView.setEmptyView(emptyLayout);
    }
}
