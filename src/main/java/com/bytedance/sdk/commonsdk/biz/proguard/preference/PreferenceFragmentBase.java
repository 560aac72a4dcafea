/*
 * Base fragment that shows in a list a preference hierarchy held by a PreferenceManager2. onCreate
 * creates the manager, so addPreferencesFromResource and addPreferencesFromIntent must be called
 * after it; both inflate into the current screen and pass the result to setPreferenceScreen, which
 * flags the change and may post message 1 to uiHandler. getListView finds and caches the list,
 * attaches the key listener and posts bindListTask, and bindListView connects the screen to that
 * list. onStart makes this fragment the tree click listener and onDetach clears it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceGroup;
import com.baidu.searchbox.story.widget.setting.PreferenceScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.FragmentDebug;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.HashSet;
import java.util.List;

public abstract class PreferenceFragmentBase extends BaseFragment implements PreferenceTreeClickListener, FragmentCallbacks {
    /**
     * Message code for showing the preferences; setPreferenceScreen posts code 1 and onDestroyView
     * removes it.
     */
    public static final int MSG_SHOW_PREFS = 1;
    /**
     * Bundle key under which onSaveInstanceState stores the hierarchy state.
     */
    public static final String PREFERENCES_KEY = "nebula:preferences";
    public static final int PREF_MODE = 100;
    public View rootView;
    /**
     * Set when a different, non-null screen is installed.
     */
    public boolean screenChanged;
    public final Runnable bindListTask = new BindListTask(this);
    @SuppressLint({"HandlerLeak"})
    public Handler uiHandler = new UiHandler(this);
    public ListView listView;
    /**
     * setPreferenceScreen posts message 1 only while this is true.
     */
    public boolean havePrefs;
    public PreferenceManager2 preferenceManager;
    public View.OnKeyListener keyListener = new ListKeyListener(this);

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // addPreferencesFromResource and addPreferencesFromIntent throw until this manager exists.
        this.preferenceManager = new PreferenceManager2(getActivity(), 100);
        this.preferenceManager.attachFragment(this);
        AppInfo2.register(this, this);
    }

    @Override
    public void onDetach() {
        this.superCalled = true;
        // Releases the manager and drops the click listener set in onStart, so the detached
        // fragment stops receiving tree clicks.
        this.preferenceManager.release();
        this.preferenceManager.treeClickListener = null;
    }

    public PreferenceManager2 getPreferenceManager() {
        return this.preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return this.preferenceManager.preferenceScreen;
    }

    /**
     * Inflates the XML resource into the current screen, with the manager marked as inflating
     * during the parse; the finally block closes the parser even if inflation throws. If inflation
     * returns the screen object already installed, setPreferenceScreen sees no change and posts
     * nothing.
     */
    public void addPreferencesFromResource(int preferencesResId) {
        if (this.preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context activity = getActivity();
        PreferenceScreen screen = getPreferenceScreen();
        this.preferenceManager.setInflating(true);
        PreferenceInflater inflater = new PreferenceInflater(activity, this.preferenceManager);
        XmlResourceParser parser = inflater.context.getResources().getXml(preferencesResId);
        PreferenceScreen newScreen;
        try {
            newScreen = (PreferenceScreen) inflater.inflate(parser, screen, true);
        } finally {
            parser.close();
        }
        // Attaches the result to the manager before installing it as the screen.
        newScreen.onAttachedToHierarchy(this.preferenceManager);
        this.preferenceManager.setInflating(false);
        setPreferenceScreen(newScreen);
    }

    /**
     * Collects preference XML from each activity that matches intent and declares
     * android.preference metadata, inflating each one into the growing screen.
     */
    public void addPreferencesFromIntent(Intent intent) {
        if (this.preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Flag 128 is GET_META_DATA; without it activityInfo.metaData would be null and no
        // activity would qualify.
        List<ResolveInfo> activities = this.preferenceManager.context.getPackageManager().queryIntentActivities(intent, 128);
        HashSet<String> rs = new HashSet<>();
        // Walks the results from last to first.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityInfo ai = activities.get(i).activityInfo;
            Bundle md = ai.metaData;
            if (md != null && md.containsKey("android.preference")) {
                // The key has the form package:resourceId, so a resource offered by several
                // activities is inflated only once.
                String prefFragResource = ai.packageName + ":" + ai.metaData.getInt("android.preference");
                if (!rs.contains(prefFragResource)) {
                    rs.add(prefFragResource);
                    try {
                        // The resources belong to the declaring package, so a context for that
                        // package is created first.
                        Context prefContext = this.preferenceManager.context.createPackageContext(ai.packageName, 0);
                        PreferenceInflater inflater = new PreferenceInflater(prefContext, this.preferenceManager);
                        XmlResourceParser parser = ai.loadXmlMetaData(prefContext.getPackageManager(), "android.preference");
                        // Each inflation extends the screen returned by the previous one.
                        preferenceScreen = (PreferenceScreen) inflater.inflate(parser, preferenceScreen, true);
                        parser.close();
                    } catch (PackageManager.NameNotFoundException e) {
                        // packages that cannot be loaded are skipped
                    }
                }
            }
        }
        preferenceScreen.onAttachedToHierarchy(this.preferenceManager);
        setPreferenceScreen(preferenceScreen);
    }

    /**
     * Installs screen on the manager. Only a different, non-null screen sets screenChanged, and
     * message 1 is posted only if havePrefs is true and no such message is pending, so repeated
     * calls before it is handled post one message.
     */
    public void setPreferenceScreen(PreferenceScreen screen) {
        PreferenceManager2 manager = this.preferenceManager;
        boolean changed;
        if (screen != manager.preferenceScreen) {
            manager.preferenceScreen = screen;
            changed = true;
        } else {
            changed = false;
        }
        if (changed && screen != null) {
            this.screenChanged = true;
            if (this.havePrefs && !this.uiHandler.hasMessages(1)) {
                this.uiHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Returns null rather than throwing when there is no manager or no screen yet.
     */
    public Preference findPreference(CharSequence key) {
        if (this.preferenceManager == null) {
            return null;
        }
        PreferenceGroup screen = this.preferenceManager.preferenceScreen;
        return screen != null ? screen.findPreference(key) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int preferen = R.layout.bdreader_setting_preference_list_fragment;
        this.rootView = inflater.inflate(preferen, container, false);
        // Applies the background color and notifies the adapter of any screen already present.
        refreshAdapter();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the cached list and any pending bind task or show message, so nothing touches the
        // destroyed view; getListView looks the list up again for the next view.
        this.listView = null;
        this.uiHandler.removeCallbacks(this.bindListTask);
        this.uiHandler.removeMessages(1);
        this.superCalled = true;
    }

    @Override
    public void onStart() {
        this.superCalled = true;
        // From here until onDetach the manager routes tree clicks to this fragment.
        this.preferenceManager.treeClickListener = this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves nothing when no screen has been set.
        PreferenceScreen prefScreen = getPreferenceScreen();
        if (prefScreen != null) {
            Bundle container = new Bundle();
            prefScreen.saveHierarchyState(container);
            outState.putBundle(PREFERENCES_KEY, container);
        }
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (FragmentDebug.isLoggable(2)) {
            Log.v("FragmentManager", "Fragment " + this + " received the following in onActivityResult(): requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);
        }
        // Passes the result to the manager; the log line is written only when
        // FragmentDebug.isLoggable(2) allows it.
        this.preferenceManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up and caches the view with id android.R.id.list on the first call; the key listener
     * and the posted bindListTask are set up only then, because later calls return the cached
     * list. Throws IllegalStateException before the view exists and RuntimeException if that id is
     * not a ListView.
     */
    public ListView getListView() {
        if (this.listView == null) {
            View root = getView();
            if (root == null) {
                throw new IllegalStateException("Content view not yet created");
            }
            View rawListView = root.findViewById(android.R.id.list);
            if (!(rawListView instanceof ListView)) {
                throw new RuntimeException("Content has view with id attribute 'android.R.id.list' that is not a ListView class");
            }
            this.listView = (ListView) rawListView;
            if (this.listView == null) {
                throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
            }
            this.listView.setOnKeyListener(this.keyListener);
            this.uiHandler.post(this.bindListTask);
        }
        return this.listView;
    }

    /**
     * Static form of bindListView for callers that hold a fragment; does nothing when there is no
     * screen.
     */
    public static void bindListViewOf(PreferenceFragmentBase preferenceFragment) {
        PreferenceScreen preferenceScreen = preferenceFragment.getPreferenceScreen();
        if (preferenceScreen != null) {
            preferenceScreen.bindListView(preferenceFragment.getListView());
        }
    }

    /**
     * Returns the cached field without the lookup getListView performs, so it may be null.
     */
    public static ListView listViewOf(PreferenceFragmentBase preferenceFragment) {
        return preferenceFragment.listView;
    }

    /**
     * getListView may create the cached list and post bindListTask as a side effect of binding.
     */
    public final void bindListView() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            preferenceScreen.bindListView(getListView());
        }
    }

    /**
     * Reapplies the background color, skipped while rootView is still null, then tells the
     * screen's adapter its data changed.
     */
    public final void refreshAdapter() {
        if (this.rootView != null) {
            int resColor = R.color.preference_list_fragment_bg;
            int resColor2 = NovelAdUtils.getResColor(resColor);
            this.rootView.setBackgroundColor(resColor2);
        }
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            preferenceScreen.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible again.
        if (!hidden) {
            refreshAdapter();
        }
    }
}
