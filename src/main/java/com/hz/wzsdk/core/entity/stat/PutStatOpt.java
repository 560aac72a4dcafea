package com.hz.wzsdk.core.entity.stat;

/**
 * The steps of an advertised app that are reported to the backend, with the code each one is
 * sent as.
 */
public enum PutStatOpt {
    ENTER_DETAIL(1),
    START_DOWNLOAD(2),
    DOWNLOAD_SUCCESS(3),
    DOWNLOAD_FAIL(4),
    INSTALL_SUCCESS(5);

    public final int index;

    PutStatOpt(int index) {
        this.index = index;
    }
}
