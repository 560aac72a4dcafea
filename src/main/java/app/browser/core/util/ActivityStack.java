package app.browser.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.richtext.ToolbarDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarBase;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarViews;

/**
 * The title bar of the light-browser pages. Its state (the BdActionBar, its visibility, the page
 * view below it) is a ToolbarViews kept in the host's value slot (ToolbarBase.setValue).
 */
public final class ActivityStack {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActivityStack() {
    }

    /** The host's title-bar state, made and stored on first use. */
    public static ToolbarViews getViews(ToolbarBase host) {
        Object value = host.getValue();
        if (!(value instanceof ToolbarViews)) {
            value = new ToolbarViews();
            host.setValue(value);
        }
        return (ToolbarViews) value;
    }

    /** Makes the host's title bar (once; the host needs a context). */
    public static void setupTitleBar(ToolbarBase host) {
        ToolbarViews views = getViews(host);
        Context context = host.getContext();
        if (views.actionBar == null && context != null) {
            views.actionBar = new BdActionBar(context);
        }
    }

    /**
     * Applies the page intent's title-bar switches. The caller has copied them ("switches",
     * "showtitlebar") onto the helper just before, and the helper's setup() is what reads them
     * (and the intent's toolbar extras), so this runs it.
     */
    public static void applyIntent(ToolbarDelegate host, Intent intent) {
        if (intent != null) {
            host.setup();
        }
    }

    /** The view showing the page title: the title bar itself. */
    public static BdActionBar getTitleView(ToolbarBase host) {
        return getActionBar(host);
    }

    public static BdActionBar getActionBar(ToolbarBase host) {
        setupTitleBar(host);
        return getViews(host).actionBar;
    }

    /** Stores whether the title bar shows and shows or hides it. */
    public static void setToolbarVisible(ToolbarBase host, boolean visible) {
        getViews(host).visible = visible;
        refreshToolbar(host);
    }

    /** Shows or hides the title bar as last set by setToolbarVisible. */
    public static void refreshToolbar(ToolbarBase host) {
        ToolbarViews views = getViews(host);
        if (views.actionBar != null) {
            views.actionBar.setVisibility(views.visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Runs the task on the main thread (later, when called from it). */
    public static void runUi(Runnable task) {
        MAIN.post(task);
    }

    /**
     * The page's root: the title bar above the page view. Without a title bar (no context) the
     * page view is returned as it is.
     */
    public static View decorateHostView(ToolbarBase host, View pageView) {
        BdActionBar actionBar = getActionBar(host);
        if (actionBar == null || pageView == null) {
            return pageView;
        }
        ToolbarViews views = getViews(host);
        views.contentView = pageView;
        LinearLayout root = new LinearLayout(actionBar.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (actionBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionBar.getParent()).removeView(actionBar);
        }
        root.addView(actionBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        views.anchorView = root;
        return root;
    }
}
