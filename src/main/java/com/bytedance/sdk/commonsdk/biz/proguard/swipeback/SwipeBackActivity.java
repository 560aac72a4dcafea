/*
 * Hosts a page that can be dragged sideways to go back, and manages its enter and exit animations.
 * When slidingEnabled is set before onPostCreate, the content view is wrapped in a sliding panel
 * whose drag events move the previous activity's content through applyWindowOffset. Transition
 * animations flow from the static pending fields into per-instance override and finish fields
 * during onCreate or onNewIntent, and are applied in onAttachedToWindow, onNewIntent and finish.
 * When translucent is true, a SwipeBackHelper is created lazily and re-attached in onPostCreate
 * and onSwipeStateChanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.screen2.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.SlidingPanelWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.SwipeBackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.TouchInterceptor;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.TaggedHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarBase;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarContext;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;

public class SwipeBackActivity extends HostActivity implements SlideVisibilityListener, ToolbarBase, TaggedHolder, ToolbarContext {
    /**
     * Shared by every instance; onNewIntent snapshots it while holding the list's own monitor, so
     * any code adding or removing listeners should lock on the same list.
     */
    public static ArrayList<OnIntentListener> intentListeners = new ArrayList<>();
    /**
     * The four pending values are static, so whichever activity next runs
     * consumePendingTransitions takes them and zeroes them; a nonzero pair is used only once.
     */
    public static int pendingBackExitAnim = 0;
    public static int pendingBackEnterAnim = 0;
    public static int pendingEnterAnim = 0;
    public static int pendingExitAnim = 0;

    /**
     * The override pair is applied and then reset to zero by applyPendingOverrideTransition; the
     * finish pair is applied and then reset by finish.
     */
    public int overrideEnterAnim = 0;
    public int overrideExitAnim = 0;

    public int finishEnterAnim = 0;
    public int finishExitAnim = 0;

    public boolean accelerateEnabled = true;
    public boolean alwaysSlide = false;
    public boolean slidingEnabled = false;
    public boolean holdOpen = false;
    /**
     * Starts as SwipeBackHelper.SUPPORTED, and setTranslucent can only lower it; it cannot be
     * raised above that value.
     */
    public boolean translucent = SwipeBackHelper.SUPPORTED;

    public NovelSlidingPaneLayout.SlideListener slideListener;
    public NovelSlidingPaneLayout.SlideListener savedSlideListener;
    /**
     * Used as the key for NightModeHelper registration in onCreate and unregistration in
     * onDestroy, so the same object must be passed to both calls.
     */
    public final Object lock = new Object();
    public TouchInterceptor slideConfig;
    public SlidingPanelWrapper slidingPanelWrapper;
    public SwipeBackHelper swipeBackHelper;
    public static boolean isMultiWindow = false;
    /**
     * Cached weak reference to the activity below this one; a reference that holds null is
     * resolved again on the next call.
     */
    public WeakReference<Activity> previousActivityRef;
    public Object value;
    public Object tag;
    /** Set once invokeConvertFromTranslucent has made the window opaque; cleared by releaseTranslucentState. */
    public boolean convertedFromTranslucent;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setTag(Object tag) {
        Object old = this.tag;
        this.tag = tag;
        return old;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    /**
     * Moves the previous activity's content view horizontally to x while this page is dragged. The
     * stack lookup picks the second-to-last tracked entry, e.g. [A, B, C] yields B. If the current
     * activity has the same local class name as that previous activity, its content is held at 0
     * instead of x.
     */
    public final void applyWindowOffset(float x) {
        try {
            if (this.previousActivityRef == null || this.previousActivityRef.get() == null) {
                Activity previousActivity = null;
                ActivityTracker tracker = ActivityTracker.instance;
                if (tracker != null && !tracker.activities.isEmpty() && tracker.activities.size() >= 2) {
                    LinkedList<WeakReference<Activity>> activities = tracker.activities;
                    previousActivity = activities.get(activities.size() - 2).get();
                }
                this.previousActivityRef = new WeakReference<>(previousActivity);
            }
            if (this.previousActivityRef.get() != null) {
                Activity currentActivity = ActivityStack.getCurrentActivity();
                Activity previousActivity2 = this.previousActivityRef.get();
                if (currentActivity != null && previousActivity2 != null && currentActivity.getLocalClassName().equals(previousActivity2.getLocalClassName())) {
                    setWindowContentX(previousActivity2, 0.0f);
                } else {
                    setWindowContentX(previousActivity2, x);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shifts only android.R.id.content, not the whole decor view, so the window background stays
     * in place; each missing link in the chain makes this a no-op.
     */
    public final void setWindowContentX(Activity target, float x) {
        if (target != null && target.getWindow() != null && target.getWindow().getDecorView() != null) {
            ViewGroup content = (ViewGroup) target.getWindow().getDecorView().findViewById(android.R.id.content);
            if (content != null) {
                content.setX(x);
            }
        }
    }

    @Override
    public Resources getResources() {
        // The novel SDK is set up before any resource is read (a no-op once it is, as onCreate's refresh).
        NovelSdkInitializer.getInstance().reinit();
        return super.getResources();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // slidingEnabled must be set, through setSlidingEnabled or setSlideConfig, before this
        // runs; setting it later does not wrap the view.
        if (this.slidingEnabled) {
            Configuration config = getResources().getConfiguration();
            // Sliding back is not offered in landscape
            boolean slideEnabled = config.orientation != 2 && (this.alwaysSlide || !isTaskRoot());
            // The screen width is passed to the slide listener, presumably so that drag positions
            // can be scaled against the full width.
            int panelWidth = ScreenUtils2.getScreenWidth(this);
            this.slidingPanelWrapper = new SlidingPanelWrapper();
            // The panel must wrap the content before the following calls read
            // slidingPanelWrapper.slidingPaneLayout.
            this.slidingPanelWrapper.wrapInSlidingPanel(this, findViewById(android.R.id.content));
            this.slidingPanelWrapper.setScrimVisible(slideEnabled);
            boolean nightMode = NightModeHelper.isNightMode();
            NovelSlidingPaneLayout layout = this.slidingPanelWrapper.slidingPaneLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) layout).setNightModeOverlay(nightMode);
            }
            layout = this.slidingPanelWrapper.slidingPaneLayout;
            // Hold-open and activity attachment are applied only to the custom panel subclass; any
            // other layout type skips them.
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                layout.setHoldOpen(this.holdOpen);
            }
            layout = this.slidingPanelWrapper.slidingPaneLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                layout.attachActivity(this);
            }
            // The listener is installed last, after the panel is fully configured; a null layout
            // leaves the panel without a listener.
            this.slidingPanelWrapper.setTouchInterceptor(this.slideConfig);
            PanelSlideListener panelSlideListener = new PanelSlideListener(this, panelWidth);
            layout = this.slidingPanelWrapper.slidingPaneLayout;
            if (layout != null) {
                layout.setSlideListener(panelSlideListener);
            }
        }
        // This runs even when sliding is disabled, so a translucent activity still gets its helper
        // attached.
        updateSwipeBackHelper();
    }

    public final void onViewAttached(View slidingView) {
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    public void finish() {
        super.finish();
        // When both finish animations are zero, the system's default close transition is kept.
        if (this.finishEnterAnim == 0 && this.finishExitAnim == 0) {
            return;
        }
        overridePendingTransition(this.finishEnterAnim, this.finishExitAnim);
        // Zeroing the values means a repeated finish call does not apply the same custom
        // transition again.
        this.finishEnterAnim = 0;
        this.finishExitAnim = 0;
    }

    public void setSlidingEnabled(boolean slidingEnabled2) {
        this.slidingEnabled = slidingEnabled2;
    }

    public boolean isAppReady() {
        return AppStateHelper.getInstance().isAppContextReady();
    }

    @Override
    public void onAttachedToWindow() {
        String winAccelerate;
        super.onAttachedToWindow();
        // Override animations saved by consumePendingTransitions in onCreate take effect here,
        // once the window exists.
        applyPendingOverrideTransition();
        if (getIntent() == null || !getIntent().hasExtra("winAccelerate")) {
            winAccelerate = "0";
        } else {
            winAccelerate = getIntent().getStringExtra("winAccelerate");
        }
        // An intent extra winAccelerate of "1" forces the decor task even when accelerateEnabled
        // is false; a missing extra counts as "0".
        if ((this.accelerateEnabled || TextUtils.equals("1", winAccelerate)) && findViewById(android.R.id.content) != null) {
            ActivityStack.postDecorViewTask(new DecorViewRunnable(this));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.slidingPanelWrapper != null) {
            // Orientation 2 is landscape. Unlike onPostCreate, this check does not consider
            // alwaysSlide or isTaskRoot, and it has no effect when no panel was built.
            boolean slideEnabled = newConfig.orientation != 2;
            NovelSlidingPaneLayout layout = this.slidingPanelWrapper.slidingPaneLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) layout).setSlideEnabled(slideEnabled);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isAppReady()) {
            AppStateHelper.getInstance().refresh();
        }
        // The index is read before super.onCreate and written back after it, so the index held
        // before the superclass call is the one kept.
        int activityIndex = ActivityStack.getActivityIndex(this);
        super.onCreate(savedInstanceState);
        ActivityStack.setActivityIndex(this, activityIndex);
        if (isAppReady()) {
            // An early return here skips transition consumption, night-mode registration and
            // scheme opening; onDestroy still unregisters the lock when the app is ready.
            if (NetworkUtils2.finishIfIntentInvalid(this)) {
                return;
            }
            consumePendingTransitions();
            NightModeHelper.registerListener(this.lock, this);
            // Opens the scheme the intent carries in "nextscheme", if any.
            NetworkUtils2.openNextScheme(this, getIntent());
        }
    }

    @Override
    public void onDestroy() {
        if (isAppReady()) {
            NightModeHelper.unregisterListener(this.lock);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow long presses of the menu key
        if (keyCode == 82 && event.isLongPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        // FragmentActivity's own handling (it tells the fragments: mFragments.dispatchMultiWindowModeChanged).
        super.onMultiWindowModeChanged(z);
        // isMultiWindow is static and shared. Entering multi-window shows the toast once and sets
        // the flag; entering again while it is set does nothing; leaving clears the flag, except
        // on the listed devices.
        boolean suppressToast = false;
        if (z && !isMultiWindow) {
            suppressToast = true;
            // Duration 1 is Toast.LENGTH_LONG; the application context is used so the toast does
            // not hold a reference to this activity.
            Toast.makeText(getApplicationContext(), R.string.androidn_multiwindow_user_toast, 1).show();
        } else if (z) {
            return;
        } else {
            // On these Huawei models leaving multi-window mode keeps the flag unchanged
            String[] suppressedModels = {"RLI-AN00", "RLI-N29", "TAH-AN00", "TAH-N29", "TAH-AN00m", "RHA-AN00m", "TET-AN00"};
            boolean matched = false;
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                int length = suppressedModels.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    if (suppressedModels[index].equalsIgnoreCase(Build.MODEL)) {
                        matched = true;
                        break;
                    }
                    index++;
                }
            }
            if (matched) {
                return;
            }
        }
        isMultiWindow = suppressToast;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The order matters: pending statics are copied into the override fields first, so the
        // override call can apply them to this new intent.
        consumePendingTransitions();
        applyPendingOverrideTransition();
        NetworkUtils2.openNextScheme(this, intent);
        if (intentListeners != null) {
            ArrayList<OnIntentListener> copy;
            // Listeners are called on a copy outside the lock, so a listener can register or
            // unregister itself without changing the list being iterated.
            synchronized (intentListeners) {
                copy = new ArrayList<>(intentListeners);
            }
            for (OnIntentListener listener : copy) {
                listener.onIntentReceived(intent);
            }
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    public void saveOverrideTransition(int overrideEnter, int overrideExit, int finishEnter, int finishExit) {
        this.overrideEnterAnim = overrideEnter;
        this.overrideExitAnim = overrideExit;
        this.finishEnterAnim = finishEnter;
        this.finishExitAnim = finishExit;
    }

    public void setSlideConfig(boolean enabled, TouchInterceptor interceptor) {
        this.slidingEnabled = enabled;
        this.slideConfig = interceptor;
    }

    public boolean setTranslucent(boolean translucent2) {
        // Turning translucency off releases and drops the helper; a later true value makes
        // updateSwipeBackHelper create a new one.
        if (!translucent2 && this.translucent && this.swipeBackHelper != null) {
            this.swipeBackHelper.release();
            this.swipeBackHelper = null;
        }
        this.translucent = SwipeBackHelper.SUPPORTED && translucent2;
        return this.translucent;
    }

    public boolean isTranslucent() {
        return this.translucent;
    }

    public final void applyPendingOverrideTransition() {
        if (this.overrideEnterAnim != 0 || this.overrideExitAnim != 0) {
            overridePendingTransition(this.overrideEnterAnim, this.overrideExitAnim);
            this.overrideEnterAnim = 0;
            this.overrideExitAnim = 0;
        }
    }

    /**
     * A pair is copied only when at least one of its values is nonzero, so a zero pair leaves any
     * previously saved instance values unchanged. For example, after setPendingTransitionAnims(a,
     * b, 0, 0), the override pair becomes (a, b), the finish pair stays as it was, and all four
     * statics return to 0.
     */
    public void consumePendingTransitions() {
        if (pendingEnterAnim != 0 || pendingExitAnim != 0) {
            this.overrideEnterAnim = pendingEnterAnim;
            this.overrideExitAnim = pendingExitAnim;
        }
        if (pendingBackEnterAnim != 0 || pendingBackExitAnim != 0) {
            this.finishEnterAnim = pendingBackEnterAnim;
            this.finishExitAnim = pendingBackExitAnim;
        }
        pendingEnterAnim = 0;
        pendingExitAnim = 0;
        pendingBackEnterAnim = 0;
        pendingBackExitAnim = 0;
    }

    /**
     * Intended to be called before starting the next activity, which then takes these values in
     * onCreate or onNewIntent.
     */
    public static void setPendingTransitionAnims(int enterAnim, int exitAnim, int backEnterAnim, int backExitAnim) {
        pendingEnterAnim = enterAnim;
        pendingExitAnim = exitAnim;
        pendingBackEnterAnim = backEnterAnim;
        pendingBackExitAnim = backExitAnim;
    }

    /**
     * These static accessors reach an activity's fields or methods through a parameter. The Panel
     * and Secondary getters return the same two fields as the SlideListener getters, and both
     * offset methods call applyWindowOffset.
     */
    public static NovelSlidingPaneLayout.SlideListener getSlideListener(SwipeBackActivity activity) {
        return activity.slideListener;
    }

    public static NovelSlidingPaneLayout.SlideListener getSavedSlideListener(SwipeBackActivity activity) {
        return activity.savedSlideListener;
    }

    public static NovelSlidingPaneLayout.SlideListener getPanelListener(SwipeBackActivity activity) {
        return activity.slideListener;
    }

    public static NovelSlidingPaneLayout.SlideListener getSecondaryPanelListener(SwipeBackActivity activity) {
        return activity.savedSlideListener;
    }

    public static void setPanelOffset(SwipeBackActivity activity, float x) {
        activity.applyWindowOffset(x);
    }

    public static SlidingPanelWrapper getSlidingPanelWrapper(SwipeBackActivity activity) {
        return activity.slidingPanelWrapper;
    }

    public static void dispatchWindowOffset(SwipeBackActivity activity, float x) {
        activity.applyWindowOffset(x);
    }

    public static void dispatchViewAttached(SwipeBackActivity activity, View view) {
        activity.onViewAttached(view);
    }

    /**
     * Creates the helper at most once per translucent period, but calls attach on every
     * invocation, including from onPostCreate and each onSwipeStateChanged.
     */
    public void updateSwipeBackHelper() {
        if (this.translucent) {
            if (this.swipeBackHelper == null) {
                this.swipeBackHelper = new SwipeBackHelper(this);
            }
            this.swipeBackHelper.attach();
        }
    }

    public void invokeConvertFromTranslucent() {
        try {
            // convertFromTranslucent is a hidden Activity method, so it is reached by reflection;
            // any lookup or invoke failure is printed and leaves the flag false.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(this);
            convertedFromTranslucent = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Makes the window translucent again after invokeConvertFromTranslucent. */
    public void releaseTranslucentState() {
        NetworkUtils2.convertToTranslucent(this, null);
        // The flag is cleared whether or not the conversion call had any effect.
        convertedFromTranslucent = false;
    }

    /** Paints the window background in the given color (what shows behind the page). */
    public void applyThemeColor(int color) {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
    }

    /**
     * The visible argument is not read; any state change while translucent re-attaches the helper,
     * creating it again if setTranslucent had released it.
     */
    public void onSwipeStateChanged(boolean visible) {
        if (this.translucent) {
            updateSwipeBackHelper();
        }
    }

    /**
     * Registered through the static intentListeners list and called by every instance's
     * onNewIntent with the new Intent.
     */
    public interface OnIntentListener {
        void onIntentReceived(Object intent);
    }
}
