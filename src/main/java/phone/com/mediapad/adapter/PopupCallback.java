/*
 * Touch callback for the picture adapter: a touch down calls the adapter listener's onFinished if
 * one is set, and a touch up opens the selector popup. isLongPressed reports true only while the
 * adapter's loading dialog exists and is showing.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.view.TouchActionListener;

final class PopupCallback implements TouchActionListener {

    final PicturePagerAdapter owner;
    private final int position;

    PopupCallback(PicturePagerAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onTouchDown() {
        if (this.owner.listener != null) {
            this.owner.listener.onFinished();
        }
    }

    @Override
    public void onTouchUp() {
        owner.popupSelector();
    }

    @Override
    public boolean isLongPressed() {
        if ((this.owner.loadingDialog != null)
                && (this.owner.loadingDialog.isShowing())) {
            return true;
        }
        return false;
    }
}
