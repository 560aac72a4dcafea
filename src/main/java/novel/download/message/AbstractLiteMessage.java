/*
 * Abstract base for serializable message models. Both constructors do nothing, and the builder
 * argument is ignored.
 */
package novel.download.message;

import com.bytedance.sdk.commonsdk.biz.proguard.serial.AbstractBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.serial.ModelSerializer;

import java.io.Serializable;

public abstract class AbstractLiteMessage extends ModelSerializer implements Serializable {
    public AbstractLiteMessage() {
    }

    public AbstractLiteMessage(AbstractBuilder builder) {
    }
}
