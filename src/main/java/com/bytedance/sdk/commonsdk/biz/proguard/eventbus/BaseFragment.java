package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import androidx.fragment.app.Fragment;

/**
 * Base of the novel screens' fragments.
 */
public class BaseFragment extends Fragment {
}
