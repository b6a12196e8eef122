/*
 * Hosts LoginFragment in a standalone screen and gives it a WeiboHelper set up with the stored
 * consumer key. Results from other activities are passed to that helper's SSO handler, and a back
 * press reports a successful login to the caller.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import app.resource.AnimRes;
import app.resource.ResourceIds;
import app.resource.LayoutRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.fragment.LoginFragment;
import phone.com.mediapad.helper.ShareKeyStore;

public class LoginAct extends CommonAct {

	private LoginFragment loginFragment;
	private WeiboHelper sinaShare;
	
	/**
	 * Forwards every result, whatever its request code, to the SSO handler whenever one exists.
	 * While there is no handler, results only reach super.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (null != sinaShare && null != sinaShare.getSsoHandler()) {
			sinaShare.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.frame_content);
		
		// init share
		sinaShare = new WeiboHelper(this, new Handler());
		sinaShare.setAppKey(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey());

		loginFragment = new LoginFragment();
		loginFragment.sinaShare = sinaShare;
		loginFragment.embeddedMode = false;
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The fragment replaces whatever is in content_frame, so the screen shows exactly one
		// login fragment.
		fragmentTransaction.replace(ResourceIds.content_frame, loginFragment).commit(); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// After a successful login the result code is 3 and the extras carry the stored login
			// cookie. Otherwise no result is set, so the caller sees RESULT_CANCELED.
			if (loginFragment.loginSucceeded) {
				Intent data = new Intent();
				data.putExtra("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
				setResult(3, data);
			}
			finish();
			overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
