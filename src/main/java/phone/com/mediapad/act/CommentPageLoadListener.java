/*
 * Handles the result of a comment page request. On success it ends the pull-refresh and hands the
 * raw response to a new thread running CommentParseTask, so parsing happens off the calling
 * thread. On failure it ends the refresh, clears the requesting flag, hides the loading view and
 * both footers, then picks a toast from the error code in the exception message.
 */
package phone.com.mediapad.act;

import android.view.View;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

import app.resource.StringRes;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class CommentPageLoadListener implements RequestListener {
    final CommentAndRepostAct activity;

    CommentPageLoadListener(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final void onComplete(String response) {
        activity.listView.completeRefresh();
        // CommentParseTask receives this listener and reaches the activity through it.
        new Thread(new CommentParseTask(this, response)).start();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        activity.listView.completeRefresh();
        // Clearing the flag lets the next page request start. CommentLoadingFlagProvider reports
        // this same flag.
        CommentAndRepostAct.resetRequesting(activity);
        activity.loadingView.setVisibility(View.GONE);
        if (activity.adapter != null)
            activity.adapter.setFooterVisible(false);
        if (activity.listAdapter != null)
            activity.listAdapter.setFooterVisible(false);
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        // Code 10016 ends handling with no toast. The view state above has already been reset by
        // this point.
        if (info != null && info.error_code != null && info.error_code.equals("10016"))
            return;
        // Codes 21332, 10006 and 21327 show the invalid access token message and 10023 shows the
        // rate limit message. Any other code, or a message that does not parse, falls through to
        // the network error text.
        if (info != null && info.error_code != null
                && (info.error_code.equals("21332") || info.error_code.equals("10006") || info.error_code.equals("21327"))) {
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(AppContext.context.getString(StringRes.invalid_access_token));
            toast.show();
        } else if (info != null && info.error_code != null && info.error_code.equals("10023")) {
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(AppContext.context.getString(StringRes.requests_out_of_rate_limit));
            toast.show();
        } else {
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(StringRes.net_error);
            toast.show();
        }
    }
}
