/*
 * Completes a Weibo login started by ShareLoginTask. On success it saves the username and re-runs
 * the fragment's data and listener setup. If the main activity exists, it then refreshes the
 * account, settings and emotions, and reloads only the list fragment in recommend mode or all
 * fragments otherwise.
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.share.WeiboHelper;
import com.belvilio.mmutils.share.WeiboLoginCallback;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.SocialPrefs;

final class LoginCallback implements WeiboLoginCallback {
    final ShareLoginTask outer;

    LoginCallback(ShareLoginTask page) {
        this.outer = page;
    }

    @Override
    public final void onLoginSuccess() {
        SocialPrefs.saveUserName(WeiboHelper.getUsername());
        this.outer.outer.page.onInitData();
        this.outer.outer.page.onInitListener();
        if (MainActivity.instance != null) {
            MainActivity.instance.refreshAccount();
            MainActivity.instance.refreshSettingFragment();
            MainActivity.instance.loadEmotions();
            if (this.outer.outer.page.recommendMode) {
                MainActivity.instance.refreshListFragment();
            } else {
                MainActivity.instance.refreshFragments();
            }
        }
        com.b.a.f.a("Page_login");
    }
}
