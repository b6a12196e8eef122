/*
 * Handles a successful authorization. It saves the helper's username, then reruns the fragment's
 * onInitData and onInitListener, so a stored token now hides the login panel and shows the grid.
 * If MainActivity.instance exists, it also has the account, settings, emotions and list views
 * refreshed.
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.share.WeiboLoginCallback;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.SocialPrefs;

final class LoginSyncCallback implements WeiboLoginCallback
{
    final LoginSyncRunnable syncTask;
    
    LoginSyncCallback(LoginSyncRunnable syncTask)
    {
        this.syncTask = syncTask;
    }
    
    @Override
    public final void onLoginSuccess()
    {
        SocialPrefs.saveUserName(syncTask.checkTask.clickListener.fragment.shareHelper.getUsername());
        
        syncTask.checkTask.clickListener.fragment.onInitData();
        syncTask.checkTask.clickListener.fragment.onInitListener();
        
        if (MainActivity.instance != null)
        {
            MainActivity.instance.refreshAccount();
            MainActivity.instance.refreshSettingFragment();
            MainActivity.instance.loadEmotions();
            MainActivity.instance.refreshListFragment();
        }
        
        com.b.a.f.a("Page_login");
    }
}
