/*
 * Shows a server error message as a CustomToast. AddFriendTask posts it to its requester's
 * Handler, so the toast is built on that handler's thread instead of the pool thread.
 */
package phone.com.mediapad.weibo;

import android.content.Context;

import phone.com.mediapad.view.CustomToast;

final class AddErrorToastTask implements Runnable {
  final AddFriendTask owner;
  private final Context context;
  private final String message;

  AddErrorToastTask(AddFriendTask owner, Context context, String message) {
    this.owner = owner;
    this.context = context;
    this.message = message;
  }

  @Override
  public final void run() {
    CustomToast object = new CustomToast(this.context, 4);
    // Concatenating with an empty string shows a null message as the text null instead of
    // throwing.
    object.setText("" + this.message);
    object.show();
  }
}
