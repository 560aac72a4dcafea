/*
 * Formats both key kinds the same way, lowercasing the enum's toString in the US locale, so an
 * overridden toString changes the key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.naming;

import java.util.Locale;

public class DefaultNameFormatter implements NameFormatter {
    @Override
    public <N extends Enum<?>> String formatPrimaryKey(N n) {
        return n.toString().toLowerCase(Locale.US);
    }

    @Override
    public <N extends Enum<?>> String formatSecondaryKey(N n) {
        return n.toString().toLowerCase(Locale.US);
    }
}
