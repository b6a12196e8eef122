package com.belvilio.mmutils;

import android.graphics.Bitmap;

/**
 * Invoked on the handler's thread. The bitmap may be null when loading failed.
 */
public interface BitmapCallback {

	/**
	 * 图片被加载完成调用
	 * 
	 * @param bitmap
	 *            图片
	 * @param url
	 *            图片地址
	 */
	void onBitmapLoaded(Bitmap bitmap, String url);
}
