package com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;

/**
 * The reader's key bindings: which action id a key runs, on a short or a long press, stored in the
 * reader's options under the group given.
 */
public class KeyBindings {
    private final String group;

    public KeyBindings(String group) {
        this.group = group;
    }

    private StringOption option(int keyCode, boolean longPress) {
        return new StringOption(group, (longPress ? "LongPress" : "") + keyCode, "");
    }

    /** Binds the key to the action id. */
    public void bindKey(int keyCode, boolean longPress, String actionId) {
        option(keyCode, longPress).setValue(actionId);
    }
}
