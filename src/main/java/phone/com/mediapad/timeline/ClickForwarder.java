/*
 * Reloads the timeline fragment whenever the view this listener is attached to is clicked.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    final WeiboListFragment page;

    ClickForwarder(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        this.page.reload();
    }
}
