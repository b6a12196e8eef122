/*
 * Hides the member loading indicator; MemberParser posts this task to the handler when a member
 * response cannot be parsed.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class HideLoadingTask implements Runnable {
    final MemberParser outer;

    HideLoadingTask(MemberParser page) {
        this.outer = page;
    }

    @Override
    public final void run() {
        this.outer.outer.outer.page.userLoading.setVisibility(View.GONE);
    }
}
