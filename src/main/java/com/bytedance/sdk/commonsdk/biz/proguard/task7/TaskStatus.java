package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/** The state of a chapter request: normal, or held until the user signs in. */
public enum TaskStatus {
    STATUS_NORMAL,
    STATUS_NOT_LOGIN
}
