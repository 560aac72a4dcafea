/*
 * Callback2 handed to reward submission by VideoInfoListener. Its success path casts the result to
 * AdResult, so any other result type throws ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

public class VideoCallbackAdapter implements Callback2 {

    public VideoCallbackAdapter(VideoInfoListener listener) {
    }

    @Override
    public void onSuccess(Object data) {
        AdResult result = (AdResult) data;
    }

    @Override
    public void onError(String error) {
    }
}
