package phone.com.mediapad.act;

import com.belvilio.mmutils.share.QqLoginCallback;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.merge.CellClickListener;

/**
 * QQ空间：已绑定时解除绑定，否则登录；之后刷新各平台状态
 */
final class QqZoneCellClickListener implements CellClickListener, QqLoginCallback, Runnable {
	final ShareSettingAct activity;

	QqZoneCellClickListener(ShareSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCellClick() {
		if (activity.qqZoneLoggedIn) {
			activity.qqShare.logout();
			activity.refreshLoginStatus();
		} else {
			activity.qqShare.ensureLogin(ShareKeyStore.getInstance(AppContext.context).getQqAppId(), this);
		}
	}

	@Override
	public void onSuccess() {
		activity.handler.post(this);
	}

	@Override
	public void onFailure() {
		activity.handler.post(this);
	}

	@Override
	public void run() {
		activity.refreshLoginStatus();
	}
}
