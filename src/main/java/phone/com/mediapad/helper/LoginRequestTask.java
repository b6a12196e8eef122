/*
 * Runs a login request off the main thread. It claims the manager's loggingIn flag under the
 * manager lock, posts the type, uid and token to the login endpoint, and passes a response whose
 * state is "ok" (any case) to LoginResultTask on the manager's handler. Other responses and errors
 * are printed and produce no callback. The flag is released in the finally block.
 */
package phone.com.mediapad.helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belvilio.mmutils.HttpUtil;

import phone.com.mediapad.common.AppContext;

final class LoginRequestTask
  implements Runnable {
  private final String type;
  private final String uid;
  private final String accessToken;
  final LoginManager manager;
  
  LoginRequestTask(LoginManager manager, String type, String uid, String accessToken)
  {
    this.manager = manager;
    this.type = type;
    this.uid = uid;
    this.accessToken = accessToken;
  }
  
  @Override
  public final void run()
  {
    // Check and set happen under the manager's lock, so only one of several concurrent tasks
    // proceeds.
    synchronized (this.manager) {
      if (this.manager.loggingIn) {
        return;
      }
      this.manager.loggingIn = true;
    }
    
    Map params = new HashMap();
    params.put("action", "login_with_other");
    params.put("type", this.type);
    params.put("uid", this.uid);
    params.put("access_token", this.accessToken);
    // For type "5" the request also carries the app id from ShareKeyStore as oauth_consumer_key.
    if ("5".equals(this.type)) {
      params.put("oauth_consumer_key", ShareKeyStore.getInstance(AppContext.context).getQqAppId());
    }
    
    String result = HttpUtil.httpPostForm("https://api.app.example/api_app_user.php", params);

    try
    {
      JSONObject result_obj = new JSONObject(result);
      
      String state = result_obj.getString("state");
      if (state.equalsIgnoreCase("ok"))
      {
        // The JSON response is posted to the handler's thread for the session and follow-up steps.
        this.manager.handler.post(new LoginResultTask(this, result_obj, this.type, this.uid, result));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      this.manager.loggingIn = false;
    }
  }
}
