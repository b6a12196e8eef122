/*
 * Plays an animated GIF from a raw resource named in the view's attributes, scaled to the width it
 * is given. onMeasure sets the scale and the size, onLayout centres the frame and reads
 * visibility, and onDraw picks the frame from elapsed time and asks for the next draw. The
 * visibility and screen callbacks update isVisible, which stops the redraw loop while the view is
 * hidden and restarts it when shown.
 */
package phone.com.mediapad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import app.resource.StyleRes;
import app.resource.StyleableRes;

public class GifView extends ImageView {

	private Movie movie;
	private float offsetY;
	private float offsetX;
	private int viewHeight;
	private int viewWidth;
	private float scale;
	private int currentTime = 0;
	private long startTime;
	private boolean isVisible = true;
	public GifView(Context context) {
		this(context, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, StyleableRes.CustomTheme_gifViewStyle);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}

		final TypedArray array = context.obtainStyledAttributes(attrs,
				StyleableRes.GifView, defStyle, StyleRes.Widget_GifMoviewView);

		// -1 means the gif attribute is absent. No movie is decoded then, and the view measures to
		// its suggested minimum size.
		gifResourceId = array.getResourceId(StyleableRes.GifView_gif, -1);
		paused = array.getBoolean(StyleableRes.GifView_paused, false);

		array.recycle();

		if (gifResourceId != -1) {
			final InputStream stream = getResources().openRawResource(
					gifResourceId);
			try {
				movie = Movie.decodeStream(stream);
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					// Nothing more to do once decoding has finished.
				}
			}
		}

	}

	@SuppressLint("NewApi")
	private void invalidateIfVisible() {
		if (isVisible) {
			if (Build.VERSION.SDK_INT >= 16) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	/**
	 * The canvas is scaled, so the offsets are divided by the scale to land at the same place in
	 * view pixels. Save and restore keep the scaling from reaching later drawing.
	 */
	private void drawFrame(Canvas c) {
		movie.setTime(currentTime);
		c.save(Canvas.MATRIX_SAVE_FLAG);
		c.scale(scale, scale);
		movie.draw(c, offsetX / scale, offsetY / scale);
		c.restore();
	}

	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			if (!paused) {
				final long now = SystemClock.uptimeMillis();

				// A startTime of 0 marks the first unpaused frame, which becomes time zero.
				if (startTime == 0) {
					startTime = now;
				}

				int duration;
				duration = movie.duration();
				// A duration of 0 would make the modulo below divide by zero, so one second is
				// used instead.
				if (duration == 0) {
					duration = 1000;
				}

				// Elapsed time wraps around the duration: with a 1500 ms movie, 3200 ms elapsed
				// shows the frame at 200 ms.
				currentTime = (int) ((now - startTime) % duration);

				drawFrame(canvas);
				invalidateIfVisible();
			} else {
				// While paused, the frame at the last currentTime is redrawn and no next frame is
				// requested.
				drawFrame(canvas);
			}
		}
	}

	private volatile boolean paused = false;
	private int gifResourceId;

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The measured size equals viewWidth and viewHeight, so these offsets are zero unless
		// layout assigns a different size.
		offsetX = (this.getWidth() - viewWidth) / 2.0f;
		offsetY = (this.getHeight() - viewHeight) / 2.0f;
		isVisible = getVisibility() == View.VISIBLE;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int movieHeight = movie.height();
			int movieWidth = movie.width();

			int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
			// The movie is scaled to fill the width: a 200x100 movie with a width spec of 400
			// gives a scale of 2 and a 400x200 view.
			scale = 1f / ((float) movieWidth / (float) maximumWidth);
			viewWidth = maximumWidth;
			viewHeight = (int) (movieHeight * scale);

			setMeasuredDimension(viewWidth, viewHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		isVisible = screenState == SCREEN_STATE_ON;
		invalidateIfVisible();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		isVisible = visibility == View.VISIBLE;
		invalidateIfVisible();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		isVisible = visibility == View.VISIBLE;
		invalidateIfVisible();
	}
}
