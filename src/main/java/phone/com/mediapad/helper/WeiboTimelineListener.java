/*
 * Receives the bilateral-timeline response and hands it, with the cached statuses and the
 * callback, to a HomeTimelineChecker on a new thread. A request exception is ignored, so the
 * callback is not called for a failed request.
 */
package phone.com.mediapad.helper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.ArrayList;

final class WeiboTimelineListener
  implements RequestListener
{
  private final ArrayList statuses;
  private final NewStatusListener callback;
  final WeiboTimelineTask task;
  
  WeiboTimelineListener(WeiboTimelineTask task, ArrayList statuses, NewStatusListener callback)
  {
    this.task = task;
    this.statuses = statuses;
    this.callback = callback;
  }
  
  @Override
  public final void onComplete(String responseStr)
  {
    Thread t = new Thread(new HomeTimelineChecker(this, responseStr, this.statuses, this.callback));
    t.start();
  }
  
  @Override
  public final void onWeiboException(WeiboException arg0) {}
}
