/*
 * Shows a settings row with text options in a NovelSingleChoiceView and remembers which one is
 * chosen. Options come from the entries and entryValues attributes. Each bind rebuilds the option
 * views and marks the option whose index matches the one saved in SharedPreferences under the
 * preference key plus a suffix. The chosen value is stored separately through persistString. Each
 * option receives a SingleChoicePreferenceHolder wrapping this preference.
 */
package com.baidu.searchbox.novel.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.bytedance.sdk.commonsdk.biz.proguard.novel6.SingleChoicePreferenceHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.choice.SingleChoiceItem;
import com.bytedance.sdk.commonsdk.biz.proguard.preference.PreferenceManager2;
import com.example.novelaarmerge.R;

public class NovelSingleChoicePreference extends Preference {

    /**
     * Last value passed to setValue, kept apart from the saved index.
     */
    public String value;
    /**
     * Fallback that getSavedIndex returns while no index has been saved.
     */
    public int selectedIndex = 0;

    public CharSequence[] entries;
    public CharSequence[] entryValues;

    // 只保存选中项的下标
    public String savedIndexKey;
    public SharedPreferences sharedPreference;
    public SharedPreferences.Editor editor;

    public NovelSingleChoicePreference(Context context) {
        this(context, null);
    }

    @SuppressLint("PrivateResource")
    public NovelSingleChoicePreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.singleChoicePreferenceStyle);
    }

    @SuppressLint("PrivateResource")
    public NovelSingleChoicePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleChoicePreference);
        entries = a.getTextArray(R.styleable.SingleChoicePreference_entries);
        entryValues = a.getTextArray(R.styleable.SingleChoicePreference_entryValues);
        // Built from the key known at construction; Java string concatenation turns a null key
        // into the text null.
        savedIndexKey = getKey() + "_single_suffix";
        a.recycle();

        sharedPreference = context.getSharedPreferences(PreferenceManager2.getSharedName(context), Context.MODE_PRIVATE);

        setLayoutResource(R.layout.novel_single_choice_preference);
    }

    @SuppressLint("PrivateResource")
    @Override
    public void onBindView(View view) {
        setTitleColorResId(R.color.GC1);
        super.onBindView(view);

        NovelSingleChoiceView choiceView = (NovelSingleChoiceView) view.findViewById(R.id.my_choice_view);
        // A recycled row keeps the options of its last bind, so they are cleared first.
        choiceView.getOptionLayout().removeAllViews();
        NovelSingleChoiceView.accessOptions(choiceView).clear();
        SingleChoiceItem item;

        // These hold dimension resource ids, not pixels: three options get 106.5 dp each, two get
        // 163.5 dp and any other count 80 dp. With no entries, the row stays empty after the clear
        // above.
        int itemWidth = R.dimen.novel_dimens_80dp;
        if (entries.length == 0) {
            return;
        } else if (entries.length == 3) {
            itemWidth = R.dimen.novel_dimens_106_5dp;
        } else if (entries.length == 2) {
            itemWidth = R.dimen.novel_dimens_163_5dp;
        }

        for (int itemIndex = 0; itemIndex < entries.length; itemIndex++) {
            // A saved index outside the entries range leaves every option unselected.
            boolean selected = getSavedIndex() == itemIndex;
            item = new SingleChoiceItem(itemIndex,
                    entries[itemIndex].toString(),
                    selected,
                    new SingleChoicePreferenceHolder(this));
            choiceView.addOption(item, itemWidth);
        }
    }

    public CharSequence[] getEntries() {
        return this.entries;
    }

    /**
     * Finds the index of the given value in the entryValues array.
     *
     * @param value The value whose index should be returned.
     * @return The index of the value, or -1 if not found.
     */
    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Scans from the end, so duplicate values resolve to the last match: for {a, b, a}, a
            // gives 2.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getSavedIndex() {
        return sharedPreference.getInt(savedIndexKey, getSelectedIndex());
    }

    public void saveIndex(int index) {
        // Ignores negative indices such as the -1 from findIndexOfValue; apply writes to disk
        // asynchronously.
        if (index < 0) {
            return;
        }
        editor = sharedPreference.edit();
        editor.putInt(savedIndexKey, index);
        editor.apply();
    }

    public void setValueByIndex(int index) {
        // The index must lie within entryValues.
        if (entryValues != null) {
            setValue(entryValues[index].toString());
        }
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
    }

    public static boolean matchesPreference(NovelSingleChoicePreference preference, Object newValue) {
        // Returns whatever the change listener decides about newValue.
        return preference.callChangeListener(newValue);
    }

    @Override
    public boolean isSelectable() {
        return false; // 禁用点击效果
    }
}
