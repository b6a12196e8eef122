// Stand-in for the microblog SDK interface WeiboAuthListener, written from the app's calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Result of a sign-in.
 */
public interface WeiboAuthListener {
    /** values holds access_token, uid, refresh_token and expires_in as strings. */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
