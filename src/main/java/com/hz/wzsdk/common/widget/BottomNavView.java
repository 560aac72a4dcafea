package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The main screen's bottom tabs: each tab is an icon over a text, with its own icon for the
 * checked state. Tapping a tab checks it and tells the listener.
 */
public class BottomNavView extends LinearLayout {
    private int[] unselectIcons = new int[0];
    private int[] selectIcons = new int[0];
    private int checkedIndex = -1;
    private OnItemChangedListener listener;

    public interface OnItemChangedListener {
        void onItemChanged(int index);
    }

    public BottomNavView(Context context) {
        this(context, null);
    }

    public BottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    /** Builds the tabs from a string array and two drawable arrays of the same length. */
    public void initItems(int textArrayId, int unselectIconArrayId, int selectIconArrayId) {
        Resources res = getResources();
        String[] texts = res.getStringArray(textArrayId);
        unselectIcons = readIds(res, unselectIconArrayId);
        selectIcons = readIds(res, selectIconArrayId);
        removeAllViews();
        checkedIndex = -1;
        for (int i = 0; i < texts.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            final int index = i;
            item.setOnClickListener(v -> {
                if (index != checkedIndex) {
                    setCheckedIndex(index);
                    if (listener != null) {
                        listener.onItemChanged(index);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCheckedIndex(0);
    }

    public void setCheckedIndex(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        checkedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            int[] icons = i == index ? selectIcons : unselectIcons;
            int icon = i < icons.length ? icons[i] : 0;
            item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            item.setSelected(i == index);
        }
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    private static int[] readIds(Resources res, int arrayId) {
        TypedArray array = res.obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }
}
