package phone.com.mediapad.act;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.douban.DoubanApi;
import com.belvilio.mmutils.share.douban.DoubanCallback;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.merge.CellClickListener;

/**
 * 豆瓣：已绑定时清除令牌，否则授权登录；之后刷新各平台状态
 */
final class DoubanCellClickListener implements CellClickListener, DoubanCallback, Runnable {
	final ShareSettingAct activity;

	DoubanCellClickListener(ShareSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCellClick() {
		if (activity.doubanLoggedIn) {
			AppConfig.instanceEditor.remove("douban_access_token").remove("douban_user_name").remove("douban_user_id").remove("douban_expires_in").remove("douban_refresh_token").commit();
			activity.refreshLoginStatus();
		} else {
			ShareKeyStore keys = ShareKeyStore.getInstance(AppContext.context);
			DoubanApi.authorize(activity, keys.getDoubanClientId(), keys.getDoubanClientSecret(), keys.getDoubanRedirectUri(), this);
		}
	}

	@Override
	public void onSuccess() {
		activity.handler.post(this);
	}

	@Override
	public void run() {
		activity.refreshLoginStatus();
	}
}
