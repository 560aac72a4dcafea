/*
 * Lists download status codes numbered 0 to 5; the constructor ignores its int, so no constant
 * keeps its number.
 */
package app.download.status;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.NoProguard;

public enum DownloadStatusCode implements NoProguard {
    STATUS_NONE(0),
    STATUS_DOWNLOADING(1),
    STATUS_PAUSED(2),
    STATUS_SUCCESS(3),
    STATUS_INSTALL_SUCCESS(4),
    STATUS_FAILED_RETRY(5);

    DownloadStatusCode(int value){

    }

}
