package com.hz.lib.xutil.common;

import java.math.BigDecimal;

/**
 * Formatting of money amounts and rates.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * The plain decimal form without trailing zeros: 2.50 becomes "2.5", 3.0 becomes "3".
     * NaN and infinities come back as Double.toString gives them.
     */
    public static String doubleToString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    /**
     * The number in the text rounded to scale decimals with the given BigDecimal rounding mode
     * (BigDecimal.ROUND_*). Text that is no number gives 0.
     */
    public static double formatDouble(String value, int scale, int roundingMode) {
        try {
            return new BigDecimal(value.trim()).setScale(scale, roundingMode).doubleValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Typed amount text normalised to at most two decimals, rounded down: "0.567" becomes
     * "0.56", "0.5" stays "0.5". Text that is no number comes back unchanged.
     */
    public static String formatDoubleString(String value) {
        try {
            BigDecimal decimal = new BigDecimal(value.trim());
            if (decimal.scale() > 2) {
                decimal = decimal.setScale(2, BigDecimal.ROUND_DOWN);
            }
            return decimal.toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }
}
