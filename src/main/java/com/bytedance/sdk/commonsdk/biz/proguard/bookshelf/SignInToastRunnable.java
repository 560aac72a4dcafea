package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.example.novelaarmerge.R;

import u141d.u141d.u37a.u2d1.u1fbe.u2bb.p;

/**
 * Keeps the reporter only so it can reach its shelfTab when run, then shows the sign-in-done
 * string.
 */
public class SignInToastRunnable implements Runnable {
    public final WelfareDataReporter reporter;
    public SignInToastRunnable(WelfareDataReporter reporter){
        this.reporter = reporter;
    }
    @Override
    public void run() {
        p.EeKkXgĄEeKkXgϮĄ(reporter.shelfTab.r1xziFćr1xziFɣć(), R.string.novel_signin_done).r1xziFćr1xziFɣć(false); //签到 显示签到成功
    }
}
