/*
 * Hides the activity's loading view when run.
 */
package phone.com.mediapad.act;

import android.view.View;

final class HideProgressTask implements Runnable {
	final CommentAndRepostAct activity;
	HideProgressTask(CommentAndRepostAct activity){
		super();
		this.activity = activity;
	}
	@Override
	public final void run(){
		// GONE rather than INVISIBLE also removes the view from layout, freeing its space.
		this.activity.loadingView.setVisibility(View.GONE);
	}
}
