/*
 * Walks a view hierarchy depth-first in child order, calling visitor.onView for every descendant,
 * not the root, before descending into it. depth counts active walk frames, so onGroupFinished
 * fires once, with the outermost group, after everything below it is visited.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.view.View;
import android.view.ViewGroup;

/**
 * 递归遍历 ViewGroup 树并对每个 View 执行操作
 */
public class ViewTreeWalker {
    private int depth = 0;
    private final Visitor visitor;

    public interface Visitor {
        void onView(View view);
        void onGroupFinished(ViewGroup group);
    }

    private ViewTreeWalker(Visitor visitor) {
        this.visitor = visitor;
    }

    public void walk(ViewGroup parent) {
        int count = parent.getChildCount();
        depth++;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            visitor.onView(child);
            if (child instanceof ViewGroup) {
                walk((ViewGroup) child);
            }
        }
        depth--;
        if (depth == 0) {
            visitor.onGroupFinished(parent);
        }
    }

    public static ViewTreeWalker create(Visitor visitor) {
        return new ViewTreeWalker(visitor);
    }
}
