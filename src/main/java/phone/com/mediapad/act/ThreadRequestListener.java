/*
 * On success, parses the response on a new thread in MainActivity's thread group by running
 * GroupListLoader. Errors are ignored, with no retry and no message.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class ThreadRequestListener implements RequestListener
{
    final MainActivity activity;

    ThreadRequestListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String response)
    {
        new Thread(activity.threadGroup, new GroupListLoader(this, response)).start();
    }

    @Override
    public final void onWeiboException(WeiboException e)
    {

    }
}
