/*
 * Shows and hides a pay preview panel supplied by the host's AdBridge inside a container view, and
 * tracks whether it is showing. openPanel stops voice playback and builds the panel. When
 * AppContextHolder reports availability, it only flips the visibility state; otherwise it attaches
 * the panel full size to the container and reports performance events. Both openPanel and
 * hidePanel go through setVisibleState, which stores the state and then asks the menu controller
 * to refresh its visibility. resetOrientation notifies the panel listener and returns the reader
 * to portrait.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import reader.reader.core.session.state.VisibilityState;

public class VoicePanelController {
    /**
     * Starts hidden. isShowing reads only this field, never the view's own visibility.
     */
    public VisibilityState visibility = VisibilityState.Hide;
    public Context context;
    public View panelView;
    public ViewGroup container;
    public ArrayList<Integer> pendingItems;
    public ReaderPresenter host;
    public TaskInfo ttsData;
    public VoicePanelListener panelListener;

    public VoicePanelController(Context ctx, ViewGroup parent, ReaderPresenter presenter) {
        this.context = ctx;
        this.container = parent;
        this.host = presenter;
        this.pendingItems = new ArrayList<>();
    }

    public boolean openPanel(TaskInfo data) {
        // The STOP state is set before the panel is built and is not undone if opening fails.
        VoicePlayManager manager = ReaderHelper.getCurrentReader().mVoicePlayManager;
        if (manager != null) {
            manager.setState(VoicePlayManager.PlayState.STOP);
        }
        // Replaces panelView on every call, even when the method later returns false. The host
        // makes the pay preview view for the chapter.
        AdBridge bridge = ReaderSession.getSession(context).readerCallback;
        panelView = bridge == null ? null : bridge.createPayPreviewView(context, data);
        // If there is no bridge, or the bridge returns no view, the call fails before the host's
        // onPanelOpen is called.
        if (panelView == null) {
            return false;
        }
        if (host != null) {
            host.onPanelOpen();
        }
        // When available, the panel is marked showing without being added to the container or made
        // visible here.
        if (AppContextHolder.isAvailable()) {
            setVisibleState(true);
            return true;
        }
        if(container != null){
            if (panelView.getParent() == null) {
                // -1 is MATCH_PARENT for both width and height, so the panel fills the container.
                // A panel that already has a parent is not added again.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                container.addView(panelView, params);
            }
            panelView.setVisibility(View.VISIBLE);
            AdSingletonHolder.getInstance().postVisibility(false);
            setVisibleState(true);
            PerformanceUtil.reportReaderStart("canvas", "pay");
            PerformanceUtil.reportChapterLoaded(data.retries);
            return true;
        }
        // With no container the result is false, even though onPanelOpen has already run and
        // panelView holds the new view.
        return false;
    }

    public void hidePanel() {
        // Hiding before any open, or after an open that produced no view, changes neither the view
        // nor the state.
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
            setVisibleState(false);
        }
    }

    public final void setVisibleState(boolean visible) {
        // The state is set before notifying the controller so refreshMenuVisibility sees the new
        // value.
        visibility = visible ? VisibilityState.Show : VisibilityState.Hide;
        ReaderMenuController controller = ReaderHelper.getMenuController();
        if (controller != null) {
            controller.refreshMenuVisibility();
        }
    }

    public boolean isShowing() {
        return visibility == VisibilityState.Show;
    }

    public void resetOrientation() {
        // Without a host or a context nothing runs, not even the listener's onPanelHide.
        if (host == null || context == null) {
            return;
        }

        if (panelListener != null) {
            panelListener.onPanelHide();
        }

        ReaderSession session = ReaderSession.getSession(context);
        ZLibrary zlLibrary = ZLibrary.Instance();
        if (zlLibrary == null) {
            return;
        }

        // When the orientation option reads landscape, the portrait action runs and the session
        // mode is set to 2 unless it is 0: mode 1 becomes 2, and mode 0 stays 0.
        if ("landscape".equals(zlLibrary.getOrientationOption().getValue())) {
            ReaderPresenter application = host;
            Object[] params = new Object[0];
            BaseAction action = application.actions.get("screenOrientationPortrait");
            if (action != null) {
                action.checkAndRun(params);
            }
            if (session.mode != 0) {
                session.setMode(2);
            }
        }

        // This portrait action runs whatever the stored orientation. An action name absent from
        // host.actions is skipped without error.
        ReaderPresenter application = host;
        Object[] params = new Object[0];
        BaseAction action = application.actions.get("screenOrientationPortrait");
        if (action != null) {
            action.checkAndRun(params);
        }
    }
}
