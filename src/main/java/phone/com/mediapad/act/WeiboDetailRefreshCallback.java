/*
 * Action callback that marks the detail adapter as loaded. It does nothing when no adapter exists
 * yet.
 */
package phone.com.mediapad.act;

final class WeiboDetailRefreshCallback implements ActionListener {
    final WeiboDetailAct detailAct;

    WeiboDetailRefreshCallback(WeiboDetailAct wb) {
        detailAct = wb;
    }

    @Override
    public final void onAction() {
        if (detailAct.adapter != null)
            detailAct.adapter.markLoaded();
    }
}
