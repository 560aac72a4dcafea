package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The reader menu that lists other sources of the current chapter: the chapter's name, a loading
 * mark while the sources are looked up, then the list of sources (or nothing when the lookup
 * failed). A tap on a source is passed to the menu's item click listener with its position.
 */
public class ChangeSrcMenuView extends BMenuView {
    public LinearLayout panel;
    public TextView chapterNameView;
    public ProgressBar loadingView;
    public ListView sourceList;
    public ChangeSrcAdapter adapter;
    public String chapterName = "";
    /** The title of the chapter the looked-up sources belong to. */
    public String resultTitle;
    public MenuActionListener readerMenuListener;
    public MenuActionListener srcSettingsListener;
    public View.OnClickListener clickListener;

    public ChangeSrcMenuView(Context context) {
        super(context);
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View.OnClickListener getClickListener(ChangeSrcMenuView view) {
        return view.clickListener;
    }

    @Override
    public View createContentView() {
        Context context = getContext();
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        chapterNameView = new TextView(context);
        panel.addView(chapterNameView);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        panel.addView(loadingView);
        adapter = new ChangeSrcAdapter(context);
        adapter.setCallback(this::performItemClick);
        sourceList = new ListView(context);
        sourceList.setAdapter(adapter);
        panel.addView(sourceList);
        chapterNameView.setText(chapterName);
        return panel;
    }

    private void ensurePanel() {
        if (panel == null) {
            createContentView();
        }
    }

    public void setReaderMenuListener(MenuActionListener listener) {
        this.readerMenuListener = listener;
    }

    public void setSrcSettingsListener(MenuActionListener listener) {
        this.srcSettingsListener = listener;
    }

    /** The lookup of the chapter's sources starts: the list is emptied and the loading mark shows. */
    public void loadSources() {
        ensurePanel();
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void setChapterName(String name) {
        chapterName = name == null ? "" : name;
        if (chapterNameView != null) {
            chapterNameView.setText(chapterName);
        }
    }

    /** The lookup ended: the loading mark goes away. */
    public void clearMenuState() {
        ensurePanel();
        loadingView.setVisibility(View.GONE);
    }

    /** Shows the sources found (rows of source url and name). */
    public void showLegalBanner(ArrayList<ChangeSrcAdapter.ChapterItem> items) {
        ensurePanel();
        loadingView.setVisibility(View.GONE);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** The lookup could not run or failed: the loading mark goes and no source is listed. */
    public void refreshNotch() {
        ensurePanel();
        loadingView.setVisibility(View.GONE);
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    /** No open book to look sources up for: shown as a failed lookup. */
    public void updateNotch() {
        refreshNotch();
    }

    /** The lookup was cancelled: the list is emptied. */
    public void updateLayout() {
        refreshNotch();
    }

    /** New results arrive: the rows shown so far are dropped. */
    public void resetChapterCount() {
        ensurePanel();
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    /** Keeps the title of the chapter the results were found for and shows it. */
    public void getReaderInfo(String title) {
        resultTitle = title;
        if (title != null) {
            setChapterName(title.trim());
        }
    }
}
