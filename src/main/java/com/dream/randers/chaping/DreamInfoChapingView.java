/*
 * Wraps one interstitial ad for the dispatcher. excute receives the context, ad objects and
 * listener, announces the load at once and fetches the first picture. The image callback caches
 * the bitmap and its size, and show later builds a non-cancelable dialog from that cache. Load,
 * cache and error callbacks reach the listener through a main-looper handler, so image results
 * from any thread arrive on the UI thread.
 */
package com.dream.randers.chaping;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dream.R;
import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.DreamCPDialogInterface;
import com.dream.interfaces.ImageCallBack;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.dream.model.DreamInfoGlobal;
import com.dream.start.DreamLogUtil;

public class DreamInfoChapingView extends MgMoBiBaseServer implements DreamInfoInterstitialAd , ImageCallBack {

    private static final String TAG = "ShowMgChapingView";

      DreamAdInfo dreamAdInfo;
      DreamInfoAD dreamInfoAD ;
    Context  context;
    DreamInfoNative.DreamInterstitialADListener mgMobiInterstitialADListener;
    DreamChapingDialog mgChapingDialog;

     Bitmap bitmap ;

     int width;
    int height ;
    /**
     * Message codes: 1001 reports the load, 1002 carries an Object[] of bitmap, width and height
     * and stores them before signalling the cache, and 1003 carries the error text.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1001){
                //加载成功
                mgMobiInterstitialADListener.onInterstitialADLoad(DreamInfoChapingView.this);
            }else if(msg.what == 1002){
                // The unpacking order must match the array built in success: bitmap, then width,
                // then height.
                Object[] obj = (Object[]) msg.obj;
                width = (int) obj[1];
                bitmap = (Bitmap)obj[0];
                height = (int) obj[2];
                mgMobiInterstitialADListener.onInterstitialCached();


            }else if(msg.what == 1003){
                //加载失败
                String msg_   = (String ) msg.obj;
                mgMobiInterstitialADListener.onAdError(msg_);
            }
        }
    };

    @Override
    public void error(String msg) {
        DreamLogUtil.d(TAG,"error: " + msg);
        // Posted rather than calling the listener directly, so the error reaches it on the main
        // thread.
        Message message = new Message();
        message.obj = msg;
        message.what = 1003;
        handler.sendMessage(message);
    }

    @Override
    public void excute(String method, Object tag) {
        super.excute(method,tag);
        // The tag must be an Object[] of at least four items in this order: context, ad, ad info,
        // listener. A shorter array or another type throws before anything is reported.
        Object[] obj = (Object[]) tag;
        context = (Context) obj[0];
        dreamInfoAD = (DreamInfoAD) obj[1];
        dreamAdInfo = (DreamAdInfo) obj[2];
        mgMobiInterstitialADListener = (DreamInfoNative.DreamInterstitialADListener) obj[3];
        // The load is announced before the image request starts, so the listener hears
        // onInterstitialADLoad before onInterstitialCached or onAdError.
        handler.sendEmptyMessage(1001);

        String urL = dreamAdInfo.getData().getPiclist().get(0).getUrl();
        DreamLogUtil.d(TAG,"excute: url:" + urL);
        DreamInfoGlobal.getInstance().requestImage(urL,this);
    }

    @Override
    public void failNotice(String msg) {
        Object[] obj = new Object[]{dreamAdInfo,msg};
        DreamInfoDispatcher.dispatcherResult("uploadFailNotice",obj);

    }

    @Override
    public void show(Activity activity) {
        // Uses the bitmap and size stored by message 1002; they keep their defaults, null and
        // zero, if show runs before the image is cached.
        mgChapingDialog = new DreamChapingDialog(activity, R.style.MgChapingBg_a,bitmap,dreamInfoAD,dreamAdInfo,width,height);
        // The dialog can only be left through its close callback, which dismisses it before
        // telling the listener.
        mgChapingDialog.setCanceledOnTouchOutside(false);
        mgChapingDialog.setCancelable(false);
        mgChapingDialog.setInterface(new DreamCPDialogInterface() {
            @Override
            public void onClick() {
                mgMobiInterstitialADListener.onADClicked();
                DreamLogUtil.d(TAG,"onClick: ");

            }

            @Override
            public void onClose() {
                mgChapingDialog.dismiss();
                mgMobiInterstitialADListener.onADClosed();
            }
        });
        mgChapingDialog.show();
        mgMobiInterstitialADListener.onAdShow();
        Object obj = dreamAdInfo.getData();
        DreamInfoDispatcher.dispatcherResult("uploadShow",obj);
    }

    @Override
    public void success(Bitmap bitmap, int width, int height) {
        DreamLogUtil.d(TAG,"success: width:" + width);
        DreamLogUtil.d(TAG,"success: height:" + height);
        // A null bitmap is reported through the error callback instead of the cached one.
        if(bitmap != null){
            Object[] objs = new Object[]{bitmap,width,height};
            Message message = new Message();
            message.obj = objs;
            message.what = 1002;
            handler.sendMessage(message);

        }else{
            error("image load failed: bitmap is null");
        }
    }

    @Override
    public void winNotice(String msg) {
        // Win and fail notices both send the ad info with the message text; only the dispatcher
        // method name differs.
        Object[] obj = new Object[]{dreamAdInfo,msg};
        DreamInfoDispatcher.dispatcherResult("uploadWinNotice",obj);


    }

    @Override
    public void excuteResult(String method, Object object) {
        super.excuteResult(method, object);
    }

    @Override
    public Object getEcpm() {
        // The price from the ad data is handed on unchanged as the bid value.
        return dreamAdInfo.getData().getPrice();
    }
}
