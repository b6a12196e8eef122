/*
 * One listener serves every Tencent request, and requestType picks the branch: 0 and 1 are QQ and
 * Qzone shares reported to shareCallback, 2 is login, and 3 is the user-info query chained after
 * login. A login result stores the token, openid and an absolute expiry in preferences. It then
 * reports success to the login callback and starts the info query with a new type-3 listener that
 * carries the same callback. Cancel and error reach only share callbacks, so a login or info
 * listener reports nothing on failure.
 */
package com.belvilio.mmutils.share;

import org.json.JSONObject;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.Logger;
import com.tencent.connect.a_2;
import com.tencent.tauth.b_2;
import com.tencent.tauth.d;

final class QqAuthListener implements b_2 {
    final QqShareHelper owner;
    int requestType;
    QqLoginCallback callback;
    QqShareCallback shareCallback;

    public QqAuthListener(QqShareHelper helper, int type, QqLoginCallback callback) {
        owner = helper;
        requestType = type;
        this.callback = callback;
    }

    public QqAuthListener(QqShareHelper helper, int type, QqShareCallback callback) {
        owner = helper;
        requestType = type;
        shareCallback = callback;
    }

    private void notifyFailure() {
        if (requestType == 0) {
            if (shareCallback != null)
                shareCallback.onFailure();
        } else if ((1 == requestType) && (shareCallback != null)) {
            shareCallback.onFailure();
        }
    }

    @Override
    public final void onCancel() {
        notifyFailure();
    }

    @Override
    public final void onComplete(Object value) {
        Logger.logInfo("QQ login onComplete");
        if (2 == requestType) {
            try {
                String expires_in = ((JSONObject) value).getString("expires_in");
                String access_token = ((JSONObject) value).getString("access_token");
                String openId = ((JSONObject) value).getString("openid");
                // expires_in is seconds from now and is stored as absolute milliseconds: "3600" at
                // now = 1000 ms gives 3601000, which restoreSession later turns back into seconds
                // left.
                AppConfig.instanceEditor.putString("qq_expires_in", String.valueOf(System.currentTimeMillis() + Long.parseLong(expires_in) * 1000L)).putString("qq_openid", openId).putString("qq_access_token", access_token).commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Parse failures above are only printed and this check still runs; unless tencent.b()
            // is true and tencent.c() is non-null, neither the login callback nor the info query
            // happens.
            if ((!owner.tencent.b()) || (owner.tencent.c() == null)) {
                return;
            }
            if (callback != null)
                callback.onSuccess();

            a_2 info = new a_2(owner.context, owner.tencent.d());
            info.a(new QqAuthListener(owner, 3, callback));
        } else if (3 == requestType) {
            try {
                AppConfig.instancePrefs.edit().putString("qq_userinfo", value.toString()).commit();
                String nickname = ((JSONObject) value).getString("nickname");
                AppConfig.instancePrefs.edit().putString("qq_username", nickname).commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestType == 0) {
            if (shareCallback != null)
                shareCallback.onSuccess();
        } else if ((1 == requestType) && (shareCallback != null))
            shareCallback.onSuccess();
    }

    @Override
    public final void onError(d error) {
        notifyFailure();
    }
}
