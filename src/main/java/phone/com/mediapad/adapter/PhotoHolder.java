/*
 * Caches a photo cell's image view and selection cover layout.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class PhotoHolder {
    ImageView image;
    RelativeLayout selectedCover;
}
