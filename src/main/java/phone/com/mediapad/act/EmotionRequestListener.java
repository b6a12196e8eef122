/*
 * Callback for the emotion request. A response is passed to EmotionSaver on a new thread, which
 * keeps parsing and database work off the callback thread. Errors are dropped.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class EmotionRequestListener implements RequestListener {
   final MainActivity activity;

   EmotionRequestListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(String response) {
      (new Thread(new EmotionSaver(this, response))).start();
   }

   @Override
   public final void onWeiboException(WeiboException e) {
   }
}
