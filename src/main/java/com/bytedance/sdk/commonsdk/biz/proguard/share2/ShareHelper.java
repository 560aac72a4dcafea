package com.bytedance.sdk.commonsdk.biz.proguard.share2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hz.wzsdk.core.share.HZShareListener;

/**
 * Static facade: every method passes its arguments unchanged to ShareManager and returns its
 * result. Share calls report through HZShareListener; authorize, requestAuth and requestLogin
 * report through ShareCallback.
 */
public class ShareHelper {

    public static void shareLink(Activity activity, int shareMediaType,String url,
                                 String thumbImgUrl,String title, String description,
                                 HZShareListener shareListener) {
        ShareManager.shareLink(activity,shareMediaType,url,
                thumbImgUrl,title,description,shareListener);
    }

    public static void shareText(Activity activity, int shareMediaType,
                                 String text,HZShareListener shareListener) {
        ShareManager.shareText(activity,shareMediaType,text,shareListener);
    }

    /**
     * Unlike the other share methods, this one takes no shareMediaType, so the caller cannot
     * choose the platform here.
     */
    public static void shareWebPage(Activity activity,
                                    String title,
                                    String description,
                                    String pageUrl,
                                    String thumbImgUrl,
                                    HZShareListener shareListener) {
        ShareManager.shareWebPage(activity,title,description,pageUrl,
                thumbImgUrl,shareListener);
    }

    public static void shareImage(Activity activity, int shareMediaType,
                                  String imgUrl, String thumbUrl, HZShareListener shareListener) {
        ShareManager.shareImage(activity,shareMediaType,imgUrl,thumbUrl,shareListener);
    }

    public static boolean isPlatformAvailable(Activity context, int shareMediaType) {
        return ShareManager.isPlatformAvailable(context, shareMediaType);
    }


    public static boolean isInstalled(Activity context, int shareMediaType) {
        return ShareManager.isInstalled(context, shareMediaType);
    }

    public static void authorize(Activity activity, int shareMediaType,ShareCallback shareCallback) {
        ShareManager.authorize(activity, shareMediaType, shareCallback);
    }

    public static void requestAuth(Activity activity, int shareMediaType, ShareCallback shareCallback) {
        ShareManager.requestAuth(activity, shareMediaType, shareCallback);
    }

    public static void requestLogin(Activity activity, int shareMediaType,ShareCallback shareCallback) {
        ShareManager.requestLogin(activity, shareMediaType, shareCallback);
    }

    /**
     * Activity result, saved state and destroy are passed straight through, with the same Activity
     * instance the share or auth call used.
     */
    public static void onActivityResult(Activity activity, int requestCode,
                                        int resultCode,Intent data) {
        ShareManager.onActivityResult(activity,requestCode,resultCode,data);
    }

    public static void onSaveInstanceState(Activity activity,Bundle outState) {
        ShareManager.onSaveInstanceState(activity,outState);
    }

    public static void destroy(Activity activity) {
        ShareManager.destroy(activity);
    }
}
