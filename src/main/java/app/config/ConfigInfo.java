/*
 * Holds a message of six optional fields (four text fields, a Mode enum and an int rank), read
 * from a CodedInputStream and written through a FieldWriter. The parsing constructor sets one bit
 * of bitField for each field it reads, and writeTo and getSerializedSize emit only fields whose
 * bit is set. Each text field is kept as an Object holding either a String or a ByteString. The
 * encoders turn a String into a ByteString and store it back, while the getters decode bytes to a
 * String and store that back when the bytes are valid UTF-8. getSerializedSize caches its result,
 * and writeTo calls it before writing anything.
 */
package app.config;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.MessageParser;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.FieldWriter;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.bytedance.sdk.commonsdk.biz.proguard.proto.a0BA9su101a0BA9su9a4u101;

import java.io.IOException;

import novel.download.message.AbstractLiteMessage;
import novel.download.proto.message.base.InvalidMessageException;

/**
 * DEFAULT_INSTANCE carries the initFields values with bitField 0, so every has method on it
 * returns false.
 */
public final class ConfigInfo extends AbstractLiteMessage
        implements com.bytedance.sdk.commonsdk.biz.proguard.proto.ZZvbyu10bZZvbyua9du10b {
    public static final ConfigInfo DEFAULT_INSTANCE;
    public static MessageParser<ConfigInfo> PARSER = new com.bytedance.sdk.commonsdk.biz.proguard.proto.HATDAru106HATDAru183u106();
    /**
     * Presence bits are 0x1 label, 0x2 title, 0x4 url, 0x8 mode, 0x10 version and 0x20 rank; for
     * example 0x21 means only label and rank are present.
     */
    public int bitField;

    /**
     * label, title, url and version each hold a String or a ByteString; any other type would fail
     * the casts in the encoders and getters.
     */
    public Object label;

    public Object title;

    public Object url;

    public Mode mode;

    public Object version;

    public int rank;

    /**
     * -1 means not yet computed; isInitialized replaces it with 1.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; once set, getSerializedSize returns it without reading the fields
     * again, so later changes through the static setters are not reflected unless this is reset to
     * -1.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Passes the builder to the superclass and sets no fields here; the second argument is not
     * read.
     */
    public ConfigInfo(AbstractMessageBuilder builder, a0BA9su101a0BA9su9a4u101 accessMarker) {
        super(builder);
    }

    /**
     * Leaves the fields at their Java defaults (null and 0) until initFields is called, as the
     * static block does for DEFAULT_INSTANCE.
     */
    public ConfigInfo(boolean noInit) {
    }

    static {
        DEFAULT_INSTANCE = new ConfigInfo(true);
        DEFAULT_INSTANCE.initFields();
    }

    public ConfigInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            a0BA9su101a0BA9su9a4u101 accessMarker) throws InvalidMessageException {
        // Defaults are filled in first, so fields absent from the input keep their initFields
        // values while their bits stay clear.
        initFields();
        boolean done = false;
        while (!done) {
            try {
                // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    default:
                        // When skipField returns false, as it does for an end-group tag, the loop
                        // ends; otherwise unknown fields are skipped and not kept.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited); likewise 18, 26 and
                    // 42 are fields 2, 3 and 5.
                    case 10:
                        this.bitField |= 0x1;
                        this.label = input.readBytes();
                        break;
                    case 18:
                        this.bitField |= 0x2;
                        this.title = input.readBytes();
                        break;
                    case 26:
                        this.bitField |= 0x4;
                        this.url = input.readBytes();
                        break;
                    // Tag 32 is field 4 as a varint; when forNumber gives null the number is
                    // dropped, bit 0x8 stays clear and mode keeps its default.
                    case 32:
                        Mode mode = Mode.forNumber(input.readEnum());
                        if (mode != null) {
                            this.bitField |= 0x8;
                            this.mode = mode;
                        }
                        break;
                    case 42:
                        this.bitField |= 0x10;
                        this.version = input.readBytes();
                        break;
                    // Tag 48 is (6 << 3) | 0, field 6 as a varint, read as a signed 32-bit value.
                    case 48:
                        this.bitField |= 0x20;
                        this.rank = input.readInt32();
                        break;
                }
            } catch (InvalidMessageException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidMessageException(e.getMessage());
            }
        }
    }

    /**
     * Each static setter writes one field and returns the value written; only setBitField changes
     * bitField, so a value set alone is not emitted by writeTo until its bit is also set.
     */
    public static int setBitField(ConfigInfo info, int bitField) {
        info.bitField = bitField;
        return bitField;
    }

    public static Object getLabelRaw(ConfigInfo info) {
        return info.label;
    }

    public static Object setLabelRaw(ConfigInfo info, Object label) {
        info.label = label;
        return label;
    }

    public static Mode setMode(ConfigInfo info, Mode mode) {
        info.mode = mode;
        return mode;
    }

    public static int setRank(ConfigInfo info, int rank) {
        info.rank = rank;
        return rank;
    }

    public static Object getTitleRaw(ConfigInfo info) {
        return info.title;
    }

    public static Object setTitleRaw(ConfigInfo info, Object title) {
        info.title = title;
        return title;
    }

    public static Object getUrlRaw(ConfigInfo info) {
        return info.url;
    }

    public static Object setUrlRaw(ConfigInfo info, Object url) {
        info.url = url;
        return url;
    }

    public static Object getVersionRaw(ConfigInfo info) {
        return info.version;
    }

    public static Object setVersionRaw(ConfigInfo info, Object version) {
        info.version = version;
        return version;
    }

    public static com.bytedance.sdk.commonsdk.biz.proguard.qHHSu8dcqHHSu3e0u8dc.r1xziFu107r1xziFu263u107 newBuilder() {
        return com.bytedance.sdk.commonsdk.biz.proguard.qHHSu8dcqHHSu3e0u8dc.r1xziFu107r1xziFu263u107.ZZvbyċZZvbyઝċ();
    }


    @Override
    final public boolean isInitialized() {
        // The first call stores 1, and while the field holds -1 or 1 the method returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1)
            return (this.memoizedIsInitialized = 1) == 1;
        return (isInitialized == 1);
    }


    @Override
    public void writeTo(FieldWriter output) throws IOException {
        // When no size is cached yet, this call converts each present String field to a ByteString
        // and stores it, so the branches below can take the ByteString path; it also fills the
        // size cache.
        getSerializedSize();

        // Each test compares against the bit's own value (0x10 against 16), so it is true only
        // when that bit is set; fields go out in number order 1 to 6.
        if ((this.bitField & 0x1) == 1) {
            ByteString byteString;
            if (this.label instanceof String) {
                byteString = ByteString.copyFromUtf8((String) this.label);
                this.label = byteString;
            } else {
                byteString = (ByteString) this.label;
            }
            output.writeBytes(1, byteString);
        }
        if ((this.bitField & 0x2) == 2) {
            ByteString byteString1;
            if (this.title instanceof String) {
                byteString1 = ByteString.copyFromUtf8((String) this.title);
                this.title = byteString1;
            } else {
                byteString1 = (ByteString) this.title;
            }
            output.writeBytes(2, byteString1);
        }
        if ((this.bitField & 0x4) == 4) {
            ByteString byteString2;
            if (this.url instanceof String) {
                byteString2 = ByteString.copyFromUtf8((String) this.url);
                this.url = byteString2;
            } else {
                byteString2 = (ByteString) this.url;
            }
            output.writeBytes(3, byteString2);
        }
        if ((this.bitField & 0x8) == 8)
            output.writeEnum(4, this.mode.number);
        if ((this.bitField & 0x10) == 16) {
            ByteString byteString;
            if (this.version instanceof String) {
                byteString = ByteString.copyFromUtf8((String) this.version);
                this.version = byteString;
            } else {
                byteString = (ByteString) this.version;
            }
            output.writeBytes(5, byteString);
        }
        if ((this.bitField & 0x20) == 32)
            output.writeInt32(6, this.rank);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        // The total is the sum of each present field's encoded size, checked in the same order
        // writeTo writes them.
        size = 0;
        if ((this.bitField & 0x1) == 1) {
            ByteString byteString;
            if (this.label instanceof String) {
                byteString = ByteString.copyFromUtf8((String) this.label);
                this.label = byteString;
            } else {
                byteString = (ByteString) this.label;
            }
            size += FieldWriter.computeBytesSize(1, byteString);
        }
        if ((this.bitField & 0x2) == 2) {
            ByteString byteString1;
            if (this.title instanceof String) {
                byteString1 = ByteString.copyFromUtf8((String) this.title);
                this.title = byteString1;
            } else {
                byteString1 = (ByteString) this.title;
            }
            size += FieldWriter.computeBytesSize(2, byteString1);
        }
        if ((this.bitField & 0x4) == 4) {
            ByteString byteString2;
            if (this.url instanceof String) {
                byteString2 = ByteString.copyFromUtf8((String) this.url);
                this.url = byteString2;
            } else {
                byteString2 = (ByteString) this.url;
            }
            size += FieldWriter.computeBytesSize(3, byteString2);
        }
        if ((this.bitField & 0x8) == 8)
            size += FieldWriter.computeEnumSize(4, this.mode.number);
        if ((this.bitField & 0x10) == 16) {
            ByteString byteString;
            if (this.version instanceof String) {
                byteString = ByteString.copyFromUtf8((String) this.version);
                this.version = byteString;
            } else {
                byteString = (ByteString) this.version;
            }
            size += FieldWriter.computeBytesSize(5, byteString);
        }
        if ((this.bitField & 0x20) == 32)
            size += FieldWriter.computeInt32Size(6, this.rank);
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Does not touch bitField, so these defaults never count as present; version starts as "1" and
     * mode as ORGANIZED_REMOTE.
     */
    public final void initFields() {
        this.label = "";
        this.title = "";
        this.url = "";
        this.mode = Mode.ORGANIZED_REMOTE;
        this.version = "1";
        this.rank = 0;
    }

    /**
     * Decodes stored bytes as UTF-8; the String replaces the bytes only when they are valid UTF-8,
     * so invalid bytes are decoded again on each call and still encode to the original bytes.
     */
    public String getLabel() {
        Object ref = this.label;
        if (ref instanceof String)
            return (String) ref;
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        if (byteString.isValidUtf8())
            this.label = s;
        return s;
    }

    /**
     * Follows the same decode-and-cache rule as getLabel.
     */
    public String getTitle() {
        Object ref = this.title;
        if (ref instanceof String)
            return (String) ref;
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        if (byteString.isValidUtf8())
            this.title = s;
        return s;
    }

    /**
     * Follows the same decode-and-cache rule as getLabel.
     */
    public String getUrl() {
        Object ref = this.url;
        if (ref instanceof String)
            return (String) ref;
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        if (byteString.isValidUtf8())
            this.url = s;
        return s;
    }

    /**
     * Returns 0 from initFields when no rank was read; only bit 0x20 tells an absent rank from a
     * real 0.
     */
    public int getRank() {
        return this.rank;
    }

    /**
     * The has methods read only bitField, so a field parsed with a value equal to its default
     * still reports present.
     */
    public boolean hasLabel() {
        return ((this.bitField & 0x1) == 1);
    }

    public boolean hasTitle() {
        return ((this.bitField & 0x2) == 2);
    }

    public boolean hasUrl() {return ((this.bitField & 0x4) == 4);
    }

    public boolean hasMode() {
        return ((this.bitField & 0x8) == 8);
    }

}
