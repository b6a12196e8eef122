/*
 * Downloads the user's id list with a userlist form post and saves each returned id into
 * WeiboRecommendDao under the current user id. The work goes on only when the state is ok and
 * MainActivity's share manager exists. Then the stored ids are read, and the id text from the
 * reply is split and cleaned. Each database step holds AppConfig.lock and uses a fresh DAO that is
 * closed before the lock is released. Errors are printed and swallowed, and no callback is ever
 * called.
 */
package phone.com.mediapad.weibo;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.database.WeiboRecommendDao;

final class UserListSyncTask implements Runnable {
  final SocialRequester owner;
  private final String url;
  private final Context context;
  /** Always null for this task. */
  private final ActionCallback callback;

  UserListSyncTask(SocialRequester owner, String url, Context context) {
    this.owner = owner;
    this.url = url;
    this.context = context;
    this.callback = null;
  }

  @Override
  public final void run() {
    try {
      int i = 0;
      String state;
      Map params = new HashMap();
      params.put("type", "userlist");
      params.put("login_cookie", AppConfig.instancePrefs
          .getString("login_cookie", ""));
      String text = HttpUtil.httpPostForm(this.url, params);
      JSONObject jsonObject = new JSONObject(text);
      if (jsonObject.isNull("state")) {
        state = "";
      } else {
        state = jsonObject.getString("state");
      }
      if (state.equalsIgnoreCase("ok")
          && MainActivity.instance != null
          && MainActivity.instance.getShareManager() != null) {
        ArrayList localIds;
        // Holding AppConfig.lock keeps this read from overlapping other DAO users that take the
        // same lock.
        synchronized (AppConfig.lock) {
          WeiboRecommendDao dao = new WeiboRecommendDao(this.context);
          MainActivity.instance.getShareManager();
          localIds = dao.getIds(WeiboHelper.getUserId());
          dao.closeDb();
        }
        if (!jsonObject.isNull("error")) {
          String idsText = jsonObject.getString("error");
          // A null or empty id text skips the rest of the sync, so the table is left untouched.
          if (idsText != null && !idsText.equals("")) {
            // "error" carries the id list; strip brackets and quotes from each entry
            ArrayList remoteIds = new ArrayList();
            // Example: the text ["12","34"] splits into ["12" and "34"], which the loop turns into
            // 12 and 34. Spaces are not trimmed, so ["12", "34"] yields a second entry with a
            // leading space.
            String[] parts = idsText.split(",");
            for (int m = 0; m < parts.length; m++) {
              parts[m] = parts[m].replace("[", "");
              parts[m] = parts[m].replace("]", "");
              parts[m] = parts[m].replace("\"", "");
              remoteIds.add(parts[m]);
            }
            ArrayList localOnly = new ArrayList();
            ArrayList remoteOnly = new ArrayList();
            if (!remoteIds.isEmpty() && localIds != null && !localIds.isEmpty()) {
              for (int n = 0; n < remoteIds.size(); n++) {
                int i2 = 0;
                int found;
                while (true) {
                  if (i2 >= localIds.size()) {
                    found = 0;
                    break;
                  }
                  if (((String) remoteIds.get(n)).equals(localIds.get(i2))) {
                    found = 1;
                    break;
                  }
                  i2++;
                }
                if (found == 0) {
                  remoteOnly.add((String) remoteIds.get(n));
                }
              }
              for (int n = 0; n < localIds.size(); n++) {
                int i2 = 0;
                int found;
                while (true) {
                  if (i2 >= remoteIds.size()) {
                    found = 0;
                    break;
                  }
                  if (((String) localIds.get(n)).equals(remoteIds.get(i2))) {
                    found = 1;
                    break;
                  }
                  i2++;
                }
                if (found == 0) {
                  localOnly.add((String) localIds.get(n));
                }
              }
            }
            // Checked again just before writing. If the activity or manager is gone by now,
            // nothing is saved.
            if (!remoteIds.isEmpty() && MainActivity.instance != null
                && MainActivity.instance.getShareManager() != null) {
              synchronized (AppConfig.lock) {
                WeiboRecommendDao dao = new WeiboRecommendDao(this.context);
                // One transaction covers all saves, so they are committed together after the loop.
                dao.beginTransaction();
                // Uses i, set to 0 at the top of run, as the index.
                for (; i < remoteIds.size(); i++) {
                  MainActivity.instance.getShareManager();
                  // Every remote id is saved with an empty third argument, whether or not it was
                  // already among the local ids.
                  dao.saveRecommend(WeiboHelper.getUserId(),
                      (String) remoteIds.get(i), "");
                }
                dao.commitTransaction();
                dao.closeDb();
              }
            }
          }
        }
      }
      if (this.callback != null) {
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (this.callback != null) {
      }
    }
  }
}
