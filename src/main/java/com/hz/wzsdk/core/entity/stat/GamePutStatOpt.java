package com.hz.wzsdk.core.entity.stat;

/**
 * The steps of an advertised game that are reported; each is sent as its ordinal.
 */
public enum GamePutStatOpt {
    ENTER,
    DOWNLOAD_START,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
