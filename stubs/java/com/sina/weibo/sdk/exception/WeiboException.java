// Stand-in for the microblog SDK class WeiboException, written from the app's calls.
package com.sina.weibo.sdk.exception;

/**
 * Failure of a request. For an HTTP error the message is the server's error body, which
 * ErrorInfo.parse can read.
 */
public class WeiboException extends Exception {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }
}
