/*
 * Parses the emotion list response and mirrors it into the local emotion table.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Emotion;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.EmotionDao;

final class EmotionSaver implements Runnable {
   final EmotionRequestListener listener;
   private final String response;

   EmotionSaver(EmotionRequestListener listener, String response) {
      this.listener = listener;
      this.response = response;
   }

   @Override
   public final void run() {
      ArrayList emotions = Emotion.parse(this.response);
      int size = emotions.size();
      // The AppConfig lock serialises this database work with any other code that holds the same
      // lock.
      synchronized(AppConfig.lock) {
         EmotionDao dao = new EmotionDao(AppContext.context);
         // Only rewrite the stored emotions when the count has changed
         if(dao.getCount() != size) {
            // The delete and the reinserts run in one transaction, so the table is replaced as a
            // whole. A list with the same count as the stored one, e.g. 120 and 120, is not
            // rewritten even if its entries differ.
            dao.beginTransaction();
            dao.deleteAll();

            for(int i = 0; i < size; ++i) {
               dao.insert((Emotion)emotions.get(i));
            }

            dao.commitTransaction();
         }

         // Closed on both paths, whether or not rows were written.
         dao.closeDb();
      }
   }
}
