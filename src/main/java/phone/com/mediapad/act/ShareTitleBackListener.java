package phone.com.mediapad.act;

import phone.com.mediapad.merge.TitleBarListener;

/**
 * 分享设置标题栏：左键收起键盘并关闭页面
 */
final class ShareTitleBackListener implements TitleBarListener {
	final ShareSettingAct activity;

	ShareTitleBackListener(ShareSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onLeftClick() {
		activity.hideKeyboardAndFinish();
	}
}
