package phone.com.mediapad.weibo;

/**
 * Hands the stored message and flag to the callback on the UI thread. owner is kept but not read.
 */
final class InfoGetCallbackTask implements Runnable {
    final InfoGetTask owner;
    private final InfoResultListener callback;
    private final String message;
    private final boolean success;

    InfoGetCallbackTask(InfoGetTask infoGetTask, InfoResultListener authListener2, String str, boolean z) {
        this.owner = infoGetTask;
        this.callback = authListener2;
        this.message = str;
        this.success = z;
    }

    @Override
    public final void run() {
        this.callback.onAuthResult(this.message, this.success);
    }
}
