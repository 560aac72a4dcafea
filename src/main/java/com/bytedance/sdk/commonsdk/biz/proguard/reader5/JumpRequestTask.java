package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * The load behind a chapter jump: when the queue serves it, the adapter loads the chapter (its
 * pages, pay page or data request). The page inside the chapter is the adapter's pending jump.
 */
public class JumpRequestTask extends PageRequest {
    public final String chapterId;

    public JumpRequestTask(final ShiftPageAdapter adapter, int chapterIndex, String chapterId) {
        super(chapterIndex, new Callback() {
            @Override
            public void deliver(int pageIndex, String position) {
                adapter.ensureLoaded(pageIndex, position);
            }
        });
        this.chapterId = chapterId;
    }
}
