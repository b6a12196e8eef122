package phone.com.mediapad.act;

/**
 * 换了文章后收起拉开的上一篇栏
 */
final class PreviousShowTask implements Runnable {
	final EntryActivity activity;

	PreviousShowTask(EntryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.previousLoading.setPullHeight(0);
	}
}
