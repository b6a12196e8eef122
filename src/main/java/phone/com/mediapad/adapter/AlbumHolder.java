/*
 * Caches one album row's cover image and name label views for reuse when rows recycle.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumHolder {
    ImageView image;
    TextView name;
}
