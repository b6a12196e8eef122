/*
 * Runs on MainActivity's UI handler after UserParseRunnable has parsed a user. If a share manager
 * exists and the Weibo token is valid, it saves the user's large avatar URL and loads that URL
 * into actionThreeImage.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.models.User;

import phone.com.mediapad.weibo.SocialPrefs;

final class AvatarUpdateRunnable implements Runnable
{
	final UserParseRunnable parent;
    private final User user;

    AvatarUpdateRunnable(UserParseRunnable parent, User user)
    {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void run()
    {
        // The check runs at execution time, so nothing is saved or loaded if the token is no
        // longer valid by then.
        if (parent.parent.activity.shareManager != null && WeiboHelper.isTokenValid())
        {
            SocialPrefs.saveUserAvatar(user.avatar_large);
            parent.parent.activity.loadImage(parent.parent.activity.actionThreeImage, user.avatar_large);
        }
    }
}
