package phone.com.mediapad.weibo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

/**
 * A successful repost shows a toast. Three error codes offer a retry dialog; any other failure
 * shows a failure toast.
 */
final class RepostErrorListener implements RequestListener {
    final WeiboHelper owner;
    private final Context context;
    private final String statusText;
    private final Handler handler;
    private final String repostId;
    private final String sourceId;

    RepostErrorListener(WeiboHelper weiboHelper, Context context, String str, Handler handler, String str2, String str3) {
        this.owner = weiboHelper;
        this.context = context;
        this.statusText = str;
        this.handler = handler;
        this.repostId = str2;
        this.sourceId = str3;
    }

    @Override
    public final void onComplete(String response) {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText(StringRes.auto_repost_result_success);
        toast.show();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        ErrorInfo is_verify_error_info = ErrorInfo.parse(e.getMessage());
        // Only codes 21332, 10006 and 21327 get the dialog. An unparseable message or a missing
        // code counts as a plain failure.
        if (is_verify_error_info == null || is_verify_error_info.error_code == null || !(is_verify_error_info.error_code.equals("21332") || is_verify_error_info.error_code.equals("10006") || is_verify_error_info.error_code.equals("21327"))) {
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(StringRes.auto_repost_result_failed);
            toast.show();
            return;
        }
        // If the dialog cannot be shown, the exception is swallowed and the user sees nothing.
        try {
            new AlertDialog.Builder(this.context).setTitle(StringRes.auto_repost_error_title).setMessage(StringRes.auto_repost_error_msg).setPositiveButton(StringRes.ok, new RetryClickListener(this, this.context, this.statusText, this.handler, repostId, sourceId)).setNegativeButton(StringRes.cancel, null).show();
        } catch (Exception e2) {
        }
    }
}
