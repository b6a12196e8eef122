/*
 * An EditText that draws with the shared AppContext.typeface, keeps the style given by the android
 * textStyle attribute in XML, and takes setTextSize values as pixels.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import phone.com.mediapad.common.AppContext;

public class MyEditText extends EditText {

	private int textStyle = Typeface.NORMAL;

	/**
	 * Without attributes the style stays Typeface.NORMAL.
	 */
	public MyEditText(Context context) {
		super(context);
		setTypeface(AppContext.typeface, textStyle);

	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			textStyle = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "textStyle",
					Typeface.NORMAL);
		}

		setTypeface(AppContext.typeface, textStyle);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			textStyle = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "textStyle",
					Typeface.NORMAL);
		}
		setTypeface(AppContext.typeface, textStyle);

	}

	/**
	 * Returns the superclass's input connection unchanged.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return super.onCreateInputConnection(outAttrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Reapplied on each draw, so the text follows whatever typeface AppContext holds at that
		// moment.
		setTypeface(AppContext.typeface, textStyle);
		super.onDraw(canvas);
	}

	/**
	 * Pixels, not scaled units: a size of 24 means 24 px.
	 */
	@Override
	public void setTextSize(float size) {
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

}
