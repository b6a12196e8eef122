/*
 * Starts a third-party login request on a background thread. The loggingIn flag is read and set by
 * LoginRequestTask so that overlapping login() calls do nothing, and the handler receives the
 * result task. The social requester built here is used after a successful login.
 */
package phone.com.mediapad.helper;

import android.content.Context;
import android.os.Handler;

import phone.com.mediapad.weibo.SocialRequester;

public final class LoginManager
{
  boolean loggingIn = false;
  Context context;
  SocialRequester weiboHelper;
  Handler handler;
  
  public LoginManager(Context context, Handler handler)
  {
    this.context = context;
    this.handler = handler;
    this.weiboHelper = new SocialRequester(this.handler);
  }
  
  public final void login(String type, String uid, String accessToken)
  {
    LoginRequestTask task = new LoginRequestTask(this, type, uid, accessToken);
    new Thread(task).start();
  }
}
