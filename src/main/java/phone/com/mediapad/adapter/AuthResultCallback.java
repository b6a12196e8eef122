/*
 * Receives the outcome of the key fetch that AutoRepostCallback starts for an expired token, and
 * either reposts through the same WeiboHelper or shows a dialog whose OK button retries via
 * RetryRepostClickListener. Context and handler are reached only through the parent chain.
 */
package phone.com.mediapad.adapter;

import android.app.AlertDialog;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import app.resource.StringRes;
import phone.com.mediapad.weibo.BooleanListener;
import phone.com.mediapad.weibo.WeiboHelper;

/**
 * Runs after a key fetch for an expired token.
 */
final class AuthResultCallback implements BooleanListener {
    /**
     * The three strings are carried unchanged into either the repost or the retry listener.
     */
    AuthResultCallback(AutoRepostCallback callback, WeiboHelper weiboHelper, Oauth2AccessToken token, String content, String str, String s2) {
        this.parent = callback;
        this.weiboHelper = weiboHelper;
        this.token = token;
        this.content = content;
        this.source = str;
        this.extra = s2;
    }

    private final WeiboHelper weiboHelper;
    private final Oauth2AccessToken token;
    private final String content;
    private final String source;
    private final String extra;
    /**
     * Left package-visible because RetryRepostClickListener walks it. It also reaches the
     * WeiboDetailAdapter four levels up, through RecommendCheckListener and RecommendCallback.
     */
    final AutoRepostCallback parent;

    @Override
    public final void onResult(boolean paramBoolean) {
        if (paramBoolean) {
            // A successful fetch reposts with the original token object.
            weiboHelper.repostStatus(parent.parent.parent.parent.context, parent.parent.parent.parent.handler, token, content, source, extra);
        } else {
            // No further fetch is started here, so the retry is left to the user.
            try {
                // A failed fetch offers a retry; dialog errors are swallowed.
                new AlertDialog.Builder(parent.parent.parent.parent.context).setTitle(StringRes.auto_repost_error_title).setMessage(StringRes.auto_repost_error_msg).setPositiveButton(StringRes.ok, new RetryRepostClickListener(this, this.content, this.source, this.extra)).setNegativeButton(StringRes.cancel, null).show();
            } catch (Exception localException2) {
            }
        }
    }
}
