/*
 * Shelf item view for an ad slot in the linear bookshelf. It ignores item binding and clicks, and
 * it does not consume long presses. Its only active behaviour is applyButtonSelector, which gives
 * mReaderDb a background that switches colour while pressed.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelLinearBookShelfLianmengADContainer extends NovelBaseShelfItemView {

    public NovelLinearBookShelfLianmengADContainer(Context context) {
        super(context);
    }

    public NovelLinearBookShelfLianmengADContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelLinearBookShelfLianmengADContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding does nothing, so the view looks the same whatever item it is given.
     */
    @Override
    public void bindItem(ShelfItemBase item) {

    }

    @Override
    public void applyButtonSelector() {

        // Skipped when mReaderDb is null, so no drawable is loaded in that case.
        if (mReaderDb != null) {

                // The cast throws ClassCastException unless this resource is a selector drawable.
                final StateListDrawable stateListDrawable = (StateListDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_private_item_button_selector);

                // A StateListDrawable uses the first state set that matches. The empty set matches
                // every state, so the pressed entry must be added before it.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, NovelAdUtils.getResDrawable(R.color.GC72));

                stateListDrawable.addState(new int[]{}, NovelAdUtils.getResDrawable(R.color.GC9));

                mReaderDb.setBackground(stateListDrawable);

        }
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
