/*
 * Connects a browser host to its title bar and a bottom comment toolbar. setup() decides toolbar
 * visibility from toolIdText or visibleFlag, sets the back listener, and reads toolbar icons and
 * visibility from the host intent. onViewCreated() then attaches the toolbar below the page.
 * loadToolItems turns a JSON "toolids" list into toolItems and queues view updates for each item,
 * and toJsonString writes that list back out in the same shape. The host and handler are shared
 * with the click listener and the update tasks, and release() clears both.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.richtext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.toolmodel.TextItemModel;
import com.bytedance.sdk.commonsdk.biz.proguard.toolmodel.ToolItemTopic;
import com.bytedance.sdk.commonsdk.biz.proguard.host.HostActivityBase;
import com.bytedance.sdk.commonsdk.biz.proguard.host.ViewActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.ui2.StringUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.LightBrowserPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarView;

import app.toolbar.CommentToolbar;
import app.browser.core.util.ActivityStack;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarDelegate implements ToolbarView {

    /**
     * Set by the constructor and nulled by release(). After that, getActivity and
     * getActivityIntent return null and refreshTools does nothing.
     */
    public HostActivityBase host;
    /**
     * Read at click time by ToolbarClickListener and called in setup(). It is nulled by release().
     */
    public ViewActionHandler listener;
    /**
     * When this matches StringUtils2.digitPattern it is parsed as a number of flags. When it is
     * empty or any other text, visibleFlag decides visibility instead.
     */
    public String toolIdText = "";
    public String visibleFlag = "0"; // 初始化默认为0
    /**
     * Filled by loadToolItems and written out by toJsonString.
     */
    public ArrayList<TextItemModel> toolItems = new ArrayList<>();

    public final void refreshTools() {
        if (host != null) {
            host.dispose();
        }
    }

    public final Activity getActivity() {
        if (host != null) {
            return host.hostContext.getActivity();
        }
        return null;
    }

    public ToolbarDelegate(LightBrowserPresenter host, ViewActionHandler listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public View getContentView() {
        return null;
    }

    /**
     * Example: toolIdText "abc" with visibleFlag "1" shows the toolbar. An empty toolIdText with
     * the default visibleFlag "0" hides it.
     */
    public void setup() {
        // The toolbar is hidden first, so if the numeric branch below throws, the toolbar stays
        // hidden.
        ActivityStack.setToolbarVisible(this, false);
        ActivityStack.getActionBar(this).notcnƻnotcn༷ƻ(null);
        ActivityStack.getActionBar(this).setHomeVisibility(0);
        ActivityStack.getActionBar(this).setOnBackListener(new ToolbarClickListener(this));
        if (!TextUtils.isEmpty(toolIdText)) {
            if (Pattern.matches(StringUtils2.digitPattern, toolIdText)) { // 按位标示
                try {
                    // A string that matches the pattern can still throw here when it is out of int
                    // range, for example "99999999999". The catch then skips both the visibility
                    // call and setSwitchFlags.
                    int flag = Integer.parseInt(toolIdText);
                    boolean toolBarVisible = NetworkUtils2.hasFlag(flag, 1); // 是否显示toolbar
                    ActivityStack.setToolbarVisible(this, toolBarVisible);
                    // The same parsed int that decided visibility is also handed to the action bar
                    // as its switch flags.
                    ActivityStack.getActionBar(this).setSwitchFlags(flag);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else { // 非数字时，Toolbar是否显示 1 是 0 否
                ActivityStack.setToolbarVisible(this, "1".equals(this.visibleFlag));
            }
        } else {
            ActivityStack.setToolbarVisible(this, "1".equals(this.visibleFlag));
        }
        if (listener != null) {
            listener.refresh();
        }
        // Both helpers read the host's intent, which is null once release() has run.
        ToolbarHelper.parseToolbarIcons(this, getActivityIntent());
        ToolbarHelper.updateToolbarVisibility(this, getActivityIntent());
    }

    /**
     * The page's views are made (decorateView put the title bar above the page): the bottom
     * toolbar goes below the page, once. Its visibility stays as setup() read it from the intent.
     */
    public void onViewCreated() {
        CommentToolbar toolbar = ToolbarHelper.getToolbarLayout(this);
        View root = ActivityStack.getViews(this).anchorView;
        // A view that already has a parent can't be added again, so this check makes repeated
        // calls harmless. A missing toolbar or a root that is not a ViewGroup also leaves the
        // layout untouched.
        if (toolbar == null || toolbar.getParent() != null || !(root instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) root).addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onHostReady() {

    }

    /**
     * Detaches the helper's global layout listener from the toolbar before dropping the host and
     * handler. Call this last, because the click listener and the host-based getters stop working
     * afterwards.
     */
    public void release() {
        if (ToolbarHelper.getToolbarLayout(this) != null
                && ToolbarHelper.getToolbarLayout(this).getViewTreeObserver() != null) {
            ToolbarHelper.getToolbarLayout(this).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(ToolbarHelper.getLayoutListener(this));
        } else {
            CommentToolbar layout = ToolbarHelper.getToolbarLayout(this);
            if (layout != null) {
                layout.getViewTreeObserver();
            }
        }
        this.host = null;
        this.listener = null;
    }

    /**
     * Only the menu key is handled, and the result says whether the action bar opened its menu.
     * Every other key returns false so the caller can handle it.
     */
    public boolean handleMenuKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return ActivityStack.getActionBar(this).openMenu();
        }
        return false;
    }

    /**
     * Both setters store the new value and return it, and the matching getters read the same
     * fields. Nothing else in this class touches them.
     */
    @Override
    public Object setValue(Object fieldValue) {
        field = fieldValue;
        return field;
    }

    @Override
    public Object setTag(Object tagValue) {
        tag = tagValue;
        return tag;
    }

    public Object field; // 暂存其他属性
    public Object tag; // 暂存自己的tag

    @Override
    public Object getValue() {
        return field;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public void openToolbar() {
        ToolbarHelper.openToolbar(this);
    }

    /**
     * Output shape: {"toolids":[{"id","visible","enable","eventName","animate","data":{...}}]}. A
     * null list gives {"toolids":[]}, a null item is written as JSON null, and an item without a
     * topic gets "data":{}.
     */
    public String toJsonString() {
        JSONArray toolsArray = new JSONArray();
        if (toolItems != null) {
            for (TextItemModel item : toolItems) {
                JSONObject itemJson;
                if (item == null) {
                    itemJson = null;
                } else {
                    itemJson = new JSONObject();
                    // If a put throws, the item keeps the keys written before it and is still
                    // appended.
                    try {
                        itemJson.put("id", item.id);
                        itemJson.put("visible", item.visible);
                        itemJson.put("enable", item.enable);
                        itemJson.put("eventName", item.eventName);
                        itemJson.put("animate", item.animate);
                        JSONObject dataJson = new JSONObject();
                        ToolItemTopic topic = item.topic;
                        if (topic != null) {
                            dataJson.put("num", topic.num);
                            dataJson.put("topic_id", item.topic.topicId);
                            dataJson.put("parent_id", item.topic.parentId);
                            dataJson.put("content", item.topic.content);
                            dataJson.put("content_color", item.topic.contentColor);
                            dataJson.put("image_url", item.topic.imageUrl);
                            dataJson.put("comment_conf", item.topic.commentConf);
                            dataJson.put("source", item.topic.source);
                        }
                        itemJson.put("data", dataJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                toolsArray.put(itemJson);
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("toolids", toolsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A null or empty string returns before anything is cleared, so the previous items are kept.
     * Any other input clears the list first, which means malformed JSON leaves it empty.
     */
    public void loadToolItems(String toolItemsData) {
        if (TextUtils.isEmpty(toolItemsData)) {
            return;
        }

        if (this.toolItems != null) {
            this.toolItems.clear();
        }

        //解析 json数据
        try {
            JSONObject json = new JSONObject(toolItemsData);
            JSONArray toolidsArray = json.optJSONArray("toolids");
            if (toolidsArray != null && toolidsArray.length() > 0) {
                for (int i = 0; i < toolidsArray.length(); i++) {
                    // getJSONObject throws on an element that is not an object. That ends parsing,
                    // and only the items before it are kept.
                    JSONObject itemJson = toolidsArray.getJSONObject(i);
                    if (itemJson != null) {
                        this.toolItems.add(TextItemModel.fromJson(itemJson));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Parsed items stay in toolItems even when there is no toolbar, so toJsonString still
        // reflects them.
        if (this.toolItems == null || this.toolItems.isEmpty() || ToolbarHelper.getToolbarLayout(this) == null) {
            return;
        }

        for (int index = 0; index < this.toolItems.size(); index++) {
            TextItemModel item = this.toolItems.get(index);

            // Only items with a topic carry data for the toolbar, so the rest are skipped.
            if (item == null || item.topic == null) {
                continue;
            }
            // ToolbarHelper.toolIds maps an item's id to a view tag. An unknown id stays -1,
            // matches no case, and changes nothing.
            int viewTag = -1;
            if (ToolbarHelper.toolIds.get(item.id) != null) {
                viewTag = ToolbarHelper.toolIds.get(item.id);
            }
            switch (viewTag) {
                case 7: // 在界面线程更新评论提示和可用状态
                    // The topic's num is passed as the comment tip text.
                    ActivityStack.runUi(new ToolbarUpdateTask(ToolbarDelegate.this, item.topic.num, item));
                    break;
                case 10:
                    // Posted to the toolbar view itself, so the task runs on that view's message
                    // queue.
                    ToolbarHelper.getToolbarLayout(ToolbarDelegate.this).post(
                            new SpannableTextTask(ToolbarDelegate.this, item)
                    );
                    break;
            }
        }
    }

    public void applyVisibility(boolean isToolbarVisible) {
        // Re-applies toolbar state through ActivityStack and then restyles the toolbar layout.
        // This needs the toolbar layout to exist, because its result is dereferenced directly.
        ActivityStack.refreshToolbar(this);
        ToolbarHelper.getToolbarLayout(this).applyStyle();
    }

    public final Intent getActivityIntent() {
        if (host != null) {
            return host.hostContext.getIntent();
        }
        return null;
    }

    public BdActionBar getActionBar() {
        return ActivityStack.getActionBar(this);
    }

    /**
     * Returns whatever ActivityStack builds around the page view. onViewCreated later adds the
     * toolbar to that tree's anchor view.
     */
    public View decorateView(View defView) {
        return ActivityStack.decorateHostView(this, defView);
    }

    /**
     * Can be null before the toolbar exists, which is why ToolbarUpdateTask checks it first.
     */
    public CommentToolbar getHostView() {
        return ToolbarHelper.getToolbarLayout(this);
    }

}
