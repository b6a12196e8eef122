/*
 * Posted at the end of each CommentParseTask run to clear the loading indicators. The footer of
 * adapter is hidden only for types other than 3, so the footer of listAdapter is left untouched.
 */
package phone.com.mediapad.act;

import android.view.View;

final class RepostLoadFinisher implements Runnable {
	final CommentParseTask outer;
	
	RepostLoadFinisher(CommentParseTask outer){
		this.outer = outer;
	}
	@Override
	public final void run(){
		if ((3 != this.outer.owner.activity.type) && (this.outer.owner.activity.adapter != null)) {
            this.outer.owner.activity.adapter.setFooterVisible(false);
          }
          // The loading view is always hidden.
          this.outer.owner.activity.loadingView.setVisibility(View.GONE);
	}
}
