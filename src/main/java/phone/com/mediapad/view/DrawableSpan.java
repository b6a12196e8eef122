package phone.com.mediapad.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

/**
 * Implements dynamic drawables for TextView
 * The drawable is cached using WeakReferences
 * The Drawable is obtained by the overiddable createDrawable() method
 * 
 *
 */
public abstract class DrawableSpan extends ReplacementSpan{

    /**
     * A weak reference lets the drawable be collected, and createDrawable is called again when
     * that happens.
     */
    private WeakReference drawableRef;
	
	protected final int alignment;


	/** Subclasses shall create their own drawable in this method
	 * Return the Drawable to be displayed by the Span 
	 */
	public abstract Drawable createDrawable();
	
	/** Places the drawable at the bottom of the line of text */
	protected DrawableSpan() {
		// alignment is always 1 here, and draw does not read it.
		this.alignment = 1;
	}
	/**
	 * Set by subclasses; DrawableSpan itself never reads it.
	 */
	float scale = 1;
	/** Get the cached version of the Drawable */
	private Drawable getCachedDrawable() {
	    WeakReference wr = drawableRef;
	    Drawable d = null;

	    if (wr != null)
	    	d = (Drawable) wr.get();

	    if (d == null) {
	        d = createDrawable();
	        drawableRef = new WeakReference(d);
	    }

	    return d;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// createDrawable must not return null, or draw and getSize throw.
		Drawable d = getCachedDrawable();
	    canvas.save();

	    // The bottom of the drawable's bounds sits on baseline y.
	    canvas.translate(x, y - d.getBounds().height());
	    d.draw(canvas);
	    canvas.restore();

	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getCachedDrawable();
	    Rect rect = d.getBounds();

	    if (fm != null) {
	        // The line reserves the full drawable height above the baseline. Bounds of 0,0,32,32
	        // give ascent -32 and width 32.
	        fm.ascent = -rect.bottom;
	        fm.descent = 0;
	        fm.top = fm.ascent;
	        fm.bottom = 0;
	    }

	    return rect.right;
	}
}
