package base.core.app.util;

import app.toolbar.CommentToolbar;

import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.TaggedToolbarHost;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarHelper;

/**
 * The light browser's toolbar lookups: the bar a toolbar host shows.
 */
public final class ActivityStack {
    private ActivityStack() {
    }

    /** The host's comment bar (null before the host made it). */
    public static CommentToolbar getController(TaggedToolbarHost host) {
        return ToolbarHelper.getToolbarView(host);
    }
}
