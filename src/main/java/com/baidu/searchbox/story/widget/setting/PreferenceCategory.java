/*
 * Shows a preference group as a non-selectable section header. prepareChild rejects nested
 * categories and disables each child added while the category is disabled or its dependency is
 * unmet. onBindView sizes the header row from the withHeader and headerHeight attributes read in
 * the constructor. If neither applies, it uses a fixed dimension for untitled headers and
 * wrap-content for titled ones.
 */
package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.example.novelaarmerge.R;

/**
 * A {@link Preference} group that is shown as a section header.
 */
public class PreferenceCategory extends PreferenceGroup {

    public AbsListView.LayoutParams wrapContentParams = new AbsListView.LayoutParams(
            AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

    public AbsListView.LayoutParams headerLayoutParams;

    public boolean showHeader = true;

    /**
     * -1 marks the attribute as unset. Any other value is a pixel size from getDimension and is
     * truncated to int when applied; for example, 24.6 becomes 24.
     */
    public float  headerHeight = -1.0f;

    @Override
    public boolean prepareChild(Preference preference) {
        if (preference instanceof PreferenceCategory) {
            throw new IllegalArgumentException(
                    "Cannot add a PreferenceCategory directly to a PreferenceCategory");
        }

        // The category's own enabled flag and its dependency must both hold. Children added to an
        // enabled category keep their own state.
        boolean isEnabled = enabled && dependencyMet;

        // A disabled category disables the preferences added to it.
        if (!isEnabled) {
            preference.setEnabled(false);
        }
        return true;
    }

    /**
     * Returns false unconditionally, so the header row is never reported as enabled. This is
     * separate from the enabled field that prepareChild checks.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayoutResource(R.layout.bdreader_setting_preference_category);
        setSelectable(false);

        // Initialization header attribute
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.PreferenceCategory, defStyle, 0);
        showHeader  = a.getBoolean(
                R.styleable.PreferenceCategory_withHeader, showHeader);
        headerHeight = a.getDimension(R.styleable.PreferenceCategory_headerHeight, -1.0f);
        // The height for untitled headers comes from a dimension resource that is already
        // converted to whole pixels.
        int height = (int) context.getResources().getDimensionPixelSize(R.dimen.bdreader_dimens_6_97dp);
        headerLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                height);
        a.recycle();
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.withHeader);
    }

    public PreferenceCategory(Context context) {
        this(context, null);
    }

    @Override
    public void onBindView(View view) {
        // without a header the row collapses to a height of 1px
        if (!showHeader) {
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                   1));
        } else {
            // An explicit headerHeight takes priority over the title-based choice below.
            if (headerHeight != -1.0f) {
                view.setLayoutParams(
                        new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                                (int)headerHeight));
            } else {
                // Untitled headers get the fixed-height params, and titled ones wrap their content
                // so the title fits.
                view.setLayoutParams(TextUtils.isEmpty(getTitle()) ? headerLayoutParams
                : wrapContentParams);
            }
        }
        super.onBindView(view);
    }
}
