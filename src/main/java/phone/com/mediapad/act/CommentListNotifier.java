/*
 * Posted to the activity's handler after comments are appended to adapter; refreshes that adapter
 * and does nothing while it is null.
 */
package phone.com.mediapad.act;

final class CommentListNotifier implements Runnable {
	final CommentParseTask outer;
	
	CommentListNotifier(CommentParseTask outer){
		this.outer = outer;
		
	}
	@Override
	public final void run(){
		if(outer.owner.activity.adapter != null){
			outer.owner.activity.adapter.notifyDataSetChanged();
		}
	
	}
}
