/*
 * A timer task that, when it fires on the timer thread, sends message what 1 to the view's
 * touchHandler. TouchHandler turns that message into onTouchDown unless a long press is active.
 */
package phone.com.mediapad.view;

import android.os.Message;

import java.util.TimerTask;

/**
 * 
 * 发送触摸任务
 * 
 */
public final class SendTouchTask extends TimerTask {

	/** 触摸组件 */
	final WeiboPicTouchView touchView;

	/**
	 * 创建任务
	 * 
	 * @param touchView
	 *            origin
	 */
	public SendTouchTask(WeiboPicTouchView touchView) {
		this.touchView = touchView;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		touchView.touchHandler.sendMessage(msg);
	}
}
