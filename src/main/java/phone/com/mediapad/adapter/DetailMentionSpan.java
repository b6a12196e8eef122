/*
 * Clickable text span that opens the weibo list of the user named in its text.
 */
package phone.com.mediapad.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class DetailMentionSpan extends ClickableSpan {
    DetailMentionSpan(WeiboDetailAdapter paramWeiboDetailAdapter, String paramString) {
        this.parent = paramWeiboDetailAdapter;
        this.text = paramString;
    }

    private final String text;
    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        // Drops the first character, so "@name" opens "name". An empty text would throw here.
        WeiboUrlHelper.openUserWeiboList(this.parent.context, this.text.substring(1));
    }
}
