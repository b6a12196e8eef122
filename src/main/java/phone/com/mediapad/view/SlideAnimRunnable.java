package phone.com.mediapad.view;

/**
 * 
 * 动画结束时，任务
 * 
 */
final class SlideAnimRunnable implements Runnable {

	final SlideView slideView;

	/**
	 * The position is captured when the task is posted. The view slides back to it, at the
	 * same 4 ms per pixel as the other returns to rest.
	 */
	private final int position;

	SlideAnimRunnable(SlideView slideView, int position) {
		this.slideView = slideView;
		this.position = position;
	}

	@Override
	public void run() {
		this.slideView.smoothScrollTo(position, 4f);
	}
}
