/*
 * Keeps an ordered list of child preferences and passes enabling, dependency registration and
 * instance-state save and restore down the tree. Children arrive through deliver or
 * insertPreference. That method may stamp an order number, finds the sorted slot by binary search,
 * attaches the child to the group's preference manager and registers its dependency if the group
 * is already attached. registerDependency sets the attached flag and unregisterDependency clears
 * it, so when a child is inserted relative to those calls decides whether it registers at once or
 * on the next registerDependency pass. Key lookup searches depth-first through nested groups.
 */
package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderHelper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PreferenceGroup extends Preference implements com.bytedance.sdk.commonsdk.biz.proguard.preference.ValueCallback2<Preference> {
    /**
     * When true, children without an order get increasing numbers from nextOrder, so they keep the
     * sequence they were added in. The styled attribute read in the constructor can override this
     * default.
     */
    public boolean orderingFromXml = true;
    /**
     * Next order number to hand out; grows by one for each child stamped while orderingFromXml is
     * true.
     */
    public int nextOrder = 0;
    /**
     * True between registerDependency and unregisterDependency; insertPreference uses it to
     * register a newly added child immediately.
     */
    public boolean attached = false;
    /**
     * Kept sorted by the children's natural ordering, which the binarySearch in insertPreference
     * depends on.
     */
    public List<Preference> preferences;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PreferenceGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.preferences = new ArrayList();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceGroup, defStyle, 0);
        this.orderingFromXml = a.getBoolean(R.styleable.PreferenceGroup_orderingFromXml, this.orderingFromXml);
        a.recycle();
    }
    
    public void setOrderingFromXml(boolean orderingFromXml) {
        this.orderingFromXml = orderingFromXml;
    }
    
    /**
     * Always returns true. A child added while this group is disabled or its dependency is unmet
     * is disabled first, so it matches the group's state.
     */
    public boolean prepareChild(Preference preference) {
        boolean callChangeListener;
        if (this.enabled && this.dependencyMet) {
            callChangeListener = true;
        } else {
            callChangeListener = false;
        }
        if (!callChangeListener) {
            preference.setEnabled(false);
        }
        return true;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.preference.ValueCallback2
    public void deliver(Preference preference) {
        insertPreference(preference);
    }
    
    /**
     * Adding a child that is already in the list returns true without changing anything.
     */
    public boolean insertPreference(Preference preference) {
        if (this.preferences.contains(preference)) {
            return true;
        }
        // An order of Integer.MAX_VALUE is treated as unassigned. Only such children get a
        // sequence number, and nested groups inherit this group's ordering mode.
        if (preference.getOrder() == Integer.MAX_VALUE) {
            if (this.orderingFromXml) {
                preference.setOrder(this.nextOrder);
                this.nextOrder++;
            }
            if (preference instanceof PreferenceGroup) {
                ((PreferenceGroup)preference).setOrderingFromXml(this.orderingFromXml);
            }
        }
        int index = Collections.binarySearch(this.preferences, preference);
        // A negative result encodes the insertion point as -(point) - 1; for example -3 becomes 2,
        // so the child lands before the element now at index 2.
        if (index < 0) {
            index = (index * -1) - 1;
        }
        if (!prepareChild(preference)) {
            return false;
        }
        synchronized (this) {
            this.preferences.add(index, preference);
        }
        // Attaching happens after the child is in the list. Dependency registration happens here
        // only if this group is already attached; otherwise this group's registerDependency loop
        // registers the child later.
        preference.onAttachedToHierarchy(getPreferenceManager());
        if (this.attached) {
            preference.registerDependency();
        }
        scheduleNotifyChanged();
        return true;
    }
    
    public boolean removePreference(Preference preference) {
        boolean success = removeInternal(preference);
        scheduleNotifyChanged();
        return success;
    }
    
    /**
     * Unregisters the child's dependency before removing it and returns whether the child was in
     * the list. Unlike removePreference, it does not schedule a change notification.
     */
    public final boolean removeInternal(Preference preference) {
        boolean success;
        synchronized (this) {
            preference.unregisterDependency();
            success = this.preferences.remove(preference);
        }
        return success;
    }
    
    public void sortPreferences() {
        synchronized (this) {
            Collections.sort(this.preferences);
        }
    }
    
    public int getPreferenceCount() {
        return this.preferences.size();
    }
    
    public Object getPreference(int index) {
        return this.preferences.get(index);
    }
    
    public boolean isOnSameScreenAsChildren() {
        return true;
    }
    
    /**
     * Checks this group's own key first (two null keys compare equal via TextUtils.equals), then
     * each child in list order. It descends into a nested group right after checking that group's
     * key and returns the first hit or null.
     */
    public Preference findPreferenceInHierarchy(CharSequence key) {
        if (TextUtils.equals(getKey(), key)) {
            return this;
        }
        int preferenceCount = getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            Preference curPreference = (Preference) getPreference(i);
            String curKey = curPreference.getKey();
            if (curKey != null && curKey.equals(key)) {
                return curPreference;
            }
            if (curPreference instanceof PreferenceGroup) {
                PreferenceGroup preferenceAsGroup = (PreferenceGroup) curPreference;
                Preference returnedPreference = preferenceAsGroup.findPreferenceInHierarchy(key);
                if (returnedPreference != null) {
                    return returnedPreference;
                }
            }
        }
        return null;
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void registerDependency() {
        // Register this preference as a dependent of the preference named by its dependency key
        if (!TextUtils.isEmpty(this.dependency)) {
            // A non-empty dependency key that cannot be found throws IllegalStateException naming
            // the key, this preference's key and its title.
            Preference dependency = findPreference(this.dependency);
            if (dependency == null) {
                throw new IllegalStateException(StringBuilderHelper.appendAndBuild(StringBuilderHelper.newBuilder("Dependency \"")
                        .append(this.dependency).append("\" not found for preference \"").append(this.key)
                        .append("\" (title: \""), this.title, "\""));
            }
            if (dependency.dependents == null) {
                dependency.dependents = new ArrayList<>();
            }
            dependency.dependents.add(this);
            // The dependency's current state is applied at once, so this group starts out enabled
            // or disabled to match it.
            onDependencyChanged(dependency, dependency.shouldDisableDependents());
        }
        // Because attached is set before the loop, children inserted from now on register
        // themselves on insertion.
        this.attached = true;
        int preferenceCount = getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            ((Preference) getPreference(i)).registerDependency();
        }
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void unregisterDependency() {
        String dependencyKey = this.dependency;
        // Only this group's own entry in its dependency's dependents list is removed; a missing
        // dependency or dependents list is skipped without error.
        if (dependencyKey != null) {
            Preference dependency = findPreference(dependencyKey);
            if (dependency != null) {
                List<Preference> dependents = dependency.dependents;
                if (dependents != null) {
                    dependents.remove(this);
                }
            }
        }
        this.attached = false;
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void setEnabled(boolean enabled) {
        // Listeners and dependents are notified only on an actual change, but every call still
        // pushes the value to every child.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyDependencyChange(shouldDisableDependents());
            scheduleNotifyChanged();
        }
        int preferenceCount = getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            ((Preference) getPreference(i)).setEnabled(enabled);
        }
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void performSave(Bundle container) {
        if (hasKey()) {
            // Cleared so the check below can tell whether the subclass's onSaveInstanceState chain
            // reached the base implementation, which sets it.
            this.baseStateCalled = false;
            Parcelable state = onSaveInstanceState();
            if (!this.baseStateCalled) {
                throw new IllegalStateException("Derived class did not call super.onSaveInstanceState()");
            }
            if (state != null) {
                // State is stored under this key. Children then write into the same bundle under
                // their own keys, so keys need to differ across the tree to avoid overwriting each
                // other.
                container.putParcelable(this.key, state);
            }
        }
        int preferenceCount = getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            ((Preference) getPreference(i)).performSave(container);
        }
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void performRestore(Bundle container) {
        if (hasKey()) {
            // A bundle with no entry for this key skips restoring this group but still restores
            // every child.
            Parcelable state = container.getParcelable(this.key);
            if (state != null) {
                this.baseStateCalled = false;
                onRestoreInstanceState(state);
                if (!this.baseStateCalled) {
                    throw new IllegalStateException("Derived class did not call super.onRestoreInstanceState()");
                }
            }
        }
        int preferenceCount = getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            ((Preference) getPreference(i)).performRestore(container);
        }
    }
}
