/*
 * Static helpers that build a CommentToolbar for a host, choose which of its items show, and show
 * or hide the whole bar. Per-host state (the toolbar, a layout listener and a badge flag) lives in
 * a ToolbarTag stored as the host's tag, which is created lazily on first write. initToolbar has
 * to run first, because every other helper reaches the toolbar through getToolbarLayout, which
 * gives null until then. parseToolbarIcons and updateToolbarVisibility read Intent extras, and
 * toolIds turns the tool strings found in the intent into item ids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.commonsdk.biz.proguard.richtext.ToolbarDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.toolbar.CommentToolbar;
import app.ui.toolbar.data.model.ToolIdMap;

public abstract class ToolbarHelper {
    /**
     * Turns the tool strings from the "toolbaricons" extra into item ids. One string missing from
     * this map makes parseToolbarIcons drop the whole list.
     */
    public static HashMap<String, Integer> toolIds = new ToolIdMap();

    /**
     * Shows the item mapped from "8", but only when badgeShown is set in the tag
     * (parseToolbarIcons sets it) and a toolbar layout exists. Otherwise nothing changes.
     */
    public static final void refreshBadge(TaggedToolbarHost host) {
        if ((host.getTag() != null ? ((ToolbarTag) host.getTag()).badgeShown : false)) {
            Integer toolBadgeId = toolIds.get("8");
            if (toolBadgeId != null) {
                if (ToolbarHelper.getToolbarLayout(host) != null) {
                    ToolbarHelper.getToolbarLayout(host).setItemVisible(toolBadgeId, true);
                }else{
                    ToolbarHelper.getToolbarLayout(host);
                }
            }
        }
    }

    /**
     * The host must also be a richtext ToolbarDelegate because of the casts below. Each call
     * builds a new toolbar and stores it in the tag, replacing any earlier one. Item clicks go to
     * a ToolbarItemListenerImpl bound to this host.
     */
    public static final void initToolbar(TaggedToolbarHost host) {
        Context context = host.getContext();
        List<BarItem> list;

        // Falls back to a single BarItem(1) when there is no listener or it supplies no item list.
        if (((ToolbarDelegate) host).listener != null && ((ToolbarDelegate) host).listener.getItems() != null) {
            list = ((ToolbarDelegate) host).listener.getItems();
        } else {
            list = new ArrayList<>();
            list.add(new BarItem(1));
        }

        CommentToolbar comp = new CommentToolbar(context, list, CommentToolbar.ToolbarStyle.NORMAL);
        comp.setOnItemClickListener(new ToolbarItemListenerImpl(host));
        // The tag may already have been created by setLayoutListener or parseToolbarIcons; in that
        // case it is reused and keeps its listener and badge flag.
        if (host.getTag() == null)
            host.setTag(new ToolbarTag());
        if (host.getTag() != null) {
            ((ToolbarTag) host.getTag()).toolbarLayout = comp;
        }
    }

    /**
     * Reads the JSON object in "toolbaricons" and prefers "tids" over "toolids". A missing extra,
     * an empty string, a parse error, no array or an empty array all fall through to hideAllTools
     * at the end. More than 4 entries also hides everything. A null intent returns early and
     * changes nothing.
     */
    public static final void parseToolbarIcons(TaggedToolbarHost host, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("toolbaricons")) {
            String json = intent.getStringExtra("toolbaricons");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONArray br = null;
                    JSONObject obj = new JSONObject(json);
                    br = obj.optJSONArray("tids");
                    if (br == null) {
                        // Only the "toolids" form gets the extra entry prepended below; a "tids"
                        // array is used as given.
                        br = obj.optJSONArray("toolids");
                        // add toolicon
                        JSONArray tmp = new JSONArray();
                        try {
                            // Example: ["1","5"] becomes ["4","1","5"]. Lists of 1 entry or of 4
                            // or more entries, or lists not starting with "1", pass through
                            // unchanged. A 3-entry list grows to 4, which is still within the
                            // limit checked below.
                            if (br != null
                                    && br.length() > 1
                                    && br.length() < 4
                                    && "1".equals(br.optString(0))) {
                                tmp.put(0, "4");
                                for (int i = 0, len = br.length(); i < len; i++) {
                                    tmp.put(br.opt(i));
                                }
                                br = tmp;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    if (br != null && br.length() > 0) {
                        if (br.length() > 4) {
                            hideAllTools(host);
                            return;
                        } else {
                            // Every entry must map through toolIds. One unknown entry clears
                            // types, so the toolbar is left exactly as it was.
                            List<String> types = new ArrayList<String>();
                            for (int k = 0; k < br.length(); ++k) {
                                String v = br.getString(k);
                                Integer id = toolIds.get(v);
                                if (id == null) {
                                    types.clear();
                                    break;
                                } else {
                                    types.add(v);
                                }
                            }
                            // The visible set is replaced: all items are hidden first, then each
                            // listed item is shown. types has the same length as br here, so
                            // indexing it by n stays in range.
                            if (types.size() > 0) {
                                if (getToolbarLayout(host) != null) {
                                    hideAllTools(host);
                                    for (int n = 0; n < br.length(); ++n) {
                                        String v = types.get(n);
                                        Integer id = toolIds.get(v);
                                        // The item mapped to id 18 stays hidden. Instead it sets
                                        // badgeShown, which refreshBadge reads later.
                                        if (id == 18)
                                            {
                                                getToolbarLayout(host).setItemVisible(id, false);
                                                if (host.getTag() == null) {
                                                    host.setTag(new ToolbarTag());
                                                }
                                                if (host.getTag() != null) {
                                                    ((ToolbarTag) host.getTag()).badgeShown = true;
                                                }
                                        } else {
                                            getToolbarLayout(host).setItemVisible(id, true);
                                        }
                                    }
                                }
                            }
                            // Returns after any list of 1 to 4 entries, whether or not it was
                            // applied, so the final hideAllTools is skipped.
                            return;
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
        hideAllTools(host);
    }

    /**
     * Stores the listener in the tag, creating the tag if needed; getLayoutListener returns it
     * later.
     */
    public static final void setLayoutListener(TaggedToolbarHost host, ViewTreeObserver.OnGlobalLayoutListener d) {
        if (host.getTag() == null) {
            host.setTag(new ToolbarTag());
        }
        if (host.getTag() != null) {
            ((ToolbarTag) host.getTag()).layoutListener = d;
        }
    }

    /** Same as setLayoutListener. */
    public static final void setToolbarListener(TaggedToolbarHost host, ViewTreeObserver.OnGlobalLayoutListener listener) {
        setLayoutListener(host, listener);
    }

    /** Same as getToolbarLayout. */
    public static final CommentToolbar getToolbarView(TaggedToolbarHost host) {
        return getToolbarLayout(host);
    }

    public static final ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(TaggedToolbarHost host) {
        // Null when no tag has been created yet.
        return (host.getTag() != null ? ((ToolbarTag) host.getTag()).layoutListener : null);
    }

    public static final CommentToolbar getToolbarLayout(TaggedToolbarHost host) {
        // Null until initToolbar has stored a toolbar in the tag.
        return (host.getTag() != null ? ((ToolbarTag) host.getTag()).toolbarLayout : null);
    }

    /**
     * Shows the toolbar again (going back in the page history); a missing layout makes this a
     * no-op.
     */
    public static final void openToolbar(TaggedToolbarHost host) {
        CommentToolbar toolbar = getToolbarLayout(host);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides six fixed item ids. It calls the toolbar directly without a null check, so initToolbar
     * must have run before it.
     */
    public static final void hideAllTools(TaggedToolbarHost host) {
        {

            getToolbarLayout(host).setItemVisible(8, false);

            getToolbarLayout(host).setItemVisible(9, false);

            getToolbarLayout(host).setItemVisible(7, false);

            getToolbarLayout(host).setItemVisible(10, false);

            getToolbarLayout(host).setItemVisible(13, false);

            getToolbarLayout(host).setItemVisible(23, false);

        }
    }

    /**
     * A missing "showtoolbar" extra defaults to "1", which shows the bar. Any other value hides it
     * with GONE, including "null", which String.valueOf produces from a null extra. Nothing
     * happens if the toolbar does not exist.
     */
    public static final void updateToolbarVisibility(TaggedToolbarHost host, Intent intent) {
        if (intent == null) {
            return;
        }
        String show = "1";
        if (intent.hasExtra("showtoolbar")) {
            show = String.valueOf(intent.getStringExtra("showtoolbar"));
        }

        if ("1".equals(show)) {
            if (getToolbarLayout(host) != null) {
                getToolbarLayout(host).setVisibility(View.VISIBLE);
            }else
                {
                    getToolbarLayout(host);
                }
        } else {
            if (getToolbarLayout(host) != null) {
                getToolbarLayout(host).setVisibility(View.GONE);
            }else
                {
                    getToolbarLayout(host);
                }
        }
    }
}
