// Stand-in for the Umeng one-click phone sign-in SDK's sign-in page tap callback; not served by Maven Central.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
