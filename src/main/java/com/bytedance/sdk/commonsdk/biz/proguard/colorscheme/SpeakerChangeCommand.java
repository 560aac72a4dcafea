/*
 * Command holding a name that is allowed to run only when that name differs from the host's
 * current color profile name, and that then posts a ThemeSwitchTask to the main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.os.Handler;
import android.os.Looper;

import app.reader.controller.ReaderPresenter;

public class SpeakerChangeCommand extends CommandBase {
    public String speakerName;

    public SpeakerChangeCommand(ReaderPresenter host, String str) {
        super(host);
        this.speakerName = str;
    }

    @Override
    public void execute(Object... params) {
        // execute returns before ThemeSwitchTask runs, and params are ignored.
        new Handler(Looper.getMainLooper()).post(new ThemeSwitchTask(this));
    }

    @Override
    public boolean isAllowed() {
        // Equal names block tryExecute, so asking for the current profile name again does nothing.
        boolean changed = !this.speakerName.equals(this.host.getColorProfileName());
        return changed;
    }
}
