/*
 * Shows a block error message as a CustomToast. BlockUserTask posts it to its requester's Handler,
 * so the toast is built on that handler's thread instead of the pool thread.
 */
package phone.com.mediapad.weibo;

import android.content.Context;

import phone.com.mediapad.view.CustomToast;

final class BlockErrorToastTask implements Runnable {
  final BlockUserTask owner;
  private final Context context;
  private final String message;

  BlockErrorToastTask(BlockUserTask owner, Context context, String message) {
    this.owner = owner;
    this.context = context;
    this.message = message;
  }

  @Override
  public final void run() {
    CustomToast toast = new CustomToast(this.context, 4);
    toast.setText("" + this.message);
    toast.show();
  }
}
