/*
 * Loads the previously cached timeline JSON for the friend-group URL and then requests the
 * bilateral timeline. WeiboTimelineListener receives the reply together with the cached statuses.
 * The cache is read under AppConfig.lock, the lock other cache users share. With no main activity
 * or share manager no request is made, and the callback is never called.
 */
package phone.com.mediapad.helper;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.StatusList;

import java.util.ArrayList;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.weibo.WeiboUrlHelper;

/**
 * 获取用户好友的微博 timeline
 */
final class WeiboTimelineTask
  implements Runnable
{
  private final Oauth2AccessToken accessToken;
  private final NewStatusListener callback;
  
  WeiboTimelineTask(Oauth2AccessToken accessToken, NewStatusListener callback)
  {
    this.accessToken = accessToken;
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    String apiUrl = WeiboUrlHelper.buildFriendGroupUrl(this.accessToken);
    String cache = null;
    synchronized (AppConfig.lock)
    {
      JsonCacheDao dao = new JsonCacheDao(AppContext.context);
      cache = dao.getContent(apiUrl);
      dao.closeDb();
    }
    // statuses cached from the previous request, if any
    ArrayList statuses = null;
    StatusList sl;
    // Cached statuses are used only when the cache parses and reports a positive total_number;
    // otherwise null is passed on.
    if ((!TextUtils.isEmpty(cache)) && ((sl = StatusList.parse(cache)) != null) && (sl.total_number > 0))
      statuses = sl.statusList;
    
    WeiboHelper weiboHelper = null;
    if (MainActivity.instance != null)
    {
      weiboHelper = MainActivity.instance.getShareManager();
    }
    
    StatusesAPI statusesAPI = null;
    if (weiboHelper != null)
    {
      statusesAPI = new StatusesAPI(weiboHelper.getContext(), weiboHelper.getAppKey(), this.accessToken);
    }
    if (statusesAPI != null)
    {
      statusesAPI.bilateralTimeline(0L, 0L, 1, 1, false, 0, false, new WeiboTimelineListener(this, statuses, this.callback));
    }
  }
}
