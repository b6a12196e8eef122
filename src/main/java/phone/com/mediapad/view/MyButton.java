/*
 * A Button that draws its text in the shared AppContext.typeface, using the android textStyle
 * attribute from XML, and that takes setTextSize values as pixels.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import phone.com.mediapad.common.AppContext;

public class MyButton extends Button {

	private int textStyle = Typeface.NORMAL;

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			textStyle = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "textStyle",
					Typeface.NORMAL);
		}

		setTypeface(AppContext.typeface, textStyle);
	}

	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			textStyle = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "textStyle",
					Typeface.NORMAL);
		}
		setTypeface(AppContext.typeface, textStyle);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The typeface is set again before every draw, so a change to AppContext.typeface shows on
		// the next redraw.
		setTypeface(AppContext.typeface, textStyle);
		super.onDraw(canvas);
	}

	@Override
	public void setTextSize(float size) {
		// The size is in pixels, not scaled units: setTextSize(24) gives 24 px text.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

}
