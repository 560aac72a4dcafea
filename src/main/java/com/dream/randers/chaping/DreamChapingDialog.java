/*
 * Shows an ad in a dialog that can be triggered by touch or, when the ad data enables it, by
 * shaking the device. The seven-argument constructor stores a preloaded image, the ad data and a
 * width/height pair; onCreate picks a wide or a tall set of views from that pair and fills them
 * from the ad data. Touches on the ad areas write coordinates into static fields of
 * DreamUpLoadServer, and lifting the finger reports a click, dispatches "uploadClick" and runs
 * toAction, which starts a download or opens a deep link or web link. Enough strong accelerometer
 * readings run the same click path, while a looping swing animation plays on an icon. setInterface
 * must be called before the dialog is shown, because every touch, close and shake path calls that
 * interface without a null check.
 */
package com.dream.randers.chaping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dream.R;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.DreamCPDialogInterface;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.info.DreamInfoAD;
import com.dream.model.DreamInfoGlobal;
import com.dream.sdkutils.DownLoadManager;
import com.dream.server.DreamUpLoadServer;
import com.dream.start.DreamLogUtil;

/**
 * The dialog is its own accelerometer listener, so each registerListener(this, ...) and
 * unregisterListener(this) in onCreate, onStart, onStop and the close buttons refers to this same
 * instance.
 */
public class DreamChapingDialog extends Dialog implements SensorEventListener {
    private static final String TAG = "MgChapingDialog";
    Bitmap bitmap;
    /**
     * width and height are only compared with each other in onCreate: 1280 by 720 picks the wide
     * layout, while 720 by 1280 or an equal pair picks the tall one.
     */
    int width;
    int height;
    Context context;
    ImageView iv_mg_chaping_close_w;
    ImageView iv_mg_chaping_ad;
    /**
     * 关闭按钮
     */
    ImageView iv_mg_chaping_close;
    ImageView iv_mg_chaping_ad_h;
    /**
     * 整个布局
     */
    RelativeLayout rl_mg_chaping_base;
    /**
     * 广告信息
     */
    RelativeLayout rl_mg_chaping_ad_info;
    /**
     * 行动按钮1
     */
    RelativeLayout rl_mg_chaping_cta;
    /**
     * 行动按钮2
     */
    RelativeLayout rl_mg_chaping_cta_a;
    RelativeLayout rl_dream_chaping_h;
    RelativeLayout rl_dream_chaping_w;
    /**
     * 补充logo
     */
    ImageView iv_chaping_logo;
    /**
     * 补充文案
     */
    TextView tv_chaping_cta_a;

    TextView tv_mg_chaping_ad_name;
    TextView tv_mg_chaping_ad_version;
    TextView tv_text_adress;

    DreamInfoAD mgMobiAD;
    DreamAdInfo dreamAdInfo;
    DownLoadManager downLoadManager;


    /*摇一摇*/
    RelativeLayout rl_mg_chaping_yao;
    ImageView iv_mg_chaping_splash_d;
    TextView tv_mg_chaping_quanxian;
    TextView tv_mg_chaping_xieyi;
    TextView tv_mg_chaping_gongneng;

    DreamCPDialogInterface mgChapingDialogInterface;

    /**
     * Built only when the shake flag is 1; its end listener restarts it while this field is
     * non-null, so the swing animation loops for the life of the dialog.
     */
    private Animator shakeAnimator;
    private SensorManager sensorManager;
    /**
     * Time of the last reading above the threshold; a later strong reading more than
     * intervlTimeMillis (1500 ms) after it restarts the count.
     */
    long lastShakeTime = 0;
    long intervlTimeMillis = 1500;
    /**
     * Starts at 9, but the constructor overwrites it with the ad data's shake ratio; it is
     * compared with the absolute value of each of the three axis readings.
     */
    int shakeThreshold = 9;
    /**
     * A shake fires only when the count goes strictly above this value, so with 2 the third strong
     * reading in a row triggers it.
     */
    int thresholdCount = 2;
    int shakeCount = 0;
    /**
     * Rotation angles in degrees: 12 and 25 for the small and large swings, with their negatives;
     * each quick step lasts 50 ms.
     */
    private static int smallSwingAngle = 6 * 2;
    private static int largeSwingAngle = 12 * 2 + 1;
    private static int swingStepDuration = 50;
    private static int negativeSmallSwingAngle = -6 * 2;
    private static int negativeLargeSwingAngle = -12 * 2 - 1;

    /**
     * Sets none of the fields; onCreate, the sensor callbacks and the touch handlers read context
     * and dreamAdInfo, which only the seven-argument constructor sets.
     */
    public DreamChapingDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs on the main thread; a message whose what is 1001 must carry a Bitmap in obj, which
     * becomes the logo image, and any other what is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                Bitmap bitmap = (Bitmap) msg.obj;
                iv_chaping_logo.setImageBitmap(bitmap);
            }
        }
    };

    /**
     * dreamAdInfo and its getData() must be non-null here, since the shake ratio is read right
     * away and replaces the default threshold of 9.
     */
    public DreamChapingDialog(@NonNull Context context, int themeResId, Bitmap bitmap, DreamInfoAD mgMobiAD, DreamAdInfo dreamAdInfo, int width, int height) {
        super(context, themeResId);
        DreamLogUtil.d(TAG, "MgChapingDialog: aaaaaaaaaaaaaaa");
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.mgMobiAD = mgMobiAD;
        this.dreamAdInfo = dreamAdInfo;
        downLoadManager = new DownLoadManager();
        shakeThreshold = dreamAdInfo.getData().getShakeRatio();

    }


    /**
     * 摇一摇图标的左右摆动动画，停顿处用透明度不变的动画占位
     */
    public final Animator createShakeAnimator(View view) {
        // The alpha 1 to 1 animators change nothing visible and only act as pauses between swings.
        // One pass runs 500 + 340 + 4×50 + 500 + 500 + 300 (the default duration of the unset
        // step) + 5×50 = 2590 ms. The rotation always returns to 0 at the end.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
                ObjectAnimator.ofFloat(view, "rotation", 0, negativeLargeSwingAngle).setDuration(500),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).setDuration(340),
                ObjectAnimator.ofFloat(view, "rotation", negativeLargeSwingAngle, 0).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", 0, smallSwingAngle).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", smallSwingAngle, 0).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", 0, negativeSmallSwingAngle).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", negativeSmallSwingAngle, 0).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).setDuration(500),
                ObjectAnimator.ofFloat(view, "rotation", 0, largeSwingAngle).setDuration(500),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f),
                ObjectAnimator.ofFloat(view, "rotation", largeSwingAngle, 0).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", 0, negativeSmallSwingAngle).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", negativeSmallSwingAngle, 0).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", 0, smallSwingAngle).setDuration(swingStepDuration),
                ObjectAnimator.ofFloat(view, "rotation", smallSwingAngle, 0).setDuration(swingStepDuration)
        );
        return animatorSet;
    }


    /**
     * Down, move and up events are all handled; any other action, such as a cancel, is ignored.
     * Coordinates come from getX and getY, so they are relative to the touched view.
     */
    public void onClick(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                if (action == MotionEvent.ACTION_DOWN) {
                    // "0" marks a click made by touch; onSensorChanged writes "2" for a click made
                    // by shaking.
                    DreamUpLoadServer.__SLD__ = "0";
                    DreamLogUtil.d(TAG, "onTouch: x:" + event.getX());
                    DreamLogUtil.d(TAG, "onTouch: y:" + event.getY());
                    DreamUpLoadServer._DOWN_Y_ = "" + event.getY();

                    DreamUpLoadServer.__clickDownX1__ = "" + event.getX();
                    DreamUpLoadServer.__clickDownY1__ = "" + event.getY();
                }
                DreamLogUtil.d(TAG, "onTouch: x1:" + event.getX());
                DreamLogUtil.d(TAG, "onTouch: y1:" + event.getY());
                // Overwritten on every down, move and up, so after the finger lifts these fields
                // hold the lift position.
                DreamUpLoadServer.__clickUpX__ = "" + event.getX();
                DreamUpLoadServer.__clickUpY__ = "" + event.getY();

                DreamUpLoadServer.__clickUpX1__ = "" + event.getX();
                DreamUpLoadServer.__clickUpY1__ = "" + event.getY();

                // Only the up event completes a click, and its position is not checked. The
                // listener is notified first, then toAction runs, then "uploadClick" is
                // dispatched; the shake path dispatches before toAction.
                if (action == MotionEvent.ACTION_UP) {
                    mgChapingDialogInterface.onClick();
                    toAction(view.getContext(), dreamAdInfo.getData());
                    DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo.getData());
                }
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dream_chaping_info);

        iv_mg_chaping_ad = findViewById(R.id.iv_mg_chaping_ad);
        iv_mg_chaping_ad_h = findViewById(R.id.iv_mg_chaping_ad_h);
        rl_dream_chaping_w = findViewById(R.id.rl_dream_chaping_w);
        rl_dream_chaping_h = findViewById(R.id.rl_dream_chaping_h);
        iv_chaping_logo = findViewById(R.id.iv_chaping_logo);
        tv_mg_chaping_ad_name = findViewById(R.id.tv_mg_chaping_ad_name);
        tv_mg_chaping_ad_version = findViewById(R.id.tv_mg_chaping_ad_version);
        tv_text_adress = findViewById(R.id.tv_text_adress);
        tv_chaping_cta_a = findViewById(R.id.tv_chaping_cta_a);
        tv_mg_chaping_quanxian = findViewById(R.id.tv_mg_chaping_quanxian);
        tv_mg_chaping_xieyi = findViewById(R.id.tv_mg_chaping_xieyi);
        tv_mg_chaping_gongneng = findViewById(R.id.tv_mg_chaping_gongneng);

        rl_mg_chaping_ad_info = findViewById(R.id.rl_mg_chaping_ad_info);
        rl_mg_chaping_cta = findViewById(R.id.rl_mg_chaping_cta);
        iv_mg_chaping_close = findViewById(R.id.iv_mg_chaping_close);
        rl_mg_chaping_cta_a = findViewById(R.id.rl_mg_chaping_cta_a);
        rl_mg_chaping_base = findViewById(R.id.rl_mg_chaping_base);

        iv_mg_chaping_splash_d = findViewById(R.id.iv_mg_chaping_splash_d);
        rl_mg_chaping_yao = findViewById(R.id.rl_mg_chaping_yao);
        iv_mg_chaping_close_w = findViewById(R.id.iv_mg_chaping_close_w);

        // The listener is registered before the shake flag is known; the else branch below removes
        // it again when shaking is off.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Only a flag of exactly 1 enables shaking; any other value hides the shake hint area and
        // stops sensor input.
        if (dreamAdInfo.getData().getShake() == 1) {
            Log.d(TAG, "onCreate: 开启摇一摇");

            shakeAnimator = createShakeAnimator(iv_mg_chaping_splash_d);
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    // Puts the icon back upright so a cancelled swing does not leave it tilted.
                    iv_mg_chaping_splash_d.setRotation(0f);
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Waits 500 ms between passes; the null check lets the loop stop once the
                    // field is cleared.
                    iv_mg_chaping_splash_d.postDelayed(new Runnable() {
                        @Override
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
            rl_mg_chaping_yao.setVisibility(View.GONE);
        }


        // Exactly one of each pair stays visible: wide mode shows the wide image, the info block
        // and the wide close button, while tall mode shows the tall image, the action button and
        // the normal close button.
        if (width > height) {
            iv_mg_chaping_ad_h.setVisibility(View.GONE);
            iv_mg_chaping_ad.setVisibility(View.VISIBLE);
            rl_dream_chaping_w.setVisibility(View.VISIBLE);
            rl_dream_chaping_h.setVisibility(View.GONE);
            rl_mg_chaping_ad_info.setVisibility(View.VISIBLE);
            rl_mg_chaping_cta.setVisibility(View.GONE);
            iv_mg_chaping_close.setVisibility(View.GONE);
            iv_mg_chaping_close_w.setVisibility(View.VISIBLE);
        } else {
            rl_dream_chaping_w.setVisibility(View.GONE);
            rl_dream_chaping_h.setVisibility(View.VISIBLE);
            iv_mg_chaping_ad_h.setVisibility(View.VISIBLE);
            iv_mg_chaping_ad.setVisibility(View.GONE);
            rl_mg_chaping_ad_info.setVisibility(View.GONE);
            rl_mg_chaping_cta.setVisibility(View.VISIBLE);
            iv_mg_chaping_close.setVisibility(View.VISIBLE);
            iv_mg_chaping_close_w.setVisibility(View.GONE);


        }

        // The image goes into whichever ad ImageView the layout choice left visible; a null bitmap
        // leaves both empty.
        if (bitmap != null) {
            if (iv_mg_chaping_ad.getVisibility() == View.VISIBLE) {
                iv_mg_chaping_ad.setImageBitmap(bitmap);
            } else {
                iv_mg_chaping_ad_h.setImageBitmap(bitmap);
            }
        }

        // The app name and icon URL are tested with isEmpty, so they must be non-null. Title and
        // description are only null-checked, so an empty string is still set.
        if (!dreamAdInfo.getData().getAppname().isEmpty()) {
            tv_mg_chaping_ad_name.setText(dreamAdInfo.getData().getAppname());
        }

        if (dreamAdInfo.getData().getTitle() != null) {
            tv_mg_chaping_ad_version.setText(dreamAdInfo.getData().getTitle());
        }

        if (dreamAdInfo.getData().getDes() != null) {
            tv_text_adress.setText(dreamAdInfo.getData().getDes());
        }

        if (!dreamAdInfo.getData().getAppIconUrl().isEmpty()) {
            // RoundedCorners takes its radius in pixels, so the icon corners are 40 px on any
            // screen density.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(40));
            Glide.with(context)
                    .load(dreamAdInfo.getData().getAppIconUrl())
                    .apply(options)
                    .into(iv_chaping_logo);
        }


        Paint paint = tv_mg_chaping_quanxian.getPaint();
        // OR-ing in the underline flag keeps the paint's existing flags.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Paint paint1 = tv_mg_chaping_xieyi.getPaint();
        paint1.setFlags(paint1.getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Paint paint2 = tv_mg_chaping_gongneng.getPaint();
        paint2.setFlags(paint2.getFlags() | Paint.UNDERLINE_TEXT_FLAG);


        iv_mg_chaping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sensor input stops before the listener is told. This handler does not dismiss
                // the dialog itself and leaves that to onClose.
                sensorManager.unregisterListener(DreamChapingDialog.this);
                mgChapingDialogInterface.onClose();
            }
        });


        iv_mg_chaping_close_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sensorManager.unregisterListener(DreamChapingDialog.this);
                mgChapingDialogInterface.onClose();
            }
        });


        // Returning false lets touches on the base layout continue to normal view handling.
        rl_mg_chaping_base.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        iv_mg_chaping_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgChapingDialogInterface.onClick();
            }
        });

        // Returning true consumes the event, so the view's own click handling does not run again
        // after onClick(v, event).
        iv_mg_chaping_ad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onClick(v, event);
                return true;
            }
        });

        // Same pairing as the ad image: the touch listener sends every event through onClick(v,
        // event) and consumes it.
        rl_mg_chaping_ad_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgChapingDialogInterface.onClick();
            }
        });

        rl_mg_chaping_ad_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onClick(v, event);
                return true;
            }
        });

        rl_mg_chaping_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgChapingDialogInterface.onClick();
            }
        });

        rl_mg_chaping_cta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onClick(v, event);
                return true;
            }
        });

        rl_mg_chaping_cta_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mgChapingDialogInterface.onClick();
            }
        });

        rl_mg_chaping_cta_a.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onClick(v, event);
                return true;
            }
        });

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example with threshold 9: strong readings at 0 ms, 400 ms and 900 ms raise the count to
        // 1, 2 and 3, and 3 > 2 fires. If a strong reading comes 1600 ms after the previous one,
        // the count is first reset, so that reading counts as 1. The reset check runs for every
        // event, including weak ones.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long nowShakeTime = System.currentTimeMillis();
            long timeInterval = nowShakeTime - lastShakeTime;
            if (timeInterval > intervlTimeMillis) {
                shakeCount = 0;
            }
            float[] values = event.values;
            if (StrictMath.abs(values[0]) > shakeThreshold
                    || StrictMath.abs(values[1]) > shakeThreshold
                    || StrictMath.abs(values[2]) > shakeThreshold) {
                Log.d(TAG, "onSensorChanged: a");
                // Updated only on strong readings, so the 1500 ms window measures the gaps between
                // strong readings.
                lastShakeTime = nowShakeTime;
                if (++shakeCount > thresholdCount) {
                    Log.d(TAG, "onSensorChanged: b");
                    shakeCount = 0;
                    // Clearing both values means the next trigger needs three new strong readings.
                    // A zero time also makes the next gap larger than the interval, which forces a
                    // reset.
                    lastShakeTime = 0;
                    DreamLogUtil.d(TAG, "onSensorChanged: 摇一摇成功");
                    mgChapingDialogInterface.onClick();
                    DreamUpLoadServer.__SLD__ = "2";
                    // Stores the triggering reading multiplied by 100 as text; for example, 12.5
                    // becomes "1250.0".
                    DreamUpLoadServer.__X_MAX_ACC__ = "" + values[0] * 100;
                    DreamUpLoadServer.__Y_MAX_ACC__ = "" + values[1] * 100;
                    DreamUpLoadServer.__Z_MAX_ACC__ = "" + values[2] * 100;

                    DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo.getData());
                    toAction(context, dreamAdInfo.getData());
                } else {
                    Log.d(TAG, "onSensorChanged: c");
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Together with onStop, this keeps the listener registered only while the dialog is
        // started, and only when shaking is on.
        if (dreamAdInfo.getData().getShake() == 1) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }


    /**
     * An actype of 2 starts a download and records the ad data under the download id string, read
     * after createDownLoadManager runs, so later download events can find it. Any other actype
     * opens a view intent with NEW_TASK, which starting from a non-Activity context requires.
     * Every exception, from any step, is caught here and never reaches the caller.
     */
    public void toAction(Context context, DreamAdInfo.DataDTO mgMobiAD) {
        try {
            int actype = mgMobiAD.getActype();
            String appname = mgMobiAD.getAppname();
            if (actype == 2) {
                downLoadManager.createDownLoadManager(context, mgMobiAD.getLink(), appname);
                DreamInfoGlobal.getInstance().mgMoBiAdInfoMap.put("" + downLoadManager.downloadId, mgMobiAD);
                DreamInfoGlobal.getInstance().packageNameList.add(mgMobiAD);
                DreamInfoDispatcher.dispatcherResult("uploadStartDown", mgMobiAD);
            } else {
                // An empty deep link goes straight to the web link; otherwise the deep link is
                // tried first.
                if (mgMobiAD.getDeeplink().isEmpty()) {
                    Uri uri = Uri.parse(mgMobiAD.getLink());
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(viewIntent);
                } else {
                    try {
                        Uri uri = Uri.parse(mgMobiAD.getDeeplink());
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(viewIntent);
                    } catch (Exception e) {
                        // 深链打开失败时退回普通链接
                        try {
                            // Reached when starting the deep link throws, for example when no
                            // installed app handles it; the web link is tried instead.
                            Uri uri = Uri.parse(mgMobiAD.getLink());
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(viewIntent);
                        } catch (Exception e1) {

                        }
                    }
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Must be set before the dialog is shown, since touches, closes and shakes call it without
     * checking for null.
     */
    public void setInterface(DreamCPDialogInterface mgChapingDialogInterface) {
        this.mgChapingDialogInterface = mgChapingDialogInterface;
    }

    public static float pxToDp(Context context, float pxValue) {
        // Converts pixels to density-independent units; for example, 300 px at density 2.0 gives
        // 150 dp.
        return (pxValue / context.getResources().getDisplayMetrics().density);
    }


}
