/*
 * Validates its arguments and starts one new thread per request for three kinds of Weibo status
 * fetches, each backed by its own task class that reports to a NewStatusListener. Invalid
 * arguments return silently, and the callback is never called.
 */
package phone.com.mediapad.helper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboTaskLauncher
{
  public static void fetchTagged(Oauth2AccessToken accessToken, String gid, NewStatusListener callback)
  {
    // The tagged fetch also needs a session the token reports as valid and a non-null gid; the
    // other two check only for nulls.
    if ((accessToken == null) || (!accessToken.isSessionValid()) || (callback == null) || (gid == null)) {
      return;
    }
    Thread thread = new Thread(new GroupTimelineTask(accessToken, gid, callback));
    thread.start();
  }
  
  /**
   * 获取用户好友的微博 timeline
   */
  public static void fetchTimeline(Oauth2AccessToken accessToken, NewStatusListener callback)
  {
    if ((accessToken == null) || (callback == null)) {
      return;
    }
    Thread thread = new Thread(new WeiboTimelineTask(accessToken, callback));
    thread.start();
  }
  
  public static void fetchMentions(Oauth2AccessToken accessToken, NewStatusListener callback)
  {
    if ((accessToken == null) || (callback == null)) {
      return;
    }
    Thread thread = new Thread(new UserTimelineTask(accessToken, callback));
    thread.start();
  }
}
