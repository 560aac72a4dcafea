package com.baidu.searchbox.reader.litereader.view;

import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.reader.ui.android.library.impl.ReaderApp;
import novel.reader.core.model.BookInfo;

/**
 * The light reader screen: reads an online or web-source book (the "book_info" extra) page by
 * page. While it is in front the reader library knows it as the current reader screen. For web
 * sources it gathers the catalog's chapter titles as the site's pages report them.
 */
public class LiteReaderActivity extends ConfigActivity {
    private BookInfo bookInfo;
    private final List<String> chapterTitles = new ArrayList<>();
    private boolean catalogComplete;
    private String recommendMeta;
    private int currentChapterIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent() == null ? null : getIntent().getSerializableExtra("book_info");
        bookInfo = extra instanceof BookInfo ? (BookInfo) extra : null;
        if (bookInfo != null) {
            currentChapterIndex = Math.max(0, bookInfo.chapterIndex);
        }
        ReaderApp.initialize(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ReaderApp) ZLibrary.Instance()).setReaderActivity(this, null);
    }

    @Override
    public void onDestroy() {
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp && ((ReaderApp) library).getReaderActivity() == this) {
            ((ReaderApp) library).setReaderActivity(null, null);
        }
        super.onDestroy();
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    /** The chapter being read. */
    public int iUsjIƣiUsjI̷ƣ() {
        return currentChapterIndex;
    }

    /** Moves to the chapter whose index the page's JSON names ("index" or "chapterIndex"). */
    public void z4sxWƠz4sxW݄Ơ(String json, int fallbackIndex) {
        int index = fallbackIndex;
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            index = object.optInt("index", object.optInt("chapterIndex", fallbackIndex));
        } catch (Exception e) {
            // not JSON: stay with the fallback chapter
        }
        currentChapterIndex = Math.max(0, index);
        if (bookInfo != null) {
            bookInfo.chapterIndex = currentChapterIndex;
        }
    }

    /** Adds chapter titles of a web-source catalog; complete says the site has no more. */
    public void d667ƚd667ňƚ(List<String> titles, boolean complete) {
        if (titles != null) {
            chapterTitles.addAll(titles);
        }
        catalogComplete = complete;
    }

    /** Shows the catalog again after its titles changed. */
    public void htsizǲhtsizଥǲ() {
        if (getWindow() != null) {
            getWindow().getDecorView().invalidate();
        }
    }

    /** Keeps the recommendation data (JSON) the last page shows. */
    public void DjZHgǅDjZHgऋǅ(String json) {
        recommendMeta = json;
    }

    /** Closes the reader. */
    public void wc1Pƅwc1Pȸƅ() {
        finish();
    }
}
