package phone.com.mediapad.act;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

/**
 * 视频页标题栏：左键关闭页面
 */
final class VideoTitleBackListener implements TitleBarListener {
	final VideoPlayActivity activity;

	VideoTitleBackListener(VideoPlayActivity activity) {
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
