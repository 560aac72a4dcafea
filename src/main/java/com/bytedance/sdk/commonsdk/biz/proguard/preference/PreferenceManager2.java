package com.bytedance.sdk.commonsdk.biz.proguard.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.searchbox.story.widget.setting.DialogPreference;
import com.baidu.searchbox.story.widget.setting.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a settings screen's preferences: the preferences file they persist to, the screen shown,
 * the listener told of clicks in the tree, and the dialogs open from it (closed on release).
 */
public final class PreferenceManager2 {
    /** Told of an Activity result the settings fragment received. */
    public interface OnActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public Context context;
    public PreferenceFragmentBase fragment;
    public PreferenceScreen preferenceScreen;
    public PreferenceTreeClickListener treeClickListener;
    /** The first request code this manager hands out for Activities its preferences start. */
    public int firstRequestCode;
    public long nextId;
    /**
     * True while the screen is being inflated: edits go into one editor that is applied when
     * inflating ends, so the preferences do not apply each default on their own.
     */
    public boolean commitOnly;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public final List<DialogPreference> dialogPreferences = new ArrayList<>();
    public final List<DialogInterface> screenDialogs = new ArrayList<>();
    public final List<OnActivityResultListener> activityResultListeners = new ArrayList<>();

    public PreferenceManager2(Context context, int firstRequestCode) {
        this.context = context;
        this.firstRequestCode = firstRequestCode;
    }

    /** The app's default preferences file: the package name with "_preferences". */
    public static String getSharedName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public void attachFragment(PreferenceFragmentBase fragment) {
        this.fragment = fragment;
    }

    public synchronized long getNextId() {
        return nextId++;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(getSharedName(context), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /** While inflating, the one shared editor; otherwise a fresh one the caller applies. */
    public SharedPreferences.Editor getEditor() {
        if (commitOnly) {
            if (editor == null) {
                editor = getSharedPreferences().edit();
            }
            return editor;
        }
        return getSharedPreferences().edit();
    }

    public void setInflating(boolean inflating) {
        if (!inflating && editor != null) {
            editor.apply();
            editor = null;
        }
        commitOnly = inflating;
    }

    public void registerDialog(DialogPreference preference) {
        synchronized (dialogPreferences) {
            if (!dialogPreferences.contains(preference)) {
                dialogPreferences.add(preference);
            }
        }
    }

    public void unregisterDialog(DialogPreference preference) {
        synchronized (dialogPreferences) {
            dialogPreferences.remove(preference);
        }
    }

    /** A sub-screen's dialog is open; release closes it if it still is. */
    public void addDialog(DialogInterface dialog) {
        synchronized (screenDialogs) {
            screenDialogs.add(dialog);
        }
    }

    /** A sub-screen's dialog closed. */
    public void dispatchDismiss(DialogInterface dialog) {
        synchronized (screenDialogs) {
            screenDialogs.remove(dialog);
        }
    }

    public void registerOnActivityResultListener(OnActivityResultListener listener) {
        synchronized (activityResultListeners) {
            if (!activityResultListeners.contains(listener)) {
                activityResultListeners.add(listener);
            }
        }
    }

    /** Hands the result to the listeners in turn until one takes it. */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List<OnActivityResultListener> listeners;
        synchronized (activityResultListeners) {
            listeners = new ArrayList<>(activityResultListeners);
        }
        for (OnActivityResultListener listener : listeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }
    }

    /** The fragment is going away: every dialog opened from the screen is closed. */
    public void release() {
        List<DialogPreference> preferences;
        synchronized (dialogPreferences) {
            preferences = new ArrayList<>(dialogPreferences);
        }
        for (DialogPreference preference : preferences) {
            preference.onRefresh();
        }
        List<DialogInterface> dialogs;
        synchronized (screenDialogs) {
            dialogs = new ArrayList<>(screenDialogs);
            screenDialogs.clear();
        }
        for (DialogInterface dialog : dialogs) {
            dialog.dismiss();
        }
        fragment = null;
    }
}
