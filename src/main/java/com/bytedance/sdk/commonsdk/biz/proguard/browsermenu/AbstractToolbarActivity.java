/*
 * Builds a CommentToolbar for the activity on creation, but only when isContentEnabled returns
 * true; the menu type comes from getMenuType (or 8 when showExtraTool is set), the items from
 * buildToolItems and the title from getToolbarTitle. showToolbarMenu then looks for a link in
 * jsonData, or in getDefaultLinkUrl when jsonData is empty, and if it finds one it asks the
 * network provider to request it and disables the toolbar's link button. The lifecycle methods
 * pair their registrations: onCreate registers networkListenerKey with the provider, onResume
 * subscribes resumeKey to PendingResult events, onPause drops that subscription and sets
 * pendingRefresh, and onDestroy removes the layout listener and unregisters from the provider. On
 * each resume, onActivityVisible reapplies night mode to the font size menu if a pause came first,
 * lets subclasses refresh their views and restyles the toolbar. getIntent also rewrites the
 * "toolbaricons" extra so that it carries a "toolids" array.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.menu.font.FontSizeSettingMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.events.PendingResult;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.toolbar.CommentToolbar;

/**
 * Base activity that builds and owns a {@link CommentToolbar}.
 */
public abstract class AbstractToolbarActivity extends BaseActivity {

    /**
     * Optional JSON that showToolbarMenu reads for "ukey", falling back to "linkUrl"; when it is
     * empty, getDefaultLinkUrl supplies the link instead.
     */
    public String jsonData;
    /**
     * Set in showToolbarMenu and left null when the menu type is negative or no items are built,
     * so code that uses it checks for null first.
     */
    public CommentToolbar toolbarView;
    /**
     * Used only through updateFontSizeMenu, which skips it while it is null.
     */
    public FontSizeSettingMenuView fontSizeMenuView;
    /**
     * When true, showToolbarMenu uses menu type 8 in place of getMenuType, and buildToolItems adds
     * item 18.
     */
    public boolean showExtraTool = false;
    public OnItemClickListener itemClickListener;   // pluggable click handler
    /**
     * Identity token registered with the network provider in onCreate and unregistered in
     * onDestroy; only its identity matters.
     */
    public Object networkListenerKey = new Object();

    public boolean activityFlag = false;

    /**
     * Token subscribed to PendingResult events in onResume and unregistered in onPause, so the
     * subscription lasts only while the activity is resumed.
     */
    public Object resumeKey = new Object();
    public Object pauseKey = new Object();

    public static HashMap<String, Integer> toolIdMap = new HashMap<String, Integer>();

    static {
        toolIdMap.put("1", Integer.valueOf(7));
        toolIdMap.put("2", Integer.valueOf(8));
        toolIdMap.put("3", Integer.valueOf(9));
        toolIdMap.put("4", Integer.valueOf(10));
        toolIdMap.put("5", Integer.valueOf(13));
        toolIdMap.put("6", Integer.valueOf(15));
        toolIdMap.put("8", Integer.valueOf(18));
    }

    public AbstractToolbarActivity() {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * A negative menu type or an empty item list returns before anything is built, which leaves
     * toolbarView null.
     */
    public void showToolbarMenu() {
        int menuId = showExtraTool ? 8 : getMenuType();
        if (menuId < 0) return;

        List<BarItem> items = buildToolItems();
        if (items == null || items.size() == 0) return;

        toolbarView = new CommentToolbar(this, items, CommentToolbar.ToolbarStyle.NORMAL);
        // Wide margins are used only for menu type 15.
        toolbarView.setWideMargin(menuId == 15);
        toolbarView.setHintText(getToolbarTitle());
        // Reports the toolbar's visibility on its first layout pass; onDestroy removes this
        // listener.
        toolbarView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Example: jsonData {"linkUrl":"x"} with no "ukey" gives "x". If jsonData is not valid
        // JSON, the JSONException leaves this empty and no link is requested.
        String channelUrl = "";
        // try to read a link key from jsonData, falling back to linkUrl
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject obj = new JSONObject(jsonData);
                String ukey = obj.optString("ukey", "");
                if (TextUtils.isEmpty(ukey)) {
                    ukey = obj.optString("linkUrl", "");
                }
                channelUrl = ukey;
            } else if (TextUtils.isEmpty(channelUrl)) {
                channelUrl = getDefaultLinkUrl();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When a link was found, the provider requests it and the toolbar's link button is
        // disabled.
        if (!TextUtils.isEmpty(channelUrl)) {
            NetworkFactory.getProvider().requestLink(channelUrl);
            toolbarView.setLinkButtonEnabled(false);
        }


        // Item clicks are routed through a DelegatingTouchListener bound to this activity.
        toolbarView.setOnItemClickListener(new DelegatingTouchListener(this));
    }

    /**
     * One-shot listener: the first onGlobalLayout call reports visibility if the toolbar is
     * visible, then sets layoutHandled so later passes return early, although the listener stays
     * registered until onDestroy.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                public boolean layoutHandled = false;

                @Override
                public void onGlobalLayout() {
                    if (layoutHandled) return;
                    if (toolbarView.getVisibility() == View.VISIBLE) {
                        setToolbarVisible(true);
                    }
                    layoutHandled = true;
                }
            };

    /**
     * Runs each time the activity shows again (from onResume).
     */
    public void onActivityVisible(boolean visible) {
        // pendingRefresh is false until the first onPause, so the first resume after onCreate
        // skips this step; onCreate has already applied night mode by then.
        if (pendingRefresh) {
            performPendingRefresh();
        }
        refreshViews();
        if (toolbarView != null) {
            toolbarView.applyStyle();
        }
    }

    /**
     * Set while the activity is paused: the night mode may change meanwhile.
     */
    public boolean pendingRefresh;

    /**
     * Clears the flag first, then pushes the current night mode to the font size menu without
     * animation.
     */
    public void performPendingRefresh() {
        pendingRefresh = false;
        updateFontSizeMenu(NightModeHelper.isNightMode(), false);
    }

    /**
     * Hook for subclasses to refresh their own views when the activity shows again.
     */
    public void refreshViews() {
    }

    /**
     * Whether the activity builds the toolbar and its registrations; subclasses without one
     * return false.
     */
    public boolean isContentEnabled() {
        return true;
    }

    /**
     * Returns the item click listener of the given activity.
     */
    public static OnItemClickListener getMenuConfig(AbstractToolbarActivity activity) {
        return activity.itemClickListener;
    }

    public static void clearPendingCallback(AbstractToolbarActivity activity) {
        activity.setPendingCallback(null);
    }

    public final void setPendingCallback(PendingResult result) {
        if (result != null) {
            throw null;
        }
    }

    /**
     * The menu type the activity wants to show; a negative value hides the toolbar.
     */
    public abstract int getMenuType();

    /**
     * Rewrites "toolbaricons" on each call. If "tids" exists it is copied to "toolids". Otherwise,
     * a "toolids" array with 2 or 3 entries whose first entry is "1" gets "4" prepended: ["1","2"]
     * becomes ["4","1","2"]. A later call then sees "4" first and leaves the array as it is. If
     * neither array exists, put with null drops "toolids".
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (intent == null) return intent;
        if (!intent.hasExtra("toolbaricons")) return intent;

        String iconsJson = intent.getStringExtra("toolbaricons");
        if (TextUtils.isEmpty(iconsJson)) return intent;

        try {
            JSONObject obj = new JSONObject(iconsJson);
            JSONArray tids = obj.optJSONArray("tids");
            if (tids != null) {
                obj.put("toolids", tids);
            } else {
                tids = obj.optJSONArray("toolids");
                JSONArray newIds;
                try {
                    newIds = new JSONArray();
                    if (tids != null && tids.length() > 1 && tids.length() < 4
                            && tids.optString(0).equalsIgnoreCase("1")) {
                        newIds.put(0, "4");  // prepend tool id "4"
                        for (int i = 0; i < tids.length(); i++) {
                            newIds.put(tids.opt(i));
                        }
                        tids = newIds;
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                obj.put("toolids", tids);
            }
            // Stores the rewritten JSON back in the intent, so later readers of the extra see it.
            intent.putExtra("toolbaricons", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Title passed to the toolbar.
     */
    public abstract String getToolbarTitle();

    /**
     * Link used when jsonData is empty.
     */
    public String getDefaultLinkUrl() {
        return "";
    }

    /**
     * Builds the list of {@link BarItem} entries shown on the toolbar.
     */
    public List<BarItem> buildToolItems() {
        // Item 1 is always first; item 18 follows only when showExtraTool is set.
        List<BarItem> items = new ArrayList<BarItem>();
        items.add(new BarItem(1));
        if (showExtraTool) {
            items.add(new BarItem(18));
        }
        return items;
    }

    /**
     * Hook run by {@link #exitWithCleanup()} before finishing.
     */
    public void onPrepareToolbar() {
        // default no-op
    }

    /**
     * Runs the subclass hook before finish.
     */
    public void exitWithCleanup() {
        onPrepareToolbar();
        finish();
    }

    public void updateFontSizeMenu(boolean nightMode, boolean animate) {
        if (fontSizeMenuView != null) {
            fontSizeMenuView.setNightMode(nightMode, animate);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the toolbar before applying night mode, so the font size menu and toolbar state are
     * set before the provider registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isContentEnabled()) {
            getChannelUrl();
            showToolbarMenu();
            updateFontSizeMenu(NightModeHelper.isNightMode(), false);
            NetworkFactory.getProvider().register(networkListenerKey);
        }
    }

    /**
     * Returns the "ch_url" extra, which is null when the extra is absent; "" comes back only when
     * there is no intent. Each getIntent call here also rewrites "toolbaricons".
     */
    public String getChannelUrl() {
        if (getIntent() != null) {
            return getIntent().getStringExtra("ch_url");
        }
        return "";
    }

    /**
     * Removes the layout listener before super.onDestroy, and releases and unregisters from the
     * provider afterwards, both only when content is enabled, matching what onCreate set up.
     */
    @Override
    public void onDestroy() {
        if (isContentEnabled()) {
            if (toolbarView != null
                    && globalLayoutListener != null
                    && toolbarView.getViewTreeObserver() != null) {
                ViewTreeObserver observer = toolbarView.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        super.onDestroy();
        if (isContentEnabled()) {
            CacheFactory.getInstance().unregister(this);
            NetworkFactory.getProvider().release();
            NetworkFactory.getProvider().unregister(networkListenerKey);
        }
    }

    /**
     * Runs whether or not content is enabled: it marks night mode for reapplying, pauses the
     * provider and drops both bus tokens.
     */
    @Override
    public void onPause() {
        super.onPause();
        pendingRefresh = true;
        NetworkFactory.getProvider().pause();
        CacheFactory.getInstance().unregister(resumeKey);
        CacheFactory.getInstance().unregister(pauseKey);
    }

    /**
     * Subscribes again on every resume because onPause removed the subscription, then runs the
     * visibility refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        CacheFactory.getInstance().subscribe(
                resumeKey,
                PendingResult.class,
                new ActivityEventListener(this));
        onActivityVisible(true);
    }
}
