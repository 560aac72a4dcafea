/*
 * Unchecked error for a message lacking required fields. The message passed in is not kept, and
 * toInvalidProtocolBuffer rewraps the same text as an InvalidMessageException.
 */
package novel.download.message;

import com.bytedance.sdk.commonsdk.biz.proguard.serial.ModelSerializer;

public class MissingFieldsException extends RuntimeException {
    public MissingFieldsException(ModelSerializer message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public InvalidMessageException toInvalidProtocolBuffer() {
        return new InvalidMessageException(getMessage());
    }
}
