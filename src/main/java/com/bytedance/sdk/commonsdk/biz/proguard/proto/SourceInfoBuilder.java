/*
 * Holds the fields of a SourceInfo, including a list of ConfigInfo entries, and builds messages
 * from them. Title, subtitle, source and enabled each pair a value with a presence bit, while bit
 * 0x10 instead tracks whether items_ is a private writable copy. buildPartial freezes the list and
 * passes it to the message. ensureItemsMutable copies it again before the builder changes it, so
 * later edits go to a new list rather than the frozen one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.ConfigInfo;
import app.config.Mode;
import app.config.data.proto.model.SourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Builder for {@link SourceInfo}.
 */
public final class SourceInfoBuilder extends AbstractMessageBuilder<SourceInfo, SourceInfoBuilder> implements SourceInfoOrBuilder {
    /**
     * Bits 0x01 title_, 0x02 subtitle_, 0x04 source_ and 0x08 enabled_ mark presence. 0x10 marks
     * items_ as owned and writable and is not forwarded to the message.
     */
    public int bitField;
    public Object title_ = "";
    public Object subtitle_ = "";
    public Mode source_ = Mode.ORGANIZED_REMOTE;
    public boolean enabled_ ;
    public List<ConfigInfo> items_ = Collections.emptyList();

    public static SourceInfoBuilder newBuilder() {
        return new SourceInfoBuilder();
    }

    public SourceInfoBuilder setSource(Mode value) {
        Objects.requireNonNull(value);
        bitField |= 0x00000004;
        source_ = value;
        return this;
    }

    /**
     * false is a real value here: after setEnabled(false) the 0x08 bit makes enabled present,
     * unlike a builder where it was never set.
     */
    public SourceInfoBuilder setEnabled(boolean value) {
        bitField |= 0x00000008;
        enabled_ = value;
        return this;
    }

    /**
     * Copies items_ into a new ArrayList only while 0x10 is clear, so repeated calls between
     * builds copy at most once.
     */
    public final void ensureItemsMutable() {
        if ((bitField & 0x00000010) != 0x00000010) {
            items_ = new ArrayList<>(items_);
            bitField |= 0x00000010;
        }
    }

    @Override
    public Object clone() {
        SourceInfoBuilder builder = newBuilder();
        SourceInfo m = buildPartial();
        if (m != SourceInfo.DEFAULT_INSTANCE) {
            if (m.hasTitle()) {
                builder.bitField |= 0x00000001;
                builder.title_ = SourceInfo.getTitle(m);
            }
            if (m.hasSubtitle()) {
                builder.bitField |= 0x00000002;
                builder.subtitle_ = SourceInfo.getSubtitle(m);
            }
            if (m.hasSource()) {
                builder.setSource(m.source);
            }
            if (m.hasEnabled()) {
                builder.setEnabled(m.isEnabled());
            }
            if (!SourceInfo.getItems(m).isEmpty()) {
                if (builder.items_.isEmpty()) {
                    // Adopts the message's list without copying and clears 0x10, so any write goes
                    // through ensureItemsMutable's copy first.
                    builder.items_ = SourceInfo.getItems(m);
                    builder.bitField &= ~0x00000010;
                } else {
                    builder.ensureItemsMutable();
                    builder.items_.addAll(SourceInfo.getItems(m));
                }
            }
        }
        return builder;
    }

    public SourceInfo buildPartial() {
        SourceInfo result = new SourceInfo(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        SourceInfo.setTitle(result, title_);
        if ((from_bitField & 0x00000002) == 0x00000002) {
            to_bitField |= 0x00000002;
        }
        SourceInfo.setSubtitle(result, subtitle_);
        if ((from_bitField & 0x00000004) == 0x00000004) {
            to_bitField |= 0x00000004;
        }
        SourceInfo.setSource(result, source_);
        if ((from_bitField & 0x00000008) == 0x00000008) {
            to_bitField |= 0x00000008;
        }
        SourceInfo.setEnabled(result, enabled_);
        // This step changes the builder itself: for example, bitField 0x1F becomes 0x0F and items_
        // turns read-only until ensureItemsMutable copies it.
        if ((bitField & 0x00000010) == 0x00000010) {
            items_ = Collections.unmodifiableList(items_);
            bitField &= ~0x00000010;
        }
        SourceInfo.setItems(result, items_);
        SourceInfo.setBitField(result, to_bitField);
        return result;
    }
}
