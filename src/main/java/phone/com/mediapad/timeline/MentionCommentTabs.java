package phone.com.mediapad.timeline;

import android.content.Intent;
import android.view.View;

import phone.com.mediapad.act.CommentAndRepostAct;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.adapter.PageProvider;

/**
 * Supplies the two pages of the mention/comment pager. Each page is the decor view of an activity
 * hosted in the fragment's activityManager.
 */
final class MentionCommentTabs implements PageProvider
{
	final PagerSetupTask host;

	MentionCommentTabs(PagerSetupTask paramPagerSetupTask)
	{
		this.host = paramPagerSetupTask;
	}

	@Override
	public final View createFirstPage()
	{
		// The page hosts WeiboListAct with list_type "at", which selects the mention list.
		Intent localIntent = new Intent(this.host.owner.hostActivity, WeiboListAct.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.putExtra("list_type", "at");
		// The id is nanoTime plus "_", so each call gets a new id and starts a new activity
		// instead of reusing one. The view is kept in extraView as well as returned.
		this.host.owner.extraView = this.host.owner.localActivityManager.startActivity(System.nanoTime() + "_", localIntent).getDecorView();
		// Count updates are registered only when remindApi exists. Without it the page still loads,
		// with no count listener.
		if (this.host.owner.remindApi != null)
			this.host.owner.remindApi.setCount("mention_status", new MentionCountListener(this));
		return this.host.owner.extraView;
	}

	@Override
	public final View createSecondPage()
	{
		// The page hosts CommentAndRepostAct with type 3. The same unique-id scheme as the first
		// page is used.
		Intent localIntent = new Intent(this.host.owner.hostActivity, CommentAndRepostAct.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.putExtra("CommentAndRepostAct_Type", 3);
		this.host.owner.secondExtraView = this.host.owner.localActivityManager.startActivity(System.nanoTime() + "_", localIntent).getDecorView();
		if (this.host.owner.remindApi != null)
			this.host.owner.remindApi.setCount("cmt", new CommentCountListener(this));
		return this.host.owner.secondExtraView;
	}
}
