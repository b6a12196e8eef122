/*
 * Plain holder of one picture page's child views, with package-private fields and no behaviour of
 * its own.
 */
package phone.com.mediapad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.GifView;
import phone.com.mediapad.view.MyTextView;

final class PicViewHolder{
RelativeLayout container;
DownloadCustomView download;
View hintView;
ImageView image;
GifView gif;
MyTextView text;
View loadingView;
}
