package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import app.reader.controller.ReaderPresenter;
import app.reader.ui.android.library.impl.ReaderApp;


import org.geometerplus.android.fbreader.FBReader;

/**
 * Sets brightness either relative to the stored level or to an explicit value, kept within the
 * allowed range.
 */
public class BrightnessAction extends ReaderAction {
    public int offset;

    public BrightnessAction(FBReader fbreader, ReaderPresenter presenter, int offset) {
        super(fbreader, presenter);
        this.offset = offset;
    }

    @Override
    public void execute(Object... params) {
        if (readerRef == null || readerRef.get() == null) {
            return;
        }

        ReaderApp mInstance = (ReaderApp) ZLibrary.Instance();
        // Stored level plus the step, e.g. 40 + (-10) = 30.
        int brightness = mInstance.getBrightnessLevel() + offset;
        // An explicit level passed as the only argument replaces the relative step
        if (params.length == 1 && params[0] instanceof Integer) {
            brightness = (int) params[0];
        }
        // Above max is capped at max, and at or below min becomes min; for example min 5, level
        // 10, offset -15 gives 5.
        // The allowed range is the brightness option's own.
        if (brightness > mInstance.brightnessOption.maxValue) {
            brightness = mInstance.brightnessOption.maxValue;
        } else if (brightness <= mInstance.brightnessOption.minValue) {
            brightness = mInstance.brightnessOption.minValue;
        }
        // The clamped value is both stored and applied to the reader, so the two always match.
        mInstance.setBrightnessLevel(brightness);
        readerRef.get().setScreenBrightness(brightness);
    }
}
