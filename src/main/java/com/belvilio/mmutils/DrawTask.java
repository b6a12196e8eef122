/*
 * Sets one slice bitmap as a view's background, run on the handler thread SliceTask posts it to.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class DrawTask implements Runnable {

	final SliceTask task;
	private final View view;
	private final Bitmap bitmap;

	DrawTask(SliceTask task, View view, Bitmap bitmap) {
		super();
		this.task = task;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// Skips views no longer attached to a parent and bitmaps that were recycled before the
		// post ran.
		if (view != null && view.getParent() != null) {
			if (bitmap != null && (!bitmap.isRecycled())) {
				bitmap.setDensity(160);
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				view.setBackgroundDrawable(drawable);
			}
		}
	}

}
