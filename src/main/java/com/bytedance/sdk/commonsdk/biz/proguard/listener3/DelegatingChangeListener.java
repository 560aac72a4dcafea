/*
 * Base listener that forwards onChanged to an optional wrapped listener and leaves applyMode to
 * subclasses. When built with the no-argument constructor, onChanged does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener3;

public abstract class DelegatingChangeListener implements ChangeListener {
    private ChangeListener delegate;

    public abstract void applyMode(int i);

    public DelegatingChangeListener(ChangeListener changeListener) {
        this.delegate = changeListener;
    }

    public DelegatingChangeListener() {
    }

    @Override
    public void onChanged() {
        ChangeListener changeListener = this.delegate;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }
}
