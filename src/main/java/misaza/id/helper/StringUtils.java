/*
 * Treats a null reference and the zero-length string alike as empty.
 */
package misaza.id.helper;

public abstract class StringUtils {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.equals("");
    }

}
