/*
 * Process-wide singleton holding SDK settings, app identifiers, keys and shared ad data maps, plus
 * an image loader. requestImage decodes a local file on the caller's thread, or fetches a remote
 * image on a new thread and caches it in imageBitmap. Both paths read only the bounds first, then
 * decode the full bitmap, and report the bitmap with its width and height through ImageCallBack.
 */
package com.dream.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.ImageCallBack;
import com.dream.sdkutils.Base64Encode;
import com.dream.start.IEvent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DreamInfoGlobal implements IEvent {
    private static final String TAG = "DoNewsGlobal";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile DreamInfoGlobal instance;
    public String BaseUrl = ""; //主服务地址
    /**
     * Built once from BaseUrl when the object is created. While BaseUrl is empty this is only the
     * path, and assigning BaseUrl later does not update it.
     */
    public String getAdConfigUrl = BaseUrl + "/api/ad/config"; //聚合广告接口请求地址
    public String getAdDreamUrl = "https://ssp.adserver.example/sdk/req";
    public String packages;
    public String path;
    public String appid;//appid
    public String appkey;//key
    public String gaid = "GAID_PLACEHOLDER";
    public String aeskey = "AES_KEY_16_BYTES"; //aes秘钥
    public String carrier = "";//运营商
    public String gpurl = "";

    public Map<String, String> map = new HashMap<>();
    public Map<String, DreamAdInfo.DataDTO> mgMoBiAdInfoMap = new HashMap<>();
    public List<DreamAdInfo.DataDTO> packageNameList = new ArrayList<>();//广告数据
    /**
     * Each value is {Bitmap, Integer width, Integer height}. The map is synchronized because the
     * download threads read and write it.
     */
    public Map<String, Object[]> imageBitmap = Collections.synchronizedMap(new HashMap<String, Object[]>());

    public static DreamInfoGlobal getInstance() {
        if (instance == null) {
            synchronized (DreamInfoGlobal.class) {
                if (instance == null) {
                    instance = new DreamInfoGlobal();
                }
            }
        }
        return instance;
    }


    @Override
    public void excute(String type, Object message) {

    }

    @Override
    public void excuteResult(String type, Object message) {

    }

    public void init() {

    }


    /**
     * A null URL throws inside the outer try and reports "netWork error". The local branch calls
     * back before returning. The remote branch returns at once and calls back later on a worker
     * thread, so callers must move to the main thread before touching views.
     */
    public void requestImage(String imageUrl, ImageCallBack imageCallBack) {
        try {
            // Both http and https URLs start with "http", so both take the network branch; any
            // other string is opened as a file path.
            if (!imageUrl.startsWith("http")) {//本地路径
                FileInputStream fis = new FileInputStream(imageUrl);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // This bounds-only pass fills outWidth and outHeight without allocating
                    // pixels. It consumes the stream, so the full decode reopens the file by its
                    // path.
                    BitmapFactory.decodeStream(fis, null, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    Log.d(TAG, "requestImage: width:" + width);
                    Log.d(TAG, "requestImage: height:" + height);
                    options.inJustDecodeBounds = false;
                    // 只读尺寸时不返回图片，需再次解码
                    Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                    if (bitmap != null) {
                        imageCallBack.success(bitmap, width, height);
                    } else {
                        imageCallBack.error("mitmap is null");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    imageCallBack.error("bitmap is null");
                } finally {
                    fis.close();
                }
            } else {
                // Built on the caller's thread, so a malformed URL is reported through the outer
                // catch before any thread starts.
                URL url = new URL(imageUrl);
                //子线程中访问
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap mitmap = null;
                            int width = 0;
                            int height = 0;
                            // A cache hit returns the stored bitmap and its recorded size with no
                            // network access. The key is Base64Encode.encode of the URL's bytes,
                            // the same key the put below uses.
                            Object[] res = imageBitmap.get(Base64Encode.encode(imageUrl.getBytes()));
                            if (res != null) {
                                mitmap = (Bitmap) res[0];
                                width = (int) res[1];
                                height = (int) res[2];
                            }
                            if (mitmap != null) {
                                imageCallBack.success(mitmap, width, height);
                            } else {
                                // 获取图片尺寸
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                // This stream serves only the bounds pass, which reads it through,
                                // so the real decode below opens a second connection.
                                try (InputStream in = url.openStream()) {
                                    BitmapFactory.decodeStream(in, null, options);
                                }
                                width = options.outWidth;
                                height = options.outHeight;
                                Log.d(TAG, "requestImage: width:" + width);
                                Log.d(TAG, "requestImage: height:" + height);
                                Bitmap newBitmap;
                                try (InputStream in = url.openStream()) {
                                    newBitmap = BitmapFactory.decodeStream(in);
                                }
                                res = new Object[]{newBitmap, width, height};
                                // Only successful decodes are cached, so a URL that failed is
                                // downloaded again on the next request.
                                if (newBitmap != null) {
                                    Log.d(TAG, "run: aaaaaaaaa");
                                    imageBitmap.put(Base64Encode.encode(imageUrl.getBytes()), res);
                                    imageCallBack.success(newBitmap, width, height);
                                } else {
                                    Log.d(TAG, "run: vvvvvvvvvvv");
                                    imageCallBack.error("bitmap is null");
                                }
                                options.inJustDecodeBounds = false;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            imageCallBack.error("imageUrl  not  netWork");
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageCallBack.error("netWork error");
        }
    }


}
