package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;

import java.lang.ref.WeakReference;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderPresenter;

public abstract class ReaderAction extends BaseAction {

    /**
     * Held weakly so that a pending action does not keep the reader activity alive.
     */
    public final WeakReference<FBReader> readerRef;
    /** The presenter the action runs on (the same object as application, with its own type). */
    public final ReaderPresenter presenter;

    public ReaderAction(final FBReader reader, final ReaderPresenter actionHost) {
        super(actionHost);
        readerRef = new WeakReference<>(reader);
        presenter = actionHost;
    }

    /** An action on the presenter alone, with no reader activity to hold. */
    public ReaderAction(final ReaderPresenter actionHost) {
        this(null, actionHost);
    }
}
