package phone.com.mediapad.view;

/**
 * 
 * 自动滚动时，轮播任务
 * 
 */
final class AutoScrollTask implements Runnable {

	final MyViewPager pager;

	/**
	 * create a new task
	 * 
	 * @param pager
	 *            the pager to scroll
	 */
	AutoScrollTask(MyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		// Does nothing when auto scroll is off, or when currentPage is 0 or 1, since there is
		// nothing to rotate.
		if (!pager.autoScrolling || pager.currentPage == 0
				|| pager.currentPage == 1) {
			return;
		}

		int next = pager.getCurrentItem() + 1;

		// Wraps past index currentPage - 1 to 0 without animation. For example, with currentPage 5
		// and item 4, it jumps to 0.
		if (next > (pager.currentPage - 1)) {
			pager.setCurrentItem(0, false);
		} else {
			pager.setCurrentItem(next, true);
		}
	}
}
