/*
 * Runnable that sends one line of the form level:message to the owner's logger when run. For
 * example, level 3 with "done" gives "3:done". Nothing is logged while no logger is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class LogMessageTask implements Runnable {
    public final AppContextHolder owner;
    public final int level;
    public final String message;

    public LogMessageTask(AppContextHolder owner, int i, String str) {
        this.owner = owner;
        this.level = i;
        this.message = str;
    }

    @Override
    public void run() {
        if (AppContextHolder.getLogger(owner) != null) {
            AppContextHolder.getLogger(owner).log(this.level + ":" + this.message);
        }
    }
}
