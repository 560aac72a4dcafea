package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for an amount: at most maxIntegerDigits digits before the point and
 * maxDecimalDigits after it. An edit that would break that is refused.
 */
public class InputLengthFilter implements InputFilter {
    private final Pattern allowed;

    public InputLengthFilter(int maxIntegerDigits, int maxDecimalDigits) {
        String decimals = maxDecimalDigits > 0 ? "(\\.\\d{0," + maxDecimalDigits + "})?" : "";
        allowed = Pattern.compile("\\d{0," + maxIntegerDigits + "}" + decimals);
    }

    public static InputFilter[] asFilters(InputLengthFilter... filters) {
        InputFilter[] result = new InputFilter[filters.length];
        System.arraycopy(filters, 0, result, 0, filters.length);
        return result;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (allowed.matcher(result).matches()) {
            return null;
        }
        // Refused: keep what the edit would have replaced (a deletion keeps the deleted text).
        return dest.subSequence(dstart, dend);
    }
}
