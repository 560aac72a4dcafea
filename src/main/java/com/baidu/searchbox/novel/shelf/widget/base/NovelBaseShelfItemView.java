package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;

/**
 * Base of the shelf's item views (books, groups, ads): binds one shelf item and tells the
 * ItemClickListener when it is clicked.
 */
public abstract class NovelBaseShelfItemView extends FrameLayout
        implements View.OnClickListener, View.OnLongClickListener {
    /** Told of a click on a shelf item view. */
    public interface ItemClickListener {
        void onItemClick(NovelBaseShelfItemView view, ShelfItemBase item);

        default void onShelfItemClick(NovelBaseShelfItemView view, ShelfItemBase item) {
        }
    }

    /** The view whose background shows the pressed state (applyButtonSelector). */
    public View mReaderDb;
    public ShelfItemBase item;
    public ItemClickListener itemClickListener;

    public NovelBaseShelfItemView(Context context) {
        this(context, null);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public abstract void bindItem(ShelfItemBase item);

    public void applyButtonSelector() {
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, item);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
