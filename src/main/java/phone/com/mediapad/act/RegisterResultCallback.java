package phone.com.mediapad.act;

import android.app.Activity;
import android.text.TextUtils;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ArticleTracker;
import phone.com.mediapad.view.CustomToast;

/**
 * 注册结果：成功时提示并关闭页面，失败时提示并让注册按钮重新可用
 */
final class RegisterResultCallback implements ArticleTracker.FetchListener {
	final RegUsernameAct activity;

	RegisterResultCallback(RegUsernameAct activity) {
		this.activity = activity;
	}

	@Override
	public void onFetchSucceed(ArticleTracker tracker, String message) {
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText(TextUtils.isEmpty(message) ? "注册成功" : message);
		toast.show();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFetchFailed(ArticleTracker tracker, String message) {
		activity.registerSummit.setFocusable(true);
		activity.registerSummit.setClickable(true);
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText(TextUtils.isEmpty(message) ? "注册失败,请稍候再试" : message);
		toast.show();
	}
}
