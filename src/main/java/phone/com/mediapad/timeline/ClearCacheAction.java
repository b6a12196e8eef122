/*
 * Settings cell action that asks for confirmation before clearing the cache. Only the positive
 * button goes on, through ClearCacheConfirmListener; cancel just closes the dialog.
 */
package phone.com.mediapad.timeline;

import android.app.AlertDialog;

import app.resource.StringRes;
import phone.com.mediapad.merge.CellClickListener;

final class ClearCacheAction implements CellClickListener {
    final SettingFragment fragment;

    ClearCacheAction(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onCellClick() {

        new AlertDialog.Builder(fragment.context)
                .setMessage(StringRes.comfirm_to_clean_cache)
                .setPositiveButton(StringRes.ok, new ClearCacheConfirmListener(this))
                .setNegativeButton(StringRes.cancel, null).show();
    }
}
