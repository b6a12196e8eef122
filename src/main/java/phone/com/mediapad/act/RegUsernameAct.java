/*
 * Collects a username and password for the last step of registration, using the phone number and
 * certificate number passed in the launching Intent's extras. onCreate sizes the views from
 * Dimens, prefills the username with the phone number and focuses the password field. Clicking the
 * submit view runs the checks in onClick in order and stops at the first failing one with a toast.
 * Only when every check passes does it send the register request through a lazily created
 * ArticleTracker. The back key closes the screen with a slide animation.
 */
package phone.com.mediapad.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.regex.Pattern;

import app.resource.AnimRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.helper.ArticleTracker;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;
import xiaozhong.phone.com.mediapad.R;

public class RegUsernameAct extends CommonAct implements View.OnClickListener {
	private View container;
	private TitleBar titleBar;
	private View bgIcon;
	private MyEditText usernameEdit;
	private MyEditText pwdEdit;
	View registerSummit;
	
	private Handler handler = new Handler();
	/**
	 * Created on the first valid submit and reused afterwards, so the result listener is attached
	 * only once.
	 */
	private ArticleTracker requestHelper;
	/**
	 * Filled from the Intent extras in onCreate and sent unchanged with the register request.
	 */
	private String phoneNumber = "";
	private String certificateNumber = "";
	/**
	 * Set from the username field on each click; its trimmed form is what gets sent.
	 */
	String username = "";
	private String password = "";
	@Override
	public void onClick(View v) {
		if (v == registerSummit) {
			if (usernameEdit.getText() != null) {
				username = usernameEdit.getText().toString();
				// An empty field stops here. A field holding only spaces passes this check and is
				// caught by the trim check below, so "  " gets the format-error toast.
				if (username.equals("")) {
					CustomToast md = new CustomToast(AppContext.context, 4);// 提示框
					md.setText("用户名不能为空");
					md.show();
					return;
				}
				if (username == null || username.trim().equals("")) {
					CustomToast md = new CustomToast(AppContext.context, 4);
					md.setText("用户名格式出错,请重新输入");
					md.show();
					return;
				}
				
				if (pwdEdit.getText() != null) {
					password = pwdEdit.getText().toString();
					if (password.equals("")) {
						CustomToast md1 = new CustomToast(AppContext.context, 4);
						md1.setText("密码不能为空");
						md1.show();
						return;
					}
					
					// The trimmed password must consist only of ASCII letters, digits, underscore,
					// percent, plus or minus. For example, "ab cd12" fails on its inner space,
					// while " abc123 " passes because the outer spaces are trimmed first.
					if (!Pattern.compile("[A-Z0-9a-z_%+-]+").matcher(password.trim())
							.matches()) {
						// 密码中只能含有允许的字符
						CustomToast md2 = new CustomToast(AppContext.context, 4);
						md2.setText("密码只能由字母数字组成,请重新输入");
						md2.show();
						return;
					}

					// Length is counted after trimming, so "abc12" (5) is rejected and "abc123"
					// (6) is accepted. The character check runs first, so a short password with a
					// bad character gets the character message.
					if (password.trim().length() < 6) {
						CustomToast md3 = new CustomToast(AppContext.context, 4);
						md3.setText("密码不能低于6位,请重新输入");
						md3.show();
						return;
					}

				} else {
					CustomToast md1 = new CustomToast(AppContext.context, 4);
					md1.setText("密码不能为空");
					md1.show();
					return;
				}
			} else {
				CustomToast md1 = new CustomToast(AppContext.context, 4);
				md1.setText("用户名不能为空");
				md1.show();
				return;
			}

			if (requestHelper == null) {
				requestHelper = new ArticleTracker(this, handler);
				requestHelper.setFetchListener(new RegisterResultCallback(this));
			}
			requestHelper.showProgress("发送中,请稍候...", false);

			// 设置注册按钮不可用
			registerSummit.setFocusable(false);
			registerSummit.setClickable(false);

			// Username and password are sent trimmed, matching how they were checked, while the
			// phone and certificate numbers go as received.
			requestHelper.register(AppContext.context,
					"https://api.app.example/api_app_user.php",
					phoneNumber, certificateNumber, username.trim(), password.trim(), "3");
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.login_reg_username);
		bgIcon = this.findViewById(R.id.bg_icon);
		// The casts assume each sized view sits in a RelativeLayout; the same read-modify-set
		// pattern repeats for every view below.
		RelativeLayout.LayoutParams params_bg_icon = (RelativeLayout.LayoutParams) bgIcon
				.getLayoutParams();
		params_bg_icon.width = Dimens.bgIconWidth;
		params_bg_icon.height = Dimens.bgIconHeight;
		params_bg_icon.setMargins(Dimens.bgIconLeftMargin, 0, 0, 0);
		bgIcon.setLayoutParams(params_bg_icon);
		            
		container =  this.findViewById(ResourceIds.container);
		RelativeLayout.LayoutParams params_container = (RelativeLayout.LayoutParams) container.getLayoutParams();
		params_container.setMargins(Dimens.containerSideMargin, Dimens.containerTopMargin, Dimens.containerSideMargin, 0); 
		container.setLayoutParams(params_container);

		MyTextView tipView = (MyTextView) this.findViewById(R.id.username_tip);
		tipView.setTextSize(Dimens.loginTextSize);
		RelativeLayout.LayoutParams params_tip = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
		params_tip.setMargins(0, 0, 0, Dimens.usernameTipBottomMargin);
		tipView.setLayoutParams(params_tip);
	
		titleBar = (TitleBar) this.findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new RegisterTitleBackListener(this));
		// headerView is an inherited field and is assigned here before applyHeaderHeight runs.
		headerView = this.findViewById(ResourceIds.titlebar_shadow);
		applyHeaderHeight();

		registerSummit = findViewById(R.id.register_summit);
		RelativeLayout.LayoutParams registerSummit_params = (RelativeLayout.LayoutParams) registerSummit
				.getLayoutParams();
		registerSummit_params.height = Dimens.submitButtonHeight;
		registerSummit_params.setMargins(0, Dimens.submitButtonTopMargin, 0, 0);
		registerSummit.setLayoutParams(registerSummit_params);
		MyTextView searchText = (MyTextView) findViewById(R.id.register_summit_text);
		searchText.setTextSize(Dimens.loginTextSize);

		usernameEdit = (MyEditText) this.findViewById(R.id.username_edit);
		RelativeLayout.LayoutParams params_username_edit = (RelativeLayout.LayoutParams) usernameEdit.getLayoutParams();
		params_username_edit.height = Dimens.editHeight;
		usernameEdit.setPadding(Dimens.editPadding, 0, Dimens.editPadding, 0); 
		usernameEdit.setLayoutParams(params_username_edit);
		usernameEdit.setTextSize(Dimens.loginTextSize);
		
		pwdEdit = (MyEditText) this.findViewById(ResourceIds.pwd_edit);
		RelativeLayout.LayoutParams params_pwd_edit = (RelativeLayout.LayoutParams) pwdEdit.getLayoutParams();
		params_pwd_edit.height = Dimens.editHeight;
		pwdEdit.setPadding(Dimens.editPadding, 0, Dimens.editPadding, 0); 
		pwdEdit.setLayoutParams(params_pwd_edit);
		pwdEdit.setTextSize(Dimens.loginTextSize);

		
		registerSummit.setOnClickListener(this);
		titleBar.setTitle(AppContext.context.getString(StringRes.register));

		// getExtras() is used without a null check, so this screen must be started with an Intent
		// carrying these extras.
		phoneNumber = getIntent().getExtras().getString("phoneNumber");
		certificateNumber = getIntent().getExtras().getString(
				"certificateNumber");

		// The phone number is offered as the default username, and focus goes to the password, the
		// field still left empty.
		usernameEdit.setText(phoneNumber);
		pwdEdit.requestFocus();       
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, and repeats of a held key pass to the
		// superclass. Returning true keeps the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(AnimRes.push_left_in,
					AnimRes.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
