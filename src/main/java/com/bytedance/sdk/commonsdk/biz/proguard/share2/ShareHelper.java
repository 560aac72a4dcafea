/*
 * Static wrapper over ShareUtils for sharing links, text, images or a share board. It also checks
 * whether a platform is available, runs OAuth and platform-info requests, and forwards Activity
 * lifecycle events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.share2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.share.ShareUtils;
import com.hz.wzsdk.core.share.HZShareListener;

/**
 * Static facade: every method passes its arguments unchanged to ShareUtils and returns its
 * result. Share calls report through HZShareListener; authorize, requestAuth and requestLogin
 * report through ShareCallback.
 */
public class ShareHelper {

    /**
     * Shares a web link with a thumbnail, title and description to the platform chosen by
     * shareMediaType.
     */
    public static void shareLink(Activity activity, int shareMediaType,String url,
                                 String thumbImgUrl,String title, String description,
                                 HZShareListener shareListener) {
        ShareUtils.shareWebUrlByType(activity,shareMediaType,url,
                thumbImgUrl,title,description,shareListener);
    }

    public static void shareText(Activity activity, int shareMediaType,
                                 String text,HZShareListener shareListener) {
        ShareUtils.shareTextByType(activity,shareMediaType,text,shareListener);
    }

    /**
     * Unlike the other share methods, this one takes no shareMediaType. It opens the ShareUtils
     * share board, and the argument order changes: pageUrl moves after description.
     */
    public static void shareWebPage(Activity activity,
                                    String title,
                                    String description,
                                    String pageUrl,
                                    String thumbImgUrl,
                                    HZShareListener shareListener) {
        ShareUtils.showShareBoard(activity,title,description,pageUrl,
                thumbImgUrl,shareListener);
    }

    /**
     * Shares a network image, with a separate thumbnail URL, to the chosen platform.
     */
    public static void shareImage(Activity activity, int shareMediaType,
                                  String imgUrl, String thumbUrl, HZShareListener shareListener) {
        ShareUtils.shareImageNetByType(activity,shareMediaType,imgUrl,thumbUrl,shareListener);
    }

    /**
     * Same call and result as isInstalled below; both ask ShareUtils.isInstalled.
     */
    public static boolean isPlatformAvailable(Activity context, int shareMediaType) {
        return ShareUtils.isInstalled(context, shareMediaType);
    }


    public static boolean isInstalled(Activity context, int shareMediaType) {
        return ShareUtils.isInstalled(context, shareMediaType);
    }

    /**
     * Runs the OAuth verify flow and reports through the given ShareCallback.
     */
    public static void authorize(Activity activity, int shareMediaType,ShareCallback shareCallback) {
        ShareUtils.doOauthVerify(activity, shareMediaType, shareCallback);
    }

    /**
     * requestAuth and requestLogin both call ShareUtils.getPlatformInfo with identical arguments,
     * so they behave the same.
     */
    public static void requestAuth(Activity activity, int shareMediaType, ShareCallback shareCallback) {
        ShareUtils.getPlatformInfo(activity, shareMediaType, shareCallback);
    }

    public static void requestLogin(Activity activity, int shareMediaType,ShareCallback shareCallback) {
        ShareUtils.getPlatformInfo(activity, shareMediaType, shareCallback);
    }

    /**
     * The last three methods forward Activity lifecycle events to ShareUtils: result delivery,
     * state saving as saveInstanceState, and teardown as release.
     */
    public static void onActivityResult(Activity activity, int requestCode,
                                        int resultCode,Intent data) {
        ShareUtils.onActivityResult(activity,requestCode,resultCode,data);
    }

    public static void onSaveInstanceState(Activity activity,Bundle outState) {
        ShareUtils.saveInstanceState(activity,outState);
    }

    public static void destroy(Activity activity) {
        ShareUtils.release(activity);
    }
}
