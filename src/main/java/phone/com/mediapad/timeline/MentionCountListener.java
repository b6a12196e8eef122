/*
 * Receives the reply to the mention-count request set up by MentionCommentTabs; both callbacks are
 * empty, so success and error replies are both dropped.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class MentionCountListener
	implements RequestListener
{
	final MentionCommentTabs tabs;

	MentionCountListener(MentionCommentTabs paramTabs)
	{
		this.tabs = paramTabs;
	}

	@Override
	public final void onComplete(String result)
	{
	}

	@Override
	public final void onWeiboException(WeiboException e)
	{
	}
}
