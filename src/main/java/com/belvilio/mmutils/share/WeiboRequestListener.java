/*
 * Handles replies to Weibo API requests for WeiboHelper; requestType 0 is a status post and 1 is
 * the profile query after login. A post reply reports to the share callback, and a profile reply
 * stores the raw JSON and its screen_name.
 */
package com.belvilio.mmutils.share;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

final class WeiboRequestListener implements RequestListener {
    final WeiboHelper owner;
    private int requestType = 0;
    /** The callback of the post that made this request, kept when the helper starts another. */
    private final WeiboShareCallback shareCallback;

    public WeiboRequestListener(WeiboHelper helper, int type) {
        this.owner = helper;
        this.requestType = type;
        this.shareCallback = helper.shareCallback;
    }

    @Override
    public final void onComplete(String response) {
        if (this.requestType == 0) {
            if (shareCallback != null)
                shareCallback.onSuccess();
        } else if (1 == requestType) {
            try {
                JSONObject json = new JSONObject(response);
                // The raw response is committed before screen_name is read, so it is kept even
                // when that field is missing.
                AppConfig.instanceEditor.putString("sina_v2_userinfo", response).commit();
                String name = json.getString("screen_name");
                AppConfig.instanceEditor.putString("sina_v2_username", name).commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException exception) {
        try {
            // A toast is posted only when the error message parses as JSON with error_code 21321;
            // a message that is not JSON is ignored here.
            if ((owner.handler != null) && (new JSONObject(exception.getMessage()).getInt("error_code") == 21321))
                owner.handler.post(new ToastMessageRunnable(this));
        } catch (Exception ignored) {
        }

        // Errors from the profile query report nothing.
        if (requestType == 0) {
            if (shareCallback != null)
                shareCallback.onFailure();
        }
    }
}
