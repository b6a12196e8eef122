package phone.com.mediapad.act;

final class HideProgressTask implements Runnable {
	final CommentAndRepostAct activity;
	HideProgressTask(CommentAndRepostAct activity){
		super();
		this.activity = activity;
	}
	@Override
	public final void run(){
		// 8 is View.GONE.
		this.activity.loadingView.setVisibility(8);
	}
}
