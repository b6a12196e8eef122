/*
 * Wraps a decoded bitmap as a DrawableSpan so it can replace a run of text. The drawable is built
 * once in the constructor, with bounds at its intrinsic size, and createDrawable hands it back
 * whenever the weak cache in DrawableSpan needs refilling.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

public final class BitmapSpan extends DrawableSpan{
	private Context context;
	private Drawable drawable;
	private Uri uri;
	private int resId;
	
	/**
	 * The public constructor delegates here and then sets scale. With a null context the drawable
	 * is built without the context's resources.
	 */
	private BitmapSpan(Context context, Bitmap b) {
		this.context = context;
		if(context != null){
			drawable = new BitmapDrawable(context.getResources(), b);
		}else{
			drawable = new BitmapDrawable(b);
		}
		int w = this.drawable.getIntrinsicWidth(),
	        h = this.drawable.getIntrinsicHeight();
	
		// getIntrinsicWidth and getIntrinsicHeight return -1 when there is no intrinsic size, so
		// clamping to 0 keeps the bounds from going negative.
		w = w > 0 ? w : 0;
		h = h > 0 ? h : 0;
		
		drawable.setBounds(0,0, w,h);
	}
	
	public BitmapSpan(Context context, Bitmap b, float scale) {
		this(context, b);
		this.scale = scale;
	}
	
	@Override
	public Drawable createDrawable() {
		// The constructor always sets drawable, so this branch returns the same instance each time
		// the cache asks.
		if(drawable != null){
			return drawable;
		}else if(uri != null){
			Drawable d = null;
			try {
			      InputStream is = context.getContentResolver().openInputStream(uri);
			      Bitmap b = BitmapFactory.decodeStream(is);
			      d = new BitmapDrawable(context.getResources(), b);
			      d.setBounds(0,0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			      is.close();
			} catch (final Exception e) {
			}
			return d;
		}else{
			Drawable d = null;
			try {
				d = context.getResources().getDrawable(this.resId);
			    d.setBounds(0,0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			} catch (final Exception e) {
			}
			return d;
		}
	}
}
