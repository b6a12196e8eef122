/*
 * Parses a group-list response off the UI thread. Only when parsing yields a non-null groupList
 * does it post GroupListUpdater to the activity's UI handler.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.GroupList;

final class GroupListLoader implements Runnable {
   final ThreadRequestListener owner;
   private final String response;

   GroupListLoader(ThreadRequestListener owner, String response) {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public final void run() {
      // An empty response, a parse failure or a missing inner list each end silently and leave the
      // dialog as it was.
      if(!TextUtils.isEmpty(this.response)) {
         GroupList groupList;
         if((groupList = GroupList.parse(this.response)) != null) {
            if(groupList.groupList != null) {
               this.owner.activity.uiHandler.post(new GroupListUpdater(this, groupList));
            }
         }
      }
   }
}
