/*
 * Receives bitmaps from the async loader and finds the matching page views in the pager by tag:
 * the url for the image and the url plus "_progressbar" for its spinner. Display is posted to the
 * handler, and is skipped when the image view is absent or the bitmap is null or recycled.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.belvilio.mmutils.BitmapCallback;

import phone.com.mediapad.view.WeiboPicTouchView;

// 异步加载图片
final class PicLoadListener implements BitmapCallback {
	final PicturePagerAdapter owner;
	
	PicLoadListener(PicturePagerAdapter adapter){owner=adapter;}
	
	@Override
	public final void onBitmapLoaded(Bitmap bmp, String url) {
		WeiboPicTouchView imageView = (WeiboPicTouchView) owner.pager.findViewWithTag(url);
		View progressBar = owner.pager.findViewWithTag(url+"_progressbar");
		if(imageView==null || bmp==null || bmp.isRecycled()){
			return;
		}else{
			owner.handler.post(new ShowPicTask(this,imageView, bmp, progressBar));
		}
	}
}
