package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.toast.JumpCallback;

/**
 * When the toast's jump fires, opens the novel home (the shelf) from the AddShelfAction's owner.
 */
public class ParentAwareCallback implements JumpCallback {
    public final AddShelfAction parent;

    public ParentAwareCallback(AddShelfAction parent) {
        this.parent = parent;
    }

    @Override
    public void onJump() {
        ChapterInfo.callOpenNovelHome(this.parent.owner);
    }
}
