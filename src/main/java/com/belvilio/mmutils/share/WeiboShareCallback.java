/*
 * Outcome of a Weibo post, called from WeiboRequestListener or from WeiboHelper when no post is
 * made.
 */
package com.belvilio.mmutils.share;

public interface WeiboShareCallback {
    void onSuccess();

    void onFailure();
}
