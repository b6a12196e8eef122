package phone.com.mediapad.act;

final class WeiboListRefreshCallback implements ActionListener {
    final WeiboListAct listAct;

    WeiboListRefreshCallback(WeiboListAct wb) {
        listAct = wb;
    }

    @Override
    public final void onAction() {
        // Skips the refresh when the fragment has no refresh helper.
        if (listAct.listFragment.getRefreshHelper() != null)
            listAct.listFragment.getRefreshHelper().refresh();
    }
}
