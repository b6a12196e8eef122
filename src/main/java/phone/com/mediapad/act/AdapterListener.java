package phone.com.mediapad.act;

import android.view.View;

import phone.com.mediapad.adapter.EntryCallback;

/**
 * 文章载入时显示进度，载不出时显示出错图；点一下页面开关工具栏；开了页内链接就关掉本页
 */
final class AdapterListener implements EntryCallback {
	final EntryActivity activity;

	AdapterListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onLoadStateChanged(boolean loaded) {
		activity.progressBar.setVisibility(loaded ? View.GONE : View.VISIBLE);
	}

	public void onLoadFailed() {
		activity.progressBar.setVisibility(View.GONE);
		activity.errorTip.setVisibility(View.VISIBLE);
	}

	public void onPageTapped() {
		activity.toggleToolbar();
	}

	public void onLinkOpened() {
		activity.finish();
	}
}
