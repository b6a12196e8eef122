package phone.com.mediapad.weibo;

/**
 * Receives the result, or null if none could be produced. It may be called off the UI thread.
 */
public interface ResultCallback {
    void onResult(String str);
}
