package com.baidu.searchbox.reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speed bar draws one dot and label for each of its seven speeds. */
@RunWith(RobolectricTestRunner.class)
public class SpeechSeekBarTest {

    @Test
    public void aBarBuiltInCodeWithTheDefaultMaxDraws() {
        AppContext.init(RuntimeEnvironment.getApplication());
        SpeechSeekBar bar = new SpeechSeekBar(RuntimeEnvironment.getApplication());
        bar.thumb = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bar.onDraw(new Canvas(Bitmap.createBitmap(700, 100, Bitmap.Config.ARGB_8888)));
    }
}
