/*
 * Lays out choice views in one horizontal row inside a vertical layout and keeps one of them
 * selected. selectIndex marks the child at a position as selected and clears the others. It then
 * forwards the choice to the holders of the ChoiceItem entries whose value matches. After each
 * measure pass the children's margins are reset so the first child sits at the left edge, the last
 * at the right edge, and the gaps between them are equal.
 */
package com.baidu.searchbox.story.widget.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.novel6.SingleChoicePreferenceHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog4.ChoiceItem;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

public class SingleChoiceView extends LinearLayout {
    public LinearLayout.LayoutParams containerParams;
    public int itemWidth;
    public LinearLayout container;
    public Resources resources;
    /**
     * Items are matched by their value field, not by their position in this list.
     */
    public ArrayList<ChoiceItem> items;
    public ChoiceItem selectedItem;

    /**
     * Linear scan that returns the first item whose value equals the argument, or null if none
     * does.
     */
    public final ChoiceItem findItemByValue(int index) {
        for(int i = 0; i < this.items.size(); ++i) {
            if(((ChoiceItem)this.items.get(i)).value == index) {
                return this.items.get(i);
            }
        }

        return null;
    }

    /**
     * The same number serves as a child position in the container and as an item value, so the two
     * numberings must line up. Negative numbers are ignored, and a non-negative one must be a
     * valid child position.
     */
    public void selectIndex(int index) {
       if(index >= 0) {
            container.getChildAt(index).setSelected(true);
           if (index >= 0) {
               for (int i = 0; i < container.getChildCount(); i++) {
                   if (i != index) {
                       container.getChildAt(i).setSelected(false);
                   }
               }
               invalidate();
           }
           if(this.findItemByValue(index) != null) {
                this.selectedItem = this.findItemByValue(index);
                SingleChoicePreferenceHolder holder = this.selectedItem.holder;
                // Holders are updated only when the selected item has one; then every other item
                // with a holder is told to deselect.
                if(holder != null) {
                    holder.setSelectedIndex(index);

                    for(int i = 0; i < this.items.size(); ++i) {
                        if(((ChoiceItem)this.items.get(i)).value != index && ((ChoiceItem)this.items.get(i)).holder != null) {
                            ((ChoiceItem)this.items.get(i)).holder.deselect();
                        }
                    }
                }
            }
        }

    }

    private int computeOuterMargin() {
        // For example, a width of 300 and an itemWidth of 80 give (300 - 240) / 2 = 30.
        int margin = (this.getWidth() - this.itemWidth * 3) / 2;
        return margin;
    }

    private int computeInnerMargin() {
        // Spreads the space left after all items over the gaps between them. With a measured width
        // of 400, itemWidth 80 and three children, this gives (400 - 240) / 2 = 80; integer
        // division drops any remainder.
        return (this.getMeasuredWidth() - this.itemWidth * this.container.getChildCount()) / (this.container.getChildCount() - 1);
    }

    public SingleChoiceView(Context context) {
        super(context);
        this.init();
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    @TargetApi(11)
    @SuppressLint({"NewApi"})
    public SingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public final void init() {
        this.items = new ArrayList();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and orientation 1 is vertical.
        this.setLayoutParams(new LayoutParams(-1, -2));
        this.setOrientation(1);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.resources = this.getResources();
        this.itemWidth = this.resources.getDimensionPixelSize(R.dimen.novel_dimens_80dp);
        this.resources.getDimensionPixelSize(R.dimen.bdreader_dimens_28dp);
        this.createContainer();
        this.addView(this.container, this.containerParams);
    }

    public final void createContainer() {
        // Built only once, so repeated calls reuse the same row.
        if(this.container == null) {
            this.container = new LinearLayout(this.getContext());
            // Orientation 0 is horizontal, so the choices sit side by side.
            this.container.setOrientation(0);
            this.container.setBackgroundColor(this.resources.getColor(R.color.novel_color_f5f5f5));
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
            this.containerParams = new LayoutParams(-1, -2);
            this.container.setLayoutParams(this.containerParams);
        }
    }

    public LinearLayout getContainer() {
        return this.container;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are computed after the base measure so that getMeasuredWidth holds the width
        // just measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for(int i = 0; i < this.container.getChildCount(); ++i) {
            // The first child gets no left margin, the last gets no right margin, and every child
            // after the first gets the equal inner gap on its left. A single child only gets a
            // zero left margin, so computeInnerMargin is never reached with one child.
            if(i == 0) {
                ((LinearLayout.LayoutParams)this.container.getChildAt(i).getLayoutParams()).leftMargin = 0;
            } else if(i == this.container.getChildCount() - 1) {
                ((LinearLayout.LayoutParams)this.container.getChildAt(i).getLayoutParams()).leftMargin = this.computeInnerMargin();
                ((LinearLayout.LayoutParams)this.container.getChildAt(i).getLayoutParams()).rightMargin = 0;
            } else {
                ((LinearLayout.LayoutParams)this.container.getChildAt(i).getLayoutParams()).leftMargin = this.computeInnerMargin();
            }
        }

    }
}
