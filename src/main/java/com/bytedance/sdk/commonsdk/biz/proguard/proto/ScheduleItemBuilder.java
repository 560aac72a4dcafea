/*
 * Holds the five ScheduleItem fields in mutable form and builds messages from them. Setters store
 * a value and raise one presence bit. buildPartial copies all values into a new ScheduleItem but
 * forwards only the raised bits, so an unset field keeps its default and reads as absent. clone
 * builds a message and copies only its present fields into a fresh builder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.Mode;
import app.config.data.proto.model.ScheduleItem;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;
import java.util.Objects;

/**
 * Builder for {@link ScheduleItem}.
 */
public final class ScheduleItemBuilder extends AbstractMessageBuilder<ScheduleItem, ScheduleItemBuilder> implements ScheduleItemOrBuilder {
    public int startTime_ ;
    public int endTime_ ;
    /**
     * Presence bits: 0x01 startTime_, 0x02 endTime_, 0x04 label_, 0x08 description_, 0x10 kind_.
     */
    public int bitField;
    public Object label_ = "";
    public Object description_ = "";
    public Mode kind_ = Mode.ORGANIZED_REMOTE;

    public static ScheduleItemBuilder newBuilder() {
        return new ScheduleItemBuilder();
    }

    /**
     * Zero is accepted as a time; the bit, not the value, records that it was set.
     */
    public ScheduleItemBuilder setStartTime(int value) {
        bitField |= 0x00000001;
        startTime_ = value;
        return this;
    }

    public ScheduleItemBuilder setEndTime(int value) {
        bitField |= 0x00000002;
        endTime_ = value;
        return this;
    }

    public ScheduleItemBuilder setKind(Mode value) {
        // A null kind throws before the bit changes, leaving the builder as it was.
        Objects.requireNonNull(value);
        bitField |= 0x00000010;
        kind_ = value;
        return this;
    }

    @Override
    public Object clone() {
        ScheduleItemBuilder builder = newBuilder();
        ScheduleItem m = buildPartial();
        // The shared default message carries no fields, so the fresh builder is returned as is.
        if (m != ScheduleItem.DEFAULT_INSTANCE) {
            if (m.hasStartTime()) {
                builder.setStartTime(m.startTime);
            }
            if (m.hasEndTime()) {
                builder.setEndTime(m.endTime);
            }
            if (m.hasLabel()) {
                builder.bitField |= 0x00000004;
                builder.label_ = ScheduleItem.getLabel(m);
            }
            if (m.hasDescription()) {
                builder.bitField |= 0x00000008;
                builder.description_ = ScheduleItem.getDescription(m);
            }
            if (m.hasKind()) {
                builder.setKind(m.getKind());
            }
        }
        return builder;
    }

    public ScheduleItem buildPartial() {
        ScheduleItem result = new ScheduleItem(this, null);
        int from_bitField = bitField;
        // Example: setStartTime(900).setEndTime(1000) leaves bitField at 0x03, so to_bitField is
        // 0x03 and label, description and kind go in as defaults marked absent.
        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        ScheduleItem.setStartTime(result, startTime_);
        if ((from_bitField & 0x00000002) == 0x00000002) {
            to_bitField |= 0x00000002;
        }
        ScheduleItem.setEndTime(result, endTime_);
        if ((from_bitField & 0x00000004) == 0x00000004) {
            to_bitField |= 0x00000004;
        }
        ScheduleItem.setLabel(result, label_);
        if ((from_bitField & 0x00000008) == 0x00000008) {
            to_bitField |= 0x00000008;
        }
        ScheduleItem.setDescription(result, description_);
        if ((from_bitField & 0x00000010) == 0x00000010) {
            to_bitField |= 0x00000010;
        }
        ScheduleItem.setKind(result, kind_);
        ScheduleItem.setBitField(result, to_bitField);
        return result;
    }
}
