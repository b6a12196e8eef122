/*
 * Posted to the activity's handler after CommentParseTask appends a page of comments for type 3;
 * refreshes listAdapter, skipping it while null.
 */
package phone.com.mediapad.act;

final class CommentAdapterNotifier implements Runnable {
	final CommentParseTask outer;
	
	CommentAdapterNotifier(CommentParseTask outer){
		this.outer = outer;
		
	}
	@Override
	public final void run(){
		if(outer.owner.activity.listAdapter != null){
			outer.owner.activity.listAdapter.notifyDataSetChanged();
		}
	
	}

}
