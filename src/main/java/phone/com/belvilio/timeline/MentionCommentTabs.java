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
		Intent localIntent = new Intent(this.host.fragment.context, WeiboListAct.class);
		localIntent.setFlags(268435456);
		localIntent.putExtra("list_type", "at");
		// The id is nanoTime plus "_", so each call gets a new id and starts a new activity
		// instead of reusing one. The view is kept in mentionView as well as returned.
		this.host.fragment.mentionView = this.host.fragment.activityManager.startActivity(new StringBuilder(String.valueOf(System.nanoTime())).append("_").toString(), localIntent).getDecorView();
		// Count updates are registered only when countApi exists. Without it the page still loads,
		// with no count listener.
		if (this.host.fragment.countApi != null)
			this.host.fragment.countApi.setCount("mention_status", new MentionCountListener(this));
		return this.host.fragment.mentionView;
	}

	@Override
	public final View createSecondPage()
	{
		// The page hosts CommentAndRepostAct with type 3. The same unique-id scheme as the first
		// page is used.
		Intent localIntent = new Intent(this.host.fragment.context, CommentAndRepostAct.class);
		localIntent.setFlags(268435456);
		localIntent.putExtra("CommentAndRepostAct_Type", 3);
		this.host.fragment.commentView = this.host.fragment.activityManager.startActivity(new StringBuilder(String.valueOf(System.nanoTime())).append("_").toString(), localIntent).getDecorView();
		if (this.host.fragment.countApi != null)
			this.host.fragment.countApi.setCount("cmt", new CommentCountListener(this));
		return this.host.fragment.commentView;
	}
}
