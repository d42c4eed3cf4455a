/*
 * Replaces each ISO control character with a space, one for one, so load\nfeed becomes "load
 * feed".
 */
package util;

/**
 * Keeps a trace section name on one line of the trace, at the same length.
 */
public final class TraceNameSanitizer {
    public static String sanitize(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isISOControl(chars[i])) {
                chars[i] = ' ';
            }
        }
        return new String(chars);
    }
}
