/*
 * Handles the reply to a favourite-state request for the adapter's status. It sets
 * status.favorited and the toggle label to match. A reply starting with {"status" marks the status
 * favourited. An error whose JSON error_code is 20705 marks it not favourited.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.MyTextView;

final class FavoriteCheckListener implements RequestListener
{
    FavoriteCheckListener(WeiboDetailAdapter paramWeiboDetailAdapter, MyTextView paramMyTextView)
    {
        this.parent = paramWeiboDetailAdapter;
        this.textView = paramMyTextView;
    }

    private final MyTextView textView;
    final WeiboDetailAdapter parent;

    @Override
    public final void onComplete(String paramString)
    {
        try
        {
            // Only the start of the text is checked, not parsed. Any other reply, including null,
            // changes nothing.
            if ((!TextUtils.isEmpty(paramString)) && (paramString.startsWith("{\"status\"")))
            {
                this.parent.status.favorited = true;
                this.textView.setText(AppContext.context.getString(StringRes.weibo_save_cancel));
            }
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    @Override
    public final void onWeiboException(WeiboException paramWeiboException)
    {
        try
        {
            // A message that is not JSON or lacks error_code ends in the catch with the state
            // unchanged. Any other code also changes nothing.
            JSONObject localJSONObject = new JSONObject(paramWeiboException.getMessage());
            if (localJSONObject.getString("error_code").equals("20705"))
            {
                this.parent.status.favorited = false;
                this.textView.setText(AppContext.context.getText(StringRes.weibo_save));
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
