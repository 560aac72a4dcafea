package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    /** The fragment's view as a subclass builds it; null keeps Fragment's own view (if any). */
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = onCreateContentView(inflater, container, savedInstanceState);
        return content != null ? content : super.onCreateView(inflater, container, savedInstanceState);
    }
}
