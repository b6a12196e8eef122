/*
 * Click handler for a settings cell that ignores the click; it keeps a fragment reference it never
 * reads.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.merge.CellClickListener;

final class NoopAction implements CellClickListener {
    final SettingFragment fragment;

    NoopAction(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onCellClick() {

    }
}
