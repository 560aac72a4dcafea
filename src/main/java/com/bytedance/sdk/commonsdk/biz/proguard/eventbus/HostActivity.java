package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the novel screens' activities that host fragments.
 */
public class HostActivity extends FragmentActivity {
}
