package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/** The state of a chapter request: normal, held until the user signs in, or until it is paid for. */
public enum TaskStatus {
    STATUS_NORMAL,
    STATUS_NOT_LOGIN,
    STATUS_NOT_PAY
}
