/*
 * Holds what a failed download reports: a message, the task it came from and the throwable.
 * DownloadTaskListener builds one from a throwable's message; the one-argument constructor leaves
 * task and throwable null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101;

public class DownloadError {

    protected String errMsg;//错误描述

    protected a0BA9su101a0BA9su9a4u101 task;//下载任务

    protected Throwable throwable;//统一抛出的异常

    public DownloadError(String errMsg, a0BA9su101a0BA9su9a4u101 task, Throwable e) {
        this.errMsg = errMsg;
        this.task = task;
        this.throwable = e;
    }

    public DownloadError(String msg) {
        this.errMsg = msg;
    }

    public a0BA9su101a0BA9su9a4u101 getTask() {
        return task;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getErrMsg() {
        return errMsg;
    }


}
