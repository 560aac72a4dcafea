package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ShelfAddRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ShelfBookSink;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ShelfRefreshCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.example.novelaarmerge.R;

import novel.reader.core.model.BookInfo;

/**
 * The reader main menu's add-to-shelf button: reads "go to shelf" for a book on the shelf and
 * "add to shelf" otherwise; a tap tells the listener whether the book was on the shelf before.
 */
public class NovelAddToBookShelfView extends BaseNovelCustomView {

    /** Told on a tap, with whether the book was on the shelf before it. */
    public interface OnAddListener {
        void onShelfButtonClick(boolean inShelf, BookInfo book);
    }

    public TextView shelfText;
    public BookInfo book;
    /** Whether the book was on the shelf when the label was last drawn. */
    public boolean state;
    public OnAddListener listener;

    public NovelAddToBookShelfView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_add_to_book_shelf_textview;
    }

    @Override
    public void initViews() {
        shelfText = (TextView) findViewById(R.id.novel_add_to_book_shelf_text_view);
    }

    public NovelAddToBookShelfView setBookInfo(BookInfo bookInfo) {
        return setBook(bookInfo);
    }

    /** Keeps the book and redraws the label from its shelf state. */
    public NovelAddToBookShelfView setBook(BookInfo bookInfo) {
        this.book = bookInfo;
        updateState(AnimationParser.isBookAvailable(bookInfo));
        return this;
    }

    public NovelAddToBookShelfView setOnAddListener(OnAddListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateState(boolean inShelf) {
        this.state = inShelf;
        if (shelfText != null) {
            shelfText.setText(inShelf ? "去书架" : "加入书架");
        }
    }

    public static BookInfo getBook(NovelAddToBookShelfView view) {
        return view.book;
    }

    public static boolean getState(NovelAddToBookShelfView view) {
        return view.state;
    }

    @Override
    public void bindListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Read before the listener runs: it and the follow-up get the state before the tap.
                boolean inShelf = AnimationParser.isBookAvailable(book);
                listener.onShelfButtonClick(inShelf, book);
                // A txt book (type 4) is written to the shelf later; its follow-up waits a second.
                long delay = book != null && book.type == 4 ? 1000L : 0L;
                new Handler().postDelayed(new ShelfAddRunnable(NovelAddToBookShelfView.this, inShelf), delay);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shelf changes re-read the book's state; a reader refresh redraws the label.
        NovelUtils.putWithSink(this, SdkComponentStub.class, new ShelfBookSink(this));
        NovelUtils.putWithSink(this, DefaultSdkHandler.class, new ShelfRefreshCallback(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NovelUtils.releaseObject(this);
    }
}
