/*
 * Holds the fields of a ScheduleGroup, including a list of ScheduleItem entries, and builds
 * messages from them. Title, subtitle and source each pair a value with a presence bit, while bit
 * 0x08 instead records whether items_ is a private writable copy. buildPartial freezes the list
 * and passes it to the message. ensureItemsMutable copies it again before the builder changes it,
 * so later edits go to a new list rather than the frozen one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.Mode;
import app.config.data.proto.model.ScheduleGroup;
import app.config.data.proto.model.ScheduleItem;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Builder for {@link ScheduleGroup}.
 */
public final class ScheduleGroupBuilder extends AbstractMessageBuilder<ScheduleGroup, ScheduleGroupBuilder> implements ScheduleGroupOrBuilder {
    /**
     * Bits 0x01 title_, 0x02 subtitle_ and 0x04 source_ mark presence. 0x08 marks items_ as owned
     * and writable and is not forwarded to the message.
     */
    public int bitField;
    public Object title_ = "";
    public Object subtitle_ = "";
    public Mode source_ = Mode.ORGANIZED_REMOTE;
    public List<ScheduleItem> items_ = Collections.emptyList();

    public static ScheduleGroupBuilder newBuilder() {
        return new ScheduleGroupBuilder();
    }

    public ScheduleGroupBuilder setSource(Mode value) {
        Objects.requireNonNull(value);
        bitField |= 0x00000004;
        source_ = value;
        return this;
    }

    /**
     * Copies items_ into a new ArrayList only while 0x08 is clear, so repeated calls between
     * builds copy at most once.
     */
    public final void ensureItemsMutable() {
        if ((bitField & 0x00000008) != 0x00000008) {
            items_ = new ArrayList<>(items_);
            bitField |= 0x00000008;
        }
    }

    @Override
    public Object clone() {
        ScheduleGroupBuilder builder = newBuilder();
        ScheduleGroup m = buildPartial();
        if (m != ScheduleGroup.DEFAULT_INSTANCE) {
            if (m.hasTitle()) {
                builder.bitField |= 0x00000001;
                builder.title_ = ScheduleGroup.getTitle(m);
            }
            if (m.hasSubtitle()) {
                builder.bitField |= 0x00000002;
                builder.subtitle_ = ScheduleGroup.getSubtitle(m);
            }
            if (m.hasSource()) {
                builder.setSource(m.source);
            }
            if (!ScheduleGroup.getItems(m).isEmpty()) {
                if (builder.items_.isEmpty()) {
                    // Adopts the message's list without copying and clears 0x08, so the first
                    // write through ensureItemsMutable copies it first.
                    builder.items_ = ScheduleGroup.getItems(m);
                    builder.bitField &= ~0x00000008;
                } else {
                    builder.ensureItemsMutable();
                    builder.items_.addAll(ScheduleGroup.getItems(m));
                }
            }
        }
        return builder;
    }

    public ScheduleGroup buildPartial() {
        ScheduleGroup result = new ScheduleGroup(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        ScheduleGroup.setTitle(result, title_);
        if ((from_bitField & 0x00000002) == 0x00000002) {
            to_bitField |= 0x00000002;
        }
        ScheduleGroup.setSubtitle(result, subtitle_);
        if ((from_bitField & 0x00000004) == 0x00000004) {
            to_bitField |= 0x00000004;
        }
        ScheduleGroup.setSource(result, source_);
        // This step changes the builder itself: for example, bitField 0x0C becomes 0x04 and items_
        // turns read-only, and the next ensureItemsMutable call copies it.
        if ((bitField & 0x00000008) == 0x00000008) {
            items_ = Collections.unmodifiableList(items_);
            bitField &= ~0x00000008;
        }
        ScheduleGroup.setItems(result, items_);
        ScheduleGroup.setBitField(result, to_bitField);
        return result;
    }
}
