/*
 * Builds a vertical container holding one horizontal row of up to four text options, of which one
 * can be shown as selected. addOption creates each option's text view and gives it text colors and
 * a background that change with the selected state. It also attaches a SingleChoiceClickListener
 * built from this view and the item, and records the item in options. selectPosition is the
 * selection path: it marks one child, clears the others through updateSelection and stores the
 * matching item as selectedOption. It then passes the index to that item's holder and asks the
 * other items' holders to refresh. onMeasure sets the margins between children so the fixed-width
 * options spread across the measured width.
 */
package com.baidu.searchbox.novel.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novel6.SingleChoicePreferenceHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel6.SingleChoiceClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.choice.SingleChoiceItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

public class NovelSingleChoiceView extends LinearLayout {
    /**
     * Upper limit on children in the option row; addOption returns early once it is reached.
     */
    private static final int FOUR = 4;
    /**
     * Items in the order they were added; findItem matches on each item's own index field, not on
     * its position in this list.
     */
    public ArrayList<SingleChoiceItem> options = new ArrayList<SingleChoiceItem>();
    public LinearLayout optionLayout;
    public LayoutParams containerParams;
    /**
     * Width of one option in pixels; each addOption call overwrites it with the dimension passed
     * in, so computeGap uses the most recent value for every child.
     */
    public int itemWidth;
    public int itemHeight;
    public Resources resources;
    public SingleChoiceItem selectedOption;

    public NovelSingleChoiceView(Context context) {
        super(context);
        initView();
    }

    public NovelSingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    public NovelSingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors share this setup. ensureOptionLayout must run before addView, because
     * optionLayout and containerParams stay null until it has run.
     */
    public final void initView() {
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        resources = getResources();
        itemWidth = resources.getDimensionPixelSize(R.dimen.novel_dimens_80dp);
        itemHeight = resources.getDimensionPixelSize(R.dimen.novel_dimens_31_3dp);

        ensureOptionLayout();
        addView(optionLayout, containerParams);
    }

    @SuppressLint("PrivateResource")
    public final void ensureOptionLayout() {
        // The null check means a second call keeps the existing row and its children instead of
        // replacing them.
        if (optionLayout == null) {
            optionLayout = new LinearLayout(getContext());
            optionLayout.setOrientation(LinearLayout.HORIZONTAL);
            optionLayout.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC9));
            setFocusable(true);
            setFocusableInTouchMode(true);

            containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            optionLayout.setLayoutParams(containerParams);
        }
    }

    public void addOption(final SingleChoiceItem item, int dimenId) {
        // A fifth or later item is neither shown nor stored in options, and itemWidth is left
        // unchanged.
        if (optionLayout.getChildCount() >= FOUR) {
            return;
        }

        itemWidth = resources.getDimensionPixelSize(dimenId);

        // A null item is skipped, but only after itemWidth has already taken the new dimension.
        if (item != null) {
            TextView textView = new TextView(getContext());
            textView.setText(item.title);
            textView.setGravity(Gravity.CENTER);

            // ColorStateList uses the first state set that matches, so selected text gets NC67 and
            // the empty set catches every other state with GC1.
            int[] colors = new int[] { NovelAdUtils.getResColor(R.color.NC67), NovelAdUtils.getResColor(R.color.GC1) };
            int[][] states = new int[2][];
            states[0] = new int[] { android.R.attr.state_selected };
            states[1] = new int[] {};
            ColorStateList colorSList = new ColorStateList(states, colors);
            textView.setTextColor(colorSList);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            optionLayout.addView(textView, params);
            options.add(item);

            GradientDrawable activeDrawable = (GradientDrawable) NovelAdUtils
                    .getResDrawable(R.drawable.novel_reader_set_preference_single_item_s);
            activeDrawable.setColor(NovelAdUtils.getResColor(R.color.GC54));
            GradientDrawable normalDrawable = (GradientDrawable) NovelAdUtils
                    .getResDrawable(R.drawable.novel_reader_set_preference_single_item_n);
            StateListDrawable backgroundDrawable = (StateListDrawable) NovelAdUtils
                    .getResDrawable(R.drawable.novel_reader_set_preference_single_item_selector_bg);
            // The selected shape is added first so that it wins over the catch-all empty state
            // set.
            backgroundDrawable.addState(new int[] { android.R.attr.state_selected }, activeDrawable);
            backgroundDrawable.addState(new int[] {}, normalDrawable);
            // The background and initial selection go to the child at item.index, so item.index
            // must equal the number of children before this call (0 for the first item, 1 for the
            // second) to land on this text view.
            optionLayout.getChildAt(item.index).setBackgroundDrawable(backgroundDrawable);
            if (item.selected) {
                optionLayout.getChildAt(item.index).setSelected(true);
            }

            SingleChoiceClickListener clickListener = new SingleChoiceClickListener(this, item);
            textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The margins are changed after the superclass has measured, so the new values take effect
        // on a later measure and layout pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int index = 0; index < optionLayout.getChildCount(); index++) {
            // The first child sits flush left; with only one child this is the only branch that
            // runs, so computeGap never divides by zero.
            if (index == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionLayout.getChildAt(index)
                        .getLayoutParams();
                layoutParams.leftMargin = 0;
            } else if (index == optionLayout.getChildCount() - 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionLayout.getChildAt(index)
                        .getLayoutParams();
                layoutParams.leftMargin = computeGap();
                layoutParams.rightMargin = 0;
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionLayout.getChildAt(index)
                        .getLayoutParams();
                layoutParams.leftMargin = computeGap();
            }
        }
    }

    /**
     * Splits the width left over after the items evenly across count - 1 gaps. For example, a
     * measured width of 1000 with itemWidth 200 and four children gives (1000 - 800) / 3 = 66 px
     * of left margin for each child after the first; integer division drops the remainder.
     */
    private int computeGap() {
        int count = optionLayout.getChildCount();
        return (getMeasuredWidth() - itemWidth * count) / (count - 1);
    }

    @SuppressWarnings("unused")
    private int computeInset() {
        return (getWidth() - itemWidth * 2) / 2;
    }

    /**
     * Only clears selection on the other children; the caller must mark the chosen child itself. A
     * negative position does nothing.
     */
    public final void updateSelection(int position) {
        if (position >= 0) {
            for (int i = 0; i < optionLayout.getChildCount(); i++) {
                if (i != position) {
                    optionLayout.getChildAt(i).setSelected(false);
                }
            }
            invalidate();
        }
    }

    /**
     * position must be a valid child index, since the child at that position is used directly. The
     * view state is updated first (select the child, clear the rest) and the item model second.
     */
    public void selectPosition(int position) {
        if (position >= 0) {
            optionLayout.getChildAt(position).setSelected(true);
            updateSelection(position);

            // If no item carries this index, the row still shows the selection but selectedOption
            // keeps its earlier value.
            if (findItem(position) != null) {
                selectedOption = findItem(position);
                // Holders are updated only when the selected item has a holder; if it has none,
                // the other items' holders are not refreshed either.
                if (selectedOption.holder != null) {
                    selectedOption.holder.setSelectedIndex(position);
                    // let every other option's holder refresh its state
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).index != position && options.get(i).holder != null) {
                            options.get(i).holder.onRefresh();
                        }
                    }
                }
            }
        }
    }

    public final SingleChoiceItem findItem(int index) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).index == index) {
                return options.get(i);
            }
        }

        return null;
    }

    /**
     * These static accessors let code holding a view reference read options and the row, set
     * selectedOption without touching any holder, and clear the other children's selection.
     */
    public static ArrayList accessOptions(NovelSingleChoiceView view) {
        return view.options;
    }

    public static LinearLayout accessOptionLayout(NovelSingleChoiceView view) {
        return view.optionLayout;
    }

    public static SingleChoiceItem accessSetSelectedOption(NovelSingleChoiceView view, SingleChoiceItem option) {
        view.selectedOption = option;
        return option;
    }

    public static void accessUpdateSelection(NovelSingleChoiceView view, int position) {
        view.updateSelection(position);
    }
    
    public LinearLayout getOptionLayout() {
        return optionLayout;
    }
}
