/*
 * Gives action bar behaviour to activities built on BaseActivity. The action bar, overlay view and
 * toolbar container come from the base class, and each method checks the one it touches for null
 * before using it. Style changes map the NovelActionBar template to the matching BdActionBar one,
 * back clicks finish the activity, and several hooks are left empty.
 */
package app.reader.toolbar;

import android.view.View;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.base2.NoProguard;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ActionBarWrapper;

import app.base.BaseActivity;

public abstract class ActionBarFragment extends BaseActivity implements NoProguard {

    /**
     * Returns a new wrapper on each call, or null while there is no action bar.
     */
    public ActionBarWrapper getActionBarWrapper() {
        if (actionBar != null) {
            return new ActionBarWrapper(actionBar);
        }
        return null;
    }

    public void setActionBarStyle(int color, NovelActionBar.a action) {
        // Any template other than WHITE_TITLE_TEMPLATE, null included, picks the black title
        // template.
        BdActionBar.a template = action == NovelActionBar.a.WHITE_TITLE_TEMPLATE ? BdActionBar.a.WHITE_TITLE_TEMPLATE
                : BdActionBar.a.BALCK_TITLE_TEMPLATE;
        // With no action bar, neither the background nor the template changes.
        if (actionBar != null) {
            setActionBarBackground(color);
            actionBar.setTemplate(template);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void onPreShow() {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void setMenuRes(int menuRes) {
        super.setMenuRes(menuRes);
    }

    @Override
    public void setOverlayColor(int colorId) {
        if (overlayView != null) {
            overlayView.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    @Override
    public void setTitle(String titleText) {
        if (actionBar != null) {
            actionBar.notcnƻnotcn༷ƻ(titleText);
        }

    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // The flag is stored even when no views exist yet. GONE takes the container and the
        // overlay out of the layout, not just out of sight.
        this.toolbarVisible = visible;
        if (layoutContainer != null) {
            layoutContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (overlayView != null) {
            overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public enum ActionBarPosition {
        TOP, HOVER
    }
}
