/*
 * Long-press handler that opens the picture adapter's selector popup; it returns true, which
 * consumes the long press so no click follows it.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class ImageLongClickListener implements View.OnLongClickListener {

    final PicturePagerAdapter owner;
    private final int position;

    ImageLongClickListener(PicturePagerAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.popupSelector();
        return true;
    }
}
