// Stand-in for the short-drama SDK's player widget (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void setCurrentDramaIndex(int index);

    void destroy();
}
