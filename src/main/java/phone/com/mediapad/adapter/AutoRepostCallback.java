/*
 * Takes a stored Weibo token as JSON text, rebuilds an Oauth2AccessToken from it and uses a fresh
 * WeiboHelper to repost the three stored texts. With a valid session it reposts at once and then
 * calls fetchForKey with the refresh token and no listener. With an invalid session it calls
 * fetchForKey with an AuthResultCallback that carries the texts. If the token cannot be read, it
 * shows an error dialog whose OK button starts RetryAuthClickListener. Context and handler come
 * from the WeiboDetailAdapter three parent hops up, through RecommendCheckListener and
 * RecommendCallback.
 */
package phone.com.mediapad.adapter;

import android.app.AlertDialog;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.json.JSONObject;

import app.resource.StringRes;
import phone.com.mediapad.weibo.InfoResultListener;
import phone.com.mediapad.weibo.WeiboHelper;

final class AutoRepostCallback implements InfoResultListener {
    AutoRepostCallback(RecommendCheckListener listener, String str, String s, String s2) {
        this.parent = listener;
        this.content = str;
        this.source = s;
        this.extra = s2;
    }

    private final String content;
    private final String source;
    private final String extra;
    final RecommendCheckListener parent;

    @Override
    public final void onAuthResult(String paramString, boolean paramBoolean) {
        // Non-zero means the error dialog is shown. It is cleared only after one of the two
        // request paths has been started.
        int i;
        if (paramBoolean) {
            // stays set when the stored token could not be read
            i = 1;
            try {
                // A missing key throws JSONException and a non-numeric ExpiresTime throws
                // NumberFormatException. Both jump to the empty catch below.
                JSONObject localJSONObject = new JSONObject(paramString);
                Oauth2AccessToken localOauth2AccessToken = new Oauth2AccessToken();
                localOauth2AccessToken.setExpiresTime(Long.valueOf(localJSONObject.getString("ExpiresTime")));
                localOauth2AccessToken.setRefreshToken(localJSONObject.getString("RefreshToken"));
                localOauth2AccessToken.setToken(localJSONObject.getString("Token"));
                localOauth2AccessToken.setUid(localJSONObject.getString("Uid"));
                WeiboHelper localWeiboHelper = new WeiboHelper();
                if (localOauth2AccessToken.isSessionValid()) {
                    localWeiboHelper.repostStatus(this.parent.parent.parent.context, this.parent.parent.parent.handler, localOauth2AccessToken, this.content, this.source, this.extra);
                    localWeiboHelper.fetchForKey(localOauth2AccessToken.getRefreshToken(), null);
                    i = 0;
                } else {
                    localWeiboHelper.fetchForKey(localOauth2AccessToken.getRefreshToken(), new AuthResultCallback(this, localWeiboHelper, localOauth2AccessToken, this.content, this.source, this.extra));
                    i = 0;
                }
            } catch (Exception localException) {
            }
        } else {
            // An unsuccessful auth result ends without a dialog or a request.
            i = 0;
        }
        if (i != 0)
            try {
                // Any exception while building or showing the dialog is swallowed. The Cancel
                // button only closes it.
                new AlertDialog.Builder(this.parent.parent.parent.context).setTitle(StringRes.auto_repost_error_title).setMessage(StringRes.auto_repost_error_msg).setPositiveButton(StringRes.ok, new RetryAuthClickListener(this, this.content, this.source, this.extra)).setNegativeButton(StringRes.cancel, null).show();
            } catch (Exception localException3) {
            }
    }
}
