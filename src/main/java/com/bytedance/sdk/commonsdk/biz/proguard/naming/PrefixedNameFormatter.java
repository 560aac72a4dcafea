/*
 * Builds keys by wrapping the lowercased enum constant name in a configurable prefix and suffix,
 * with separate pairs for primary and secondary keys. Each setter stores null as an empty string,
 * so formatting never inserts the text "null".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.naming;

import java.util.Locale;

public class PrefixedNameFormatter implements NameFormatter {
    /**
     * All four parts default to empty, so an unconfigured formatter yields just the lowercased
     * name.
     */
    private String secondaryPrefix = "";
    private String secondarySuffix = "";
    private String primaryPrefix = "";
    private String primarySuffix = "";

    public void setPrimaryPrefix(String prefix) {
        primaryPrefix = prefix == null ? "" : prefix;
    }

    public void setPrimarySuffix(String suffix) {
        primarySuffix = suffix == null ? "" : suffix;
    }

    public void setSecondarySuffix(String suffix) {
        secondarySuffix = suffix == null ? "" : suffix;
    }

    @Override
    public <N extends Enum<?>> String formatPrimaryKey(N n) {
        // Uses name(), not toString, so overrides are ignored; e.g. prefix "app_", constant FOO,
        // suffix "_v" gives "app_foo_v".
        return primaryPrefix + n.name().toLowerCase(Locale.US) + primarySuffix;
    }

    @Override
    public <N extends Enum<?>> String formatSecondaryKey(N n) {
        return secondaryPrefix + n.name().toLowerCase(Locale.US) + secondarySuffix;
    }

    public void setSecondaryPrefix(String prefix) {
        secondaryPrefix = prefix == null ? "" : prefix;
    }
}
