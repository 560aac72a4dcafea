/*
 * An action-bar button that reads "去书架" or "加入书架" depending on whether the current book counts as
 * on the shelf. A click passes that shelf state and the book to the callback, then posts an
 * ActionBarShelfRunnable with the same state. While attached, two listeners are registered under
 * static keys and then released on detach. setBook updates the label only after initViews has
 * found shelfText, and applyTheme needs that field as well.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.ReaderShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.BookShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ShelfEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ActionBarShelfRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.example.novelaarmerge.R;

import novel.reader.core.model.BookInfo;

/**
 * Add to book shelf
 */
public class NovelAddToBookShelfActionBarView extends BaseNovelCustomView {


    @Override
    public boolean shouldHandleClick() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_add_to_book_shelf_textview;
    }

    /**
     * Sets callback.
     */
    public NovelAddToBookShelfActionBarView setCallback(ShelfCallback callback) {
        // Clicks are ignored until a non-null callback is set. The click handler casts the
        // callback to ReaderShelfCallback, so the object passed here must implement it.
        this.shelfCallback = callback;
        if (null != callback) {
            AnimationParser.isBookAvailable(book);
            ReaderShelfCallback readerShelfCallback = (ReaderShelfCallback) callback;
        }
        return this;
    }

    /**
     * A marker type with no methods; every use of it in this class goes through a cast to
     * ReaderShelfCallback.
     */
    public interface ShelfCallback {
    }

    /**
     * Control text view
     */
    public TextView shelfText;
    /**
     * Current book
     */
    public BookInfo book;

    /**
     * Shelf event listener key
     */
    public static final Object addShelfEventKey = new Object();

    /**
     * Shelf event listener key
     */
    public static final Object removeShelfEventKey = new Object();

    /**
     * Book shelf callback
     */
    public ShelfCallback shelfCallback;

    /**
     * Returns this for chaining. If it is called before initViews, only the book is stored and the
     * label stays as it is.
     */
    public NovelAddToBookShelfActionBarView setBook(BookInfo bookInfo) {
        this.book = bookInfo;
        if (null != shelfText) {
            shelfText.setText(isBookInShelf(book) ? "去书架" : "加入书架");
        }
        return this;
    }

    @Override
    public void initViews() {

        shelfText = (TextView) findViewById(R.id.novel_add_to_book_shelf_text_view);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
        //DO NOTHING
    }

    @Override
    public void bindListeners() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the click does nothing: no shelf toggle and no runnable.
                if (null == shelfCallback) {
                    return;
                }

                boolean status;

                // The state is read before the callback runs, so both the callback and the
                // runnable get the pre-click state and not a recomputed one.
                status = isBookInShelf(book);

                ((ReaderShelfCallback) shelfCallback).onShelfToggled(status, book);

                // Books of type 4 delay the runnable by 1000 ms. Any other book, or a null book,
                // uses 0, which still posts to the queue rather than running inline.
                long duration = 0;
                if (null != book && book.bookType == 4) {
                    duration = 1000;
                }
                // The Handler uses the looper of the thread running onClick.
                new Handler().postDelayed(new ActionBarShelfRunnable(NovelAddToBookShelfActionBarView.this, status), duration);
            }
        });
    }

    @Override
    public void onBindComplete() {
    }

    @Override
    public void applyTheme() {
        final boolean nightMode = isNightMode();
        // Opaque ARGB colours: a grey for night and a dark brown for day.
        shelfText.setTextColor(nightMode ? 0xFF666666 : 0xFF403730);
        shelfText.setBackground(NovelAdUtils.getDrawable(R.drawable.bdreader_action_bar_shelf_bg));
    }

    public NovelAddToBookShelfActionBarView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors hand out instance state to code that only holds a view reference; the
     * view must be non-null.
     */
    public static BookInfo getBook(NovelAddToBookShelfActionBarView view) {
        return view.book;
    }

    public static boolean checkBookInShelf(NovelAddToBookShelfActionBarView view, BookInfo bookInfo) {
        return view.isBookInShelf(bookInfo);
    }

    public static ShelfCallback getShelfCallback(NovelAddToBookShelfActionBarView view) {
        return view.shelfCallback;
    }

    /**
     * Check if current book is adding into book shelf.
     * @param bookInfo book
     * @return true if added to book shelf
     */
    public final boolean isBookInShelf(BookInfo bookInfo) {
        // Shelf membership is decided entirely by AnimationParser.isBookAvailable.
        return AnimationParser.isBookAvailable(bookInfo);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach under static keys. onDetachedFromWindow removes them with the
        // same keys. A reader refresh and a shelf change both re-apply the book.
        NovelUtils.putWithSink(addShelfEventKey, DefaultSdkHandler.class, new ShelfEventListener(this));
        NovelUtils.putWithSink(removeShelfEventKey, SdkComponentStub.class, new BookShelfCallback(this));
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the same static keys that onAttachedToWindow registered.
        super.onDetachedFromWindow();
        NovelUtils.releaseObject(addShelfEventKey);
        NovelUtils.releaseObject(removeShelfEventKey);
    }
}
