/*
 * Supplies menu, title and style settings for the novel UI. When attached to a window, it asks
 * CommandParser to launch any mode-2 command carried in its intent. insertStatusBarSpacer pushes
 * the content view down by the status bar height and puts a spacer view in that gap, which
 * onActivityVisible then colours. The spacer exists only after insertStatusBarSpacer has found a
 * ViewGroup parent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.command;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelui.BaseNovelActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.OptionsBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.PageListener;
import com.example.novelaarmerge.R;

public class CommandActivity extends BaseNovelActivity implements Marker2 {
    /**
     * Anding with true leaves debugMode unchanged, so logging simply follows that flag.
     */
    public static final boolean DEBUG = (AppHelper.debugMode & true);
    public View mStatusSpacerView;

    public void applyTransparentStyle() {
        PageListener plistener = new PageListener(this);
        OptionsBuilder builder = new OptionsBuilder();
        builder.width = NovelAdUtils.getResColor(android.R.color.transparent);
        builder.interactive = false;
        builder.dismissible = false;
        builder.swipeable = true;
        plistener.setOptions(builder.copy());
        // The same builder is reused and swipeable is flipped between the two copy() calls, so the
        // two option sets differ only in that flag.
        builder.swipeable = false;
        plistener.setOptionsWithoutSwipe(builder.copy());
        setPageListener(plistener);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getMenuType() {
        return 3;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (DEBUG) {
            String tag = getClass().getSimpleName();
            // Frame 0 is this method, so frame 1 is whatever called onAttachedToWindow; its file,
            // line and method go into the debug log.
            final StackTraceElement traceElement = new Exception().getStackTrace()[1];
            final StringBuilder caller = new StringBuilder();
            if (tag.length() > 0) {
                caller.append(tag);
                caller.append(": ");
            }
            caller.append("[");
            caller.append(traceElement.getFileName());
            caller.append(" | ");
            caller.append(traceElement.getLineNumber());
            caller.append(" | ");
            caller.append(traceElement.getMethodName());
            caller.append("()");
            caller.append("]");
            Log.d("CommandActivity", caller.toString());
        }
        // The return value is ignored here, because for mode 2 the work is the launch itself.
        CommandParser.dispatchCommand(this, 2);
    }

    public void insertStatusBarSpacer() {
        View contentView = getContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lparams = contentView.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp;
            // Reuses margin params when present. Otherwise it wraps the existing params, or starts
            // from match-parent width by wrap-content height, so that topMargin can be set.
            if (lparams instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) lparams;
            } else {
                if (lparams == null) {
                    mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    mlp = new ViewGroup.MarginLayoutParams(lparams);
                }
            }
            mlp.topMargin = ScreenUtils2.getStatusBarHeight();
            contentView.setLayoutParams(mlp);
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                mStatusSpacerView = new View(this);
                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ScreenUtils2.getStatusBarHeight();
                // Adding at the content view's own index places the spacer just before it and
                // shifts the content view one slot later.
                int index = ((ViewGroup) parent).indexOfChild(contentView);
                ((ViewGroup) parent).addView(mStatusSpacerView, index, params);
            }
        }
    }

    @Override
    public void onActivityVisible(boolean visible) {
        super.onActivityVisible(visible);
        // This is null when no spacer was inserted, leaving nothing to recolour.
        if (mStatusSpacerView != null) {
            mStatusSpacerView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC9));
        }
    }
}
