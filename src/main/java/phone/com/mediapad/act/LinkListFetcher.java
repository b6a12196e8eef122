/*
 * Background task that posts to the link-list endpoint and caches the JSON reply in shared
 * preferences under SP_KEY_OPEN_LINK.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

import org.json.JSONObject;

final class LinkListFetcher implements Runnable {
   final MainActivity activity;

   LinkListFetcher(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Any network or JSON exception is caught and dropped, so a failed fetch keeps the cached
      // value.
      try {
         String response;
         if(!TextUtils.isEmpty(response = HttpUtil.httpPostEmpty("http://links.example/linklist.php"))) {
            JSONObject json = new JSONObject(response);
            String saved = AppConfig.instancePrefs.getString("SP_KEY_OPEN_LINK", "");
            // Only an ok reply that differs from the cached text is saved, and only then are the
            // list adapters refreshed on the UI thread.
            if(json.getString("state").equals("ok") && !response.equals(saved)) {
               AppConfig.instanceEditor.putString("SP_KEY_OPEN_LINK", response).commit();
               this.activity.runOnUiThread(new AdapterRefresher(this));
            }
         }
      } catch (Exception e) {
      }

   }
}
