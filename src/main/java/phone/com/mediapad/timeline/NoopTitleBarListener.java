/*
 * Title bar listener that ignores both left and right button clicks; the fragment reference it
 * stores is never used.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.merge.TitleBarListener;

final class NoopTitleBarListener implements TitleBarListener {
    final SettingFragment fragment;

    NoopTitleBarListener(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public final void onLeftClick() {

    }
}
