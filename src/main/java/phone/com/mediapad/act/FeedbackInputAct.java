/*
 * Shows a feedback form with a content field and a contact field, and sizes both from design
 * values through LayoutScaler when it is created. The title bar's left button, the first back key
 * press and onBack each go through closeInput, which tries to hide the soft keyboard and then
 * finishes with a slide-out animation. Static helpers check a contact string, either as an email
 * address or as text holding a digit or one of a few symbols. Pause and resume are reported to
 * UsageAgent.
 */
package phone.com.mediapad.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.analytics.agent.UsageAgent;
import app.resource.AnimRes;
import app.resource.ResourceIds;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.merge.TitleBarListener;
import phone.com.mediapad.view.MyEditText;
import xiaozhong.phone.com.mediapad.R;

public class FeedbackInputAct extends CommonAct {
	
	ProgressDialog progressDialog;
	Handler handler = new Handler();
	MyEditText contentEdit;
	MyEditText contactEdit;
	private TitleBar titleBar;
	private View container;
	
	/**
	 * Accepts a valid email or any string containing at least one digit, underscore, '%', '+' or
	 * '-' anywhere. find() means one such character is enough, so "abc1" passes and "abc" fails.
	 */
	protected static boolean isValidContact(String contact) {
		return isValidEmail(contact) || (Pattern.compile("[0-9_%+-]").matcher(contact).find() ? true : false);
	}
	
	public static boolean isValidEmail(String email) {
		String pattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern emailPattern = Pattern.compile(pattern);
		Matcher matcher = emailPattern.matcher(email);
		return matcher.matches();
	}
	
	/**
	 * getCurrentFocus can be null. The resulting exception is caught, so a failed keyboard hide
	 * never prevents finishing.
	 */
	final void closeInput() {
		try {
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
    }
	
	@Override
    protected final void onBack() {
        // closeInput has already called finish when super.onBack runs, so the keyboard is
        // dismissed before the superclass handles back.
        closeInput();
        super.onBack();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		container = findViewById(ResourceIds.feedback_container);
		contentEdit = (MyEditText) findViewById(R.id.feedback_content);
		// The cast requires the field's parent to be a RelativeLayout; any other parent throws
		// ClassCastException here.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentEdit.getLayoutParams();
		// Sizes are given as design values and scaled by LayoutScaler, like the paddings and text
		// sizes below.
		layoutParams.height = LayoutScaler.scale(268);
		contentEdit.setPadding(LayoutScaler.scale(45), LayoutScaler.scale(28),LayoutScaler.scale(45), LayoutScaler.scale(28));
		contentEdit.setTextSize(LayoutScaler.scale(32));
		contactEdit = (MyEditText) findViewById(R.id.feedback_contact);
		layoutParams = (RelativeLayout.LayoutParams) contactEdit.getLayoutParams();
		layoutParams.topMargin = LayoutScaler.scale(24);
		contactEdit.setPadding(LayoutScaler.scale(45), LayoutScaler.scale(30), LayoutScaler.scale(45), LayoutScaler.scale(30));
		contactEdit.setTextSize(LayoutScaler.scale(32));
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new TitleBarListener() {

			@Override
			public void onLeftClick() {
				closeInput();
			}

			@Override
			public void onRightClick() {
			}
		});
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Returning true consumes the first back press after closeInput, so the superclass never
		// sees it; repeats of a held key fall through to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			closeInput();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UsageAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UsageAgent.onResume(this);
	}
	
}
