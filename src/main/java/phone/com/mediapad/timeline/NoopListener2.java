package phone.com.mediapad.timeline;

import phone.com.mediapad.merge.TitleBarListener;

/**
 * Title bar listener that ignores both buttons.
 */
final class NoopListener2 implements TitleBarListener {
    final SettingFragment fragment;

    NoopListener2(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public final void onLeftClick() {

    }
}
