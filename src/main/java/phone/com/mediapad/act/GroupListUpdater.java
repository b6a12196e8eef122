/*
 * Runs on the UI thread and gives the activity's auth dialog the parsed groups together with the
 * activity's access token.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.openapi.models.GroupList;

final class GroupListUpdater implements Runnable {
   final GroupListLoader loader;
   private final GroupList groupList;

   GroupListUpdater(GroupListLoader loader, GroupList groupList) {
      this.loader = loader;
      this.groupList = groupList;
   }

   @Override
   public final void run() {
      this.loader.owner.activity.authDialog.setStatuses(this.groupList.groupList, this.loader.owner.activity.accessToken);
   }
}
