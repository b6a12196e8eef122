/*
 * Passes the user-info JSON to UserParseRunnable on a new thread in MainActivity's thread group;
 * that runnable later posts the avatar update to the UI. Errors are ignored.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class UserInfoRequestListener implements RequestListener
{
    final MainActivity activity;

    UserInfoRequestListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String json)
    {
        (new Thread(activity.threadGroup, new UserParseRunnable(this, json))).start();
    }

    @Override
    public final void onWeiboException(WeiboException e)
    {

    }
}
