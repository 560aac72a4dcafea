/*
 * Flattens a tree of preferences into the rows of a list adapter. rebuild passes the root group to
 * flattenGroup, which sorts each group, styles each child by its position, appends it, and
 * descends into child groups shown on the same screen. The new row list then replaces the old one
 * and observers are notified. A sorted list of class/title/summary keys gives each distinct kind
 * of row a view type, so recycled views are handed to rows whose key matches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceCategory;
import com.baidu.searchbox.story.widget.setting.PreferenceGroup;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferenceAdapter extends BaseAdapter implements Preference.PreferenceAdapterHost {
    /**
     * Rows in display order; rebuild replaces the list as a whole rather than editing it.
     */
    public List<Preference> visibleItems;
    public PreferenceGroup rootGroup;
    /**
     * Sorted keys of the row kinds recorded before types were first queried; a row's view type is
     * its index here, so the list must stay sorted for binarySearch.
     */
    public ArrayList<PreferenceKey> viewTypeKeys;
    /**
     * Scratch key reused by getItemViewType and getView so a lookup needs no new allocation;
     * flattenGroup inserts fresh keys instead, so overwriting this one never changes viewTypeKeys.
     */
    public PreferenceKey lastKey = new PreferenceKey();
    /**
     * Set on the first call to getViewTypeCount or getItemViewType; after that flattenGroup stops
     * adding keys, so the type count the list has already seen does not grow.
     */
    public boolean typesQueried = false;
    /**
     * Stops rebuild from running twice at once; volatile together with the synchronized blocks
     * makes the flag visible across threads.
     */
    public volatile boolean isRebuilding = false;
    public Handler handler = new Handler();
    public Runnable rebuildTask = new RebuildTask(this);

    /**
     * Appends the group's children depth-first to visiblePrefs. Inside a PreferenceCategory the
     * background follows position: with 3 children, index 0 gets top, 1 gets middle and 2 gets
     * bottom, and a lone child gets single, all with no bottom margin. Outside a category every
     * child gets single and a 10dp bottom margin.
     */
    public void flattenGroup(List<Preference> visiblePrefs, PreferenceGroup group) {
        group.sortPreferences();
        int visiblePrefCount = group.getPreferenceCount();
        for (int i = 0; i < visiblePrefCount; i++) {
            Preference pref = (Preference) group.getPreference(i);
            if (group instanceof PreferenceCategory) {
                pref.setBackgroundColorResId(visiblePrefCount == 1 ? R.drawable.bdreader_preference_item_single : i == 0 ? R.drawable.bdreader_preference_item_top : i == visiblePrefCount + (-1) ? R.color.bdreader_preference_item_bottom : R.drawable.bdreader_preference_item_middle);
                pref.setBottomMargin(0);
            } else {
                pref.setBackgroundColorResId(R.drawable.bdreader_preference_item_single);
                pref.setBottomMarginRes(R.dimen.bdreader_dimens_10dp);
            }
            visiblePrefs.add(pref);
            // Dirty preferences get no key, and new keys are recorded only until the view types
            // have been queried.
            if (!this.typesQueried && !pref.isDirty()) {
                PreferenceKey key = buildKey(pref, null);
                int pos = Collections.binarySearch(this.viewTypeKeys, key);
                // binarySearch returns -(insertion point) - 1 when the key is absent; for example,
                // -3 means insert at index 2.
                if (pos < 0) {
                    // insert at the position reported by the binary search to keep the list sorted
                    this.viewTypeKeys.add((pos * (-1)) - 1, key);
                }
            }
            // A nested group on the same screen is listed right after its own row, followed by its
            // flattened children.
            if ((pref instanceof PreferenceGroup) && ((PreferenceGroup) pref).isOnSameScreenAsChildren()) {
                flattenGroup(visiblePrefs, (PreferenceGroup) pref);
            }
            pref.setAdapter(this);
        }
    }

    @Override
    public long getItemId(int pos) {
        // An out-of-range position returns Long.MIN_VALUE instead of throwing.
        if (pos < 0 || pos >= this.visibleItems.size()) {
            return -9223372036854775808L;
        }
        return getItem(pos).getId();
    }

    @Override
    public Preference getItem(int position) {
        if (position < 0 || position >= this.visibleItems.size()) {
            return null;
        }
        return this.visibleItems.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Out-of-range positions report enabled; for a valid position the preference's selectable
        // flag decides.
        if (position < 0 || position >= this.visibleItems.size()) {
            return true;
        }
        return getItem(position).isSelectable();
    }

    /**
     * Registers as the root group's adapter and builds the rows at once, so the list is filled
     * before first use.
     */
    public PreferenceAdapter(PreferenceGroup prefRoot) {
        this.rootGroup = prefRoot;
        this.rootGroup.setAdapter(this);
        this.visibleItems = new ArrayList();
        this.viewTypeKeys = new ArrayList<>();
        rebuild();
    }

    /**
     * Fills key, or a fresh one when key is null, with the preference's class name, title and
     * summary; two rows share a view type only if all three match.
     */
    public final PreferenceKey buildKey(Preference pref, PreferenceKey key) {
        if (key == null) {
            key = new PreferenceKey();
        }
        PreferenceKey.setClassName(key, pref.getClass().getName());
        PreferenceKey.setTitle(key, pref.getTitle());
        PreferenceKey.setSummary(key, pref.getSummary());
        return key;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, because rows may be
        // non-selectable.
        return false;
    }

    @Override
    public int getCount() {
        return this.visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!this.typesQueried) {
            this.typesQueried = true;
        }
        Preference pref = getItem(position);
        // -1 tells the list to leave the row out of recycling; dirty rows and rows whose key was
        // never recorded get no reusable type.
        if (pref.isDirty()) {
            return -1;
        }
        PreferenceKey key = buildKey(pref, this.lastKey);
        this.lastKey = key;
        int type = Collections.binarySearch(this.viewTypeKeys, key);
        if (type < 0) {
            return -1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Preference pref = getItem(position);
        PreferenceKey key = buildKey(pref, this.lastKey);
        this.lastKey = key;
        // An unknown key has no matching type, so null is passed in place of the recycled view and
        // the preference builds a fresh one.
        return pref.getView(Collections.binarySearch(this.viewTypeKeys, key) < 0 ? null : convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        if (!this.typesQueried) {
            this.typesQueried = true;
        }
        // At least 1 even when no keys exist, because the list needs a positive count.
        return Math.max(1, this.viewTypeKeys.size());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Builds the new row list on the side and then swaps it in, so readers see either the old list
     * or the complete new one. A call made while another rebuild is running returns at once
     * without rebuilding; notifyAll wakes any thread waiting on this adapter's monitor.
     */
    public final void rebuild() {
        synchronized (this) {
            if (this.isRebuilding) {
                return;
            }
            this.isRebuilding = true;
        }
        ArrayList<Preference> newList = new ArrayList<>(this.visibleItems.size());
        flattenGroup(newList, this.rootGroup);
        this.visibleItems = newList;
        notifyDataSetChanged();
        synchronized (this) {
            this.isRebuilding = false;
            notifyAll();
        }
    }

    public static void rebuildFrom(PreferenceAdapter adapter) {
        adapter.rebuild();
    }
}
