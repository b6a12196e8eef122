/*
 * Handles Tencent login outcomes for ShareActivity, reached through the retry and check tasks.
 * Both a() and b() open the Authorize activity for a result with request code 1324. a(int) only
 * logs the code it is given. a(String, token) saves the token on tencentShare and then shares.
 */
package phone.com.mediapad.share;

import android.content.Intent;

import com.belvilio.mmutils.Logger;
import com.tencent.weibo.sdk.android.component.Authorize;

final class TencentAuthCallback implements com.tencent.weibo.sdk.android.component.sso.b_2 {
    final ShareAuthRetryTask retryTask;

    TencentAuthCallback(ShareAuthRetryTask shareAuthRetryTask) {
        this.retryTask = shareAuthRetryTask;
    }

    @Override
    public final void a() {
        Logger.logInfo("ShareActivity tencentWeiboUtils onWeiBoNotInstalled");
        Intent intent = new Intent(this.retryTask.checkTask.activity, Authorize.class);
        // The result of Authorize comes back to the activity's onActivityResult under request code
        // 1324.
        this.retryTask.checkTask.activity.startActivityForResult(intent, 1324);
    }

    @Override
    public final void a(int i) {
        Logger.logInfo("LoginFragment tencentWeiboUtils result : " + i);
    }

    @Override
    public final void a(String str, com.tencent.weibo.sdk.android.component.sso.c_2 token) {
        Logger.logInfo("LoginFragment tencentWeiboUtils passed");
        // The token is saved before shareToTencent, so the share runs with the new login.
        this.retryTask.checkTask.activity.tencentShare.saveToken(str, token);
        this.retryTask.checkTask.activity.shareToTencent();
    }

    @Override
    public final void b() {
        Logger.logInfo("ShareActivity tencentWeiboUtils onWeiboVersionMisMatch");
        Intent intent = new Intent(this.retryTask.checkTask.activity, Authorize.class);
        this.retryTask.checkTask.activity.startActivityForResult(intent, 1324);
    }
}
