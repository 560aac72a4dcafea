package com.hz.wzsdk.common.fragmentation;

import android.os.Bundle;

/**
 * A fragment of the stack: it learns when it becomes visible or hidden to the user, may consume
 * the back key and receives new arguments when it is started again.
 */
public interface ISupportFragment {
    /** Starts a new instance on top. */
    int STANDARD = 0;
    /** Reuses the instance when it is already on top. */
    int SINGLETOP = 1;
    /** Reuses the instance anywhere in the stack and pops what lies above it. */
    int SINGLETASK = 2;

    void onSupportVisible(boolean first);

    void onSupportInvisible();

    boolean isSupportVisible();

    void onLazyInitView(Bundle savedInstanceState);

    void onNewBundle(Bundle args);

    /** True when the fragment consumed the back key. */
    boolean onBackPressedSupport();

    void addSupportArguments(Bundle args);

    Bundle getSupportArguments();
}
