/*
 * A round image view whose clicks are swallowed unless the static clickEnabled flag is true. The
 * flag is shared, so setting it enables clicks on every instance at once.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 一覧表示の丸型画像ビュー
 */
public class ThumbRoundImageView extends RoundImageView {
	public ThumbRoundImageView(Context context) {
		super(context);
	}

	public ThumbRoundImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ThumbRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean performClick() {
		if (!clickEnabled)
			return false;
		else 
			return super.performClick();
	}
	
	public static boolean clickEnabled = false;
}
