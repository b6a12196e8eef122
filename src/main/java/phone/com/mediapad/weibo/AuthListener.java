package phone.com.mediapad.weibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Accepts a login only for the expected uid and then continues with the token. Errors, cancels and
 * other accounts end silently with no callback.
 */
final class AuthListener implements WeiboAuthListener {
    final WeiboHelper owner;
    String uid = "";
    String statusText = "";
    String extra = "";
    Context context;
    Handler handler;

    public AuthListener(WeiboHelper helper, Context context, String uid, String statusText, String extra, Handler handler) {
        owner = helper;
        this.context = context;
        this.uid = uid;
        this.statusText = statusText;
        this.extra = extra;
        this.handler = handler;
    }

    @Override
    public final void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // Only accept a login of the expected account
        if (accessToken.isSessionValid() && this.uid.equals(accessToken.getUid())) {
            // The token goes on only if the session is valid and the uid equals the one given at
            // construction.
            WeiboHelper.fetchWithToken(this.context, accessToken, new TokenAuthListener(this, accessToken));
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }

    @Override
    public final void onCancel() {
    }
}
