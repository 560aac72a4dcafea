package runtime.runtime.core.runtime;

/** Byte helpers of the common utilities: bytes as hex text. */
public final class ActivityStack {

    private static final char[] LOWER = "0123456789abcdef".toCharArray();
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

    private ActivityStack() {
    }

    /** Each byte as two hex digits, the bytes joined by the separator (null for none). */
    public static String toHex(byte[] data, String separator, boolean uppercase) {
        if (data == null) {
            return "";
        }
        char[] digits = uppercase ? UPPER : LOWER;
        StringBuilder builder = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0 && separator != null) {
                builder.append(separator);
            }
            builder.append(digits[(data[i] >> 4) & 0x0F]).append(digits[data[i] & 0x0F]);
        }
        return builder.toString();
    }
}
