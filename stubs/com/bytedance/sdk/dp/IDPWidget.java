// Stand-in for the content SDK's feed widget (com.bytedance.sdk.dp); not served by Maven Central.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void setCurrentPage(int position);

    void destroy();
}
