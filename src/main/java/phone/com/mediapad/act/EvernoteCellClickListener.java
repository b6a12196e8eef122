package phone.com.mediapad.act;

import com.belvilio.mmutils.share.LoginCompleteListener;

import phone.com.mediapad.merge.CellClickListener;

/**
 * 印象笔记：已绑定时解除绑定，否则登录；之后刷新各平台状态
 */
final class EvernoteCellClickListener implements CellClickListener, LoginCompleteListener, Runnable {
	final ShareSettingAct activity;

	EvernoteCellClickListener(ShareSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCellClick() {
		if (activity.evernoteLoggedIn) {
			activity.evernoteShare.logout();
			activity.refreshLoginStatus();
		} else {
			activity.evernoteShare.login(this);
		}
	}

	@Override
	public void onLoginComplete() {
		activity.handler.post(this);
	}

	@Override
	public void run() {
		activity.refreshLoginStatus();
	}
}
