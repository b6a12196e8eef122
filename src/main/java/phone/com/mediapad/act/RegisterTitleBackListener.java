package phone.com.mediapad.act;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

/**
 * 注册页标题栏：左键关闭页面
 */
final class RegisterTitleBackListener implements TitleBarListener {
	final RegUsernameAct activity;

	RegisterTitleBackListener(RegUsernameAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onLeftClick() {
		activity.finish();
		activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
	}
}
