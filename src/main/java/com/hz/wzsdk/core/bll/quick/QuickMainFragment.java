package com.hz.wzsdk.core.bll.quick;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

/**
 * A module's main screen. While it lives it is on QuickManager's basis stack, so the navigators
 * route quick jumps (toPage) through the top one.
 */
public abstract class QuickMainFragment extends BaseCoreFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickManager.INSTANCE.addBasisFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuickManager.INSTANCE.removeBasisFragment(this);
    }
}
