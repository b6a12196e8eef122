/*
 * Runnable that, when run, shows a fixed-text CustomToast built on AppContext.context.
 * DestroyStatusListener posts it through the adapter's handler 100 ms after a 20101 error.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class DeleteSuccessToast implements Runnable {
    final DestroyStatusListener parent;

    DeleteSuccessToast(DestroyStatusListener destroyStatusListener) {
        this.parent = destroyStatusListener;
    }

    @Override
    public final void run() {
        final CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("删除成功");
        toast.show();
    }
}
