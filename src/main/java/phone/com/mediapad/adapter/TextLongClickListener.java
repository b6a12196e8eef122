/*
 * Long-press handler on text that opens the picture adapter's selector popup; it returns true,
 * which consumes the long press so no click follows it.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class TextLongClickListener implements View.OnLongClickListener {

    final PicturePagerAdapter owner;
    private final int position;

    TextLongClickListener(PicturePagerAdapter picturePagerAdapter, int position) {
        this.owner = picturePagerAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.popupSelector();
        return true;
    }
}
