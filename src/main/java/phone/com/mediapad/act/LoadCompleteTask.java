package phone.com.mediapad.act;

/**
 * 文章页第一次排好版后，触摸重新放行
 */
final class LoadCompleteTask implements Runnable {
	final EntryActivity activity;

	LoadCompleteTask(EntryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		EntryActivity.stopAnimating(activity);
	}
}
