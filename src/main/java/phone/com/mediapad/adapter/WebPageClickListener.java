/*
 * Click handler that opens the adapter's shareInfo url through AppUpdateHelper.openEntryHref,
 * labelled as a web page.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;

final class WebPageClickListener implements View.OnClickListener {
    WebPageClickListener(WeiboDetailAdapter paramWeiboDetailAdapter) {
        this.parent = paramWeiboDetailAdapter;
    }

    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        // The adapter's shareInfo must be set before a click reaches here.
        AppUpdateHelper.openEntryHref(this.parent.context, this.parent.shareInfo.url, "网页");
    }
}
