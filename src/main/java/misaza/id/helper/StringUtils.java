package misaza.id.helper;

public abstract class StringUtils {
    public static boolean isNullOrEmpty(String str) {
        // null is checked first, so equals never runs on null. A whitespace-only string counts as
        // non-empty.
        return str == null || str.equals("");
    }

    /** Whether text holds part; bit 2 of defaults means ignoreCase was left at its default, false. */
    public static boolean contains(String text, String part, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) ignoreCase = false;
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }

    /** Equality of two texts, both may be null. */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) return a == b;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
