/*
 * Handles the two title bar buttons of a CommentAndRepostAct. The left button closes the screen
 * with a slide animation. The right button opens the comment editor only when the activity's type
 * is 1, 2 or 4, and does nothing for other types.
 */
package phone.com.mediapad.act;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

final class ActivityCallback implements TitleBarListener {
  final CommentAndRepostAct activity;
  ActivityCallback(CommentAndRepostAct activity)
  {
	  super();
	  this.activity =activity;
  }
  
  @Override
  public final void onLeftClick(){
	  activity.finish();
	  activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
  }
  @Override
  public final void onRightClick(){

	  if ((1 == activity.type) || (4 == activity.type) || (2 == activity.type))
		   CommentAndRepostAct.openCommentEditor(activity);
	    
  }
}
