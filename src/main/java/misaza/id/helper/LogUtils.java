package misaza.id.helper;

// Logging is disabled: every method is a no-op.
public abstract class LogUtils {
    /**
     * Arguments are never read, so a null tag or message has no effect.
     */
    public static void logInfo(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
