// Stand-in for the Umeng one-click phone sign-in SDK's custom view tap callback; not served by Maven Central.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
