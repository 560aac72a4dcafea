package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.example.novelaarmerge.R;

public class CheckBoxPreference extends TwoStatePreference {

    /**
     * Creates a CheckBoxPreference without attributes, using the
     * {@code checkBoxPreferenceStyle} theme attribute as the default style.
     * @param context The Context this is associated with, through which it can access the current
     * theme, resources, SharedPreferences, etc.
     */
    public CheckBoxPreference(Context context) {
        // Passes null attributes, so only the checkBoxPreferenceStyle theme attribute shapes this
        // preference.
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a CheckBoxPreference from XML. This version uses
     * the {@code checkBoxPreferenceStyle} theme attribute as the default style, in addition to
     * the values in the Context's Theme and the given AttributeSet.
     * @param context The Context this is associated with, through which it can access the current
     * theme, resources, SharedPreferences, etc.
     * @param attrs The attributes of the XML tag that is inflating the preference.
     */
    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkBoxPreferenceStyle);
    }

    /**
     * Constructor that is called when inflating a CheckBoxPreference from XML. This is called
     * when a CheckBoxPreference style attribute is defined in a theme used by the context.
     *
     * @param context The Context this is associated with, through which it can access the current
     * theme, resources, SharedPreferences, etc.
     * @param attrs The attributes of the XML tag that is inflating the preference.
     * @param defStyle The default style to apply to this preference. If 0, no style will be
     * applied (beyond what is included in the theme). This may either be an attribute resource,
     * whose value will be retrieved from the current theme, or an explicit style resource.
     */
    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Reads this preference's own attributes, using defStyle as the style attribute and no
        // fallback style resource.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CheckBoxPreference, defStyle, 0);
        setSummaryOn(a.getString(R.styleable.CheckBoxPreference_summaryOn));
        setSummaryOff(a.getString(R.styleable.CheckBoxPreference_summaryOff));
        // If the attribute is absent, false is used.
        setDisableDependentsState(a.getBoolean(
                R.styleable.CheckBoxPreference_disableDependentsState, false));
        // The TypedArray is released here and must not be read after this.
        a.recycle();

        // onBindView expects this layout to hold a Checkable view with id checkbox.
        setWidgetLayoutResource(R.layout.bdreader_setting_preference_widget_checkbox);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        
        View checkboxView = view.findViewById(R.id.checkbox);
        // If that view is missing or not Checkable, the check state is not shown, but the summary
        // is still bound.
        if (checkboxView != null && checkboxView instanceof Checkable) {
            ((Checkable) checkboxView).setChecked(mChecked);
        }
        
        bindSummary(view);
    }
    
}
