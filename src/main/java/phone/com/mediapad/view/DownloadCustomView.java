/*
 * Draws a circular progress indicator on top of the image: a filled white disc, a wedge that grows
 * clockwise from the top in proportion to progress, and an inset white ring. Each constructor
 * prepares the same paints. setProgress clamps the value and asks for a redraw.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import phone.com.mediapad.helper.LayoutScaler;

public class DownloadCustomView extends ImageView{
	private boolean animating = false;
	private float progress = 0;

	public final float getProgress() {
		return progress;
	}

	/**
	 * Clamps to the range 0..1: -0.2 becomes 0 and 1.5 becomes 1.
	 */
	public final void setProgress(float progress) {
		if(progress<0) progress=0;
		if(progress>1) progress=1;
		
		animating = false;
		this.progress = progress;
		invalidate();
	}

	public DownloadCustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLineStyle();
		initRingStyle();
		initDotStyle();
		initArcStrokeStyle();
		initArcStyle();
		initSectorStyle();
	}

	public DownloadCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLineStyle();
		initRingStyle();
		initDotStyle();
		initArcStrokeStyle();
		initArcStyle();
		initSectorStyle();

	}

	public DownloadCustomView(Context context) {
		super(context);
		initLineStyle();
		initRingStyle();
		initDotStyle();
		initArcStrokeStyle();
		initArcStyle();
		initSectorStyle();

	}
	
	Paint shadowPaint = new Paint();
	Paint ringPaint;
	Paint dotPaint;
	Paint arcStrokePaint;
	Paint trackPaint;
	Paint sectorPaint;
	
	/**
	 * Style of the line
	 */
	private void initLineStyle(){
		// Unlike the other paints, this one is created with its field, so this method only sets
		// its options.
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setAlpha(255);
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeWidth(LayoutScaler.scale(9));
	}
	
	/**
	 * Style of the ring
	 */
	private void initRingStyle(){
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(Color.WHITE);
		ringPaint.setAlpha(255);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(LayoutScaler.scale(6));

	}
	
	/**
	 * Style of the dot
	 */
	private void initDotStyle(){
		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(Color.WHITE);
	}
	/**
	 * Style of the arc stroke
	 */
	private void initArcStrokeStyle(){
		arcStrokePaint = new Paint();
		arcStrokePaint.setAntiAlias(true);
		arcStrokePaint.setColor(Color.argb(255, 255, 255, 255));
		arcStrokePaint.setStyle(Paint.Style.STROKE);
		arcStrokePaint.setStrokeWidth(LayoutScaler.scale(7));
	}
	/**
	 * Style of the arc 
	 */
	private void initArcStyle(){
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		// This int has no alpha byte, so the setAlpha(255) below is what makes the fill opaque.
		trackPaint.setColor(0xC8C8C8);
		trackPaint.setAlpha(255);
		trackPaint.setStyle(Paint.Style.FILL);
	}
	/**
	 * Style of the sector
	 */
	private void initSectorStyle(){
		sectorPaint = new Paint();
		sectorPaint.setAntiAlias(true);
		sectorPaint.setColor(Color.WHITE);
		sectorPaint.setAlpha(255);
		sectorPaint.setStyle(Paint.Style.FILL);
	}
	/**
	 * Draw the custom shape 
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Drawn after the image, in this order: the full disc, then the wedge, which starts at -90
		// degrees (twelve o'clock) and sweeps progress*360 degrees, then the ring. A progress of
		// 0.25 fills the wedge up to three o'clock.
		canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), 0, 360, false, sectorPaint);
		canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -90, progress*360, true, trackPaint);
		// The radius is inset by scale(3), half of the ring's scale(6) stroke, so the outer edge
		// of the stroke reaches the view's edge instead of being clipped.
		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getHeight() / 2.0f - LayoutScaler.scale(3), ringPaint);
	}

}
