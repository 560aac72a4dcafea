package app.base;

import android.app.Activity;
import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * A novel screen with a title bar: the bar, the overlay under it and the container that holds
 * both, whether that container shows, and the bar's menu resource.
 */
public abstract class BaseActivity extends Activity {
    public BdActionBar actionBar;
    public View overlayView;
    public View layoutContainer;
    public boolean toolbarVisible = true;
    public int menuRes;

    public void setActionBarBackground(int color) {
        if (actionBar != null) {
            actionBar.setBackgroundColor(color);
        }
    }

    /** The bar's back button. */
    public void onBackClick() {
        onBackPressed();
    }

    /** A view the screen puts in the bar, or null. */
    public View getCustomView() {
        return null;
    }

    /** Runs before the screen shows. */
    public void onPreShow() {
    }

    public void setLoading(boolean isLoading) {
    }

    public void setMenuRes(int menuRes) {
        this.menuRes = menuRes;
    }

    public void setOverlayColor(int colorId) {
    }

    public void setTitle(String titleText) {
        super.setTitle(titleText);
    }

    public void setToolbarVisible(boolean visible) {
        toolbarVisible = visible;
    }
}
