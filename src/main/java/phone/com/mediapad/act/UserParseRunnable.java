/*
 * Worker-thread step between UserInfoRequestListener and AvatarUpdateRunnable. It parses the JSON
 * into a User and posts the avatar update to MainActivity's uiHandler only when the string is
 * non-empty and the parsed user is non-null.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.User;

final class UserParseRunnable implements Runnable
{
    final UserInfoRequestListener parent;
    private final String json;

    UserParseRunnable(UserInfoRequestListener parent, String json)
    {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public final void run()
    {
        if (!TextUtils.isEmpty(json))
        {
            User user = User.parse(json);

            if (user != null)
            {
                parent.activity.uiHandler.post(new AvatarUpdateRunnable(this, user));
            }
        }
    }
}
