/*
 * Finishes a successful login on the handler's thread. It stores the session under the key
 * "type_uid", then runs the follow-up loads in order: recommend call, read-record refresh and page
 * fetch, user list sync and rights fetch. If the main activity exists, it also reloads emotions
 * and starts its background task. Any exception stops the remaining steps.
 */
package phone.com.mediapad.helper;

import org.json.JSONObject;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.RightsLoader;
import phone.com.mediapad.weibo.WeiboReadRecords;

final class LoginResultTask implements Runnable
{
  private final JSONObject response;
  private final String type;
  private final String uid;
  private final String rawResponse;
  final LoginRequestTask task;
  
  LoginResultTask(LoginRequestTask task, JSONObject response, String type, String uid, String rawResponse)
  {
    this.task = task;
    this.response = response;
    this.type = type;
    this.uid = uid;
    this.rawResponse = rawResponse;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // login_cookie is required, and a missing one throws before anything is saved.
      String cookie = this.response.getString("login_cookie");
      // org.json's isNull is true for both a missing key and JSON null, so either gives an empty
      // string.
      String userName = this.response.isNull("username") ? "" : this.response.getString("username");
      String portrait = this.response.isNull("avatar") ? "" : this.response.getString("avatar");
      SessionStore.saveLogin(AppContext.context, this.type + "_" + this.uid, userName, portrait, cookie, this.rawResponse, this.type);
      
      this.task.manager.weiboHelper.forbidRecommend("http://api.app.example/recommend.php", this.uid);
      
      WeiboReadRecords.refreshRecords(this.task.manager.context, this.uid, null);
      WeiboReadRecords helper = new WeiboReadRecords();
      helper.fetchRecordPage(this.task.manager.context, this.uid, "1", "99999", true, null);
      
      this.task.manager.weiboHelper.syncUserList(AppContext.context, "http://api.app.example/recommend.php");
      
      RightsLoader.fetchRights(this.task.manager.context, this.uid);

      // MainActivity.instance may be null when no activity exists, in which case those steps are
      // skipped.
      if (MainActivity.instance != null)
      {
        MainActivity.instance.loadEmotions();
        MainActivity.instance.startBackgroundTask();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
