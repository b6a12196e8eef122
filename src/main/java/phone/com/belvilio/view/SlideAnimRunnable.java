package phone.com.mediapad.view;

/**
 * 
 * 动画结束时，任务
 * 
 */
final class SlideAnimRunnable implements Runnable {

	final SlideView slideView;

	/**
	 * The position is captured when the task is posted. It is handed to finishAnim once the
	 * animation ends.
	 */
	private final int position;

	SlideAnimRunnable(SlideView slideView, int position) {
		this.slideView = slideView;
		this.position = position;
	}

	@Override
	public void run() {
		this.slideView.finishAnim(position);
	}
}
