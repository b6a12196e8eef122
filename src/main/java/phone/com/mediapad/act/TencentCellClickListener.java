package phone.com.mediapad.act;

import android.content.Intent;

import com.tencent.weibo.sdk.android.component.Authorize;

import phone.com.mediapad.merge.CellClickListener;

/**
 * 腾讯微博：已绑定时解除绑定，否则登录。没有客户端时打开授权页（请求码 1324，结果在
 * ShareSettingAct.onActivityResult 里刷新）
 */
final class TencentCellClickListener implements CellClickListener, com.tencent.weibo.sdk.android.component.sso.b_2, Runnable {
	final ShareSettingAct activity;

	TencentCellClickListener(ShareSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCellClick() {
		if (activity.tencentLoggedIn) {
			activity.tencentShare.logout();
			activity.refreshLoginStatus();
		} else {
			activity.tencentShare.login(this);
		}
	}

	@Override
	public void a() {
		activity.startActivityForResult(new Intent(activity, Authorize.class), 1324);
	}

	@Override
	public void a(int code) {
	}

	@Override
	public void a(String name, com.tencent.weibo.sdk.android.component.sso.c_2 token) {
		activity.tencentShare.saveToken(name, token);
		activity.handler.post(this);
	}

	@Override
	public void b() {
		activity.startActivityForResult(new Intent(activity, Authorize.class), 1324);
	}

	@Override
	public void run() {
		activity.refreshLoginStatus();
	}
}
