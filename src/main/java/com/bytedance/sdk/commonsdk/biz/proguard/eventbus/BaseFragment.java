package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the novel screens' fragments.
 */
public class BaseFragment extends Fragment {

    /** The Activity hosting this fragment, null while it is not attached. */
    public Activity getHostActivity() {
        return getActivity();
    }

    /** The context of the hosting Activity, null while the fragment is not attached. */
    public Context getHostContext() {
        return getContext();
    }
}
