/*
 * Click listener whose onClick is empty, so a click on the view runs no action.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener{
	final CommentRepostAdapter owner;
	
	EmptyClickListener(CommentRepostAdapter adapter){owner=adapter;}
	
	@Override
	public final void onClick(View arg0) {
	}
}
