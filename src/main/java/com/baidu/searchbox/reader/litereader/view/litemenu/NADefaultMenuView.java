package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.CatalogScrollListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ChapterListAdapter3;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.InvalidSeekTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.MenuItemClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.RemoveViewClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.SquareViewSizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrolling reader's menu: the catalog (chapter titles, newest first or oldest first, loading
 * more at its end), the reading progress bar with its bubble, the tab row and the auto-switch
 * button. What the reader does with a choice goes through the listeners the screen sets.
 */
public class NADefaultMenuView extends NABaseMenuView {
    /** Gets the catalog's chapter titles as they arrive. */
    public interface TitlesListener {
        void onTitlesAdded(List<String> titleList);
    }

    /** Marker of the screen's menu listener. */
    public interface MenuListener {
    }

    /** The screen that hosts the menu. */
    public interface MenuHost {
    }

    public interface EeKkXgu104EeKkXgu3eeu104 extends MenuHost {
    }

    /** Where a chosen chapter goes. */
    public interface ChapterCallback {
    }

    public interface OnSeekListener extends ChapterCallback {
        void onSeek(int position);
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public interface OnMenuSelectListener {
        void onSelect(List<String> list);
    }

    public ChapterCallback chapterCallback;
    public MenuHost menuHost;
    public OnProgressListener progressListener;
    public OnMenuSelectListener selectListener;
    public TitlesListener titlesListener;
    public MenuListener menuListener;

    private final LinearLayout containerLayout;
    private final ListView listView;
    private final ChapterListAdapter3 chapterAdapter;
    private final List<String> chapterTitles = new ArrayList<>();
    private final SeekBar progressBar;
    private final SeekbarBubbleView bubbleView;
    private final HorizontalScrollView itemScroller;
    private final LinearLayout itemContainer;
    private final List<String> itemList = new ArrayList<>();
    private final View anchorView;
    private final ImageView iconView;
    private final ImageView switchButton;
    private View menuChildView;
    private View overlayView;
    private View footerView;
    private boolean footerAttached;
    private boolean catalogLoading;
    private boolean reversed;
    private int currentIndex;
    private long lastInvalidSeekTime;
    private int headerPosition = -1;
    private int headerOffset;

    public NADefaultMenuView(Context context) {
        this(context, null);
    }

    public NADefaultMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        chapterAdapter = new ChapterListAdapter3(context, chapterTitles);
        listView.setAdapter(chapterAdapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
        listView.setOnScrollListener(new CatalogScrollListener(this, -1, false, 0));
        menuChildView = listView;
        containerLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout progressRow = new FrameLayout(context);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setOnTouchListener(new InvalidSeekTouchListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    bubbleView.show(progress + "%", seekBar.getWidth() * progress / (float) Math.max(1, seekBar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                bubbleView.hide();
                if (chapterCallback instanceof OnSeekListener) {
                    ((OnSeekListener) chapterCallback).onSeek(seekBar.getProgress());
                } else if (progressListener != null) {
                    progressListener.onProgress(seekBar.getProgress());
                }
            }
        });
        bubbleView = new SeekbarBubbleView(context);
        progressRow.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        progressRow.addView(bubbleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        containerLayout.addView(progressRow);

        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        itemScroller = new HorizontalScrollView(context);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemScroller.addView(itemContainer);
        bottomRow.addView(itemScroller, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        anchorView = bottomRow;
        iconView = new ImageView(context);
        bottomRow.addView(iconView);
        switchButton = new ImageView(context);
        bottomRow.addView(switchButton);
        containerLayout.addView(bottomRow);

        setContentView(containerLayout);
        post(new SquareViewSizer(this));
    }

    public void setOnSeekListener(OnSeekListener listener) {
        chapterCallback = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnMenuSelectListener(OnMenuSelectListener listener) {
        selectListener = listener;
    }

    public void setTitlesListener(TitlesListener listener) {
        titlesListener = listener;
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public void setMenuHost(MenuHost host) {
        menuHost = host;
    }

    public void setSwitchClickListener(View.OnClickListener listener) {
        switchButton.setOnClickListener(listener);
    }

    /** Adds chapter titles the catalog loaded (more arrive as the list reaches its end). */
    public void addChapterTitles(List<String> titles) {
        catalogLoading = false;
        if (titles == null || titles.isEmpty()) {
            return;
        }
        List<String> added = new ArrayList<>(titles);
        if (titlesListener != null) {
            titlesListener.onTitlesAdded(added);
        }
        if (reversed) {
            for (String title : added) {
                chapterTitles.add(0, title);
            }
        } else {
            chapterTitles.addAll(added);
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /** Turns the catalog's order around (newest first or oldest first). */
    public void reverseOrder() {
        reversed = !reversed;
        chapterAdapter.reverseOrder();
        chapterAdapter.notifyDataSetChanged();
    }

    /** The tab row's labels; the one at index is selected. */
    public void setItems(List<String> items, int selected) {
        itemList.clear();
        itemContainer.removeAllViews();
        if (items != null) {
            itemList.addAll(items);
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView label = new TextView(getContext());
                label.setText(items.get(i));
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentIndex = index;
                        if (selectListener != null) {
                            List<String> chosen = new ArrayList<>();
                            chosen.add(itemList.get(index));
                            selectListener.onSelect(chosen);
                        }
                    }
                });
                itemContainer.addView(label);
            }
        }
        currentIndex = selected;
    }

    public void setReadProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /** Whether the menu shows (the reader's scroll closes it while it does). */
    public boolean isMenuShown() {
        return isShowing();
    }

    /** Closes the menu. */
    public void closeMenu() {
        dismissMenu();
    }

    /** The page read moved to progress (read as the progress bar's position, as setReadProgress). */
    public void updateReadProgress(int progress) {
        setReadProgress(progress);
    }

    /** Shows a guide over the menu until it is tapped. */
    public void showOverlay(View overlay) {
        if (overlayView != null) {
            removeView(overlayView);
        }
        overlayView = overlay;
        if (overlay != null) {
            overlay.setOnClickListener(new RemoveViewClickListener(this));
            addView(overlay);
        }
    }

    public static Context getMenuContext(NADefaultMenuView view) {
        return view.getContext();
    }

    public static ChapterListAdapter3 getChapterAdapter(NADefaultMenuView view) {
        return view.chapterAdapter;
    }

    public static ListView getListView(NADefaultMenuView view) {
        return view.listView;
    }

    public static boolean isReversed(NADefaultMenuView view) {
        return view.reversed;
    }

    public static boolean isAscendingOrder(NADefaultMenuView view) {
        return !view.reversed;
    }

    public static int getItemCount(NADefaultMenuView view) {
        return view.chapterAdapter.getCount();
    }

    public static int getChapterCount(NADefaultMenuView view) {
        return view.chapterTitles.size();
    }

    /** Keeps the catalog row whose section title stands at the top, and how far it scrolled. */
    public static void updateGroupHeader(NADefaultMenuView view, AbsListView listView, int firstVisible,
                                         int visibleCount, int headerPosition, int offset) {
        view.headerPosition = headerPosition;
        view.headerOffset = offset;
        if (listView instanceof HeaderFixedExpandableListView) {
            ((HeaderFixedExpandableListView) listView).configureHeaderView(headerPosition, -1);
        }
    }

    public static boolean isCatalogLoading(NADefaultMenuView view) {
        return view.catalogLoading;
    }

    public static void setCatalogLoading(NADefaultMenuView view, boolean loading) {
        view.catalogLoading = loading;
    }

    public static View getFooterView(NADefaultMenuView view) {
        return view.footerView;
    }

    public static void setFooterView(NADefaultMenuView view, View footer) {
        view.footerView = footer;
    }

    public static void setFooterAttached(NADefaultMenuView view, boolean attached) {
        view.footerAttached = attached;
    }

    /** The catalog's loading row. */
    public static View createFooterView(NADefaultMenuView view) {
        LinearLayout footer = new LinearLayout(view.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.addView(new ProgressBar(view.getContext()));
        view.footerAttached = true;
        return footer;
    }

    public static SeekBar getProgressBar(NADefaultMenuView view) {
        return view.progressBar;
    }

    public static ViewGroup getRootContainer(NADefaultMenuView view) {
        return view;
    }

    public static View getOverlayView(NADefaultMenuView view) {
        return view.overlayView;
    }

    public static View getAnchorView(NADefaultMenuView view) {
        return view.anchorView;
    }

    public static ImageView getIconView(NADefaultMenuView view) {
        return view.iconView;
    }

    public static ImageView getSwitchButton(NADefaultMenuView view) {
        return view.switchButton;
    }

    public static ViewGroup getItemContainer(NADefaultMenuView view) {
        return view.itemContainer;
    }

    public static int getCurrentIndex(NADefaultMenuView view) {
        return view.currentIndex;
    }

    public static List<String> getItemList(NADefaultMenuView view) {
        return view.itemList;
    }

    /** Scrolls the tab row to the tab at the position. */
    public static void scrollToPosition(NADefaultMenuView view, int position) {
        View child = view.itemContainer.getChildAt(position);
        view.itemScroller.smoothScrollTo(child == null ? 0 : child.getLeft(), 0);
    }

    public static ViewGroup getContainerLayout(NADefaultMenuView view) {
        return view.containerLayout;
    }

    public static View getMenuChildView(NADefaultMenuView view) {
        return view.menuChildView;
    }

    public static long getLastInvalidSeekTime(NADefaultMenuView view) {
        return view.lastInvalidSeekTime;
    }

    public static void setLastInvalidSeekTime(NADefaultMenuView view, long time) {
        view.lastInvalidSeekTime = time;
    }
}
