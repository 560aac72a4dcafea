/*
 * Defines a checked exception for loading; its constructor takes an image callback but keeps
 * nothing.
 */
package app.exception;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ReaderImageCallback;

public class LoadException extends Exception {
    /**
     * 自定义 checked 异常
     */
    public LoadException(ReaderImageCallback readerCallback) {
    }
}
