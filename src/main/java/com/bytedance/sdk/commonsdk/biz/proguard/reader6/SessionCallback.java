/*
 * Reports a page listener's outcome into the shared VoiceBookController: either callback marks it
 * finished, and only a page selection marks it successful.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;

public class SessionCallback implements PageListener {

    public final VoiceBookController state;

    public SessionCallback(VoiceBookController state) {
        this.state = state;
    }

    @Override
    public void onProgressChanged(int progress, int max) {
        // Any progress report ends the wait as a failure, whatever its values.
        state.finished = true;
        state.success = false;
    }

    @Override
    public void onPageSelected(int index) {
        state.finished = true;
        state.success = true;
    }
}
