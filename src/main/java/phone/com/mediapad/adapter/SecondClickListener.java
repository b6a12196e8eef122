/*
 * Click handler that tells the picture pager adapter's listener it is finished, doing nothing if
 * no listener is set.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {

    final PicturePagerAdapter owner;

    SecondClickListener(PicturePagerAdapter picturePagerAdapter) {
        this.owner = picturePagerAdapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onFinished();
        }
    }
}
