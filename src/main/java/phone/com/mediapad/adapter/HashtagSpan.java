/*
 * Clickable span that passes its text, minus the first and last characters, to the adapter's
 * openTopic.
 */
package phone.com.mediapad.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

final class HashtagSpan extends ClickableSpan {
    HashtagSpan(WeiboDetailAdapter paramWeiboDetailAdapter, String paramString) {
        this.parent = paramWeiboDetailAdapter;
        this.text = paramString;
    }

    private final String text;
    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        // For "#news#" this opens "news". A text shorter than two characters throws here.
        this.parent.openTopic(this.text.substring(1, -1 + this.text.length()));
    }
}
