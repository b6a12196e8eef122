/*
 * Collects feedback text and sends it to a server, or opens an email composer as an alternative.
 * Sending needs a stored login; without one the send button opens LoginAct with request code 3,
 * and onActivityResult submits after the user returns logged in. submitFeedback disables both
 * buttons while a request runs. The ArticleTracker FetchListener then re-enables them and shows
 * the outcome, closing the screen on success. onCreate also sets margins, paddings and text sizes
 * from Dimens values.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.analytics.agent.UsageAgent;
import com.belvilio.mmutils.AppConfig;
import app.resource.AnimRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.helper.ArticleTracker;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.merge.TitleBarListener;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;
import xiaozhong.phone.com.mediapad.R;

public class FeedbackAct extends CommonAct implements View.OnClickListener {
	
	private MyEditText contentEdit;
	View emailButton, sendButton;
	private TitleBar titleBar;
	private View container;
	private ArticleTracker feedbackSender;
	/**
	 * Created on the UI thread when the activity is built, and handed to feedbackSender in
	 * onCreate.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Trims the text before checking it, so input made only of spaces counts as empty and shows a
	 * toast without sending. Otherwise both buttons become unclickable and unfocusable until a
	 * FetchListener callback restores them, which keeps a second tap from sending the same
	 * feedback twice. The cookie sent with the request comes from preferences, and is an empty
	 * string when none is stored.
	 */
	private void submitFeedback() {
		final Editable content = contentEdit.getText();
		if (content != null) {
			final String value = content.toString().trim();
			if (TextUtils.isEmpty(value)) {
				CustomToast dialog = new CustomToast(AppContext.context, 4);
				dialog.setText("内容不能为空");
				dialog.show();
			} else {
				emailButton.setClickable(false);
				emailButton.setFocusable(false);
				sendButton.setClickable(false);
				sendButton.setFocusable(false);
				feedbackSender.showProgress("发送反馈中,请稍候...", false);
				feedbackSender.sendFeedback(AppContext.context, "http://api.newsreader.example/user_feedback.php", value,
						AppConfig.instancePrefs.getString("login_cookie", ""));
			}
		}
	}
		
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3 is the request code used for the login screen in onClick. resultCode is not checked;
		// the feedback is sent only when a login is stored. The sleep blocks the calling thread for
		// 500 ms before sending.
		if (requestCode == 3 && SessionStore.isLoggedIn()) {
			// 从登录页返回后提交反馈
			try {
				Thread.sleep(500);
				submitFeedback();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Logged-in users send at once. Others go to the login screen with shouldGoBackToFeedback
		// set in the extras and request code 3, the code onActivityResult matches.
		if (v == sendButton) {
			boolean logined = SessionStore.isLoggedIn();
			if (logined) {
				submitFeedback();
			} else {
				Intent loginIntent = new Intent(FeedbackAct.this, LoginAct.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("shouldGoBackToFeedback", true);
				loginIntent.putExtras(bundle);
				startActivityForResult(loginIntent, 3);
				overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out); // 跳转动画设置
			}
		} else if (v == emailButton) {
			// Builds an ACTION_SEND intent with plain-text type, a fixed recipient and a subject
			// built from the app name. If no activity can handle it, startActivity throws and a
			// toast is shown instead.
			try {
				Intent data = new Intent(Intent.ACTION_SEND);  
				data.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
				data.putExtra(Intent.EXTRA_SUBJECT, AppContext.context.getString(StringRes.app_name) + " 手机版意见反馈");	
				data.setType("text/plain");
				startActivity(data);
			} catch (Exception e) {
				CustomToast dialog = new CustomToast(AppContext.context, 4);
				dialog.setText("无法启动邮箱");
				dialog.show();
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_input);
		container = findViewById(ResourceIds.container);
		contentEdit = (MyEditText) findViewById(ResourceIds.content);
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new TitleBarListener() {

			@Override
			public void onLeftClick() {
				finish();
				overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
			}

			@Override
			public void onRightClick() {
			}
		});
		headerView = findViewById(ResourceIds.titlebar_shadow);
		applyHeaderHeight();
		
		sendButton = findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);
		emailButton = findViewById(R.id.feedback_detail_container);
		emailButton.setOnClickListener(this);
		if ("".equals("support@app.example")) {
			emailButton.setVisibility(View.GONE);
		}
		
		// Both callbacks first undo the button disabling done in submitFeedback, then show a
		// toast.
		feedbackSender = new ArticleTracker(this, handler);
		feedbackSender.setFetchListener(new ArticleTracker.FetchListener() {

			@Override
			public void onFetchSucceed(ArticleTracker tracker, String message) {
				emailButton.setClickable(true);
				emailButton.setFocusable(true);
				sendButton.setClickable(true);
				sendButton.setFocusable(true);
				CustomToast dialog = new CustomToast(AppContext.context, 4);
				// An empty server message falls back to default text. After the success toast this
				// screen closes; a failure leaves it open for a retry.
				if (TextUtils.isEmpty(message)) {
					dialog.setText("请求成功,请稍候查看邮件吧");
				} else {
					dialog.setText(message);
				}
				dialog.show();
				finish();
			}
			
			@Override
			public void onFetchFailed(ArticleTracker tracker, String message) {
				emailButton.setClickable(true);
				emailButton.setFocusable(true);
				sendButton.setClickable(true);
				sendButton.setFocusable(true);
				CustomToast dialog = new CustomToast(AppContext.context, 4);
				// Same rule as on success: a non-empty server message replaces the default text.
				if (TextUtils.isEmpty(message)) {
					dialog.setText("请求失败,请稍候再试");
				} else {
					dialog.setText(message);
				}
				dialog.show();
			}
		});
		
		// The remaining steps overwrite each view's size, margins, padding or text size with
		// Dimens values before the screen is first laid out.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)findViewById(ResourceIds.container).getLayoutParams();
		layoutParams.leftMargin = Dimens.feedbackContainerLeftMargin;
		layoutParams.rightMargin = Dimens.feedbackContainerRightMargin;
		layoutParams.topMargin = Dimens.feedbackContainerTopMargin;
		
		View view = findViewById(R.id.content_container);
		layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
		layoutParams.height = Dimens.feedbackContentHeight;
		int value = Dimens.feedbackContentPadding;
		view.setPadding(value, value, value, value);
		
		contentEdit.setTextSize(Dimens.feedbackInputTextSize);
		value = Dimens.feedbackInputPadding;
		contentEdit.setPadding(value, value, value, value);
		
		layoutParams = (RelativeLayout.LayoutParams)sendButton.getLayoutParams();
		layoutParams.width = Dimens.feedbackSendButtonWidth;
		layoutParams.height = Dimens.feedbackSendButtonHeight;
		
		MyTextView textView = (MyTextView)findViewById(R.id.send_button_text);
		textView.setTextSize(Dimens.feedbackSendTextSize);
		
		layoutParams = (RelativeLayout.LayoutParams)findViewById(ResourceIds.action_container).getLayoutParams();
		layoutParams.topMargin = Dimens.feedbackActionTopMargin;
		
		layoutParams = (RelativeLayout.LayoutParams)findViewById(R.id.feedback_detail_container).getLayoutParams();
		layoutParams.width = Dimens.feedbackDetailWidth;
		layoutParams.height = Dimens.feedbackDetailHeight;
		
		layoutParams = (RelativeLayout.LayoutParams)findViewById(R.id.feedback_detail_image).getLayoutParams();
		layoutParams.width = Dimens.feedbackDetailImageWidth;
		layoutParams.height = Dimens.feedbackDetailImageHeight;
		
		textView = (MyTextView)findViewById(R.id.feedback_detail_context_text);
		layoutParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
		layoutParams.width = Dimens.feedbackDetailTextWidth;
		textView.setTextSize(Dimens.feedbackDetailTextSize);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The first back press closes the screen with the same slide animation as the title bar's
		// left button. Repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to UsageAgent in matching pairs from the two lifecycle
		// callbacks.
		UsageAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UsageAgent.onResume(this);
	}
	
}
