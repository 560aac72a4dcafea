/*
 * Builds and drives one native feed ad from a single ad data record. excute stores the context, ad
 * and data, and render fetches the first picture. The image callback hands the bitmap to a
 * main-looper handler, which stores it and signals render success or failure. getFeedView then
 * inflates a card from that bitmap and checks for exposure one second later, while showAd serves a
 * view the host lays out itself. On shake ads, an accelerometer listener counts strong readings;
 * once enough of them come close together, it reports a click and runs the ad action just as a tap
 * would.
 */
package com.dream.randers.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dream.R;
import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.ImageCallBack;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.info.DreamAdInteractionListener;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoDownloadListener;
import com.dream.main.info.DreamInfoFeedAd;
import com.dream.main.info.DreamInfoNativeAd;
import com.dream.model.DreamInfoGlobal;
import com.dream.sdkutils.DownLoadManager;
import com.dream.server.DreamUpLoadServer;
import com.dream.start.DreamLogUtil;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;

public class DreamFeedInfoView extends MgMoBiBaseServer implements DreamInfoFeedAd , ImageCallBack, SensorEventListener, DreamInfoNativeAd {
    /**
     * Rotation angles are in degrees, and the step length is the short step used by
     * createShakeAnimator; the longer steps there are fixed at 500 and 340 ms.
     */
    private static int smallShakeAngle = 12;
    private static int largeShakeAngle = 25;
    private static int shakeStepDuration = 50; // 每次晃动持续时间（毫秒）

    /**
     * Holds the running shake animation of the card. It is set to null while the card is detached,
     * so the delayed restart in buildFeed stops.
     */
    private Animator shakeAnimator;

    private static int negativeSmallShakeAngle = -12;
    private static int negativeLargeShakeAngle = -25;
    private static final String TAG = "MgFeedInfoView";
    Context context ;
    DreamInfoAD mgMobiAD;
    DreamAdInfo.DataDTO dataDTO ;
   View view ;
  DownLoadManager downLoadManager ;

    DreamAdInteractionListener mgInteractionListener;
    private SensorManager sensorManager;
    /**
     * Created once in showAd and reused, so repeated calls can remove and re-add the same listener
     * object.
     */
    private View.OnAttachStateChangeListener shakeSensorWatcher;

    /**
     * Default per-axis limit, which excute overwrites with the ad data's shake ratio. A reading
     * counts as strong when any one axis exceeds it.
     */
    int shakeThreshold = 10;
    /**
     * A shake fires on the reading that takes shakeCount above this value, so with 2 the third
     * strong reading triggers.
     */
    int thresholdCount = 2;
    int shakeCount = 0;
    long lastShakeTime = 0;
    /**
     * If more than this many milliseconds pass after the last strong reading, the count starts
     * again from zero.
     */
    long intervlTimeMillis = 1500;

    /**
     * Message codes: 1001 stores the downloaded bitmap and then reports render success, 1003 is
     * the delayed exposure check queued by getFeedView, and 1004 carries the render error text.
     */
    Handler  handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1001){
              // The bitmap must be stored before the listener hears of success, since buildFeed
              // reads this field when the host then asks for the view.
              bitmap = (Bitmap) msg.obj;
              if(mgInteractionListener != null){
                  mgInteractionListener.onRenderSuccess();
              }

            }else if(msg.what == 1003){
              // Exposure is reported only if the card is on screen when this delayed check runs.
              // There is no second check, so a card that appears later is not reported from here.
              if(view.isShown()){
                if(mgInteractionListener != null){
                    mgInteractionListener.onAdShow();
                }
                  upLoadShow();

              }
            }else if(msg.what == 1004){
                if(mgInteractionListener != null){
                    mgInteractionListener.onRenderFail(msg.obj.toString());
                }
            }
        }
    };
    Bitmap bitmap;

    /**
     * Inflates the large feed layout and fills it from dataDTO and the cached bitmap, wiring
     * close, card and call-to-action taps to the listener. Shake ads get a looping rotation on the
     * shake icon; other ads hide the shake area and drop the sensor listener.
     */
    public View buildFeed(){
        View view1 = LayoutInflater.from(context).inflate(R.layout.dream_feed_big,null);
        TextView tv_mg_feed_cta = view1.findViewById(R.id.tv_mg_feed_cta);
        RelativeLayout relativeLayoutShake = view1.findViewById(R.id.rl_mg_shake_info);
        ImageView iv_mg_feed_click = view1.findViewById(R.id.iv_mg_splash_d);
        TextView tv_mg_Feed_ad_desc = view1.findViewById(R.id.tv_mg_feed_ad_desc);
        ImageView iv_mg_feed = view1.findViewById(R.id.iv_mg_feed);
        ImageView iv_dream_feed_close = view1.findViewById(R.id.iv_dream_feed_close);
        TextView tv_mg_feed_name = view1.findViewById(R.id.tv_mg_feed_name);
        RelativeLayout rl_mg_feed_cta = view1.findViewById(R.id.rl_mg_feed_cta);
        String adTitle = dataDTO.getTitle();
        iv_dream_feed_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mgInteractionListener != null){
                    mgInteractionListener.onClose();
                }
            }
        });
        // Action type 2 gets the download label and every other type the details label;
        // getActionDescription applies the same rule.
        if(dataDTO.getActype() == 2){
            tv_mg_feed_cta.setText("立即下载");
        }else{
            tv_mg_feed_cta.setText("查看详情");
        }
        tv_mg_Feed_ad_desc.setText(dataDTO.getDes());
        iv_mg_feed.setImageBitmap(bitmap);
        tv_mg_feed_name.setText(dataDTO.getTitle());


        // Card and call-to-action taps do nothing without a listener. With one, each tap reports a
        // click and runs the action, with no isAdClick guard like the one in clickView.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mgInteractionListener != null){
                    mgInteractionListener.onClicked();
                    uploadClick();
                    toAction(context, downLoadManager , dataDTO);


                }
            }
        });
        rl_mg_feed_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mgInteractionListener != null){
                    mgInteractionListener.onClicked();
                    uploadClick();
                    toAction(context, downLoadManager, dataDTO);

                }
            }
        });
        Log.d(TAG,"buildFeed: shake:" + dataDTO.getShake());
        if(dataDTO.getShake() ==  1){
            shakeAnimator = createShakeAnimator(iv_mg_feed_click);
            // When the animation set ends, it restarts after 500 ms, giving a loop of 2,680 ms of
            // steps plus that pause. A cancel snaps the icon back upright.
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    iv_mg_feed_click.setRotation(0);
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    iv_mg_feed_click.postDelayed(new Runnable() {
                        public void run() {
                            // The restart checks the field, not the captured animator, so clearing
                            // the field on detach ends the loop.
                            if (shakeAnimator != null) {
                                shakeAnimator.start();
                            }
                        }
                    }, 500);
                }
            });
            shakeAnimator.start();
            final Animator cardShake = shakeAnimator;
            // Stops the animation while the card is off-window and resumes it on return. The
            // captured cardShake keeps the animator reachable after the field is cleared.
            view1.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shakeAnimator == null) {
                        shakeAnimator = cardShake;
                        cardShake.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The field is cleared before cancel because cancelling also ends the set, and
                    // the end listener would otherwise queue a restart.
                    shakeAnimator = null;
                    cardShake.cancel();
                }
            });

        }else{
            // Relies on sensorManager having been set already, which getFeedView does before
            // calling buildFeed.
            sensorManager.unregisterListener(this);
            relativeLayoutShake.setVisibility(View.GONE);
        }
        return view1;
    }
    @Nullable
    @Override
    public View getFeedView(Context context) {
        DreamLogUtil.d(TAG,"getFeedView: ");
        // The accelerometer listener registered here is removed again by buildFeed for non-shake
        // ads and by the check below for shake ads. After this method returns, it is registered in
        // neither case.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        view = buildFeed();
        // Queues the single exposure check, handled as message 1003, one second from now.
        handler.sendEmptyMessageDelayed(1003,1000);
        if(dataDTO.getShake() ==  1) {
            sensorManager.unregisterListener(this);
        }
        return view;
    }


    @Override
    public void excute(String method, Object tag) {
        super.excute(method, tag);
        try{
            DreamLogUtil.d(TAG,"excute: ");
            // The tag must be an Object[] of context, ad and data, in that order. Any cast or
            // index failure is caught and printed, leaving the fields as they were, possibly null.
            Object[] tagO = (Object[]) tag;
            context = (Context) tagO[0];
            mgMobiAD = (DreamInfoAD) tagO[1];
            dataDTO = (DreamAdInfo.DataDTO) tagO[2];
            downLoadManager = new DownLoadManager();
            // Replaces the default threshold of 10 with the ad's own value.
            shakeThreshold = dataDTO.getShakeRatio();
            Log.d(TAG,"excute: shakeThreshold:" + shakeThreshold);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void error(String msg) {
        // Sent through the handler so onRenderFail reaches the listener on the main thread.
        Message message = new Message();
        message.obj = msg;
        message.what = 1004;
        handler.sendMessage(message);
    }

    @Override
    public void success(Bitmap bitmap, int width, int height) {
        Message message = new Message();
        message.obj = bitmap;
        message.what = 1001;
        handler.sendMessage(message);
    }

    @Override
    public void render() {
        DreamLogUtil.d(TAG,"render: ");

        // Only the first picture is downloaded; the others are exposed through getImageList.
        String materialUrl = dataDTO.getPiclist().get(0).getUrl();
        DreamLogUtil.d(TAG,"render: materialUrl:" + materialUrl);
        // A null URL fails at once on the calling thread, and silently if no listener is set yet.
        if(materialUrl == null){
            if(mgInteractionListener != null){
                mgInteractionListener.onRenderFail("素材地址为空");
            }
        }else{

            DreamInfoGlobal.getInstance().requestImage(materialUrl,this);
        }

    }

    @Override
    public List<String> getImageList() {
        List<String> imageList = new ArrayList<>();
        // Returns every picture URL in list order, including null entries.
        for (int i = 0; i <dataDTO.getPiclist().size() ; i++) {
            imageList.add(dataDTO.getPiclist().get(i).getUrl());

        }
        return imageList;
    }

    @Override
    public void setMgInteractionListener(DreamAdInteractionListener mgInteractionListener) {
        // A null argument is ignored, so a listener, once set, cannot be cleared through this
        // method.
        if(mgInteractionListener != null){
            this.mgInteractionListener = mgInteractionListener;
        }
    }


    @Override
    public String getAdTitle() {
        return dataDTO.getTitle();
    }

    @Override
    public String getAdDescription() {
        return dataDTO.getDes();
    }

    @Override
    public void clickView() {
        if(mgInteractionListener != null){
            mgInteractionListener.onClicked();
        }
        // Only the first click is reported to the server; the listener and the action still run on
        // every call.
        if(!isAdClick){
            uploadClick();
        }
        isAdClick = true;
        toAction(context,downLoadManager,dataDTO);


    }

    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public void showAd(View view) {
     // Nothing happens unless the given view is on screen at the moment of the call.
     if(view.isShown()){
        // isAdShow limits the show report to one, while onAdShow fires on every qualifying call.
        if(!isAdShow){
            upLoadShow();
        }
        isAdShow = true;
        if(mgInteractionListener != null){
            mgInteractionListener.onAdShow();
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        if(dataDTO.getShake() ==  1) {
            Log.d(TAG,"showAd: 开启摇一摇");
            if (shakeSensorWatcher == null) {
                shakeSensorWatcher = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        sensorManager.registerListener(DreamFeedInfoView.this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        sensorManager.unregisterListener(DreamFeedInfoView.this);
                    }
                };
            }
            // Removing first keeps a repeated showAd from attaching the watcher twice. The watcher
            // then re-registers the sensor when the view is attached and drops it when the view is
            // detached.
            view.removeOnAttachStateChangeListener(shakeSensorWatcher);
            view.addOnAttachStateChangeListener(shakeSensorWatcher);
        }else{
            Log.d(TAG,"showAd: 关闭摇一摇");
            sensorManager.unregisterListener(this);
        }
    }

    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public Bitmap getAdlogo() {
        try {
            // A failed decode returns null instead of throwing to the caller.
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.u_max_feed_logo_a);
        } catch (Exception e) {
return null;
        }
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getProductName() {
        return dataDTO.getAppname();
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getAdSourceLogoUrl() {
        return dataDTO.getAppIconUrl();
    }

    @Override
    public String getPermissionInfo() {
        return null;
    }

    @Override
    public String getPermissionInfoUrl() {
        return dataDTO.getAppPermissionInfoUrl();
    }

    @Override
    public String getIntroductionInfo() {
        return dataDTO.getIntroductionInfo();
    }

    @Override
    public String getIntroductionInfoUrl() {
        return dataDTO.getAppPrivacyUrl();
    }

    @Override
    public String getAppVersion() {
        return dataDTO.getAppVersion();
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public String getActionDescription() {
        if(dataDTO.getActype() == 2){
            return "立即下载";
        }else{
            return "查看详情";
        }
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return dataDTO.getAppPrivacyUrl();
    }

    @Override
    public String getAppIconUrl() {
        return dataDTO.getAppIconUrl();
    }

    @Override
    public float getAppScore() {
        return dataDTO.getAppScore();
    }

    @Override
    public String getAppDownloadCountDes() {
        return null;
    }

    @Override
    public long getAppPackageSize() {
        return dataDTO.getAppSize();
    }

    @Override
    public String getAppPackageName() {
        return null;
    }

    @Override
    public String getAppName() {
        return dataDTO.getAppname();
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public Object getECPM() {
        return dataDTO.getPrice() ;
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public void setVideoPlayConfig() {

    }

    @Override
    public void setVideoSoundEnable(boolean isEnable) {

    }

    @Override
    public void setMgDownLoadListener(DreamInfoDownloadListener listener) {

    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {

    }

    @Override
    public void bindImageViews(Context context, List<ImageView> list, int i) {

    }

    @Override
    public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View view1) {

    }

    @Override
    public void setBidEcpm(long l, long l1) {

    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {

    }

    @Override
    public void excuteResult(String arg1, Object object) {
        super.excuteResult(arg1, object);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        long curTime = System.currentTimeMillis();
        // Example with threshold 10: readings with |x| of 15 at 0, 400 and 900 ms raise the count
        // to 1, 2 and 3. Since 3 is above 2, the shake fires. A gap of 1,600 ms before the second
        // reading would have reset the count to zero first.
        if (curTime - lastShakeTime > intervlTimeMillis) {
            shakeCount = 0;
        }
        float[] values = event.values;
        // Accelerometer values include gravity, about 9.8 m/s² on the axis facing down, and each
        // axis is compared separately rather than as a combined magnitude.
        if (StrictMath.abs(values[0]) > shakeThreshold || StrictMath.abs(values[1]) > shakeThreshold || StrictMath.abs(values[2]) > shakeThreshold) {
            lastShakeTime = curTime;
            ++shakeCount;
            if (shakeCount > thresholdCount) {
                // Resetting both the count and the time makes the next shake start counting from
                // zero.
                shakeCount = 0;
                lastShakeTime = 0;
                DreamLogUtil.d(TAG, "onSensorChanged: 摇一摇成功");
                // 上报加速度x、y、z分量（乘以100）
                DreamUpLoadServer.__SLD__ = "2";
                // These are static fields, shared by every instance and overwritten by each shake.
                // For x = 15.0, the stored string is "1500.0".
                DreamUpLoadServer.__X_MAX_ACC__ = "" + values[0] * 100.0f;
                DreamUpLoadServer.__Y_MAX_ACC__ = "" + values[1] * 100.0f;
                DreamUpLoadServer.__Z_MAX_ACC__ = "" + values[2] * 100.0f;
                if (mgInteractionListener != null) {
                    mgInteractionListener.onClicked();
                }
                // Unregistering here means one registration yields at most one shake click.
                sensorManager.unregisterListener(this);
                uploadClick();
                toAction(context, downLoadManager, dataDTO);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds one pass of the icon shake as 15 sequential steps: a 500 ms tilt left, then a 340 ms
     * hold. The hold is an alpha animation from 1 to 1, so nothing changes visibly. Next come 50
     * ms returns and small wiggles, a 500 ms pause, and the same pattern to the right, 2,680 ms in
     * total. The set is returned without being started.
     */
    public final Animator createShakeAnimator(View view) {
        AnimatorSet shakeAnimator = new AnimatorSet();

        // 第一次大幅度晃动（向左）
        ObjectAnimator shakeFirstNegativeLarge = ObjectAnimator.ofFloat(view, "rotation", 0, negativeLargeShakeAngle).setDuration(500);
        ObjectAnimator keepShowNegative = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        keepShowNegative.setDuration(340);
        ObjectAnimator returnFromNegativeLarge = ObjectAnimator.ofFloat(view, "rotation", negativeLargeShakeAngle, 0).setDuration(shakeStepDuration);
        // 第一次小幅度晃动（向右）
        ObjectAnimator shakePositiveSmall1 = ObjectAnimator.ofFloat(view, "rotation", 0, smallShakeAngle).setDuration(shakeStepDuration);
        ObjectAnimator returnFromPositiveSmall1 = ObjectAnimator.ofFloat(view, "rotation", smallShakeAngle, 0).setDuration(shakeStepDuration);

        // 第一次小幅度晃动（向左）
        ObjectAnimator shakeNegativeSmall1 = ObjectAnimator.ofFloat(view, "rotation", 0, negativeSmallShakeAngle).setDuration(shakeStepDuration);
        ObjectAnimator returnFromNegativeSmall1 = ObjectAnimator.ofFloat(view, "rotation", negativeSmallShakeAngle, 0).setDuration(shakeStepDuration);


        // 停顿（透明度不变）
        ObjectAnimator hide = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        hide.setDuration(500);

        // 第二次大幅度晃动（向右）
        ObjectAnimator shakePositiveLarge2 = ObjectAnimator.ofFloat(view, "rotation", 0, largeShakeAngle).setDuration(500);
        ObjectAnimator show2 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        show2.setDuration(340);

        // 第二次大幅度晃动（向左）
        ObjectAnimator shakeNegativeLarge2 = ObjectAnimator.ofFloat(view, "rotation", largeShakeAngle, 0).setDuration(shakeStepDuration);
        // 第二次小幅度晃动（向左）
        ObjectAnimator shakeNegativeSmall = ObjectAnimator.ofFloat(view, "rotation", 0, negativeSmallShakeAngle).setDuration(shakeStepDuration);
        ObjectAnimator returnFromNegativeSmall = ObjectAnimator.ofFloat(view, "rotation", negativeSmallShakeAngle, 0).setDuration(shakeStepDuration);
        // 第二次小幅度晃动（向右）
        ObjectAnimator shakePositiveSmall = ObjectAnimator.ofFloat(view, "rotation", 0, smallShakeAngle).setDuration(shakeStepDuration);
        ObjectAnimator returnFromPositiveSmall = ObjectAnimator.ofFloat(view, "rotation", smallShakeAngle, 0).setDuration(shakeStepDuration);



        // 播放动画序列
        shakeAnimator.playSequentially(
                shakeFirstNegativeLarge,
                keepShowNegative,
                returnFromNegativeLarge,
                shakePositiveSmall1,
                returnFromPositiveSmall1,
                shakeNegativeSmall1,
                returnFromNegativeSmall1,
                hide,
                shakePositiveLarge2,
                show2,
                shakeNegativeLarge2,
                shakeNegativeSmall,
                returnFromNegativeSmall,
                shakePositiveSmall,
                returnFromPositiveSmall
        );

        return shakeAnimator;

    }

    /**
     * Keeps the show report in showAd to one per instance.
     */
    boolean isAdShow = false;

    /**
     * Keeps the click report in clickView to one per instance.
     */
    boolean  isAdClick = false ;

    public void uploadClick(){
        // Sends the ad data to the dispatcher's click upload; each caller decides whether repeats
        // are allowed.
        DreamInfoDispatcher.dispatcherResult("uploadClick",dataDTO);
    }

    public void upLoadShow(){
        Log.d(TAG,"upLoadShow: ");
        DreamInfoDispatcher.dispatcherResult("uploadShow",dataDTO);
    }
}
