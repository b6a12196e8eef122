/*
 * Settings cell action whose click does nothing; the stored fragment is never used.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.merge.CellClickListener;

final class EmptyAction implements CellClickListener {
    final SettingFragment fragment;

    EmptyAction(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onCellClick() {

    }
}
