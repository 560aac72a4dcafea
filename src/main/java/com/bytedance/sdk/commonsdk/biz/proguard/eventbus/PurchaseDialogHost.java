/*
 * Abstract base for a transition adapter. Subclasses implement the abstract operations on
 * transition objects, which are passed as plain Object. The concrete methods here do the view-tree
 * work that all subclasses share. The helpers walk view hierarchies to gather visible views or
 * views keyed by transition name, compute a view's screen bounds for use as an epicenter, and
 * temporarily swap transition names between two lists of shared views. setNameOverrides renames
 * views at once and posts a SwapNamesRunnable through ViewRunnablePoster that later restores the
 * names; captureTransitionNames likewise clears names and returns them so the caller can restore
 * them later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ContentReceiver;

import compat.support.view.helper.ActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class PurchaseDialogHost {
    /**
     * Treats null and an empty list alike, returning true for both.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Checks only the first count entries and compares by reference, not equals; a count larger
     * than the list size throws from list.get.
     */
    public static boolean containsView(List<View> list, View view, int count) {
        for (int i = 0; i < count; i++) {
            if (list.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    public abstract void addTargets(Object transitionObj, ArrayList<View> arr, ArrayList<View> arr2);

    public abstract void addTransitionTargets(Object sceneRootObj, View view, ArrayList<View> arr);

    public abstract Object beginDelayedTransition(Object obj, Object transitionObj, Object sceneRootObj);

    public abstract Object cloneTransition(Object transitionObj);

    public abstract boolean canHandle(Object transitionObj);

    public abstract void mergeTransitions(Object obj, Object enterTransitionObj, ArrayList<View> arr, Object sharedElementTransitionObj, ArrayList<View> arr2, Object exitTransitionObj, ArrayList<View> arr3);

    public abstract Object mergeTransitionsTogether(Object obj, Object obj2, Object obj3);

    public abstract void removeTargets(Object obj, ArrayList<View> arr);

    public abstract void scheduleHideFragmentView(Object obj, View view);

    public abstract void scheduleNameReset(Object obj, View view);

    public abstract void scheduleRemoveTargets(Object obj, ArrayList<View> arr, ArrayList<View> arr2);

    public abstract void setEpicenterRect(Object transitionObj, Rect rect);

    public abstract void setEpicenterTarget(Object sceneRootObj, View view);

    public abstract void setTargetViews(Object sceneRootObj, View view, ArrayList<View> arr);

    public abstract void startTransition(BaseFragment fragment, Object transitionObj, com.bytedance.sdk.commonsdk.biz.proguard.signal.TransitionSignal signal, Runnable runnable);

    /**
     * Returns each view's transition name in list order, nulls included, and clears the name on
     * the view, so the caller must restore names from the returned list; an empty input gives an
     * empty list.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> sharedElements) {
        ArrayList<String> names = new ArrayList<>();
        int numSharedElements = sharedElements.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElements.get(i);
            names.add(ContentReceiver.getTransitionName(view));
            ContentReceiver.setTransitionName(view, null);
        }
        return names;
    }

    public void collectVisibleViews(ArrayList<View> views, View view) {
        // Visibility 0 is View.VISIBLE; an invisible or gone view is skipped together with its
        // whole subtree.
        if (view.getVisibility() == 0) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // A transition group is added as one unit and its children are not visited, so it
                // animates as a whole.
                if (ActivityStack.isTransitionGroup(viewGroup)) {
                    views.add(viewGroup);
                    return;
                }
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    collectVisibleViews(views, viewGroup.getChildAt(i));
                }
                return;
            }
            // A visible view that is not a ViewGroup is a leaf and is added itself.
            views.add(view);
        }
    }

    public void findNamedViews(Map<String, View> namedViews, View view) {
        if (view.getVisibility() == 0) {
            String name = ContentReceiver.getTransitionName(view);
            if (name != null) {
                // With a standard map, a later view in this depth-first walk that shares a name
                // replaces the earlier one.
                namedViews.put(name, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    findNamedViews(namedViews, viewGroup.getChildAt(i));
                }
            }
        }
    }

    public void getBoundsOnScreen(View view, Rect epicenter) {
        // A view that is not laid out has no valid size, so the epicenter rect is left unchanged.
        if (!ContentReceiver.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        Matrix matrix = view.getMatrix();
        // The view's own transform is applied in its local space before its position in the parent
        // is added.
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        // Each ancestor View undoes its scroll, applies its own transform and adds its position,
        // ending at the root, whose parent is not a View. Example: a 100x50 view at left 10, top
        // 20 with identity transforms, inside a root at left 0, top 0 that is scrolled 5
        // vertically and sits on screen at 0,24: 0,0,100,50 becomes 10,20,110,70, then
        // 10,15,110,65, then 10,39,110,89.
        while (parent instanceof View) {
            View parentView = (View) parent;
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        // Rounds each float edge to the nearest int when writing into epicenter.
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    /**
     * arr holds the views whose names are handed over and must have at least arr2.size() entries;
     * arr3 holds the names of arr2's views in matching order, and map sends each original name to
     * an incoming name. Each named view in arr has its name cleared and given to the view in arr2
     * whose arr3 name matches the map's value; map must hold each such original name, since equals
     * is called on the lookup result. Example: arr [A named "a"], arr2 [B], arr3 ["x"], map
     * {"a":"x"} leaves A unnamed and B named "a".
     */
    public void setNameOverrides(View view, ArrayList<View> arr, ArrayList<View> arr2, ArrayList<String> arr3, Map<String, String> map) {
        int size = arr2.size();
        ArrayList<String> finalNames = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View originalView = arr.get(i);
            String originalName = ContentReceiver.getTransitionName(originalView);
            // Original names are saved, nulls included, so the posted runnable can put them back.
            finalNames.add(originalName);
            if (originalName != null) {
                ContentReceiver.setTransitionName(originalView, null);
                String incomingName = map.get(originalName);
                int j = 0;
                while (true) {
                    if (j >= size) {
                        break;
                    } else if (incomingName.equals(arr3.get(j))) {
                        ContentReceiver.setTransitionName(arr2.get(j), originalName);
                        break;
                    } else {
                        j++;
                    }
                }
            }
        }
        // The runnable later gives arr2's views their arr3 names and arr's views their saved
        // names, undoing the swap; in the example, B becomes "x" again and A becomes "a".
        com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ViewRunnablePoster.post(view, new SwapNamesRunnable(this, size, arr2, arr3, arr, finalNames));
    }
}
