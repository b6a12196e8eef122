/*
 * Action callback that disables clicks on the list fragment's adapter, looking the adapter up
 * again each time the action fires.
 */
package phone.com.mediapad.act;

final class WeiboListRefreshCallback implements ActionListener {
    final WeiboListAct listAct;

    WeiboListRefreshCallback(WeiboListAct wb) {
        listAct = wb;
    }

    @Override
    public final void onAction() {
        // Does nothing until the adapter exists.
        if (listAct.listFragment.getAdapter() != null)
            listAct.listFragment.getAdapter().disableClick();
    }
}
