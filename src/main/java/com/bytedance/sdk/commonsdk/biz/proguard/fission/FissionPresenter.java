/*
 * Drives the multi-fission profile screens: it sends a member's profile fields, fetches a contact
 * by member id, and turns a content-uri image into a saved file that it then uploads as multipart
 * form data. Each request builds a CommonObserver that adds its Disposable to the shared
 * mCompositeDisposable and reports back through mView callbacks. A ResultBean whose getError() is
 * true goes to the fail callback, carrying the server message where one is passed. Profile and
 * contact requests build their parameter map on the AppExecutors IO executor before subscribing.
 * The image path runs decodeAndSaveImage on the RxJava io scheduler and observes on the Android
 * main thread, and its onSuccess hands the file to uploadFile.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.MultiFissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StreamCloser;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionUploadBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FissionPresenter extends BasePresenter<MultiFissionCallback> {

    /**
     * All seven values go into the map exactly as given, nulls included, since HashMap accepts
     * null values; nothing here checks that any field is filled in.
     */
    public void saveMemberProfile(String name, String phone, String qq, String wechat, String groupQrCode, String nickName, String avatar) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError() false means the update succeeded; the success callback carries no
                // data, and only the fail path passes the server message on.
                if(!resultBean.getError()){
                    mView.multiFissionMyInfo();
                }else{
                    mView.multiFissionMyInfoFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.multiFissionMyInfoFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Every observer in this file adds its Disposable here, so all in-flight requests
                // of this presenter share one container.
                mCompositeDisposable.add(d);
            }
        };
        // The observer is created on the calling thread, but the parameter map and the service
        // call are built on the IO executor, so the method returns at once.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> rawParameters = new HashMap<>();
                rawParameters.put("name",name);
                rawParameters.put("phone",phone);
                rawParameters.put("qq",qq);
                rawParameters.put("wechat",wechat);
                rawParameters.put("groupQrCode",groupQrCode);
                rawParameters.put("nickName",nickName);
                rawParameters.put("avatar",avatar);
                subscribe(getService(ApiService.class).updateFissionInfo(HttpParamsUtils.getHttpParamsJson(rawParameters)), observer);
            }
        });
    }

    // Decodes the image behind the uri and saves it to a file; failures are logged and passed to the emitter.
    private static void decodeAndSaveImage(Uri mContentUri, String maps, ObservableEmitter<File> emitter) throws Exception {
        try {
            LogUtil.debug4("上传图片", "subscribe");
            // Emits at most one file. Nothing is emitted for a null uri or a null stream,
            // onComplete is not called from here, and onError only when an exception is caught.
            if (mContentUri != null) {
                LogUtil.debug4("上传图片", "mContentUri" + mContentUri);
                InputStream inputStream = XUtil.getContext().getContentResolver().openInputStream(mContentUri);
                if (inputStream != null) {
                    try {
                        LogUtil.debug4("上传图片", "inputStream");
                        final Bitmap inputimg = BitmapFactory.decodeStream(inputStream);
                        File file = FileUtils.saveFastTaskImageBox(maps, inputimg);
                        emitter.onNext(file);
                        LogUtil.debug4("上传图片", " emitter.onNext(file)");
                    } finally {
                        // A failed close comes after the file went on, so it fails no upload.
                        StreamCloser.closeQuietly(inputStream);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug4("上传图片", "subscribeonfail" + e.getMessage());
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }


    }

    /**
     * maps is handed unchanged to FileUtils.saveFastTaskImageBox together with the decoded bitmap.
     */
    public void uploadImageFile(Uri mContentUri, String maps) {
        LogUtil.debug4("上传图片", "handle29File");
        // Decoding and saving run on the io scheduler and disposal also happens there, while
        // results are observed on the main thread, so the mView calls below run on it.
        Observable.<File>create(emitter -> decodeAndSaveImage(mContentUri, maps, emitter))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        super.onNext(file);
                        LogUtil.debug4("上传图片", "onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any exception caught in decodeAndSaveImage, such as a failed
                        // openInputStream, ends here with a fixed failure message instead of the
                        // exception text.
                        mView.uploadFail("上传图片失败！");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        LogUtil.debug4("上传图片", "subscribeonSuccess");
                        // The file body is typed multipart/form-data and wrapped as the form field
                        // named file under the file's own name; preLoadImg receives the local
                        // absolute path before the upload request is made.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        mView.preLoadImg(file.getAbsolutePath());
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        // uploadFile is called straight from this callback, not through
                        // AppExecutors.
                        uploadFile(body);
                    }
                });

    }

    /**
     * memberId is sent under the key queryMemberId.
     */
    public void fetchContact(String memberId) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // getJavaBean converts the payload to MultiFissionContactBean before it
                    // reaches the view.
                    MultiFissionContactBean result = resultBean.getJavaBean(MultiFissionContactBean.class);
                    mView.multiFissionContact(result);
                } else {
                    mView.multiFissionContactFail(resultBean.getMsg());
                }


            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.multiFissionContactFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> rawParameters = new HashMap<>();
                rawParameters.put("queryMemberId",memberId);
                subscribe(getService(ApiService.class).getFissionContact(HttpParamsUtils.getHttpParamsJson(rawParameters)), observer);
            }
        });

    }

    /**
     * Unlike the other requests here, this one subscribes on the calling thread without the IO
     * executor hop; a server error flag and a transport failure both end in the same fixed failure
     * message.
     */
    public void uploadFile(MultipartBody.Part body) {
        LogUtil.debug4("上传图片", "upLoadFile");
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionUploadBean result = resultBean.getJavaBean(MultiFissionUploadBean.class);
                    // Only the file path of the converted MultiFissionUploadBean is passed on to
                    // the view.
                    mView.uploadSuccess(result.getFilePath());
                } else {
                    mView.uploadFail("上传图片失败！");
                }
                // Logging runs after the view call on both branches.
                LogUtil.debug4("上传图片", "onSuccess: " + resultBean.toString());

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogUtil.debug4("上传图片", "onFail: " + msg);
                mView.uploadFail("上传图片失败！");
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };
        subscribe(getService(ApiService.class).uploadFissionImage(body), observer);
    }




}
