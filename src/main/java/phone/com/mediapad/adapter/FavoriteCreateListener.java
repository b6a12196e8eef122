/*
 * Reports the result of the create request that FavoriteClickListener started. It updates
 * status.favorited, the toggle label, the shared toast and the flag kept in SocialPrefs. The
 * status is reached two parent hops up, through the click listener to WeiboDetailAdapter.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyTextView;

final class FavoriteCreateListener implements RequestListener
{
    FavoriteCreateListener(FavoriteClickListener paramFavoriteClickListener, CustomToast paramCustomToast, MyTextView paramMyTextView)
    {
        this.parent = paramFavoriteClickListener;
        this.toast = paramCustomToast;
        this.textView = paramMyTextView;
    }

    private final MyTextView textView;
    final FavoriteClickListener parent;
    private final CustomToast toast;

    @Override
    public final void onComplete(String paramString)
    {
        // Only a reply starting with {"status" counts as success. Anything else, including null or
        // empty text, changes nothing and shows no toast.
        if ((!TextUtils.isEmpty(paramString)) && (paramString.startsWith("{\"status\"")))
        {
            // The flag is flipped rather than set. Starting from false, a success gives true and
            // takes the first branch. Starting from true, it would land in the else branch.
            this.parent.parent.status.favorited = !this.parent.parent.status.favorited;
            if (this.parent.parent.status.favorited)
            {
                this.toast.setText(AppContext.context.getString(StringRes.weibo_save_success));
                this.toast.show();
                this.textView.setText(AppContext.context.getString(StringRes.weibo_save_cancel));
                // SocialPrefs receives the opposite of the new state: false after favouriting,
                // true after unfavouriting.
                SocialPrefs.saveFavoriteFlag(this.parent.parent.status.id, false);
            }
            else
            {
                this.toast.setText(AppContext.context.getString(StringRes.weibo_save_cancel_success));
                this.toast.show();
                this.textView.setText(AppContext.context.getText(StringRes.weibo_save));
                SocialPrefs.saveFavoriteFlag(this.parent.parent.status.id, true);
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException paramWeiboException)
    {
        try
        {
            JSONObject localJSONObject = new JSONObject(paramWeiboException.getMessage());
            // Code 20704 forces the favourited state; unparseable messages show a failure toast.
            if (localJSONObject.getString("error_code").equals("20704"))
            {
                // Code 20704 only sets the flag and label; nothing is written to SocialPrefs.
                this.parent.parent.status.favorited = true;
                this.toast.setText("该篇微博已收藏过");
                this.toast.show();
                this.textView.setText(AppContext.context.getString(StringRes.weibo_save_cancel));
            }
        }
        catch (Exception localException)
        {
            // Reached when the message is not JSON or has no error_code. A parsed code other than
            // 20704 shows no toast at all.
            this.toast.setText("收藏失败");
            this.toast.show();
        }
    }
}
