/*
 * Clickable span over an @mention in comment text; a tap drops the leading @ and opens that user's
 * weibo list, e.g. "@abc" opens "abc".
 */
package phone.com.mediapad.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class MentionSpan extends ClickableSpan {
	@Override
    public final void onClick(View view) {
		WeiboUrlHelper.openUserWeiboList(adapter.context, mention.substring(1));
    }
	
	MentionSpan(CommentAdapter adapter, String mention){
		this.adapter = adapter;
		this.mention = mention;
	}

	final CommentAdapter adapter;
	private final String mention;
}
