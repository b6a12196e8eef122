// Stand-in for the microblog SDK interface RequestListener, written from the app's calls.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Result of an asynchronous API request. Both methods are called on the request's own thread.
 */
public interface RequestListener {
    /** Called with the response body of an HTTP 200 answer. */
    void onComplete(String response);

    /** Called with the error body of any other answer, or with the cause of a failed connection. */
    void onWeiboException(WeiboException e);
}
