/*
 * A Runnable that calls LoadCallback.onList with a null list, so every onList receiver must accept
 * null.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

final class NullListDeliverTask implements Runnable {
  final FetchRecordPageTask owner;
  private final LoadCallback callback;

  NullListDeliverTask(FetchRecordPageTask owner, LoadCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
    callback.onList((ArrayList) null);
  }
}
