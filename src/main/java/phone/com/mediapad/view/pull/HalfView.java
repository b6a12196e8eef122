/*
 * Draws one half of a bitmap while shrinking the view's own height as ratio goes from 0 to 1,
 * closing it like a fold. setRatio clamps and stores ratio, and it asks for a redraw only once
 * draw has stored a canvas. Each draw reads the theme color from shared preferences. Styles 0 and
 * 2 draw the upper half with triangles at the bottom corners, and styles 1 and 3 draw the lower
 * half with triangles at the top corners. A black shade scaled by ratio goes on top, and styles 0
 * and 3 also pass that shade to the listener.
 */
package phone.com.mediapad.view.pull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resource.ColorRes;
import com.belvilio.mmutils.AppConfig;

/**
 * 绘制图片的一半
 * 
 */
@SuppressLint("NewApi")
public class HalfView extends ImageView {

	/** The canvas. */
	private Canvas canvas;

	/**
	 * Receives the overlay color on each draw, but only for styles 0 and 3.
	 */
	private ColorChangeListener listener;

	/** The style. */
	private int style = 0;

	/** The image. */
	private Bitmap image;

	/** The dirty. */
	private boolean dirty = false;

	/** The ratio. */
	private float ratio = 1.0f;

	/** The target ratio. */
	private float targetRatio = 1.0f;

	/** The last ratio. */
	private float lastRatio = -1f;

	/**
	 * Refreshed on each draw from the night-style preference. It is painted under the bitmap only
	 * on hardware-accelerated canvases.
	 */
	private int backgroundColor = Color.WHITE;

	/**
	 * Opaque black fill used for the corner triangles.
	 */
	Paint paint = new Paint();

	/**
	 * Instantiates a new half view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public HalfView(Context context, AttributeSet attrs, int defStyle) {
		// All three constructors give the paint the same setup.
		super(context, attrs, defStyle);

		paint.setAntiAlias(true);
		paint.setColor(Color.argb(255, 0, 0, 0));
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Instantiates a new half view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public HalfView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setAntiAlias(true);
		paint.setColor(Color.argb(255, 0, 0, 0));
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Instantiates a new half view.
	 * 
	 * @param context
	 *            the context
	 */
	public HalfView(Context context) {
		super(context);

		paint.setAntiAlias(true);
		paint.setColor(Color.argb(255, 0, 0, 0));
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Gets the ratio.
	 * 
	 * @return the ratio
	 */
	public float getRatio() {
		// This is the clamped value; targetRatio keeps the raw input.
		return ratio;
	}

	/**
	 * Sets the ratio.
	 * 
	 * @param ratio
	 *            the new ratio
	 */
	public void setRatio(float ratio) {
		// The raw value is kept before clamping, so 1.3 leaves targetRatio 1.3 and ratio 1.
		this.targetRatio = ratio;

		// Clamps to the range 0 to 1, so -0.2 becomes 0.
		if (ratio < 0) {
			ratio = 0;
		}

		if (ratio > 1) {
			ratio = 1;
		}

		this.dirty = false;
		this.ratio = ratio;

		// Asks for a redraw once the view has been drawn. Before the first draw, nothing is
		// redrawn.
		if (canvas != null) {
			invalidate();
		}
	}

	public void setListener(ColorChangeListener listener) {
		this.listener = listener;
	}

	/*
	 * @see android.view.View#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(Canvas canvas) {
		// Lets ImageView draw first, so the half bitmap and shading are drawn on top.
		super.draw(canvas);

		// Kept so that setRatio knows the view has been drawn.
		this.canvas = canvas;

		// On API 11+ with hardware acceleration, the state is saved so a drawing exception below
		// can restore it and return early.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
				&& canvas.isHardwareAccelerated()) {
			canvas.save();
		}

		// Read on every draw, so a theme change shows at the next redraw.
		if (AppConfig.instancePrefs.getBoolean("Is_Night_Style", false)) {
			backgroundColor = getResources().getColor(
					ColorRes.entry_nightstyle_bg);
		} else {
			backgroundColor = getResources().getColor(ColorRes.entry_default_bg);
		}

		// Without a live bitmap nothing else is drawn, but lastRatio is still updated.
		if (image != null && !image.isRecycled()) {
			int width = image.getWidth();
			int height = image.getHeight();
			RelativeLayout.LayoutParams layoutParams = null;

			switch (style) {
			// The height is half the image height times (1 - ratio). A 400px image at ratio 0.25
			// gives 200 * 0.75 = 150. setLayoutParams requests a new layout, so the new height
			// takes effect on a later pass.
			case 0:
				// 上半部分
				double dw0 = height / 2f * (1 - ratio);
				layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				layoutParams.height = (int) dw0;
				setLayoutParams(layoutParams);

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
						&& canvas.isHardwareAccelerated()) {
					try {
						canvas.drawColor(backgroundColor);// 使用背景色填充
						// Source is the top half of the bitmap, scaled to the full view width and
						// the new height.
						canvas.drawBitmap(image, new Rect(0, 0, width,
								height / 2), new RectF(0, 0, getWidth(),
								layoutParams.height), null);
					} catch (Exception e) {
						canvas.restore();
						return;
					}
				} else {
					canvas.drawBitmap(image, new Rect(0, 0, width,
							height / 2), new RectF(0, 0, getWidth(),
							layoutParams.height), null);
				}

				// getWidth() / 10 is integer division. A 405px width gives 40, so at ratio 0.5
				// each triangle spans 20px along the bottom edge.
				Path path = new Path();
				path.moveTo(0.0f, 0.0f);
				path.lineTo(0.0f, layoutParams.height);
				path.lineTo(getWidth() / 10 * ratio, layoutParams.height);
				path.close();
				canvas.drawPath(path, paint); // 底部左边 三角形

				Path path9 = new Path();
				path9.moveTo(getWidth(), 0.0f);
				path9.lineTo(getWidth(), layoutParams.height);
				path9.lineTo(getWidth() - getWidth() / 10 * ratio,
						layoutParams.height);
				path9.close();
				canvas.drawPath(path9, paint); // 底部右边 三角形

				// The shade alpha is 70 * ratio: ratio 0.5 gives 35 of 255, and ratio 0 gives no
				// shade.
				int color = Color.argb((int) (70.0f * ratio), 0, 0, 0);
				canvas.drawColor(color);

				// The listener gets exactly the color just overlaid.
				if (listener != null) {
					listener.onColorChanged(color);
				}
				break;

			// Same height rule as style 0, but the source is the lower half of the bitmap.
			case 1:
				// 下半部分
				double dw1 = height / 2f * (1 - ratio);
				layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				layoutParams.height = (int) dw1;
				setLayoutParams(layoutParams);

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
						&& canvas.isHardwareAccelerated()) {
					try {
						canvas.drawColor(backgroundColor);// 使用背景色填充
						canvas.drawBitmap(image, new Rect(0, height / 2, width,
								height), new RectF(0, 0, getWidth(),
								layoutParams.height), null);
					} catch (Exception e) {
						canvas.restore();
						return;
					}
				} else {
					canvas.drawBitmap(image, new Rect(0, height / 2, width,
							height), new RectF(0, 0, getWidth(),
							layoutParams.height), null);
				}

				Path path2 = new Path();
				path2.moveTo(0.0f, 0.0f);
				path2.lineTo(0.0f, layoutParams.height);
				// The triangle's point lies on the top edge, so it widens toward the top,
				// mirroring styles 0 and 2.
				path2.lineTo(getWidth() / 10 * ratio, 0);
				path2.close();
				canvas.drawPath(path2, paint); // 顶部左边的 三角形

				Path path8 = new Path();
				path8.moveTo(getWidth(), 0.0f);
				path8.lineTo(getWidth(), layoutParams.height);
				path8.lineTo(getWidth() - getWidth() / 10 * ratio, 0);
				path8.close();
				canvas.drawPath(path8, paint); // 顶部右边 三角形

				// A lighter shade than style 0: ratio 1 gives alpha 30. The listener is not
				// called.
				int paintInt = Color.argb((int) (30.0f * ratio), 0, 0, 0);
				canvas.drawColor(paintInt);
				break;
			// Same geometry as style 0, but with the lighter 30 * ratio shade and no listener
			// call.
			case 2:
				// 上半部分
				double nHeight = height / 2f * (1 - ratio);
				layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				layoutParams.height = (int) nHeight;
				setLayoutParams(layoutParams);

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
						&& canvas.isHardwareAccelerated()) {
					try {
						canvas.drawColor(backgroundColor);// 使用背景色填充
						canvas.drawBitmap(image, new Rect(0, 0, width,
								height / 2), new RectF(0, 0, getWidth(),
								layoutParams.height), null);
					} catch (Exception e) {
						canvas.restore();
						return;
					}
				} else {
					canvas.drawBitmap(image, new Rect(0, 0, width,
							height / 2), new RectF(0, 0, getWidth(),
							layoutParams.height), null);
				}

				Path path3 = new Path();
				path3.moveTo(0.0f, 0.0f);
				path3.lineTo(0.0f, layoutParams.height);
				path3.lineTo(getWidth() / 10 * ratio, layoutParams.height);
				path3.close();
				canvas.drawPath(path3, paint); // 底部左边 三角形

				Path path10 = new Path();
				path10.moveTo(getWidth(), 0.0f);
				path10.lineTo(getWidth(), layoutParams.height);
				path10.lineTo(getWidth() - getWidth() / 10 * ratio,
						layoutParams.height);
				path10.close();
				canvas.drawPath(path10, paint); // 底部右边 三角形

				int numpaintInt = Color.argb((int) (30.0f * ratio), 0, 0, 0);
				canvas.drawColor(numpaintInt);

				break;
			// Same geometry as style 1, but with the darker 70 * ratio shade and the listener
			// call.
			case 3:
				// 下半部分
				double sHeight = height / 2f * (1 - ratio);
				layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				layoutParams.height = (int) sHeight;
				setLayoutParams(layoutParams);

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
						&& canvas.isHardwareAccelerated()) {
					try {
						canvas.drawColor(backgroundColor);// 使用背景色填充
						canvas.drawBitmap(image, new Rect(0, height / 2, width,
								height), new RectF(0, 0, getWidth(),
								layoutParams.height), null);
					} catch (Exception e) {
						canvas.restore();
						return;
					}
				} else {
					canvas.drawBitmap(image, new Rect(0, height / 2, width,
							height), new RectF(0, 0, getWidth(),
							layoutParams.height), null);
				}

				Path path4 = new Path();
				path4.moveTo(0.0f, 0.0f);
				path4.lineTo(0.0f, layoutParams.height);
				path4.lineTo(getWidth() / 10 * ratio, 0);
				path4.close();
				canvas.drawPath(path4, paint); // 顶部左边的 三角形

				Path path5 = new Path();
				path5.moveTo(getWidth(), 0.0f);
				path5.lineTo(getWidth(), layoutParams.height);
				path5.lineTo(getWidth() - getWidth() / 10 * ratio, 0);
				path5.close();
				canvas.drawPath(path5, paint); // 顶部右边 三角形

				int snumpaintInt = Color.argb((int) (70.0f * ratio), 0, 0, 0);
				canvas.drawColor(snumpaintInt);

				if (listener != null) {
					listener.onColorChanged(snumpaintInt);
				}

				break;
			}
		}

		// Records the ratio of the latest draw, including draws that had no bitmap.
		this.lastRatio = ratio;
	}

}
