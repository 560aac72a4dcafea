/*
 * Models one row of a settings list: it holds the row's texts, icon, order and enabled state,
 * draws itself into an inflated row view, and can store a boolean or string value under its key in
 * the manager's SharedPreferences. The manager sets it up through onAttachedToHierarchy, which
 * gives it an id and its first value. Rows can depend on another row by key, and enabled changes
 * spread through the dependents lists. Changes reach the list through the adapter that setAdapter
 * stores, right away with notifyChanged or batched with scheduleNotifyChanged. State saving goes
 * through performSave and performRestore, keyed by the row's key.
 */
package com.baidu.searchbox.story.widget.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.preference.PreferenceAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.preference.PreferenceTreeClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.preference.PreferenceMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.preference.PreferenceManager2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class Preference implements Comparable<Preference>, PreferenceMarker {
    public Context context;

    public PreferenceManager2 preferenceManager;

    public long id;

    public CharSequence title;

    public CharSequence summary;

    public CharSequence subtitle;

    public CharSequence tipText;

    public boolean tipImg;

    public Drawable iconDrawable;

    public Drawable subtitleIcon;

    /**
     * Drawable resource set as the title view's background in onBindView; 0 leaves the background
     * alone.
     */
    public int backgroundResId;

    public int iconResId;

    /**
     * Set again on every bind from the night-mode check, so a value set before binding does not
     * last past the next onBindView.
     */
    public int titleColorResId;

    /**
     * Drawable resource for the frame layout's background; 0 leaves the frame's own background.
     */
    public int backgroundColorResId = 0;

    /**
     * Bottom margin in pixels, copied into the frame's LinearLayout params on each bind.
     */
    public int bottomMargin;

    /**
     * Sort key used by compareTo; rows left at DEFAULT_ORDER sort after rows with an explicit
     * order and fall back to comparing titles.
     */
    public int order = DEFAULT_ORDER;

    public String key;

    public Intent intent;

    public String fragment;

    public Bundle extras;

    /**
     * Key of another row whose enabled state gates this one; it is looked up through the manager's
     * screen in registerDependency.
     */
    public String dependency;

    /**
     * Rows that registered this row as their dependency; created on the first registration and
     * walked by notifyDependencyChange.
     */
    public List<Preference> dependents;

    public boolean enabled = true;

    public boolean visible = true;

    public boolean selectable = true;

    public boolean persistent = false;

    /**
     * False while the row this one depends on disables its dependents; isEnabled needs both this
     * and enabled to be true.
     */
    public boolean dependencyMet = true;

    /**
     * When true, onBindView enables or disables the whole row view tree to match isEnabled.
     */
    public boolean shouldDisableView = true;

    public int layoutResId = R.layout.bdreader_setting_preference;

    /**
     * Layout inflated into the widget_frame container; 0 hides that container.
     */
    public int widgetLayoutResId;

    /**
     * Set when the layout or widget layout changes, and in the constructor for any class whose
     * name does not start with the listed package prefix; read through isDirty.
     */
    public boolean dirty = false;

    /**
     * Value read by onGetDefaultValue from the default-value attribute; used in
     * onAttachedToHierarchy only when no stored value exists for the key.
     */
    public Object defaultValue;

    /**
     * notifyChanged and scheduleNotifyChanged cast this host to PreferenceAdapter, so a host given
     * to setAdapter must be that type or those calls throw ClassCastException.
     */
    public interface PreferenceAdapterHost {
    }

    public interface OnPreferenceChangeListener {

        /**
         * The result is returned by callChangeListener; false tells the caller to reject newValue.
         */
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public interface OnPreferenceClickListener {

        /**
         * Returning true makes performClick stop there, so the tree listener and the intent launch
         * are skipped.
         */
        boolean onPreferenceClick(Preference preference);
    }

    public OnPreferenceChangeListener onPreferenceChangeListener;

    public OnPreferenceClickListener onPreferenceClickListener;

    public PreferenceAdapterHost adapter;

    /**
     * When the manager's commitOnly flag is set, this method neither applies nor commits, so the
     * edits stay in the editor.
     */
    @SuppressLint("NewApi")
    public final void commitEditor(SharedPreferences.Editor editor) {
        if (!preferenceManager.commitOnly) {
            try {
                editor.apply();
            } catch (AbstractMethodError unused) {
                editor.commit();
            }
        }
    }

    /**
     * Must run before any persistence call, because canPersist and getSharedPreferences need
     * preferenceManager to be set.
     */
    public void onAttachedToHierarchy(PreferenceManager2 pm2) {
        preferenceManager = pm2;
        id = pm2.getNextId();
        // A stored value always wins: restore is passed true with a null default; only when
        // nothing is stored, and a default exists, is the default handed on with restore set to
        // false.
        if (canPersist() && getSharedPreferences().contains(key)) {
            onSetInitialValue(true, null);
        } else if (defaultValue != null) {
            onSetInitialValue(false, defaultValue);
        }
    }

    /**
     * Empty here; subclasses that persist a value load it here, either from storage or from
     * defaultValue.
     */
    public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    }

    /**
     * Returns null, so a plain Preference never takes a default from XML even when the attribute
     * is set.
     */
    public Object onGetDefaultValue(TypedArray a, int index) {
        return null;
    }

    /**
     * Needs the row to be attached, since findPreference returns null without a manager or screen;
     * an unknown dependency key then throws IllegalStateException.
     */
    public void registerDependency() {
        if (TextUtils.isEmpty(dependency)) {
            return;
        }

        Preference preference = findPreference(dependency);
        if (preference == null) {
            throw new IllegalStateException("Dependency \"" + dependency
                    + "\" not found for preference \"" + key + "\" (title: \"" + title + "\"");
        }

        if (preference.dependents == null) {
            preference.dependents = new ArrayList<Preference>();
        }
        preference.dependents.add(this);

        // Syncs this row with the parent's current state straight away; for example, a disabled
        // parent passes true and sets dependencyMet to false here.
        onDependencyChanged(preference, preference.shouldDisableDependents());
    }

    /**
     * Removes this row from the parent's dependents list; it does nothing if the parent can no
     * longer be found.
     */
    public void unregisterDependency() {
        if (dependency != null) {
            final Preference oldDependency = findPreference(dependency);
            if (oldDependency != null) {
                if (oldDependency.dependents != null) {
                    oldDependency.dependents.remove(this);
                }
            }
        }
    }

    /**
     * Acts only when the state flips: with dependencyMet true and disableDependent true the two
     * match, so dependencyMet becomes false; a repeated true then sees false against true and
     * returns without notifying again.
     */
    public void onDependencyChanged(Preference dependency, boolean disableDependent) {
        if (dependencyMet == disableDependent) {
            dependencyMet = !disableDependent;
            // Passes on this row's own result, which now includes dependencyMet, so a chain A to B
            // to C disables C when A is disabled even though B's enabled flag is unchanged.
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    /**
     * Calls each dependent in list order with the same flag; does nothing if no row has
     * registered.
     */
    public void notifyDependencyChange(boolean disableDependents) {
        final List<Preference> dependents = this.dependents;
        if (dependents == null) {
            return;
        }

        final int dependentsCount = dependents.size();
        for (int i = 0; i < dependentsCount; i++) {
            Preference depPreference = dependents.get(i);
            depPreference.onDependencyChanged(this, disableDependents);
        }
    }

    /**
     * Returns null for an empty key, before attachment, or when the manager has no screen;
     * otherwise the search is done by the screen.
     */
    public Preference findPreference(String key) {
        if (TextUtils.isEmpty(key) || preferenceManager == null) {
            return null;
        }
        if (preferenceManager.preferenceScreen == null) {
            return null;
        }
        return preferenceManager.preferenceScreen.findPreference(key);
    }

    public Preference(Context context) {
        this(context, null);
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    /**
     * Reads the styled attributes starting from defStyleAttr; attributes that are absent keep the
     * field initialisers, such as layoutResId and order at DEFAULT_ORDER.
     */
    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Preference, defStyleAttr, 0);
        // Goes over only the attributes actually present, from last to first; each index sets one
        // field, so the order does not change the result.
        for (int i = a.getIndexCount() - 1; i >= 0; i--) {
            int index = a.getIndex(i);
            if (index == R.styleable.Preference_pref_icon) {
                iconResId = a.getResourceId(index, 0);
            } else if (index == R.styleable.Preference_key) {
                key = a.getString(index);
            } else if (index == R.styleable.Preference_title) {
                a.getResourceId(index, 0);
                title = a.getString(index);
            } else if (index == R.styleable.Preference_pref_subtitle) {
                a.getResourceId(index, 0);
                subtitle = a.getString(index);
            } else if (index == R.styleable.Preference_summary) {
                summary = a.getString(index);
            } else if (index == R.styleable.Preference_tipText) {
                tipText = a.getString(index);
            } else if (index == R.styleable.Preference_tipImg) {
                tipImg = a.getBoolean(index, false);
            } else if (index == R.styleable.Preference_order) {
                order = a.getInt(index, order);
            } else if (index == R.styleable.Preference_pref_layout) {
                layoutResId = a.getResourceId(index, layoutResId);
            } else if (index == R.styleable.Preference_widgetLayout) {
                widgetLayoutResId = a.getResourceId(index, widgetLayoutResId);
            } else if (index == R.styleable.Preference_enabled) {
                enabled = a.getBoolean(index, true);
            } else if (index == R.styleable.Preference_selectable) {
                selectable = a.getBoolean(index, true);
            } else if (index == R.styleable.Preference_persistent) {
                persistent = a.getBoolean(index, persistent);
            } else if (index == R.styleable.Preference_dependency) {
                dependency = a.getString(index);
            } else if (index == R.styleable.Preference_novel_defaultValue) {
                defaultValue = onGetDefaultValue(a, index);
            } else if (index == R.styleable.Preference_shouldDisableView) {
                shouldDisableView = a.getBoolean(index, shouldDisableView);
            }
        }
        // The TypedArray must be recycled once reading is done and must not be used after this
        // line.
        a.recycle();

        if (!getClass().getName().startsWith("com.baidu.android.ext.widget.preference")) {
            dirty = true;
        }
    }

    /**
     * Marks the row dirty only when the id really changes; setting the same id again leaves dirty
     * as it was.
     */
    public void setLayoutResource(int layoutResId) {
        if (layoutResId != this.layoutResId) {
            dirty = true;
        }
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setWidgetLayoutResource(int widgetLayoutResId) {
        if (widgetLayoutResId != this.widgetLayoutResId) {
            dirty = true;
        }
        this.widgetLayoutResId = widgetLayoutResId;
    }

    public int getWidgetLayoutResId() {
        return widgetLayoutResId;
    }

    /**
     * Inflates a new row only when there is no recycled view, and binds every time, so all per-row
     * state must be reset in onBindView rather than in onCreateView.
     */
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = onCreateView(parent);
        }

        onBindView(convertView);

        return convertView;
    }

    /**
     * Inflates without attaching to parent, as list adapters need, then inflates the widget layout
     * straight into widget_frame.
     */
    public View onCreateView(ViewGroup parent) {
        final LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(layoutResId, parent, false);
        final ViewGroup widgetFrame = (ViewGroup) layout.findViewById(R.id.widget_frame);
        if (widgetFrame != null) {
            if (widgetLayoutResId != 0) {
                layoutInflater.inflate(widgetLayoutResId, widgetFrame);
            } else {
                // With no widget layout the empty frame is hidden so it takes no space in the row.
                widgetFrame.setVisibility(View.GONE);
            }
        }

        return layout;
    }

    /**
     * Keeps the bound view in the view field; each child view is optional, so a custom layout may
     * leave any of them out.
     */
    public void onBindView(View view) {
        this.view = view;
        final TextView titleView = (TextView) view.findViewById(R.id.title);

        // The title color is chosen again on every bind from the current night mode.
        setTitleColorResId(NightModeHelper.isNightMode() ? R.color.novel_ad_info_night_color : R.color.GC1);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.frame);
        if (layout != null) {
            if (backgroundColorResId != 0) {
                layout.setBackground(NovelAdUtils.getResDrawable(backgroundColorResId));
            }
            final LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) layout.getLayoutParams();
            // Assumes the frame's parent gives LinearLayout.LayoutParams; another params type
            // makes this cast fail.
            layoutParams.bottomMargin = bottomMargin;
            layout.setLayoutParams(layoutParams);
        }

        if (titleView != null) {
            final CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            final int titleColor = titleColorResId != 0 ? titleColorResId
                    : R.color.novel_preference_text_color_title;
            titleView.setTextColor(NovelAdUtils.getResColor(titleColor));
            if (backgroundResId != 0) {
                titleView.setBackground(getContext().getResources().getDrawable(backgroundResId));
            }
        }

        final TextView subtitleView = (TextView) view.findViewById(R.id.subtitle);
        if (subtitleView != null) {
            subtitleView.setCompoundDrawablesWithIntrinsicBounds(subtitleIcon, null, null, null);
            final CharSequence subtitle = getSubtitle();
            subtitleView.setText(subtitle);
            // The subtitle stays visible when it has only an icon and no text.
            if (!TextUtils.isEmpty(subtitle) || subtitleIcon != null) {
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }

        final TextView summaryView = (TextView) view.findViewById(R.id.summary);
        if (summaryView != null) {
            final CharSequence summary = getSummary();
            // A row with a summary gets the taller minimum height, one without gets the shorter
            // one, so the frame height follows whether a summary is shown.
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setText(summary);
                summaryView.setVisibility(View.VISIBLE);
                if (layout != null) {
                    layout.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.bdreader_dimens_60dp));
                }
            } else {
                summaryView.setVisibility(View.GONE);
                if (layout != null) {
                    layout.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.bdreader_dimens_41_73dp));
                }
            }
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (imageView != null) {
            if (iconResId != 0 || iconDrawable != null) {
                // The drawable from iconResId is loaded once and kept in iconDrawable, so a later
                // change to iconResId alone does not change the icon shown.
                if (iconDrawable == null) {
                    iconDrawable = getContext().getResources().getDrawable(iconResId);
                }
                if (iconDrawable != null) {
                    imageView.setImageDrawable(iconDrawable);
                }
            }
            imageView.setVisibility(iconDrawable != null ? View.VISIBLE : View.GONE);
        }

        final ImageView moreIndicator = (ImageView) view.findViewById(R.id.more_indicator);
        if (moreIndicator != null) {
            // The chevron appears only for rows that launch an intent when clicked.
            moreIndicator.setVisibility(intent != null ? View.VISIBLE : View.GONE);
        }

        boolean tipTextVisiable = false;
        final TextView tipTextView = (TextView) view.findViewById(R.id.tip_text);
        if (tipTextView != null) {
            CharSequence tipText = getTipText();
            if (!TextUtils.isEmpty(tipText)) {
                tipTextView.setText(tipText);
                tipTextView.setVisibility(View.VISIBLE);
                tipTextVisiable = true;
            } else {
                tipTextView.setVisibility(View.GONE);
            }
        }

        final ImageView tipImgView = (ImageView) view.findViewById(R.id.tip_img);
        if (tipImgView != null) {
            // The tip image shows only when tipImg is true and no tip text was shown; tip text
            // always takes its place.
            if (tipTextVisiable || !tipImg) {
                tipImgView.setVisibility(View.GONE);
            } else {
                tipImgView.setVisibility(View.VISIBLE);
            }
        }

        // Enables or disables the row tree after all children are bound, so every child, including
        // widget views, gets the same state.
        if (shouldDisableView) {
            setViewEnabled(view, isEnabled());
        }
        view.setVisibility(isVisible() ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Walks the whole tree depth-first, so nested widgets such as checkboxes match the row's
     * enabled state.
     */
    public final void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) view;
            for (int child = vg.getChildCount() - 1; child >= 0; child--) {
                setViewEnabled(vg.getChildAt(child), enabled);
            }
        }
    }

    public void setTitleColorResId(int titleColorResId) {
        this.titleColorResId = titleColorResId;
    }

    /**
     * Returns true when no listener is set, so the change is accepted by default.
     */
    public boolean callChangeListener(Object newValue) {
        return onPreferenceChangeListener == null ? true :
                onPreferenceChangeListener.onPreferenceChange(this, newValue);
    }

    /**
     * A non-null object that does not implement OnPreferenceChangeListener is ignored, and the old
     * listener stays in place.
     */
    public void setOnPreferenceChangeListener(Object onPreferenceChangeListener) {
        if (onPreferenceChangeListener == null) {
            this.onPreferenceChangeListener = null;
        } else if (onPreferenceChangeListener instanceof OnPreferenceChangeListener) {
            this.onPreferenceChangeListener =
                    (OnPreferenceChangeListener) onPreferenceChangeListener;
        }
    }

    public void setOnPreferenceClickListener(Object onPreferenceClickListener) {
        if (onPreferenceClickListener == null) {
            this.onPreferenceClickListener = null;
        } else if (onPreferenceClickListener instanceof OnPreferenceClickListener) {
            this.onPreferenceClickListener =
                    (OnPreferenceClickListener) onPreferenceClickListener;
        }
    }

    /**
     * Empty hook run in performClick after the enabled check and before any listener, so
     * subclasses can update their state first.
     */
    public void onPrepareClick() {
    }

    /**
     * Handling goes in a fixed order and stops at the first step that consumes the click: the
     * row's click listener, then the manager's tree listener (only when a screen is given), then
     * launching the intent.
     */
    public void performClick(PreferenceScreen preferenceScreen) {
        if (!isEnabled()) {
            return;
        }

        onPrepareClick();

        if (onPreferenceClickListener != null &&
                     onPreferenceClickListener.onPreferenceClick(this)) {
            return;
        }

        PreferenceManager2 pm2 = getPreferenceManager();
        if (pm2 != null) {
            PreferenceTreeClickListener listener = pm2.treeClickListener;
            if (preferenceScreen != null && listener != null &&
                        listener.onPreferenceTreeClick(preferenceScreen, this)) {
                return;
            }
        }

        if (intent != null) {
            Context context = getContext();
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, R.string.novel_activity_util_not_found,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void setAdapter(PreferenceAdapterHost adapter) {
        this.adapter = adapter;
    }

    /**
     * Redraws the whole list at once; does nothing before an adapter is set.
     */
    public void notifyChanged() {
        if (adapter != null) {
            ((PreferenceAdapter)adapter).notifyDataSetChanged();
        }
    }

    /**
     * Removing the pending rebuild before posting merges several calls in one frame into one
     * rebuild on the adapter's handler.
     */
    public void scheduleNotifyChanged() {
        if (adapter != null) {
            PreferenceAdapter prefAdapter = (PreferenceAdapter)adapter;

            prefAdapter.handler.removeCallbacks(prefAdapter.rebuildTask);
            prefAdapter.handler.post(prefAdapter.rebuildTask);
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * A null or empty key counts as no key, which turns off persistence and saved state.
     */
    public boolean hasKey() {
        return !TextUtils.isEmpty(key);
    }

    public boolean isPersistent() {
        return persistent;
    }

    /**
     * A disabled row, whether switched off itself or through its own dependency, disables its
     * dependents.
     */
    public boolean shouldDisableDependents() {
        return !isEnabled();
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getFragment() {
        return fragment;
    }

    /**
     * Created lazily, so callers always get a usable Bundle and never null.
     */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }

        return extras;
    }

    /**
     * Tells dependents and the adapter only when the flag really changes; dependents get the new
     * result of shouldDisableDependents.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;

            notifyDependencyChange(shouldDisableDependents());

            notifyChanged();
        }
    }

    public boolean isEnabled() {
        return enabled && dependencyMet;
    }

    public void setSelectable(boolean selectable) {
        if (this.selectable != selectable) {
            this.selectable = selectable;
            notifyChanged();
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Reordering uses the posted rebuild, not an immediate refresh, so many setOrder calls in a
     * row cost only one rebuild.
     */
    public void setOrder(int order) {
        if (order != this.order) {
            this.order = order;

            scheduleNotifyChanged();
        }
    }

    public int getOrder() {
        return order;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Context getContext() {
        return context;
    }

    public PreferenceManager2 getPreferenceManager() {
        return preferenceManager;
    }

    public void restoreHierarchyState(Bundle container) {
        performRestore(container);
    }

    public void saveHierarchyState(Bundle container) {
        performSave(container);

    }

    /**
     * Skipped for rows without a key. Subclass overrides must call super.onSaveInstanceState(),
     * which sets baseStateCalled, or IllegalStateException is thrown.
     */
    public void performSave(Bundle container) {
        if (hasKey()) {
            baseStateCalled = false;
            Parcelable state = onSaveInstanceState();
            if (!baseStateCalled) {
                throw new IllegalStateException(
                        "Derived class did not call super.onSaveInstanceState()");
            }
            // The base returns EMPTY_STATE, which is not null, so a keyed row always leaves an
            // entry under its key.
            if (state != null) {
                container.putParcelable(key, state);
            }
        }
    }

    public Parcelable onSaveInstanceState() {
        baseStateCalled = true;
        // EMPTY_STATE stands for "nothing to save"; onRestoreInstanceState accepts only it or
        // null.
        return AbsSavedState.EMPTY_STATE;
    }

    /**
     * Only rows with a key and a stored entry are restored, and the override must reach the base
     * method just as in performSave.
     */
    public void performRestore(Bundle container) {
        if (hasKey()) {
            Parcelable state = container.getParcelable(key);
            if (state != null) {
                baseStateCalled = false;
                onRestoreInstanceState(state);
                if (!baseStateCalled) {
                    throw new IllegalStateException(
                            "Derived class did not call super.onRestoreInstanceState()");
                }
            }
        }
    }

    public void onRestoreInstanceState(Parcelable state) {
        baseStateCalled = true;
        // Any other Parcelable reaching the base method throws IllegalArgumentException, so a
        // subclass that saves its own state must deal with it before calling super.
        if (state != AbsSavedState.EMPTY_STATE && state != null) {
            throw new IllegalArgumentException("Wrong state class -- expecting Preference State");
        }
    }

    /**
     * Returns true when storage is possible even if nothing was written, and false only when
     * canPersist fails.
     */
    public boolean persistBoolean(boolean value) {
        if (canPersist()) {
            // Reading with !value as the default makes a missing key count as different: for value
            // true with no stored entry the read gives false, so true is written.
            if (value == getPersistedBoolean(!value)) {
                return true;
            }
            SharedPreferences.Editor editor = preferenceManager.getEditor();
            editor.putBoolean(key, value);
            commitEditor(editor);

            return true;
        }
        return false;
    }

    public boolean getPersistedBoolean(boolean defaultReturnValue) {
        if (!canPersist()) {
            return defaultReturnValue;
        }

        return preferenceManager.getSharedPreferences().getBoolean(key, defaultReturnValue);
    }

    public boolean persistString(String value) {
        if (canPersist()) {
            // Reading with a null default means that storing null when no entry exists counts as
            // equal, and nothing is written.
            if (TextUtils.equals(value, getPersistedString(null))) {
                return true;
            }
            SharedPreferences.Editor editor = preferenceManager.getEditor();
            editor.putString(key, value);
            commitEditor(editor);

            return true;
        }
        return false;
    }

    public String getPersistedString(String defaultReturnValue) {
        if (!canPersist()) {
            return defaultReturnValue;
        }

        return preferenceManager.getSharedPreferences().getString(key, defaultReturnValue);
    }

    /**
     * Needs all three: attached to a manager, persistent set, and a non-empty key.
     */
    public boolean canPersist() {
        return preferenceManager != null && isPersistent() && hasKey();
    }

    /**
     * Returns null before attachment; onAttachedToHierarchy calls this only after canPersist has
     * confirmed a manager exists.
     */
    public SharedPreferences getSharedPreferences() {
        if (preferenceManager == null) {
            return null;
        }

        return preferenceManager.getSharedPreferences();
    }

    public long getId() {
        return id;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public CharSequence getTipText() {
        return tipText;
    }

    public void setSubtitle(CharSequence subtitle) {
        // Treats null to null and equal text as no change, so the adapter is only told when the
        // subtitle really differs.
        if ((subtitle == null && this.subtitle != null) ||
                    (subtitle != null && !subtitle.equals(this.subtitle))) {
            this.subtitle = subtitle;
            notifyChanged();
        }
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyChanged();
        }
    }

    /**
     * Parcelable base for subclasses that save more than the empty state; CREATOR rebuilds it from
     * a Parcel.
     */
    public static class BaseSavedState extends AbsSavedState {
        public BaseSavedState(Parcel source) {
            super(source);
        }

        public BaseSavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<BaseSavedState> CREATOR =
                new Parcelable.Creator<BaseSavedState>() {
                    @Override
                    public BaseSavedState createFromParcel(Parcel in) {
                        return new BaseSavedState(in);
                    }

                    @Override
                    public BaseSavedState[] newArray(int size) {
                        return new BaseSavedState[size];
                    }
                };
    }

    /**
     * Integer.MAX_VALUE puts rows with no explicit order after every ordered row in compareTo.
     */
    private final static int DEFAULT_ORDER = Integer.MAX_VALUE;

    /**
     * Set by the base save and restore methods and checked right after the subclass call to make
     * sure super was reached.
     */
    public boolean baseStateCalled;

    public View view;

    /**
     * Converts the dimension resource to whole pixels before storing it, so the change check in
     * setBottomMargin compares pixel values.
     */
    public void setBottomMarginRes(int dimenResId) {
        setBottomMargin(context.getResources().getDimensionPixelOffset(dimenResId));
    }

    public void setBottomMargin(int bottomMargin) {
        if (this.bottomMargin != bottomMargin) {
            this.bottomMargin = bottomMargin;
            notifyChanged();
        }
    }

    /**
     * Returns false, so key events are not consumed unless a subclass overrides this.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Joins title and summary with one space and cuts the trailing space: title "Font" with an
     * empty summary gives "Font", and with summary "Large" gives "Font Large".
     */
    public StringBuilder buildDescription() {
        StringBuilder builder = new StringBuilder();
        final CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            builder.append(title).append(' ');
        }
        final CharSequence summary = getSummary();
        if (!TextUtils.isEmpty(summary)) {
            builder.append(summary).append(' ');
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder;
    }

    @Override
    public String toString() {
        return buildDescription().toString();
    }

    @Override
    public int compareTo(Preference preference) {
        // Explicit orders win; titles are compared only when neither side has an order
        if (order != DEFAULT_ORDER || (order == DEFAULT_ORDER && preference.order != DEFAULT_ORDER)) {

            return Integer.compare(order, preference.order);
        }

        // A row with a null title sorts after a row that has one.
        if (title == null) {
            return 1;
        } else if (preference.title == null) {
            return -1;
        }
        int len1 = title.length();
        int len2 = preference.title.length();
        // Compares character by character, ignoring case; "ab" and "AbC" match for two characters,
        // so the result is the length difference 2 - 3 = -1 and "ab" comes first.
        for (int i = 0, j = 0; i < len1 && j < len2; i++, j++) {
            char c1 = Character.toLowerCase(title.charAt(i));
            char c2 = Character.toLowerCase(preference.title.charAt(j));
            if (c1 != c2) {
                return c1 - c2;
            }
        }
        return len1 - len2;
    }
}
