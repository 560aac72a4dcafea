package com.hz.wzsdk.core.share;

/**
 * The course of one share: started, done, cancelled by the user, or failed with a message.
 */
public interface HZShareListener {
    void onStart();

    void onResult();

    void onCancel();

    void onError(String msg);
}
