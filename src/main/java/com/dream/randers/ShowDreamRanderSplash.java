/*
 * Serves one splash ad. It takes the ad data and listeners through excute, loads the first picture
 * and reports whether rendering succeeded. It then builds the splash view with a skip countdown,
 * touch-to-click and, for shake ads, a looping shake animation plus accelerometer detection. Image
 * results and timer steps all go through one main-looper handler, which owns the bitmap hand-off
 * and the countdown. Callers run excute, wait for render success so the bitmap is set, call
 * setSplashScreenListener, and only then call getSplashView, because the handler, touch and sensor
 * paths all call the splash listener.
 */
package com.dream.randers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dream.R;
import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.ImageCallBack;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoSplashAd;
import com.dream.main.showback.SplashScreenListener;
import com.dream.model.DreamInfoGlobal;
import com.dream.sdkutils.DownLoadManager;
import com.dream.sdkutils.DownloadUtils;
import com.dream.server.DreamUpLoadServer;
import com.dream.start.DreamLogUtil;

/**
 * Acts as the ad object, the accelerometer listener and the image callback at once, so its fields
 * are shared by all three paths.
 */
public class ShowDreamRanderSplash extends MgMoBiBaseServer implements DreamInfoSplashAd, SensorEventListener, ImageCallBack {
    private static final String TAG = "ShowRanderSplash";
    DreamAdInfo dreamAdInfo;
    DreamInfoNative.DreamSplashListener dreamSplashListener;
    SplashScreenListener splashScreenListener;
    Context context;
    Bitmap bitmap;
    RelativeLayout rl_dream_splash_tiaoguo;

    TextView tv_text_time;
    long lastShakeTime = 0;
    /**
     * Window in milliseconds: an over-threshold reading arriving more than this long after the
     * previous one restarts the shake count.
     */
    long intervlTimeMillis = 1500;
    /**
     * Per-axis acceleration limit; excute replaces the default of 10 with the ad's shake ratio.
     */
    int shakeThreshold = 10;
    /**
     * A shake fires only once shakeCount exceeds this, which is the third qualifying reading.
     */
    int thresholdCount = 2;
    int shakeCount = 0;
    DownLoadManager downLoadManager;
    DreamInfoAD dreamInfoAD;
    View view;
    /**
     * Countdown value shown on the skip label; getSplashView and each 1004 message decrement it,
     * and reaching -1 ends the splash.
     */
    int reciprocal = 5;
    private SensorManager sensorManager;
    /**
     * Rotation angles in degrees and the per-step duration in milliseconds, used by
     * createShakeAnimator.
     */
    private static int angleSmall = 12;
    private static int angleLarge = 25;
    private static int swingDuration = 50;

    private static int negativeAngleSmall = -12;
    private static int negativeAngleLarge = -25;
    private Animator shakeAnimator;
    /**
     * Bound to the main looper so image results from any thread and the delayed timer steps reach
     * views and listeners on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                // Message 1001 carries the loaded bitmap; storing it before onRanderSuccess lets a
                // later getSplashView show the picture.
                if (msg.what == 1001) {
                    bitmap = (Bitmap) msg.obj;
                    dreamSplashListener.onRanderSuccess();
                }else if (msg.what == 1002) {
                    dreamSplashListener.onRanderFailed();
                }else if (msg.what == 1003) {
                    // If the view is not on screen when the first tick arrives, no show report is
                    // sent and no further tick is scheduled, so the countdown stops here.
                    if (view.isShown()) {
                        // The price is written into the static report field before the show report
                        // goes out.
                        DreamUpLoadServer.__PRICE__ = "" + dreamAdInfo.getData().getPrice();
                        splashScreenListener.showStart();
                        upLoadShow();
                        tv_text_time.setText("跳过  " + reciprocal);
                        handler.sendEmptyMessageDelayed(1004, 1000);
                    } else {
                        DreamLogUtil.d(TAG, "handleMessage: 广告未展示");
                    }
                }else if (msg.what == 1004) {
                    // Starting from 5: buildSplash shows 5, getSplashView drops it to 4, and 1003
                    // shows 4 after one second. The first 1004 shows 3 a second later, then 2, 1
                    // and 0 follow at 1.5-second steps. The next step reaches -1 and calls showEnd
                    // about eight seconds after getSplashView.
                    reciprocal--;
                    if (reciprocal == -1) {
                        splashScreenListener.showEnd();
                        handler.removeCallbacks(null);
                        // Ending the countdown also stops shake detection, so a late shake cannot
                        // cause a click after showEnd.
                        sensorManager.unregisterListener(ShowDreamRanderSplash.this);
                    } else {
                        if (reciprocal < 3) {
                            tv_text_time.setClickable(true);
                            tv_text_time.setText("跳过  " + reciprocal);
                        } else {
                            tv_text_time.setClickable(true);
                            tv_text_time.setText("跳过  " + reciprocal);
                        }
                        handler.sendEmptyMessageDelayed(1004, 1500);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void excute(String methodName, Object targetAdAndCallBack) {
        super.excute(methodName, targetAdAndCallBack);
        DreamLogUtil.d(TAG, "excute: ");
        Object[] targetAdAndCallBackArray = (Object[]) targetAdAndCallBack;
        context = (Context) targetAdAndCallBackArray[0];
        dreamInfoAD = (DreamInfoAD) targetAdAndCallBackArray[1];
        dreamAdInfo = (DreamAdInfo) targetAdAndCallBackArray[2];
        dreamSplashListener = (DreamInfoNative.DreamSplashListener) targetAdAndCallBackArray[3];
        downLoadManager = new DownLoadManager();
        DownloadUtils downLoadManager = new DownloadUtils();
        downLoadManager.setOnDownloadListener(this);
        // Only the first picture in the list is used; an empty list throws here before any
        // listener is told.
        String url = dreamAdInfo.getData().getPiclist().get(0).getUrl();
        Log.d(TAG, "excute: url:" + url);
        shakeThreshold = dreamAdInfo.getData().getShakeRatio();
        // The load callback fires before the image is requested; render success or failure arrives
        // later through the handler.
        dreamSplashListener.onAdSplashLoad(this);
        // This object is passed as the image callback, and its success and error methods forward
        // the result to the handler.
        DreamInfoGlobal.getInstance().requestImage(url, this);
    }

    @Override
    public void error(String errorMessage) {
        DreamLogUtil.d(TAG, "error: " + errorMessage);
        // Posting the failure instead of calling the listener directly keeps onRanderFailed on the
        // main thread.
        Message message = new Message();
        message.what = 1002;
        handler.sendMessage(message);
    }


    @Override
    public void failNotice(String price) {
        DreamLogUtil.d(TAG, "failNotice: 收到竞价失败上报,一价:" + price);
        uploadFailNotice(price);
    }

    @Override
    public Object getEcpm() {
        // The bid value reported to the caller is the ad's own price; this throws if excute has
        // not stored ad data.
        return dreamAdInfo.getData().getPrice();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        DreamLogUtil.d(TAG, "onAccuracyChanged: " + accuracy);
    }

    @Override
    public void onDestory() {
        try {
            // Dropping all messages stops both a pending first tick and the running countdown, so
            // no listener is called after the references below are cleared.
            handler.removeCallbacksAndMessages(null);
            DreamLogUtil.d(TAG, "onDestory: 开屏 销毁");
            // The manager exists only after getSplashView, hence the null check.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            sensorManager = null;
            dreamAdInfo = null;
            dreamSplashListener = null;
            splashScreenListener = null;
            bitmap = null;
            view = null;

        } catch (Exception e) {
            // Any failure during cleanup is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDownloadComplete(String filePath) {
        super.onDownloadComplete(filePath);
        DreamLogUtil.d(TAG, "onDownloadComplete: " + filePath);
    }

    @Override
    public void onDownloadConnect(int totalLength) {
        super.onDownloadConnect(totalLength);
        DreamLogUtil.d(TAG, "onDownloadConnect: ");
    }

    @Override
    public void onDownloadError(String errorMsg) {
        super.onDownloadError(errorMsg);
        DreamLogUtil.d(TAG, "onDownloadError: " + errorMsg);
    }

    @Override
    public void onDownloadUpdate(int downloadSize) {
        super.onDownloadUpdate(downloadSize);
        DreamLogUtil.d(TAG, "onDownloadUpdate: " + downloadSize);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            long currentupdateTime = System.currentTimeMillis();
            // With lastShakeTime still 0, the first reading always restarts the count.
            if (currentupdateTime - lastShakeTime > intervlTimeMillis) {
                shakeCount = 0;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Any single axis beyond the threshold counts. With a threshold of 10, readings of x
            // 12 at 0, 200 and 400 ms give counts 1, 2 and 3, and the third fires the click.
            if (StrictMath.abs(x) > shakeThreshold || StrictMath.abs(y) > shakeThreshold || StrictMath.abs(z) > shakeThreshold) {
                lastShakeTime = currentupdateTime;
                shakeCount++;
                if (shakeCount > thresholdCount) {
                    shakeCount = 0;
                    // Clearing both values makes the next event start a fresh count.
                    lastShakeTime = 0;
                    DreamLogUtil.d(TAG, "onSensorChanged: 摇一摇成功");
                    splashScreenListener.onAdClick();
                    // Marks the click as a shake and stores each axis scaled by 100 as text, so an
                    // x of 12.5 is sent as 1250.0.
                    DreamUpLoadServer.__SLD__ = "2";
                    DreamUpLoadServer.__X_MAX_ACC__ = x * 100 + "";
                    DreamUpLoadServer.__Y_MAX_ACC__ = y * 100 + "";
                    DreamUpLoadServer.__Z_MAX_ACC__ = z * 100 + "";
                    uploadClick();
                    toAction(context, downLoadManager, dreamAdInfo.getData());
                    // Detection is switched off after one shake-triggered click.
                    sensorManager.unregisterListener(this);
                }
            }
        }
    }


    @Override
    public void success(Bitmap bitmap, int w, int h) {
        DreamLogUtil.d(TAG, "success: ");
        Message message = new Message();
        message.obj = bitmap;
        message.what = 1001;
        // Same hand-off as error: the bitmap travels in the message so the field is written on the
        // main thread.
        handler.sendMessage(message);
    }

    /**
     * Both notice methods send the ad data and the price string to the dispatcher as a two-element
     * array under their action name.
     */
    public void uploadFailNotice(String priceValue) {
        DreamInfoDispatcher.dispatcherResult("uploadFailNotice", new Object[]{dreamAdInfo.getData(), priceValue});
    }

    public void uploadWinNotice(String priceValue) {
        DreamInfoDispatcher.dispatcherResult("uploadWinNotice", new Object[]{dreamAdInfo.getData(), priceValue});

    }

    @Override
    public void winNotice(String price) {
        DreamLogUtil.d(TAG, "winNotice: 收到竞价成功上报,二价:" + price);
        uploadWinNotice(price);
    }


    @Override
    public void setSplashScreenListener(SplashScreenListener callBack) {
        splashScreenListener = callBack;
    }

    /**
     * Shared by the skip label and its container in buildSplash; a tap on either closes the ad
     * through the splash listener.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            splashScreenListener.onAdClose();
        }
    };

    @Override
    public View getSplashView(Context context) {
        // The sensor is registered before buildSplash because buildSplash unregisters it again for
        // ads without shake.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        view = buildSplash(context);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action is consumed by returning true, and any down followed by an up
                // counts as a click however far the finger moved.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Marks the interaction as a touch and records the press point, in view
                        // coordinates, into the static report fields.
                        DreamUpLoadServer.__SLD__ = "0";
                        DreamLogUtil.d(TAG, "onTouch: x:" + event.getX());
                        DreamLogUtil.d(TAG, "onTouch: y:" + event.getY());
                        DreamUpLoadServer._DOWN_X_ = event.getX() + "";
                        DreamUpLoadServer._DOWN_Y_ = event.getY() + "";
                        DreamUpLoadServer.__clickDownX1__ = event.getX() + "";
                        DreamUpLoadServer.__clickDownY1__ = event.getY() + "";
                        return true;
                    case MotionEvent.ACTION_UP:
                        DreamLogUtil.d(TAG, "onTouch: x1:" + event.getX());
                        DreamLogUtil.d(TAG, "onTouch: y1:" + event.getY());
                        DreamUpLoadServer.__clickUpX__ = event.getX() + "";
                        DreamUpLoadServer.__clickUpY__ = event.getY() + "";
                        DreamUpLoadServer.__clickUpX1__ = event.getX() + "";
                        DreamUpLoadServer.__clickUpY1__ = event.getY() + "";
                        // On release the click is reported to the listener and uploaded, and the
                        // ad's action runs with the shared download manager.
                        splashScreenListener.onAdClick();
                        uploadClick();
                        toAction(context, downLoadManager, dreamAdInfo.getData());
                        return true;
                }
                return true;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 获取元素的中心坐标
                float elementCenterX = v.getX() + v.getWidth() / 2f;
                // With the line above this gives the center in parent coordinates; a view at y 0
                // with height 1920 yields 960.
                float elementCenterY = v.getY() + v.getHeight() / 2f;
                DreamLogUtil.d(TAG, "onClick: x:" + elementCenterX);
                DreamLogUtil.d(TAG, "onClick: y:" + elementCenterY);
                splashScreenListener.onAdClick();
                uploadClick();
                toAction(context, downLoadManager, dreamAdInfo.getData());
            }
        });
        // The countdown label closes the ad like the two skip views wired in buildSplash.
        tv_text_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashScreenListener.onAdClose();
            }
        });
        // Decrements only after buildSplash has shown the starting value, so the first tick
        // displays one less.
        reciprocal--;
        // The first tick comes after one second; message 1003 checks visibility before starting
        // the countdown.
        handler.sendEmptyMessageDelayed(1003, 1000);
        return view;
    }

    public void upLoadShow() {
        // Show and click reports pass only the ad data to the dispatcher.
        DreamInfoDispatcher.dispatcherResult("uploadShow", dreamAdInfo.getData());
    }

    public void uploadClick() {
        DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo.getData());
    }


    public View buildSplash(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller decides where the returned view is attached.
        View layout = inflater.inflate(R.layout.dream_splash, null);
        tv_text_time = layout.findViewById(R.id.tv_dream_splash_djs);
        ImageView iv_mg_splash = layout.findViewById(R.id.iv_mg_splash);
        // Uses the bitmap stored by message 1001, which is still null if render success has not
        // arrived.
        iv_mg_splash.setImageBitmap(bitmap);
        tv_text_time.setText("跳过  " + reciprocal);
        TextView tv_dream_splash_tiaoguo = layout.findViewById(R.id.tv_dream_splash_tiaoguo);
        rl_dream_splash_tiaoguo = layout.findViewById(R.id.rl_dream_splash_tiaoguo);
        rl_dream_splash_tiaoguo.setOnClickListener(onClickListener);
        // The gradient spans the measured width of the label text and fades from opaque white to
        // partly transparent white; CLAMP holds the end colour past that width.
        LinearGradient mLinearGradient = new
                LinearGradient(0, 0, tv_dream_splash_tiaoguo.getPaint().measureText("跳过"), 0
                , Color.parseColor("#FFFFFF"), Color.parseColor("#50ffffff"), Shader.TileMode.CLAMP);
        tv_dream_splash_tiaoguo.getPaint().setShader(mLinearGradient);
        tv_dream_splash_tiaoguo.invalidate();
        tv_dream_splash_tiaoguo.setText("跳过");
        tv_dream_splash_tiaoguo.setOnClickListener(onClickListener);
        ImageView iv_mg_splash_d = layout.findViewById(R.id.iv_mg_splash_d);
        RelativeLayout rl_mg_shake_info = layout.findViewById(R.id.rl_mg_shake_info);
        RelativeLayout rl_mg_splash_shake_down = layout.findViewById(R.id.rl_mg_splash_shake_down);
        TextView tv_mg_down_desc = layout.findViewById(R.id.tv_mg_down_desc);
        tv_text_time.setClickable(true);
        // A shake value of 1 starts the looping animation and keeps the sensor on. Any other value
        // turns the sensor off and picks the button text by action type, with type 2 getting the
        // download wording.
        if (dreamAdInfo.getData().getShake() == 1) {
            shakeAnimator = createShakeAnimator(iv_mg_splash_d);
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    // Cancelling puts the icon back upright.
                    iv_mg_splash_d.setRotation(0);
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // After each full pass the set restarts 500 ms later, so the icon keeps
                    // wobbling while shakeAnimator is set.
                    iv_mg_splash_d.postDelayed(new Runnable() {
                        public void run() {
                            if (shakeAnimator != null) {
                                shakeAnimator.start();
                            }
                        }
                    }, 500);
                }
            });
            shakeAnimator.start();
        } else {
            sensorManager.unregisterListener(this);
            if (dreamAdInfo.getData().getActype() == 2) {
                tv_mg_down_desc.setText("点击立即下载");
            } else {
                tv_mg_down_desc.setText("点击立即跳转");
            }
        }
        return layout;
    }

    /**
     * 创建摇一摇动画
     */
    public final Animator createShakeAnimator(View contentView) {
        // Plays every step in order on the given view. It swings to -25 degrees over 500 ms,
        // pauses 340 ms, then makes 50 ms swings through 0, +12, 0, -12 and 0. After a 500 ms
        // pause it swings to +25 over 500 ms, pauses again, then returns through 0, -12, 0, +12
        // and 0.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator three_one = ObjectAnimator.ofFloat(contentView, "rotation", 0, negativeAngleLarge);
        three_one.setDuration(500);
        // Alpha from 1 to 1 changes nothing on screen and only serves as a timed pause in the
        // sequence.
        ObjectAnimator two_one = ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 1.0f);
        two_one.setDuration(340);
        ObjectAnimator one_one = ObjectAnimator.ofFloat(contentView, "rotation", negativeAngleLarge, 0);
        one_one.setDuration(swingDuration);
        ObjectAnimator one_two = ObjectAnimator.ofFloat(contentView, "rotation", 0, angleSmall);
        one_two.setDuration(swingDuration);
        ObjectAnimator one_three = ObjectAnimator.ofFloat(contentView, "rotation", angleSmall, 0);
        one_three.setDuration(swingDuration);
        ObjectAnimator one_four = ObjectAnimator.ofFloat(contentView, "rotation", 0, negativeAngleSmall);
        one_four.setDuration(swingDuration);
        ObjectAnimator one_five = ObjectAnimator.ofFloat(contentView, "rotation", negativeAngleSmall, 0);
        one_five.setDuration(swingDuration);
        // The step without an explicit duration uses the animator default of 300 ms, so one pass
        // lasts 2640 ms: 500 + 340 + 250 + 500 + 500 + 300 + 250.
        animatorSet.playSequentially(three_one,
                two_one,
                one_one,
                one_two,
                one_three,
                one_four,
                one_five,
                ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 1.0f).setDuration(500),
                ObjectAnimator.ofFloat(contentView, "rotation", 0, angleLarge).setDuration(500),
                ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 1.0f),
                ObjectAnimator.ofFloat(contentView, "rotation", angleLarge, 0).setDuration(swingDuration),
                ObjectAnimator.ofFloat(contentView, "rotation", 0, negativeAngleSmall).setDuration(swingDuration),
                ObjectAnimator.ofFloat(contentView, "rotation", negativeAngleSmall, 0).setDuration(swingDuration),
                ObjectAnimator.ofFloat(contentView, "rotation", 0, angleSmall).setDuration(swingDuration),
                ObjectAnimator.ofFloat(contentView, "rotation", angleSmall, 0).setDuration(swingDuration));
        return animatorSet;

    }

}
