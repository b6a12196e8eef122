/*
 * After a successful user lookup, parses the JSON into a User, builds activity.url as a profile
 * address from the user's id and loads that URL in EntryHrefAct's WebView.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

final class UserInfoListener implements RequestListener
{
    final EntryHrefAct activity;

    UserInfoListener(EntryHrefAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String response)
    {
        if (!TextUtils.isEmpty(response))
        {
            User user = User.parse(response);

            if (user != null)
            {
                // Kept on the activity so that EntryWebViewClient's one retry reloads this same
                // address. For example, id 123 appends 123 to the base path.
                activity.url = "http://m.weibo.cn/u/" + user.id;
                activity.webView.loadUrl(activity.url);
            }
        }
    }

    /**
     * Failures are ignored, and the WebView keeps whatever page it had.
     */
    @Override
    public final void onWeiboException(WeiboException e)
    {

    }
}
