/*
 * Runs when an async bitmap load finishes for a page of PicturePagerAdapter. It finds that page's
 * views in the pager by tags built from the url. If the image view exists and the bitmap is
 * usable, it shows the image and hides the progress view.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;
import phone.com.mediapad.view.MyTextView;

/**
 * <p>
 * 图片加载后事件.
 * </p>
 */
final class PicLoadCallback implements BitmapCallback
{
	final PicturePagerAdapter owner;

	private final int position;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param owner
	 *            图片浏览适配器
	 * @param position
	 *            索引
	 */
	PicLoadCallback(PicturePagerAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	/**
	 * <p>
	 * 更新图片视图.
	 * </p>
	 * 
	 * @param bitmap
	 *            位图
	 * @param url
	 *            图片地址
	 */
	public final void onBitmapLoaded(Bitmap bitmap, String url)
	{
		// 下载来的图片可能要隐藏转圈
		ImageView image = (ImageView) owner.pager.findViewWithTag(url);
		owner.pager.findViewWithTag(url + "_gif");
		View view = owner.pager.findViewWithTag(url + "_progressbar");
		MyTextView text = (MyTextView) owner.pager.findViewWithTag(url
				+ "_load_local_gif_tip");

		// These tags match the ones set in instantiateItem, so if the page was destroyed before
		// the load ended, no image view is found and nothing happens.
		if (image != null && bitmap != null && !bitmap.isRecycled())
		{
			owner.showImage(image, url, position, text);

			if (view != null)
			{
				view.setVisibility(View.GONE);
			}
		}
	}
}
