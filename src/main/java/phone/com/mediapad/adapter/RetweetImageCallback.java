/*
 * Puts a loaded bitmap into the image view in the adapter's list whose tag is built from the key,
 * the retweet flag and the row position.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class RetweetImageCallback implements BitmapCallback {

    final WeiboListAdapter adapter;

    private final int position;

    /**
     * True adds the retweet infix to the tag, so the same key and position match a different view.
     */
    private final boolean retweeted;

    RetweetImageCallback(WeiboListAdapter adapter, boolean retweeted, int position)
    {
        this.adapter = adapter;
        this.retweeted = retweeted;
        this.position = position;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String key){
        // The tag is key, then "_isRetweeted" for retweets, then "_" and the position. Key "k" at
        // position 2 gives "k_isRetweeted_2" or "k_2".
        ImageView imageView = ((ImageView) this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append((this.retweeted ? "_isRetweeted" : "")).append("_").append(this.position).toString()));
        // A missing view, a null bitmap or a recycled bitmap leaves the view unchanged.
        if ((imageView != null) && (bitmap != null) && (!bitmap.isRecycled())) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        }
        return;
    }

}
