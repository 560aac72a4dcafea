/*
 * Shows a novel's chapter catalog for the read-aloud player as a horizontal panel with a title, a
 * sort toggle, a chapter list, and loading, error and empty states. Construction inflates a themed
 * layout into the view and wires the list to a CatalogChapterAdapter with the item click callback.
 * loadChapters reads the catalog from ReaderManager and sends message 0 to uiHandler, which shows
 * the list, sets the chapter-count title and scrolls to the current chapter; messages 1 and 2
 * switch to the loading and error states. A chapter tap may stop playback and queue the chapter
 * index on a named background task, then forwards the click to the listener given to
 * setOnClickListener.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.SaveChapterIndexTask;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.StringJoinUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.ClickCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.SetSelectionTask;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.SortToggleListener;
import com.example.novelaarmerge.R;

import java.util.List;

public class CatalogView extends LinearLayout {
    /**
     * Null until loadChapters runs; the handler treats null as zero chapters when building the
     * title.
     */
    public List<Session> chapters;
    /**
     * Starts true; it picks the order label in initViews and decides in scrollToChapter whether
     * the index is mirrored to a list position.
     */
    public boolean ascending = true;
    public TextView titleView;
    public ViewGroup titleContainer;
    public View loadingView;
    public View errorView;
    public ViewGroup listContainer;
    public LinearLayout emptyView;
    public TextView emptyText;
    public ImageView orderImage;
    public ListView chapterList;
    public String orderText;
    public String orderTipText;
    public TextView orderView;
    /**
     * Field initializers run before the constructor body, so this is null when initViews runs and
     * the adapter is created there.
     */
    public CatalogChapterAdapter adapter = null;
    /**
     * Kept by the setOnClickListener override so chapter taps can forward to the same listener the
     * view was given.
     */
    public View.OnClickListener clickListener;

    public CatalogView(Context context) {
        this(context, null, 0);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
        // itemClickListener and uiHandler are field initializers, so both already exist when
        // initialize wires the list.
        initialize();
    }

    public final void initialize() {
        setBackgroundColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.getColor(R.color.GC18));
        initViews();
        // initViews always leaves the adapter non-null, so the free label is switched off here.
        if (adapter != null) {
            adapter.setShowFreeLabel(false);
        }
    }

    private void initViews() {
        orderText = getResources().getString(R.string.bdreader_interface_pager_tab_order);
        orderTipText = getResources().getString(R.string.bdreader_interface_pager_tab_order_tip);
        // With attachToRoot true the inflater returns the root, so customView is this view and the
        // lookups below search the inflated children.
        View customView = inflateChapterMenu(NightModeHelper.isNightMode(), this);

        ViewStub titleStub = customView.findViewById(R.id.title_stub);
        // The stub is only found before it is inflated; afterwards findViewById returns null and
        // the title layout is not inflated again.
        if (titleStub != null) {
            titleStub.setLayoutResource(R.layout.novel_detail_title_catalog);
            titleStub.inflate();
        }
        titleContainer = customView.findViewById(R.id.title_container);
        titleView = customView.findViewById(R.id.chapter_title);
        titleView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.getColor(R.color.GC4));
        orderImage = customView.findViewById(R.id.left_order_img);
        orderImage.setImageDrawable(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.getDrawable(R.drawable.novel_chapter_sort_n));
        orderView = customView.findViewById(R.id.order);
        // With the default ascending order the tip text is shown rather than the plain order text.
        orderView.setText(ascending ? orderTipText : orderText);
        orderView.setOnClickListener(new SortToggleListener(this));

        listContainer = customView.findViewById(R.id.listview_group);
        emptyView = customView.findViewById(R.id.chapter_empty);
        emptyText = customView.findViewById(R.id.chapter_empty_text);
        Drawable d = com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.getDrawable(R.drawable.novel_chapter_empty);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set first to a
        // 69dp square.
        d.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        emptyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        emptyText.setCompoundDrawables(null, d, null, null);

        LinearLayout listViewGroup = customView.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams chapterParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listViewGroup.setLayoutParams(chapterParams);

        errorView  =  customView.findViewById(R.id.chapter_error);
        // Being clickable, the error panel consumes taps instead of letting them fall through to
        // views below it.
        errorView.setClickable(true);

        loadingView = customView.findViewById(R.id.loading);
        chapterList = customView.findViewById(R.id.chapterList);
        if(chapterList != null){
            chapterList.setBackgroundColor(Color.TRANSPARENT);
            if(emptyView != null) {
                // The ListView shows this view in its place whenever the adapter reports no items.
                chapterList.setEmptyView(emptyView);
            }
        }
        if (adapter == null){
            adapter = new CatalogChapterAdapter(getContext());
        }
        adapter.setChapterListener(itemClickListener);
        chapterList.setAdapter(adapter);
        chapterList.postInvalidate();
    }

    /**
     * Maps the current chapter index to a list row, leaving three rows above it. Example: index 10
     * with 50 rows in descending order gives 50 - 10 - 1 = 39, then 36; index 2 ascending stays 2,
     * since only rows above 3 are shifted. A negative index is treated as 0.
     */
    private void scrollToChapter(boolean scroll) {
        int cid = ReaderManager.getInstance().getCurrentChapterIndex();
        cid = (cid < 0) ? 0 : cid;
        int position = cid;
        if (!ascending) {
            // getCount is read before setChapters below, so it reflects the data the adapter
            // already holds.
            position = adapter.getCount() - cid - 1;
        }

        // keep a few chapters visible above the current one
        position = (position > 3) ? position - 3 : position;
        // The highlight uses the chapter index, not the mirrored row.
        adapter.setSelectedPosition(cid);
        adapter.setChapters(chapters);
        adapter.setShowFreeBadge(true);
        adapter.notifyDataSetChanged();
        // When scrolling is not asked for, the list is set to its first row.
        final int finalCid = scroll ? position : 0;
        // Posting defers the selection until the list has handled the data change above.
        chapterList.post(new SetSelectionTask(this, finalCid));
    }

    public final ClickCallback itemClickListener =
            new ClickCallback() {
                @Override
                public void onChapterClick(View v, int position) {
                    final ReaderVoiceController controller = ReaderVoiceController.getInstance();
                    // Playback is only stopped and the index saved when the controller accepts
                    // this chapter.
                    boolean isPreTTS = controller.canStartChapter(position);
                    if(isPreTTS){
                        // The current playback stops before the tapped chapter is started.
                        controller.stopPlayer();
                        ThreadUtils.postNamed(new SaveChapterIndexTask(controller, position), "START_SPEECH_CHAPTER_INDEX", 3);
                    }
                    // The outer listener and the statistics report run for every tap, whether or
                    // not the chapter was started.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    TtsStatistics.getInstance().reportCatalogItemClick();
                }
            };

    public final View inflateChapterMenu(boolean isNightMode, ViewGroup viewGroup) {
        // Falls back to a plain inflater from the view's context when no themed one is returned.
        LayoutInflater inflater = CommonUtils.createThemedInflater(this.getContext(), isNightMode);
        if (inflater == null) {
            inflater = LayoutInflater.from(this.getContext());
        }
        return inflater.inflate(R.layout.novel_detail_chapter_menu,viewGroup,true);
    }

    // 0: chapters loaded, 1: loading, 2: load error
    @SuppressLint({"","HandlerLeak"})
    public final  Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.VISIBLE);
                    titleContainer.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);

                    // Scrolling is requested here, so the list jumps near the current chapter once
                    // loaded.
                    scrollToChapter(true);

                    // The title shows 0 when the catalog is null.
                    int count = 0;
                    if (chapters != null) {
                        count = chapters.size();
                    }
                    titleView.setText(getContext().getString(R.string.bdreader_interface_pager_chapter_size,
                            StringJoinUtils.numberWithSuffix(count, "")));
                    break;
                case 1:
                    loadingView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.GONE);
                    titleContainer.setVisibility(View.GONE);
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    titleContainer.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public void loadChapters() {
        // The chapter list is replaced even when no message is sent below, so the next message 0
        // shows this data.
        chapters = ReaderManager.getInstance().getCurrentChapterCatalogs();

        Message message = null;
        // When this static flag is set no message is sent and the view keeps its current loading,
        // error or list state. The flag is the download-all one: its confirm clears the cached
        // catalog for a reload, so the stale list is not shown meanwhile.
        if (!PayDownloadCoreStoryActivity.downloadAllFlag) {
            message = Message.obtain();
            message.what = 0;
        }
        // message stays null when the flag is set, so nothing is sent.
        if (uiHandler != null && message != null) {
            uiHandler.sendMessage(message);
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        // The listener is still registered on the layout itself, so clicks on the panel reach it
        // as well as chapter taps.
        super.setOnClickListener(l);
    }

    /**
     * Only stores the flag and returns it; the order label and the list are not refreshed here.
     */
    public static boolean setAscending(CatalogView catalogView,boolean x1) {
        catalogView.ascending = x1;
        return x1;
    }

    public static boolean isAscending(CatalogView catalogView) {
        return catalogView.ascending;
    }

    public static List getChapters(CatalogView catalogView) {
        return catalogView.chapters;
    }

    public static String getOrderTipText(CatalogView catalogView) {
        return catalogView.orderTipText;
    }

    public static TextView getTitleView(CatalogView catalogView) {
        return catalogView.titleView;
    }

    public static ViewGroup getListContainer(CatalogView catalogView) {
        return catalogView.listContainer;
    }

    public static View.OnClickListener getClickListener(CatalogView catalogView) {
        return catalogView.clickListener;
    }

    /**
     * Gives callers holding the view access to the private scrollToChapter.
     */
    public static void scrollCatalogToChapter(CatalogView catalogView,boolean x1) {
        catalogView.scrollToChapter(x1);
    }

    public static View getLoadingView(CatalogView catalogView) {
        return catalogView.loadingView;
    }

    public static TextView getOrderView(CatalogView catalogView) {
        return catalogView.orderView;
    }

    public static String getOrderText(CatalogView catalogView) {
        return catalogView.orderText;
    }

    public static ViewGroup getTitleContainer(CatalogView catalogView) {
        return catalogView.titleContainer;
    }

    public static ImageView getOrderImage(CatalogView catalogView) {
        return catalogView.orderImage;
    }

    public static CatalogChapterAdapter getAdapter(CatalogView catalogView) {
        return catalogView.adapter;
    }

    public static ListView getChapterList(CatalogView catalogView) {
        return catalogView.chapterList;
    }

    public static View getErrorView(CatalogView catalogView) {
        return catalogView.errorView;
    }

}
