package phone.com.mediapad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilio.mmutils.share.WeiboHelper;
import com.belvilio.mmutils.share.WeiboLoginCallback;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LoginManager;
import phone.com.mediapad.helper.ShareKeyStore;
import xiaozhong.phone.com.mediapad.R;

/**
 * 登录：用新浪微博授权，再用微博账号登录应用服务器（类型 "2"）
 */
public class LoginFragment extends Fragment implements View.OnClickListener, WeiboLoginCallback {

	public WeiboHelper sinaShare;
	/** 嵌在其他页面里时为 true */
	public boolean embeddedMode = true;
	public boolean loginSucceeded = false;

	private final Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login_fragment, container, false);
		view.findViewById(R.id.login_sina).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		ShareKeyStore keys = ShareKeyStore.getInstance(AppContext.context);
		sinaShare.authorize(keys.getSinaConsumerKey(), keys.getSinaRedirectUrl(), this);
	}

	@Override
	public void onLoginSuccess() {
		loginSucceeded = true;
		new LoginManager(AppContext.context, handler).login("2", WeiboHelper.getUserId(), WeiboHelper.getToken());
	}
}
