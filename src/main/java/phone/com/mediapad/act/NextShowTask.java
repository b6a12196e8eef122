package phone.com.mediapad.act;

/**
 * 换了文章后收起拉开的下一篇栏
 */
final class NextShowTask implements Runnable {
	final EntryActivity activity;

	NextShowTask(EntryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.nextLoading.setPullHeight(0);
	}
}
