package com.bytedance.sdk.commonsdk.biz.proguard.protocore;

/**
 * Checks shared by the reader's hand-built messages.
 */
public final class MessageChecks {
    private MessageChecks() {
    }

    /**
     * The error a builder throws when the message it built is not initialized.
     */
    public static RuntimeException newUninitializedException(Object message) {
        return new IllegalStateException("Message was missing required fields: "
                + (message == null ? "null" : message.getClass().getSimpleName()));
    }
}
