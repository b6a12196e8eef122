/*
 * Handles touch messages for a WeiboPicTouchView on the handler's thread. Code 1 reports
 * touch-down unless longPressed is set, 2 clears longPressed, and 3 reports touch-up. A null
 * listener skips the callback, and other codes are ignored.
 */
package phone.com.mediapad.view;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * 触摸处理器
 * 
 */
final class TouchHandler extends Handler {

	/** 触摸 */
	final WeiboPicTouchView touchView;

	TouchHandler(WeiboPicTouchView touchView) {
		this.touchView = touchView;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
		case 1:
			if (!touchView.longPressed && (touchView.actionListener != null)) {
				touchView.actionListener.onTouchDown();
			}

			break;

		case 2:
			touchView.longPressed = false;
			break;

		case 3:
			if (touchView.actionListener != null)
				touchView.actionListener.onTouchUp();

			break;
		}
	}
}
