package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NovelAdInnerComposeViewTest {
    /** An animated picture that only records whether it runs. */
    static class Picture extends ColorDrawable implements Animatable {
        boolean running;

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    @Test
    public void theCountdownRunsTheAdsAnimationsAndStoppingItStopsThem() {
        AppContext.init(RuntimeEnvironment.getApplication());
        NovelAdInnerComposeView view = new NovelAdInnerComposeView(false);
        Picture picture = new Picture();
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        image.setImageDrawable(picture);
        view.container1.addView(image);

        view.startCountdown();
        assertTrue(picture.isRunning());
        view.stopCountdown();
        assertFalse(picture.isRunning());
    }
}
