/*
 * Resets the activity's mode to 0 and points the list view's refresh at listAdapter; listView must
 * already exist.
 */
package phone.com.mediapad.act;

final class ReloadRepostsTask implements Runnable {
	final CommentAndRepostAct activity; 
	ReloadRepostsTask(CommentAndRepostAct activity){
		super();
		this.activity = activity;
	}
	@Override
	public final void run(){
		this.activity.mode = 0;
		this.activity.listView.setRefreshAdapter(this.activity.listAdapter);
		
	}
}
