/*
 * Runs on the worker thread started by LoginClickListener. Because of the short-circuit,
 * updateShareKey(2) is called only when no consumer key is stored. When either test passes,
 * LoginSyncRunnable is posted to the fragment's handler so that authorization starts on the
 * handler's thread.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareConfigHelper;
import phone.com.mediapad.helper.ShareKeyStore;

final class LoginCheckTask implements Runnable
{
    final LoginClickListener clickListener;
    
    LoginCheckTask(LoginClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
    
    @Override
    public final void run()
    {
        if (!TextUtils.isEmpty(ShareKeyStore.getInstance(AppContext.context)
            .getSinaConsumerKey())
            || ShareConfigHelper.updateShareKey(2))
        {
            clickListener.fragment.handler2.post(new LoginSyncRunnable(this));
        }
    }
}
