/*
 * Holds the six ConfigInfo fields in mutable form and builds messages from them. Each setter
 * stores a value and raises one presence bit in bitField. buildPartial copies every value into a
 * new ConfigInfo but passes on only the raised bits, so an unset field keeps its default and reads
 * as absent. clone builds a message from this builder and copies only the fields that message
 * reports as present into a fresh builder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.ConfigInfo;
import app.config.Mode;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;
import java.util.Objects;

/**
 * Builder for {@link ConfigInfo}.
 */
public final class ConfigInfoBuilder extends AbstractMessageBuilder<ConfigInfo, ConfigInfoBuilder> implements ConfigInfoOrBuilder {
    public int rank_ ;
    /**
     * Presence bits: 0x01 title_, 0x02 subtitle_, 0x04 url_, 0x08 mode_, 0x10 version_, 0x20
     * rank_.
     */
    public int bitField;
    /**
     * title_ becomes the message's label and subtitle_ its title, both in buildPartial and back in
     * clone, so both methods must keep this pairing.
     */
    public Object title_ = "";
    public Object subtitle_ = "";
    public Object url_ = "";
    public Mode mode_ = Mode.ORGANIZED_REMOTE;
    public Object version_ = "1";

    public static ConfigInfoBuilder newBuilder() {
        return new ConfigInfoBuilder();
    }

    /**
     * The 0x20 bit, not the value, marks rank as set, so setRank(0) still yields a message whose
     * rank is present.
     */
    public ConfigInfoBuilder setRank(int value) {
        bitField |= 0x00000020;
        rank_ = value;
        return this;
    }

    public ConfigInfoBuilder setMode(Mode value) {
        // Throws before the bit is raised, so a null leaves the builder unchanged.
        Objects.requireNonNull(value);
        bitField |= 0x00000008;
        mode_ = value;
        return this;
    }

    @Override
    public Object clone() {
        ConfigInfoBuilder builder = newBuilder();
        ConfigInfo m = buildPartial();
        // A message that is the shared default carries nothing to copy, so the fresh builder is
        // returned with its initial values.
        if (m != ConfigInfo.DEFAULT_INSTANCE) {
            if (m.hasLabel()) {
                builder.bitField |= 0x00000001;
                builder.title_ = ConfigInfo.getLabel(m);
            }
            if (m.hasTitle()) {
                builder.bitField |= 0x00000002;
                builder.subtitle_ = ConfigInfo.getTitle(m);
            }
            if (m.hasUrl()) {
                builder.bitField |= 0x00000004;
                builder.url_ = ConfigInfo.getUrl(m);
            }
            if (m.hasMode()) {
                builder.setMode(m.mode);
            }
            // version is present
            if ((m.bitField & 0x00000010) == 0x00000010) {
                builder.bitField |= 0x00000010;
                builder.version_ = ConfigInfo.getVersion(m);
            }
            // rank is present
            if ((m.bitField & 0x00000020) == 0x00000020) {
                builder.setRank(m.getRank());
            }
        }
        return builder;
    }

    public ConfigInfo buildPartial() {
        ConfigInfo result = new ConfigInfo(this, null);
        // Example: after setMode then setRank, bitField is 0x28 and to_bitField ends as 0x28,
        // while the four string fields go in as defaults flagged absent.
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        ConfigInfo.setLabel(result, title_);
        if ((from_bitField & 0x00000002) == 0x00000002) {
            to_bitField |= 0x00000002;
        }
        ConfigInfo.setTitle(result, subtitle_);
        if ((from_bitField & 0x00000004) == 0x00000004) {
            to_bitField |= 0x00000004;
        }
        ConfigInfo.setUrl(result, url_);
        if ((from_bitField & 0x00000008) == 0x00000008) {
            to_bitField |= 0x00000008;
        }
        ConfigInfo.setMode(result, mode_);
        if ((from_bitField & 0x00000010) == 0x00000010) {
            to_bitField |= 0x00000010;
        }
        ConfigInfo.setVersion(result, version_);
        if ((from_bitField & 0x00000020) == 0x00000020) {
            to_bitField |= 0x00000020;
        }
        ConfigInfo.setRank(result, rank_);
        ConfigInfo.setBitField(result, to_bitField);
        return result;
    }
}
