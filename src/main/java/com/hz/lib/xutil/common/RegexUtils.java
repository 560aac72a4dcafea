package com.hz.lib.xutil.common;

import java.util.regex.Pattern;

/**
 * Checks of typed text against common formats.
 */
public final class RegexUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9.
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+[^\\s]*$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    private RegexUtils() {
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && input.length() > 0 && pattern.matcher(input).matches();
    }

    public static boolean isMobileExact(CharSequence input) {
        return matches(MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    /**
     * True for an absolute URL with a scheme and host, such as http://host/path.
     */
    public static boolean isURL(CharSequence input) {
        return matches(URL, input);
    }

    /**
     * True for one or more digits only.
     */
    public static boolean isNumeric(CharSequence input) {
        return matches(NUMERIC, input);
    }
}
