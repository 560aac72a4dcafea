package com.hz.wzsdk.common.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that hosts a stack of ISupportFragments: it loads the root fragment and gives the
 * back key to the active fragment before popping the stack or finishing.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment root) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, root);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> clazz) {
        return SupportHelper.find(getSupportFragmentManager(), clazz);
    }

    /** The top visible fragment of the activity's own stack. */
    public ISupportFragment getTopFragment() {
        return (ISupportFragment) SupportHelper.getTop(getSupportFragmentManager());
    }

    /** The visible fragment deepest in the nesting, or null. */
    public ISupportFragment getActiveFragment() {
        return SupportHelper.getActive(getSupportFragmentManager(), null);
    }

    public void pop() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ISupportFragment active = getActiveFragment();
        if (active != null && SupportHelper.dispatchBack(active)) {
            return;
        }
        onBackPressedSupport();
    }

    /** What the back key does when no fragment consumed it: pop the stack or finish. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
