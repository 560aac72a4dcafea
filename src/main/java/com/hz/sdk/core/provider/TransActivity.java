/*
 * Shows a 100-by-100-pixel window pinned to the top-left corner that closes itself 2500 ms after
 * creation. FLAG_NOT_TOUCH_MODAL passes touches outside the small window to whatever lies behind
 * it.
 */
package com.hz.sdk.core.provider;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class TransActivity extends Activity {
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //放在左上角
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        //位置与宽高设置
        params.x = 0;
        params.y = 0;
        params.width = 100;
        params.height = 100;
        // Plain assignment replaces every flag already set on the window rather than adding these
        // two.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        window.setAttributes(params);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending callbacks keeps finish() from firing after destruction, e.g. when
            // the activity closes before the 2500 ms delay.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
