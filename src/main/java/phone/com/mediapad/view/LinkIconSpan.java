/*
 * A ReplacementSpan that replaces its range with a small icon followed by text. The icon is chosen
 * from a marker at the start of the title, up to and including the first ';', with a red or gray
 * set depending on isNightStyle. The rest of the title becomes the drawn text. getSize reports
 * icon width plus text width, and draw paints the icon bottom-aligned on the baseline with the
 * text right after it.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import app.resource.DrawableIds;

/**
 * 
 * 前面带小图标的文字
 * 
 */
public final class LinkIconSpan extends ReplacementSpan {

	Paint paint;
	private MyTextView textView;
	private String text;
	float textScale;
	protected final int flags;
	private Drawable icon;

	/**
	 * Leaves icon and textView null, while draw and getSize read both; only the other constructor
	 * sets them.
	 */
	public LinkIconSpan() {
		paint = new Paint();
		paint.setAntiAlias(true);
		text = "";
		textScale = 1;
		flags = 0;
	}

	/***
	 * 
	 * 前面带小图标的文字
	 * 
	 * @param context
	 * @param textView
	 *            所在的textview
	 * @param txtTitle
	 *            图标标记加上要显示的文字
	 * @param textColor
	 *            文字颜色
	 * @param isNightStyle
	 *            true 使用红色图标，否则使用灰色图标
	 */
	public LinkIconSpan(Context context, MyTextView textView, String txtTitle,
			int textColor, boolean isNightStyle) {

		paint = new Paint();
		paint.setAntiAlias(true);
		text = "";
		textScale = 1;
		flags = 0;

		// The title must start with one of the four markers, because an unmatched prefix leaves
		// icon null and setBounds below throws NullPointerException.
		String value = txtTitle.substring(0, txtTitle.indexOf(";") + 1);
		if (isNightStyle) {// 红色图标
			if (value.equals("&amp#xf0064;")) {
				// 音乐
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_red_yinle);
			} else if (value.equals("&amp#xf01c5;")) {
				// 定位
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_red_dingwei);
			} else if (value.equals("&amp#xf01ae;")) {
				// 链接
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_red_lianjie);
			} else if (value.equals("&amp#xf0162;")) {
				// 视频
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_red_shipin);
			}
		} else {// 灰色图标
			if (value.equals("&amp#xf0064;")) {
				// 音乐
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_gray_yinle);
			} else if (value.equals("&amp#xf01c5;")) {
				// 定位
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_gray_dingwei);
			} else if (value.equals("&amp#xf01ae;")) {
				// 链接
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_gray_lianjie);
			} else if (value.equals("&amp#xf0162;")) {
				// 视频
				icon = context.getResources().getDrawable(
						DrawableIds.openlink_gray_shipin);
			}
		}

		// The icon is a square as wide as the text size in pixels, so 24px text gives a 24 by 24
		// icon.
		icon.setBounds(0, 0, (int) textView.getTextSize(),
				(int) textView.getTextSize());
		// The drawn text is everything after the first ';'.
		text = txtTitle.substring(txtTitle.indexOf(";") + 1);

		this.textView = textView;
		this.paint.setColor(textColor);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {

		canvas.save();
		// Shifting up by the icon's height puts its bottom edge on the baseline y.
		canvas.translate(x, y - icon.getBounds().height());
		icon.draw(canvas);
		canvas.restore();

		// The text size is re-read on every draw, but the icon keeps the bounds set at
		// construction.
		this.paint.setTextSize(textView.getTextSize());
		canvas.drawText(this.text, x + icon.getBounds().right, y, this.paint);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {

		// The text is measured with the layout's paint passed in, and fm is left unchanged, so
		// line height comes from the surrounding text. The result is 0 when textView has no paint.
		return (textView.getPaint() != null) ? icon.getBounds().right
				+ (int) paint.measureText(this.text) : 0;
	}
}
