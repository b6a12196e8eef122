/*
 * Posted after CommentParseTask appends a page of reposts; refreshes the activity's adapter and
 * skips it while null.
 */
package phone.com.mediapad.act;

final class RepostListNotifier implements Runnable {
	final CommentParseTask outer;
	
	RepostListNotifier(CommentParseTask outer){
		this.outer = outer;
		
	}
	@Override
	public final void run(){
		if(this.outer.owner.activity.adapter != null){
			this.outer.owner.activity.adapter.notifyDataSetChanged();
		}
	}
}
