package phone.com.mediapad.act;

import com.belvilio.mmutils.share.WeiboLoginCallback;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.merge.CellClickListener;

/**
 * 新浪微博：已绑定时解除绑定，否则授权登录；之后刷新各平台状态
 */
final class SinaCellClickListener implements CellClickListener, WeiboLoginCallback, Runnable {
	final ShareSettingAct activity;

	SinaCellClickListener(ShareSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCellClick() {
		if (activity.sinaLoggedIn) {
			activity.sinaShare.logout();
			activity.refreshLoginStatus();
		} else {
			ShareKeyStore keys = ShareKeyStore.getInstance(AppContext.context);
			activity.sinaShare.authorize(keys.getSinaConsumerKey(), keys.getSinaRedirectUrl(), this);
		}
	}

	@Override
	public void onLoginSuccess() {
		activity.handler.post(this);
	}

	@Override
	public void run() {
		activity.refreshLoginStatus();
	}
}
