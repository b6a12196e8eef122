/*
 * Cuts a source bitmap into horizontal strips, one per view in the list, and posts a DrawTask for
 * each strip to the handler, so backgrounds are set on that handler's thread. Each strip except
 * the last has the same height; the last takes whatever source rows remain.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

/**
 * ClassName: SliceTask <br/>
 * Function: 切图 <br/>
 */
final class SliceTask implements Runnable {

	final BitmapLoader loader;
	private final ArrayList views;
	private final Bitmap srcBitmap;
	private final int maxSliceHeight;
	private final int sliceCount;
	private final Handler handler;

	SliceTask(BitmapLoader loader, ArrayList list, Bitmap srcBitmap,
			int count, Handler handler) {
		super();
		this.loader = loader;
		this.views = list;
		this.srcBitmap = srcBitmap;
		this.maxSliceHeight = 2048;
		this.sliceCount = count;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			int sliceHeight;
			Bitmap sliceBitmap;
			for (int i = 0; i < views.size(); i++) {
				View view = (View) views.get(i);
				int suggestWidth = srcBitmap.getWidth();
				// Strip height is 2048 × width / count; e.g. width 480 and count 960 give 1024
				// rows.
				sliceHeight = (int) ((float) maxSliceHeight * suggestWidth / sliceCount);

				if (i < views.size() - 1) {
					sliceBitmap = Bitmap.createBitmap(suggestWidth,
							sliceHeight, Bitmap.Config.ARGB_8888);
				} else {
					// Last strip: source height minus the rows already used; e.g. 3 views, height
					// 2500 and strip 1024 give 2500 − 2048 = 452.
					sliceBitmap = Bitmap.createBitmap(suggestWidth,
							srcBitmap.getHeight() - sliceHeight * i,
							Bitmap.Config.ARGB_8888);
				}
				Canvas canvas = new Canvas(sliceBitmap);
				Paint paint = new Paint();
				Rect src;
				Rect dst;

				if (i < views.size() - 1) {
					src = new Rect(0, sliceHeight * i, suggestWidth,
							sliceHeight * i + sliceHeight);
					dst = new Rect(0, 0, suggestWidth, sliceHeight);
				} else {
					src = new Rect(0, sliceHeight * i, suggestWidth,
							srcBitmap.getHeight());
					dst = new Rect(0, 0, suggestWidth,
							srcBitmap.getHeight() - sliceHeight * i);
				}

				canvas.drawBitmap(srcBitmap, src, dst, paint);
				// An exception or OutOfMemoryError ends the loop, but strips already posted are
				// still drawn.
				handler.post(new DrawTask(this, view, sliceBitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
}
