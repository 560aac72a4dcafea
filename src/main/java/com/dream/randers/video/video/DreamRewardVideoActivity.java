/*
 * Plays a rewarded video ad full-screen on a SurfaceView, counts down to a reward and turns taps
 * and phone shakes into ad clicks. onCreate reads the video URL and ad data from the intent,
 * builds the views, optionally starts a shake animation and accelerometer listener, and starts a
 * download whose local path later replaces videoPath. Once the surface exists, startMediaPlayer
 * prepares a MediaPlayer, and onPrepared starts playback and a once-a-second 1001 message loop on
 * the main-thread handler that updates the countdown, reports play milestones and finally sends
 * 1002 to grant the reward. Losing the surface or pressing close pauses and saves the position,
 * and a new surface or the dialog's continue resumes from it. Events go out through
 * DreamInfoDispatcher, and touch coordinates or shake readings are written to static
 * DreamUpLoadServer fields just before each click report.
 */
package com.dream.randers.video.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dream.R;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.ImageCallBack;
import com.dream.interfaces.OnDownloadListener;
import com.dream.main.DreamInfoDispatcher;
import com.dream.model.DreamInfoGlobal;
import com.dream.randers.DreamBaseActivity;
import com.dream.sdkutils.DownLoadManager;
import com.dream.sdkutils.DownloadUtils;
import com.dream.server.DreamUpLoadServer;
import com.dream.service.DreamReceiver;
import com.dream.start.DreamLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * One instance receives four kinds of callbacks: view clicks, image-load results, accelerometer
 * readings and download progress. All of them are delivered to this activity and share its fields.
 */
public class DreamRewardVideoActivity extends DreamBaseActivity implements View.OnClickListener, ImageCallBack, SensorEventListener, OnDownloadListener {
    private static final String TAG = "DreamRewardVideoActivit";
    SurfaceView adwin_reward_video;
    private MediaPlayer videoPlayer;
    /**
     * View references bound in initView; none of them is valid before that call.
     */
    ImageView iv_video_sound, iv_reward_app_logo, iv_reward_com_app_logo, iv_reward_video_cover,iv_dream_reward_logo,iv_mg_splash_d;
    TextView tv_video_countdown, tv_video_countdown_text, tv_dream_reward_close;
    RelativeLayout rl_reward_complete_info, rl_video_detial_info, rl_mg_mobi_review, rl_mg_reward_video_base, rl_mg_shake_info;
    TextView tv_mg_com_reward_app_cta, tv_reward_com_app_name, tv_mg_reward_com_app_version, tv_com_reward_score_desc, tv_com_reward_adresss;
    TextView tv_mg_reward_app_name, tv_mg_reward_app_version, tv_reward_score_desc, tv_reward_adresss, tv_mg_reward_app_cta, tv_mg_reward_app_quanxian, tv_mg_reward_app_yinsi, tv_mg_reward_app_gongneng,tv_dream_reward_bottom_name,tv_dream_reward_bottom_desc;
    /**
     * Playback offset in milliseconds, saved whenever playback is paused and passed to seekTo on
     * resume; continuePlaying sets it back to 0 for a replay.
     */
    int position = 0;
    /**
     * Filled in surfaceCreated and swapped in landscape, so that changeVideoSize, which swaps them
     * again, compares the video against the view's real width and height.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Starts as the intent's "videoUrl" and is replaced by the local file path when the download
     * completes; the player, the last-frame grab and deleteFile all read whichever value it holds
     * at that moment.
     */
    String videoPath;
    boolean isReady = true;
    boolean videoSound = true;
    /**
     * Set by onCompletion; while true no player is created or resumed, and the close button exits
     * at once. continuePlaying clears it for a replay.
     */
    boolean isFinish = false;
    DreamAdInfo dreamAdInfo;
    ConfimCloseDialog confimCloseDialog;
    PopupWindow popupWindow;
    /**
     * Set from handler message 2003 and reused by showVideoComplete; it stays null until an image
     * callback arrives.
     */
    Bitmap iconBitmap;
    private SensorManager sensorManager;
    private Animator shakeAnimator; // 抖动动画
    /**
     * Time of the last reading above the threshold. A gap longer than intervlTimeMillis (1500 ms)
     * resets shakeCount, so the readings that trigger a shake must come close together.
     */
    long lastShakeTime = 0;
    long intervlTimeMillis = 1500;
    /**
     * Default per-axis acceleration limit in m/s²; onCreate replaces it with the ad's shake ratio.
     */
    int shakeThreshold = 10;
    /**
     * A shake fires when shakeCount goes above this value, so with 2 the third close reading
     * triggers it.
     */
    int thresholdCount = 2;
    int shakeCount = 0;
    DownloadUtils downloadUtils;
    /**
     * Used by toAction for download-type ads; its downloadId is read after each
     * createDownLoadManager call and used as a map key.
     */
    DownLoadManager downLoadManager = new DownLoadManager();
    int countshowBottom = 0;
    DreamReceiver receiver;



    /**
     * Each milestone event is sent at most once per activity. continuePlaying does not reset these
     * flags, so a replay does not report the milestones again.
     */
    boolean  isuploadplay25 = false;
    boolean  isuploadplay50 = false;
    boolean  isuploadplay75 = false;


    // 晃动幅度（角度制）
    private static int shakeAngleSmall = 12; // 小幅度晃动角度
    private static int shakeAngleLarge = 25; // 大幅度晃动角度
    private static int shakeAngleSmallReverse = -12; // 反向小幅度晃动角度
    private static int shakeAngleLargeReverse = -25; // 反向大幅度晃动角度
    private static int shakeStepDuration = 50; // 每次晃动持续时间（毫秒）

    /**
     * Must run after dreamAdInfo is read, because it dereferences getData() throughout; an
     * exception here is caught by onCreate and leaves the screen partly set up.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        adwin_reward_video = findViewById(R.id.adwin_reward_video);
        tv_video_countdown = findViewById(R.id.tv_video_countdown);
        iv_video_sound = findViewById(R.id.iv_video_sound);
        tv_dream_reward_close = findViewById(R.id.tv_dream_reward_close);
        tv_video_countdown_text = findViewById(R.id.tv_video_countdown_text);
        iv_reward_video_cover = findViewById(R.id.iv_reward_video_cover);
        tv_dream_reward_bottom_name = findViewById(R.id.tv_dream_reward_bottom_name);
        tv_dream_reward_bottom_desc = findViewById(R.id.tv_dream_reward_bottom_desc);

        iv_reward_com_app_logo = findViewById(R.id.iv_reward_com_app_logo);
        rl_video_detial_info = findViewById(R.id.rl_video_detial_info);
        rl_reward_complete_info = findViewById(R.id.rl_reward_complete_info);
        tv_reward_com_app_name = findViewById(R.id.tv_reward_com_app_name);
        tv_mg_com_reward_app_cta = findViewById(R.id.tv_mg_com_reward_app_cta);
        tv_mg_reward_com_app_version = findViewById(R.id.tv_mg_reward_com_app_version);
        tv_com_reward_score_desc = findViewById(R.id.tv_com_reward_score_desc);
        tv_com_reward_adresss = findViewById(R.id.tv_com_reward_adresss);
        rl_mg_mobi_review = findViewById(R.id.rl_mg_mobi_review);
        rl_mg_reward_video_base = findViewById(R.id.rl_mg_reward_video_base);

        iv_dream_reward_logo = findViewById(R.id.iv_dream_reward_logo);
        iv_reward_app_logo = findViewById(R.id.iv_reward_app_logo);
        tv_mg_reward_app_name = findViewById(R.id.tv_mg_reward_app_name);
        tv_mg_reward_app_version = findViewById(R.id.tv_mg_reward_app_version);
        tv_reward_score_desc = findViewById(R.id.tv_reward_score_desc);
        tv_reward_adresss = findViewById(R.id.tv_reward_adresss);
        tv_mg_reward_app_cta = findViewById(R.id.tv_mg_reward_app_cta);
        tv_mg_reward_app_quanxian = findViewById(R.id.tv_mg_reward_app_quanxian);
        tv_mg_reward_app_yinsi = findViewById(R.id.tv_mg_reward_app_yinsi);
        tv_mg_reward_app_gongneng = findViewById(R.id.tv_mg_reward_app_gongneng);
        iv_mg_splash_d = findViewById(R.id.iv_mg_splash_d);
        rl_mg_shake_info = findViewById(R.id.rl_mg_shake_info);
        // Playback starts from the surface callback rather than from onCreate, so it can begin
        // before the video download has finished.
        adwin_reward_video.getHolder().addCallback(new SurfaceViewCallback());
        iv_video_sound.setOnClickListener(this);
        tv_dream_reward_close.setOnClickListener(this);
        adwin_reward_video.setOnClickListener(this);






        if (dreamAdInfo.getData().getAppIconUrl()!=null){
            // RoundedCorners takes a radius in pixels; 100 rounds a typical icon close to a
            // circle.
            RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(100));
            Log.d(TAG, "initView: logoUrl:"+dreamAdInfo.getData().getAppIconUrl());
            Glide.with(DreamRewardVideoActivity.this).load(dreamAdInfo.getData().getAppIconUrl()).apply(requestOptions).into(iv_dream_reward_logo);
        }
        if (dreamAdInfo.getData().getAppname()!=null)
            tv_dream_reward_bottom_name.setText(dreamAdInfo.getData().getTitle());
        if (dreamAdInfo.getData().getTitle()!=null)
            tv_dream_reward_bottom_desc.setText(dreamAdInfo.getData().getDes());

        tv_mg_reward_app_quanxian.setVisibility(View.GONE);
        tv_mg_reward_app_yinsi.setVisibility(View.GONE);
        tv_mg_reward_app_gongneng.setVisibility(View.GONE);

        // ACTION_DOWN sets the touch source to "0" and stores the press point; ACTION_UP stores
        // the release point, reports the bar click, runs toAction and uploads the click. DOWN
        // returns true so the view keeps receiving the rest of the gesture, and other actions
        // return false.
        adwin_reward_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下
                        DreamUpLoadServer.__SLD__="0";
                        Log.d(TAG, "onTouch: x:" + motionEvent.getX());
                        Log.d(TAG, "onTouch: y:" + motionEvent.getY());
                        // Only this surface listener records _DOWN_Y_; the two panel listeners
                        // below skip it.
                        DreamUpLoadServer._DOWN_Y_=""+motionEvent.getY();
                        DreamUpLoadServer.__clickDownX1__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickDownY1__=""+motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //松开
                        Log.d(TAG, "onTouch: x1:" + motionEvent.getX());
                        Log.d(TAG, "onTouch: y1:" + motionEvent.getY());
                        DreamUpLoadServer.__clickUpX__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickUpY__=""+motionEvent.getY();
                        DreamUpLoadServer.__clickUpX1__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickUpY1__=""+motionEvent.getY();
                        DreamInfoDispatcher.dispatcherResult("onAdVideoBarClick", "");
                        toAction(view.getContext(), dreamAdInfo.getData());
                        DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo.getData());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //滑动
                        break;
                    default:
                        return false;
                }

                return true;

            }
        });

        // Same click capture as the surface listener, except that this one returns true for every
        // action, including unknown ones.
        rl_mg_reward_video_base.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下
                        DreamUpLoadServer.__SLD__="0";
                        Log.d(TAG, "onTouch: x:" + motionEvent.getX());
                        Log.d(TAG, "onTouch: y:" + motionEvent.getY());
                        DreamUpLoadServer.__clickDownX1__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickDownY1__=""+motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //松开
                        Log.d(TAG, "onTouch: x1:" + motionEvent.getX());
                        Log.d(TAG, "onTouch: y1:" + motionEvent.getY());
                        DreamUpLoadServer.__clickUpX__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickUpY__=""+motionEvent.getY();
                        DreamUpLoadServer.__clickUpX1__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickUpY1__=""+motionEvent.getY();
                        DreamInfoDispatcher.dispatcherResult("onAdVideoBarClick", "");
                        toAction(view.getContext(), dreamAdInfo.getData());
                        DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo.getData());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //滑动
                        break;
                }
                return true;
            }
        });

        rl_video_detial_info.setOnClickListener(this);
        // Matches the surface listener's handling, without the _DOWN_Y_ field.
        rl_video_detial_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下
                        DreamUpLoadServer.__SLD__="0";
                        Log.d(TAG, "onTouch: x:" + motionEvent.getX());
                        Log.d(TAG, "onTouch: y:" + motionEvent.getY());
                        DreamUpLoadServer.__clickDownX1__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickDownY1__=""+motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //松开
                        Log.d(TAG, "onTouch: x1:" + motionEvent.getX());
                        Log.d(TAG, "onTouch: y1:" + motionEvent.getY());
                        DreamUpLoadServer.__clickUpX__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickUpY__=""+motionEvent.getY();
                        DreamUpLoadServer.__clickUpX1__=""+motionEvent.getX();
                        DreamUpLoadServer.__clickUpY1__=""+motionEvent.getY();
                        DreamInfoDispatcher.dispatcherResult("onAdVideoBarClick", "");
                        toAction(view.getContext(), dreamAdInfo.getData());
                        DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo.getData());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //滑动
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        rl_mg_mobi_review.setOnClickListener(this);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags and only adds the
        // underline.
        tv_mg_reward_app_quanxian.getPaint().setFlags(tv_mg_reward_app_quanxian.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_mg_reward_app_yinsi.getPaint().setFlags(tv_mg_reward_app_yinsi.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_mg_reward_app_gongneng.getPaint().setFlags(tv_mg_reward_app_gongneng.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        iv_reward_app_logo.setVisibility(View.GONE);

        // The app name falls back to the title when the name is null or empty.
        if (dreamAdInfo.getData().getAppname()!=null&&!dreamAdInfo.getData().getAppname().isEmpty()){
            tv_mg_reward_app_name.setText(dreamAdInfo.getData().getAppname());
        }else{
            tv_mg_reward_app_name.setText(dreamAdInfo.getData().getTitle());
        }

        if (dreamAdInfo.getData().getDes()!=null){
            tv_mg_reward_app_cta.setText(dreamAdInfo.getData().getDes());
        }

        tv_reward_adresss.setVisibility(View.GONE);
    }

    /**
     * actype 2 starts a download of the link, records the ad for it and reports uploadStartDown.
     * Any other type opens the deeplink, falls back to the plain link if starting the deeplink
     * throws, and opens the link directly when the deeplink is empty. A null deeplink or link
     * throws on isEmpty, and the outer catch swallows it, so nothing opens.
     */
    public void toAction(Context context, DreamAdInfo.DataDTO tableInfo) {
        try {
            int actype = tableInfo.getActype();
            String packageName = tableInfo.getAppname();
            if (actype == 2) {
                downLoadManager.createDownLoadManager(context, tableInfo.getLink(), packageName);
                Toast.makeText(context, "正在下载...", Toast.LENGTH_SHORT).show();
                // The ad is filed under the string form of downloadId as it stands after
                // createDownLoadManager, and is also added to the global list of download ads.
                DreamInfoGlobal.getInstance().mgMoBiAdInfoMap.put("" + downLoadManager.downloadId, tableInfo);
                DreamInfoGlobal.getInstance().packageNameList.add(tableInfo);
                DreamInfoDispatcher.dispatcherResult("uploadStartDown", tableInfo);
            } else {
                String deeplinkUrl = tableInfo.getDeeplink();
                if (deeplinkUrl.isEmpty()) {
                    String link = tableInfo.getLink();
                    if (!link.isEmpty()) {
                        try {
                            Uri uri = Uri.parse(link);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // FLAG_ACTIVITY_NEW_TASK lets the intent start outside this task, and
                            // REORDER_TO_FRONT brings an existing instance of the target forward
                            // instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Log.d(TAG, "toAction: deeplinkUrl:" + deeplinkUrl);
                    try {
                        Uri uri = Uri.parse(deeplinkUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Starting the deeplink can throw, for example when no installed app
                        // handles its scheme; the link is then tried as an ordinary URL.
                        e.printStackTrace();
                        try {
                            Uri uri = Uri.parse(tableInfo.getLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fits the video inside the surface while keeping its aspect ratio: both dimensions are
     * divided by the larger of the width and height ratios. Example: a 1920x1080 video on a
     * 960x1920 portrait surface gives ratios 2.0 and 0.5625, so max is 2.0 and the view becomes
     * 960x540. The new LayoutParams replaces the view's previous ones.
     */
    public void changeVideoSize(MediaPlayer mediaPlayer) {
        //根据视频的属性调整画布的显示比例
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        //竖屏
        float max;
        // In landscape surfaceWidth and surfaceHeight already hold the swapped view sizes, so this
        // second swap again compares width with width and height with height.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            max = Math.max((float) videoWidth / (float) surfaceWidth, (float) videoHeight / (float) surfaceHeight);
        } else {
            max = Math.max((float) videoWidth / (float) surfaceHeight, (float) videoHeight / (float) surfaceWidth);
        }
        int videoWidth1 = (int) Math.ceil((float) videoWidth / max);
        int videoHeight1 = (int) Math.ceil((float) videoHeight / max);
        adwin_reward_video.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth1, videoHeight1));

    }

    /**
     * Expects the extras "videoUrl" and "mgmobiInfo". Any exception is logged and the activity
     * stays open in whatever state it reached.
     */
    @Override
    @RequiresApi(api = 33)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dream_reward_video);
            videoPath = getIntent().getStringExtra("videoUrl");
            dreamAdInfo = (DreamAdInfo) getIntent().getSerializableExtra("mgmobiInfo");
            Log.d(TAG, "onCreate: " + dreamAdInfo.getData());
            initView();
            //摇一摇加载动画
            // 1.获取传感器管理服务
            // Android里通过getSystemServic()这个方法来根据传人的名字获取对应的服务
             shakeThreshold = dreamAdInfo.getData().getShakeRatio();
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // 2.注册传感器（注册监听器）
            sensorManager.registerListener(DreamRewardVideoActivity.this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            if (dreamAdInfo.getData().getShake()==1){
                // 创建抖动动画
                shakeAnimator = createShakeAnimator(iv_mg_splash_d);
                // 添加动画监听器，动画循环播放
                shakeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        iv_mg_splash_d.setRotation(0);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        iv_mg_splash_d.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (shakeAnimator != null) {
                                    shakeAnimator.start();
                                }
                            }
                        }, 500);
                    }

                });
                // 启动抖动动画
                shakeAnimator.start();
            }else {
                // With shaking off, the sensor is released and the shake hint is hidden.
                sensorManager.unregisterListener(DreamRewardVideoActivity.this);
                rl_mg_shake_info.setVisibility(View.GONE);
            }

            downloadUtils = new DownloadUtils();
            downloadUtils.setOnDownloadListener(this);
            // Downloads the remote URL; onDownloadComplete then points videoPath at the local
            // copy.
            downloadUtils.download(videoPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建抖动动画
    public final Animator createShakeAnimator(View view) {
        // 使用AnimatorSet组合多个动画
        AnimatorSet animatorSet = new AnimatorSet();
        // 先逆时针大幅度旋转一次
        ObjectAnimator objectAnimator13 = ObjectAnimator.ofFloat(view, "rotation", 0f, shakeAngleLargeReverse).setDuration(500);
        // An alpha animator from 1 to 1 changes nothing visible; in a sequential set it only holds
        // the current pose for its duration.
        ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f); //透明度
        objectAnimator7.setDuration(340);

        // 左右晃动
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", shakeAngleLargeReverse, 0).setDuration(shakeStepDuration);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "rotation", 0, shakeAngleSmall).setDuration(shakeStepDuration);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "rotation", shakeAngleSmall, 0).setDuration(shakeStepDuration);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, "rotation", 0f, shakeAngleSmallReverse).setDuration(shakeStepDuration);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(view, "rotation", shakeAngleSmallReverse, 0);
        objectAnimator4.setDuration(shakeStepDuration);

        ObjectAnimator objectAnimator8 = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f); //透明度
        objectAnimator8.setDuration(500);

        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(view, "rotation", 0f, shakeAngleLarge);
        objectAnimator5.setDuration(500);
        ObjectAnimator objectAnimator9 = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f); //透明度
        objectAnimator7.setDuration(340);


        // 左右晃动
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(view, "rotation", shakeAngleLarge, 0);
        objectAnimator6.setDuration(shakeStepDuration);

        // 左右晃动
        ObjectAnimator objectAnimator30 = ObjectAnimator.ofFloat(view, "rotation", 0f, shakeAngleSmallReverse); //逆时针小幅度晃动
        objectAnimator30.setDuration(shakeStepDuration);
        ObjectAnimator objectAnimator31 = ObjectAnimator.ofFloat(view, "rotation", shakeAngleSmallReverse, 0);
        objectAnimator31.setDuration(shakeStepDuration);

        ObjectAnimator objectAnimator13x = ObjectAnimator.ofFloat(view, "rotation", 0f, shakeAngleSmall);
        objectAnimator13x.setDuration(shakeStepDuration);
        ObjectAnimator objectAnimator13xx = ObjectAnimator.ofFloat(view, "rotation", shakeAngleSmall, 0);
        objectAnimator13xx.setDuration(shakeStepDuration);

        // playSequentially starts each animator when the previous one ends, so the total length is
        // the sum of all the durations.
        animatorSet.playSequentially(
                objectAnimator13, objectAnimator7,
                objectAnimator, objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4,
                objectAnimator8,
                objectAnimator5, objectAnimator9,
                objectAnimator6, objectAnimator30, objectAnimator31,
                objectAnimator13x, objectAnimator13xx);

        return animatorSet;
    }

    /**
     * Creates a new player only when none exists and the video has not finished. Otherwise it
     * resumes the existing player on the current surface. It must be called with a live surface,
     * because it attaches adwin_reward_video's holder as the display.
     */
    public void startMediaPlayer() {
        if (videoPlayer == null && !isFinish) {
            videoPlayer = new MediaPlayer();
            videoPlayer.reset();
            try {
                // The path is first opened as a local file, which works once the download has
                // finished. A remote URL fails here with an IOException, and the fallback passes
                // it to the player as a Uri to stream.
                File file = new File(videoPath);
                FileInputStream fis = new FileInputStream(file);
                videoPlayer.setDataSource(fis.getFD());
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    videoPlayer.setDataSource(this, Uri.parse(videoPath));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            isReady = true;
            // This scaling mode fills the surface and crops the overflow instead of letting the
            // picture go out of proportion.
            videoPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            videoPlayer.setLooping(false);
            videoPlayer.setDisplay(adwin_reward_video.getHolder());
            videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // After preparation the error listener is removed. A later playback error then
                    // has no listener, and MediaPlayer calls onCompletion, so the end-of-video
                    // path runs.
                    mp.setOnErrorListener(null);
                    // Starts playback, schedules the first countdown tick one second later, stores
                    // the price before the show upload, and reports the show and the start of
                    // play.
                    if (!videoPlayer.isPlaying()) {
                        DreamLogUtil.d(TAG, "预加载完成");
                        videoPlayer.start();
                        DreamLogUtil.d(TAG, "onPrepared: duration:" + videoPlayer.getDuration());
                        handler.sendEmptyMessageDelayed(1001, 1000);
                        DreamInfoDispatcher.dispatcherResult("onAdShow", "");
                        DreamUpLoadServer.__PRICE__=""+dreamAdInfo.getData().getPrice();
                        DreamInfoDispatcher.dispatcherResult("uploadShow", dreamAdInfo.getData());
                        DreamInfoDispatcher.dispatcherResult("uploadStartPlay", dreamAdInfo.getData());
                    }
                }
            });

            videoPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    Log.d(TAG, "onBufferingUpdate: " + percent);
                }
            });

            videoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Resizing waits until the real video dimensions are known.
                    changeVideoSize(mp);
                }
            });

            // Clears all pending handler messages, closes any popup, and marks the video finished
            // so that surface callbacks stop restarting it. It then shows a cover image using a
            // frame taken from videoPath by MediaMetadataRetriever. The player is kept, not
            // released, which lets continuePlaying replay it.
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        DreamLogUtil.d(TAG, "onCompletion: 播放完成");
                        DreamInfoDispatcher.dispatcherResult("onVideoComplete", "");
                        DreamInfoDispatcher.dispatcherResult("uploadEndPlay", dreamAdInfo.getData());
                        handler.removeCallbacksAndMessages(null);
                        if (popupWindow!=null)
                        popupWindow.dismiss();
                        isFinish = true;
                        iv_reward_video_cover.setVisibility(View.VISIBLE);
                        iv_reward_video_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        Log.d(TAG, "onCompletion: videoPath" + videoPath);
                        mediaMetadataRetriever.setDataSource(videoPath);
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(videoPlayer.getDuration());
                        iv_reward_video_cover.setImageBitmap(bitmap);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
            // An error before onPrepared is only logged, as a failed prepare was, so it isn't
            // reported as a completed video.
            videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    DreamLogUtil.d(TAG, "onError: " + what);
                    return true;
                }
            });
            try {
                // prepareAsync() returns at once, so a remote source isn't fetched on the main
                // thread. onPrepared runs later on the main looper, or not at all if it fails.
                videoPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Resume path: the player is bound to the new holder, sought back to the saved
            // position, and started again only once the seek completes. The seek callback comes
            // through the main looper, so the listener set after seekTo is in place before it
            // runs.
            if (videoPlayer != null && !isFinish) {
                DreamLogUtil.d(TAG, "surfaceCreated 继续播放");
                videoPlayer.setDisplay(adwin_reward_video.getHolder());
                if (!videoPlayer.isPlaying()) {
                    try {
                        videoPlayer.seekTo(position);
                        videoPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                            @Override
                            public void onSeekComplete(MediaPlayer mp) {

                                // The countdown ticks restart together with playback, since
                                // pausing removed them.
                                handler.sendEmptyMessageDelayed(1001, 1000);
                                DreamLogUtil.d(TAG, "onSeekComplete:  继续播放:" + mp.getCurrentPosition());
                                mp.start();
                                iv_reward_video_cover.setVisibility(View.GONE);
                            }
                        });
                        DreamLogUtil.d(TAG, "续播时间：" + position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DreamLogUtil.d(TAG, "surfaceCreated:  播放已 结束 请点击 播放按钮");
            }
        }
    }

    /**
     * Leaving this empty makes the back key do nothing, so the close button is the only way out of
     * the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Links the player's lifecycle to the surface: a newly created surface starts or resumes
     * playback, and a destroyed one pauses it and saves the position.
     */
    public class SurfaceViewCallback implements SurfaceHolder.Callback {
        //当Surface第一次创建后会立即调用该函数
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            // Runs when the surface is first created and again each time it is recreated, for
            // example when the activity returns to the foreground. The sizes are stored after
            // startMediaPlayer, but player callbacks arrive later on the main looper, so
            // changeVideoSize sees them filled.
            Log.d(TAG, "surfaceCreated: ");
            startMediaPlayer();

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                surfaceWidth = adwin_reward_video.getWidth();
                surfaceHeight = adwin_reward_video.getHeight();
            } else {
                surfaceWidth = adwin_reward_video.getHeight();
                surfaceHeight = adwin_reward_video.getWidth();
            }
        }

        //当Surface的状态（大小和格式）发生变化的时候会调用该函数
        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            DreamLogUtil.d(TAG, "surfaceChanged:" + "format: " + format);
        }

        //当Surface被摧毁前会调用该函数，该函数被调用后就不能继续使用Surface了
        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            // Only the 1001 ticks are removed here; a pending 1002 reward message is kept. After
            // completion nothing is paused, because the player has already stopped.
            if (!isFinish) {
                DreamLogUtil.d(TAG, "surfaceDestroyed: ");
                isReady = false;
                if (videoPlayer.isPlaying()) {
                    position = videoPlayer.getCurrentPosition();
                    DreamLogUtil.d(TAG, "当前播放时间：" + position);
                    videoPlayer.pause();
                    DreamLogUtil.d(TAG, "surfaceDestroyed:  移除定时器");
                    handler.removeMessages(1001);
                }
            } else {
                DreamLogUtil.d(TAG, "已播放完成回调");
            }
        }
    }



    /**
     * Runs on the main looper, so every view update happens on the UI thread. 1001 is the
     * once-a-second countdown tick, 1002 grants the reward, and 2003 carries a loaded icon bitmap.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1001:
                    DreamLogUtil.d(TAG, "handleMessage: currentPosition:" + videoPlayer.getCurrentPosition());
                    // Whole seconds left, with integer division. The label shows two less than
                    // that, never below zero, so the reward lands before the video ends. Example:
                    // duration 30000 ms and position 10500 ms give 19, and "17" is shown.
                    int mcountDown = (videoPlayer.getDuration() - videoPlayer.getCurrentPosition()) / 1000;
                    tv_video_countdown.setText(Math.max(mcountDown - 2, 0) + "");
                    DreamLogUtil.d(TAG, "handleMessage: countDown:" + mcountDown);

                    // 已播放的整秒数占总时长的比例
                    double d = (videoPlayer.getCurrentPosition() / 1000) / (videoPlayer.getDuration() / 1000.0);
                    int baifenbi = (int) Math.ceil(d * 100);
                    Log.d(TAG, "handleMessage: baifenbi:" + baifenbi + "%");
                    // The bands are checked in order, so 70 to 74 is taken by the 50 band and the
                    // third branch in practice catches 75 to 99. A band passed between two ticks,
                    // as can happen in a very short video, is never reported.
                    if (baifenbi>=25&&baifenbi<50){
                        if (!isuploadplay25){
                            DreamInfoDispatcher.dispatcherResult("uploadStartPlay25", dreamAdInfo.getData());
                        }
                        isuploadplay25  = true;
                    }else if (baifenbi>=50&&baifenbi<75){
                        if (!isuploadplay50){
                            DreamInfoDispatcher.dispatcherResult("uploadStartPlay50", dreamAdInfo.getData());
                        }
                        isuploadplay50  = true;
                    }else if (baifenbi>=35*2&&baifenbi<100){
                        if (!isuploadplay75){
                            DreamInfoDispatcher.dispatcherResult("uploadStartPlay75", dreamAdInfo.getData());
                        }
                        isuploadplay75  = true;
                    }
                    countshowBottom++;
                    // Ticks repeat every second until the shown count reaches zero, or is already
                    // past it for a short video or a skipped second. Then 1002 fires one second
                    // later and grants the reward.
                    if (mcountDown - 2 <= 0) {
                        handler.sendEmptyMessageDelayed(1002, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(1001, 1000);
                    }

                    break;
                case 1002:
                    // This exact label text is what onClick checks to tell that the reward has
                    // been granted.
                    tv_video_countdown_text.setText("奖励已到账");
                    tv_video_countdown.setVisibility(View.GONE);
                    DreamInfoDispatcher.dispatcherResult("onRewardVerify", "");
                    // Clearing every message stops the tick loop once the reward is given.
                    handler.removeCallbacksAndMessages(null);
                    break;
                case 2003:
                    // Stored so that showVideoComplete can show the same icon later.
                    iconBitmap = (Bitmap) msg.obj;
                    iv_reward_app_logo.setImageBitmap(iconBitmap);
                    break;
            }

        }
    };

    /**
     * Dismisses the popup when its close control is pressed, and ignores clicks from any other
     * view.
     */
    View.OnClickListener popClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_mg_reward_pop_close) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * Close exits at once when the video has finished or the reward label is shown, deleting the
     * video file. Otherwise it pauses, saves the position and asks for confirmation: close then
     * finishes the activity, and continue resumes from the saved position through
     * startMediaPlayer. The sound icon switches the player's volume between 0 and 1 on both
     * channels, and the review control starts a replay.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dream_reward_close) {
            Log.d(TAG, "onClick: aaaaaaaaaaaaaaaaaaaaaa");
            if (isFinish || tv_video_countdown_text.getText().toString().equals("奖励已到账")) {
                handler.removeCallbacksAndMessages(null);
                DreamInfoDispatcher.dispatcherResult("onVideoAdClose", "");
                // Before the download completes videoPath is still the remote URL, so no file
                // exists and deleteFile just logs and returns false.
                deleteFile(videoPath);
                finish();
            } else {
                isReady = false;
                if (videoPlayer.isPlaying()) {
                    position = videoPlayer.getCurrentPosition();
                    DreamLogUtil.d(TAG, "当前播放时间：" + position);
                    videoPlayer.pause();
                    DreamLogUtil.d(TAG, "surfaceDestroyed:  移除定时器");
                    handler.removeMessages(1001);
                }
                confimCloseDialog = new ConfimCloseDialog(this, new ConfimCloseDialog.DialogCallBack() {
                    @Override
                    public void close() {
                        confimCloseDialog.dismiss();
                        handler.removeCallbacksAndMessages(null);
                        DreamInfoDispatcher.dispatcherResult("onVideoAdClose", "");
                        finish();
                    }

                    @Override
                    public void continues() {
                        confimCloseDialog.dismiss();
                        startMediaPlayer();
                    }
                });
                confimCloseDialog.show();
            }
        } else if (v.getId() == R.id.iv_video_sound) {
            if (videoSound) {
                iv_video_sound.setImageResource(R.drawable.dream_video_no_sund);
                videoSound = false;
                videoPlayer.setVolume(0, 0);
            } else {
                iv_video_sound.setImageResource(R.drawable.dream_video_sound);
                videoSound = true;
                videoPlayer.setVolume(1, 1);
            }
        } else if (v.getId() == R.id.rl_mg_mobi_review) {
            continuePlaying();
        }

    }

    /**
     * Switches from the detail bar to the completion panel and fills it. The version is hidden
     * when it is missing, and the address line shows the company name or else the description.
     */
    public void showVideoComplete() {
        rl_reward_complete_info.setVisibility(View.VISIBLE);
        iv_reward_com_app_logo.setImageBitmap(iconBitmap);
        //标题
        if (dreamAdInfo.getData().getAppname()!=null&&!dreamAdInfo.getData().getAppname().isEmpty()){
            tv_reward_com_app_name.setText(dreamAdInfo.getData().getAppname());
        }
        //描述
        if (dreamAdInfo.getData().getDes()!=null){
            tv_mg_com_reward_app_cta.setText(dreamAdInfo.getData().getDes());
        }

        if (dreamAdInfo.getData().getAppVersion()!=null&&!dreamAdInfo.getData().getAppVersion().isEmpty()){
            tv_mg_reward_com_app_version.setText(dreamAdInfo.getData().getAppVersion());
        }else {
            tv_mg_reward_com_app_version.setVisibility(View.GONE);
        }

        if (dreamAdInfo.getData().getCorporationName()!=null&& !dreamAdInfo.getData().getCorporationName().toString().isEmpty()){
            tv_com_reward_adresss.setText(dreamAdInfo.getData().getCorporationName());
        }else {
            tv_com_reward_adresss.setText(dreamAdInfo.getData().getDes());
        }

        rl_video_detial_info.setVisibility(View.GONE);
    }

    /**
     * Replays from the start: the completion panel is hidden, isFinish cleared and position set to
     * 0. The player was kept at completion, so startMediaPlayer takes its resume branch and seeks
     * to 0.
     */
    public void continuePlaying() {
        try {
            rl_reward_complete_info.setVisibility(View.GONE);
            rl_video_detial_info.setVisibility(View.VISIBLE);
            isFinish = false;
            position = 0;
            startMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String error) {
        DreamLogUtil.d(TAG, "error:" + error);
    }

    /**
     * The bitmap is passed to the main-looper handler as message 2003, so the ImageView is updated
     * on the UI thread whatever thread calls this method.
     */
    @Override
    public void success(Bitmap bitmap, int callBackFlag, int respCode) {
        Message message = new Message();
        message.obj = bitmap;
        message.what = 2003;
        handler.sendMessage(message);
    }

    /**
     * Takes a full file path, not a name inside app storage. It returns false when the file is
     * missing, when deletion fails or when any exception occurs.
     */
    @Override
    public boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            // 检查文件是否存在
            if (!file.exists()) {
                Log.e("FileDeleter", "File does not exist: " + filePath);
                return false;
            }
            // 删除文件
            if (file.delete()) {
                Log.i("FileDeleter", "File deleted: " + filePath);
                return true;
            } else {
                Log.e("FileDeleter", "Failed to delete file: " + filePath);
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Releases the sensor, pending messages, the player and the animator. shakeAnimator is set to
     * null after cancel so that the delayed restart posted by onAnimationEnd does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
    }

    /**
     * 监听数值发生变化了。会一直更新数据的。
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Counts readings where any axis goes above shakeThreshold in absolute value. Example with
        // threshold 10: readings above it at 0, 400 and 900 ms bring the count to 1, 2 and 3, and
        // 3 > 2 fires; a gap over 1500 ms first resets the count to 0. Readings include gravity,
        // about 9.8 m/s² on the vertical axis at rest, so a threshold at or below that is crossed
        // while the phone lies still.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long nowTime = System.currentTimeMillis();
            if ((nowTime - lastShakeTime) > intervlTimeMillis) {
                shakeCount = 0;
            }
            //这里我们使用的是加速度传感器
            //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            float[] values = event.values;

            if ((StrictMath.abs(values[0]) > shakeThreshold) || StrictMath.abs(values[1]) > shakeThreshold || StrictMath.abs(values[2]) > shakeThreshold) {
                lastShakeTime = nowTime;
                shakeCount++;
                if (shakeCount > thresholdCount) {
                    shakeCount = 0;
                    lastShakeTime = 0;
                    DreamLogUtil.d(TAG, "onSensorChanged: 摇一摇成功");
                    // Marks the click source as "2" and stores the firing reading's axes
                    // multiplied by 100. The listener is then unregistered, so a shake can trigger
                    // the click only once per activity.
                    DreamUpLoadServer.__SLD__="2";
                    DreamUpLoadServer.__X_MAX_ACC__=""+values[0]*100.0f;
                    DreamUpLoadServer.__Y_MAX_ACC__=""+values[1]*100.0f;
                    DreamUpLoadServer.__Z_MAX_ACC__=""+values[2]*100.0f;
                    sensorManager.unregisterListener(DreamRewardVideoActivity.this);
                    DreamInfoDispatcher.dispatcherResult("onAdVideoBarClick", "");
                    toAction(DreamRewardVideoActivity.this, dreamAdInfo.getData());
                    DreamInfoDispatcher.dispatcherResult("uploadClick", dreamAdInfo);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDownloadConnect(int totalSize) {
        Log.d(TAG, "onDownloadConnect: " + totalSize);
    }

    @Override
    public void onDownloadUpdate(int downPos) {
        // Converts bytes to whole megabytes by integer division; 5,500,000 bytes logs as 5.
        Log.d(TAG, "onDownloadUpdate: pos:" + downPos / 1024 / 1024 + "MB");

    }

    /**
     * A player that was already created from the remote URL keeps streaming; only later reads of
     * videoPath, such as the frame grab, deleteFile or a newly created player, use the local file.
     */
    @Override
    public void onDownloadComplete(String fileLocalPath) {
        Log.d(TAG, "onDownloadComplete: " + fileLocalPath);
        this.videoPath = fileLocalPath;
    }

    /**
     * Download errors are ignored, so videoPath stays the remote URL and playback continues to
     * stream it.
     */
    @Override
    public void onDownloadError(String msg) {

    }
}
