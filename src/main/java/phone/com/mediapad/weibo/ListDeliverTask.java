/*
 * Wraps a single LoadCallback.onList call with a fixed list in a Runnable, so the call can be
 * posted to another thread.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

final class ListDeliverTask implements Runnable {
  final FetchRecordPageTask owner;
  private final LoadCallback callback;
  private final ArrayList list;

  ListDeliverTask(FetchRecordPageTask owner,
                  LoadCallback callback, ArrayList list) {
    this.owner = owner;
    this.callback = callback;
    this.list = list;
  }

  @Override
  public final void run() {
    // There is no null check here, unlike the ActionCallback tasks, so the callback must be
    // non-null.
    callback.onList(this.list);
  }
}
