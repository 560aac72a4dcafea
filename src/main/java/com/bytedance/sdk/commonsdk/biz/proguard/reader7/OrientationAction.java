/*
 * Switches the reader's screen orientation and keeps the menu in step with it. execute applies the
 * requested orientation to the live activity and saves it in the library's orientation option. It
 * then walks every menu item the presenter's menu controller knows and resets each item's
 * visibility and check mark from its action. getType reports whether this action's orientation is
 * the saved one, so the refresh that follows can mark the matching item.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.menuhost.ReaderMenuController;

import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.core.util.logic.TriState;
import app.reader.controller.ReaderPresenter;

public class OrientationAction extends ReaderAction {

    /**
     * One of the strings setOrientation recognises; it is both applied to the activity and saved
     * as the option value that getType compares against.
     */
    public final String orientation;

    public OrientationAction(FBReader baseActivity, ReaderPresenter actionHost, String orientation) {
        super(baseActivity, actionHost);
        this.orientation = orientation;
    }

    /**
     * Maps the string to an ActivityInfo constant by exact, case-sensitive match: "landscape"
     * gives SCREEN_ORIENTATION_LANDSCAPE, while any unknown string or null falls through to
     * SCREEN_ORIENTATION_UNSPECIFIED.
     */
    public static void setOrientation(Activity activity, String orientation) {
        activity.setRequestedOrientation(
                "sensor".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR :
                        "portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                                "landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                                        "reversePortrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT :
                                                "reverseLandscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                                                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        );
    }

    @Override
    public void execute(Object... args) {
        final ZLibrary library = ZLibrary.Instance();
        // With no library instance nothing is applied or saved, and the menu is left as it is.
        if (library == null) {
            return;
        }
        if (readerRef != null) {
            // The reference is weak, so the activity may already be gone; the option is still
            // saved below.
            if (readerRef.get() != null) {
                setOrientation(readerRef.get(), orientation);
            }
        }
        // Saved before the menu loop so that getType, read during the loop, already sees the new
        // value.
        library.getOrientationOption().setValue(orientation);
        // Refresh visibility and check state of every menu item from its action
        ActionMap host = this.presenter;
        if (host.menuController != null) {
            ReaderMenuController menuController = host.menuController;
            for (Map.Entry<MenuItem, String> entry : menuController.menuItemValues.entrySet()) {
                String actionId = entry.getValue();
                ActionMap actionMap = menuController.actionMap;
                MenuItem menuItem = entry.getKey();
                BaseAction action = actionMap.actions.get(actionId);
                boolean visible;
                // An item is shown only if its action exists, is visible and can execute right
                // now.
                if (action != null && action.isVisible()) {
                    BaseAction enabledAction = actionMap.actions.get(actionId);
                    visible = enabledAction != null && enabledAction.canExecute();
                } else {
                    visible = false;
                }
                menuItem.setVisible(visible);
                BaseAction checkedAction = actionMap.actions.get(actionId);
                // An item with no action uses the ordinal of B3_UNDEFINED; the three cases make
                // the item checkable and unchecked, checkable and checked, or not checkable, and
                // any other ordinal leaves the item as it was.
                int ordinal = (checkedAction != null ? checkedAction.getType() : TriState.B3_UNDEFINED).ordinal();
                switch (ordinal) {
                    case 0:
                        menuItem.setCheckable(true);
                        menuItem.setChecked(false);
                        break;
                    case 1:
                        menuItem.setCheckable(true);
                        menuItem.setChecked(true);
                        break;
                    case 2:
                        menuItem.setCheckable(false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public TriState getType() {
        final ZLibrary library = ZLibrary.Instance();
        if (library == null) {
            return TriState.B3_FALSE;
        }
        // Equal strings give B3_TRUE, e.g. "portrait" against a saved "portrait"; any other value
        // gives B3_FALSE.
        return orientation.equals(library.getOrientationOption().getValue()) ? TriState.B3_TRUE : TriState.B3_FALSE;
    }
}
