/*
 * Allows a click only when more than 500 ms have passed since the last allowed click; rejected
 * clicks don't reset the timer, and one static timestamp serves every caller.
 */
package phone.com.mediapad.helper;

public final class ClickThrottle {
    private static long lastClickTime = 0L;

    public static boolean isClickAllowed() {
        boolean allowed;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 500L) {
            lastClickTime = currentTime;
            allowed = true;
        } else {
            allowed = false;
        }
        return allowed;
    }
}
