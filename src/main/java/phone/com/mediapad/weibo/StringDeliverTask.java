/*
 * A Runnable that passes a fixed string to LoadCallback.onText. WeiboReadCountTask hands it to
 * runOnUiThread, so onText runs on the UI thread. The callback must be non-null, since run has no
 * check.
 */
package phone.com.mediapad.weibo;

final class StringDeliverTask implements Runnable {
  final WeiboReadCountTask owner;
  private final LoadCallback callback;
  private final String result;

  StringDeliverTask(WeiboReadCountTask owner,
                    LoadCallback callback, String result) {
    this.owner = owner;
    this.callback = callback;
    this.result = result;
  }

  @Override
  public final void run() {
    this.callback.onText(this.result);
  }
}
