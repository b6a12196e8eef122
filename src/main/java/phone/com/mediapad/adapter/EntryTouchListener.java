package phone.com.mediapad.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 页面上的触摸先给手势识别；手指抬起时显示已备好的广告。不消费事件，页面照常滚动
 */
final class EntryTouchListener implements View.OnTouchListener {
	final EntryAdapter adapter;

	EntryTouchListener(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (adapter.gestureDetector != null) {
			adapter.gestureDetector.onTouchEvent(event);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			adapter.showAds();
		}
		return false;
	}
}
