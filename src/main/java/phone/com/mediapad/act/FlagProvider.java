/*
 * Lets the list adapter ask whether more items may be loaded, answering with the activity's
 * current requesting flag.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.adapter.LoadMoreChecker;

final class FlagProvider implements LoadMoreChecker {
  final CommentAndRepostAct activity;
  @Override
  public final boolean canLoadMore(){
    return this.activity.requesting;
  }
  FlagProvider(CommentAndRepostAct activity) {
	  super();
	  this.activity = activity;
  }
}
