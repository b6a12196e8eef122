package phone.com.mediapad.weibo;

/**
 * Hands the stored message and flag to the callback. owner is kept but not read.
 */
final class PendingCallbackTask implements Runnable {
    final SaveTokenRunnable owner;
    private final InfoResultListener callback;
    private final String message;
    private final boolean success;

    PendingCallbackTask(SaveTokenRunnable saveTokenRunnable, InfoResultListener authListener2, String str, boolean z) {
        this.owner = saveTokenRunnable;
        this.callback = authListener2;
        this.message = str;
        this.success = z;
    }

    @Override
    public final void run() {
        this.callback.onAuthResult(this.message, this.success);
    }
}
