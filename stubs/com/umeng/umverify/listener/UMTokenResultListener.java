// Stand-in for the Umeng one-click phone sign-in SDK's token callback; not served by Maven Central.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
