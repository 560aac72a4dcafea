/*
 * Builds the SDK's floating windows for a host Activity and gives each a fixed start position,
 * most of them with a click action. The single UiApi instance keeps the school, short-video and
 * download windows in fields. Each of those is therefore created at most once while its field is
 * set, and later calls get null. The withdrawal window is built anew on every call. Callers
 * receive a BaseWindow; nothing here shows it. Positions are measured from the screen's left edge
 * using the display width and dimension resources.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.window.FloatDownLoadWindowView;
import com.hz.wzsdk.core.ui.window.FloatWithdrawalWindowView;
import com.hz.wzsdk.core.ui.window.JwSchoolView;
import com.hz.wzsdk.core.ui.window.ShortVideoFloatBallView;

public class UiApi {
    ShortVideoFloatBallView shortVideoFloat;
    JwSchoolView jwSchoolFloat;
    FloatDownLoadWindowView downLoadFloat;

    /**
     * Returns null rather than a second window once one has been built, so every caller must
     * null-check the result.
     */
    public BaseWindow buildJwSchoolFloat(Activity activity) {
        if (jwSchoolFloat != null) {
            return null;
        }
        jwSchoolFloat = new JwSchoolView(activity);
        jwSchoolFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped so one double tap does not call startWithAndroid
                // twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(activity, "JW_SCHOOL");
            }
        });
        WindowManager wm = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The window hugs the right side because x is the display width minus an offset. With a
        // 1080 px display and dp_60 resolving to 180 px, x = 1080 - 180 = 900. The int casts
        // truncate any fractional pixel size.
        jwSchoolFloat.setPosition(width - (int) ResUtils.getDimens(R.dimen.dp_60), (int) ResUtils.getDimens(R.dimen.dp_170));
        return jwSchoolFloat;
    }

    /**
     * Unlike the other builders, this keeps no reference and never returns null, so each call
     * yields a fresh window pinned to the left edge at x = 0.
     */
    public BaseWindow buildWithdrawalFloat(Activity activity) {
        FloatWithdrawalWindowView float4 = new FloatWithdrawalWindowView(activity);
        float4.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_250));
        float4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A tap opens the withdrawal screen through LaunchApi, after the same fast-tap
                // filter as the other windows.
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
            }
        });
        return float4;
    }


    /**
     * Follows the same once-only rule as the school window. No click listener is attached here, so
     * taps keep whatever behaviour the view itself defines.
     */
    public BaseWindow buildShortVideoFloat(Activity activity) {
        if (this.shortVideoFloat != null) {
            return null;
        }
        shortVideoFloat = new ShortVideoFloatBallView(activity);
        WindowManager wm = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        shortVideoFloat.setPosition(width - (int) ResUtils.getDimens(R.dimen.dp_80), (int) ResUtils.getDimens(R.dimen.dp_80));
        return shortVideoFloat;
    }

    public BaseWindow buildDownLoadFloat(Activity activity) {
        if (this.downLoadFloat != null) {
            return null;
        }
        downLoadFloat = new FloatDownLoadWindowView(activity);
        downLoadFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        WindowManager wm = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // Uses the same right-anchored scheme as the others, placed dp_56 in from the right edge
        // and dp_560 down.
        downLoadFloat.setPosition(width - (int) ResUtils.getDimens(R.dimen.dp_56), (int) ResUtils.getDimens(R.dimen.dp_560));
        return downLoadFloat;
    }


    /**
     * Codes are not unique: RED and FLOAT_RED both use 4, so a lookup by code alone cannot tell
     * them apart. Each key equals its constant's name.
     */
    public enum FloatEnum {
        EXCHANGE(0, "EXCHANGE"),
        INVITE(1, "INVITE"),
        WITHDRAWAL(2, "WITHDRAWAL"),
        ONE(3, "ONE"),
        RED(4, "RED"),
        FLOAT_RED(4, "FLOAT_RED"),
        HOME(5, "HOME"),
        EARN_APP(6, "EARN_APP"),
        EARN_GAME(7, "EARN_GAME"),
        EARN_FAST(8, "EARN_FAST"),
        FLOAT_NEW_RED(9, "FLOAT_NEW_RED");

        private int code;
        private String key;

        FloatEnum(int code, String key) {
            this.code = code;
            this.key = key;
        }
    }


    public interface FloatActionCallback {
        void execute();
    }

    public interface OnPermissionListener {
        void onSuccess(BaseWindow window);
    }


    private static UiApi instance;

    /**
     * The first call creates the instance and every later call returns that same object. That
     * object holds the once-only window fields above, so their null checks apply across all
     * callers.
     */
    public static UiApi getInstance() {
        if (instance == null) {
            instance = new UiApi();
        }
        return instance;
    }

    private UiApi() {

    }
}
