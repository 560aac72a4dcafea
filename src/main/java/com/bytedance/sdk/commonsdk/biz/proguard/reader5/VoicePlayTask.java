/*
 * Runnable that invokes one method on the stored VoicePlayManager each time it runs, keeping the
 * manager from construction until then.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class VoicePlayTask implements Runnable {
    public final VoicePlayManager manager;
    public VoicePlayTask(ZLAndroidWidget widget, VoicePlayManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        manager.ZZvbyċZZvbyઝċ();
    }
}
