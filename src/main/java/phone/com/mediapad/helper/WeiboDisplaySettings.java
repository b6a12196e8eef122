/*
 * Holds the display settings for font size additions, list image mode and list background, each
 * stored in AppConfig.instancePrefs under a key named after its getter, plus values derived from
 * them. It also handles font download progress messages: it updates the shared
 * AppContext.fontItems entry and, when a download finishes, offers the new font in a dialog. It
 * can also redraw every MyTextView, MyButton and MyEditText in a view tree.
 */
package phone.com.mediapad.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.resource.StringRes;
import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.FontItem;
import phone.com.mediapad.view.MyButton;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;

public final class WeiboDisplaySettings {

	/**
	 * These values are scaled by LayoutScaler.scale once, when the class loads.
	 */
	public static final int ZERO_PX = LayoutScaler.scale(0);

	/**
	 * Added font size in pixels used for both list and detail text when no preference is saved.
	 */
	public static final int DEFAULT_FONT_ADD_PX = LayoutScaler.scale(4);

	public static final int EIGHT_PX = LayoutScaler.scale(8);

	public static int getWeiboListFontSizeAddedPx() {
		final int ret = AppConfig.instancePrefs.getInt(
				"getWeiboListFontSizeAddedPx", DEFAULT_FONT_ADD_PX);
		return ret;
	}

	public static void setWeiboListFontSizeAddedPx(int px) {
		AppConfig.instanceEditor.putInt("getWeiboListFontSizeAddedPx", px)
				.commit();
	}

	/**
	 * Reads the url and percent extras, where 1 means done, finds the font whose path matches and
	 * stores percent times 100 as its progress, so 0.35 becomes 35. The dialog appears only on the
	 * step to 100, and only for a font that is not the selected one. A repeated message with
	 * percent 1 finds oldPercent already 100 and shows nothing. Every exception is swallowed.
	 */
	public static void onFontDownloadProgress(final Context context,
			Intent msg, final View titleBar, final boolean suppressDialog) {
		// Locking on MainActivity.class means two calls here never update fontItems at the same
		// time.
		synchronized (MainActivity.class) {
			try {
				final String url = msg.getStringExtra("url");
				final float percent = msg.getFloatExtra("percent", 0);

				if (AppContext.fontItems == null) {
					return;
				}

				// Starts at index 1, so the entry at index 0 is never matched.
				for (int j = 1; j < AppContext.fontItems.size(); j++) {
					final FontItem item = (FontItem) AppContext.fontItems.get(j);

					if (url.equals(item.path)) {
						final float oldPercent = item.progress;
						item.progress = percent * 100;
						AppContext.fontItems.set(j, item);

						if (!suppressDialog) {

							if (percent == 1
									&& oldPercent != 100 && item.progress == 100
									&& !AppContext.selectedFont
											.equals(item.name)) {
								String msgStr = item.name;
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										context)
										.setTitle(
												context.getString(StringRes.font_use_new_font_tip))
										.setMessage(msgStr)
										.setPositiveButton(
												StringRes.ok,
												new FontSelectListener(item,titleBar))
										.setNegativeButton(
												StringRes.cancel,
												new NoOpClickListener());
								alertDialog.show();

							}
						}

						break;
					}
				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * With climbToRoot set, it first walks up through ViewGroup parents to the top, then runs the
	 * loop again from there with climbing off, so the loop runs at most twice. From that view it
	 * recurses into each child. Only MyTextView, MyButton and MyEditText leaves are invalidated;
	 * ViewGroups themselves are not.
	 */
	public static void invalidateTextViews(View container, boolean climbToRoot) {
		while (container != null) {
			boolean reset = false;

			if (climbToRoot) {

				// first walk up to the root view, then redraw the whole tree from there
				while (container.getParent() != null
						&& container.getParent() instanceof ViewGroup) {
					reset = true;
					container = (ViewGroup) container.getParent();
				}
			}

			// If the view was already at the top, reset stays false and the same view is handled
			// without a second pass.
			if (reset) {
				climbToRoot = false;
				continue;
			}

			if (container instanceof ViewGroup) {

				ViewGroup group = (ViewGroup) container;
				final int count = group.getChildCount();
				for (int i = 0; i < count; i++) {
					invalidateTextViews(group.getChildAt(i), false);
				}

				break;
			} else {
				if (container instanceof MyTextView
						|| container instanceof MyButton
						|| container instanceof MyEditText) {
					container.invalidate();
				}
				
				break;
			}
		}
	}

	/** 获得列表图片显示模式 */
	public static int getListImageMode() {
		// Defaults to 0 when unset, which getImageScaleFactor maps to 2.0.
		final int mode = AppConfig.instancePrefs.getInt("getListImageMode", 0);
		return mode;
	}

	public static void setListImageMode(int mode) {
		AppConfig.instanceEditor.putInt("getListImageMode", mode).commit();
	}

	public static int getWeiboListBg() {
		return AppConfig.instancePrefs.getInt("getWeiboListBg", 1);
	}

	public static void setWeiboListBg(int index) {
		AppConfig.instanceEditor.putInt("getWeiboListBg", index).commit();
	}

	/**
	 * Maps the stored index to a colour: 0 gives gray 220, 1 gives gray 160, 2 gives black. Any
	 * other index falls back to the same 160 gray as the default index 1.
	 */
	public static int getWeiboListBgColor() {
		final int indexBg = WeiboDisplaySettings.getWeiboListBg();
		int bgColor;

		switch (indexBg) {
		case 0:
			bgColor = Color.rgb(220, 220, 220);
			break;
		case 1:
			bgColor = Color.rgb(160, 160, 160);
			break;
		case 2:
			bgColor = Color.rgb(0, 0, 0);
			break;
		default:
			bgColor = Color.rgb(160, 160, 160);
			break;
		}

		return bgColor;
	}

	public static void setWeiboDetailFontSizeAddedPx(int px) {
		AppConfig.instanceEditor.putInt("getWeiboDetailFontSizeAddedPx", px)
				.commit();
	}

	/**
	 * Constant; it does not depend on any stored setting.
	 */
	public static float getDetailScaleFactor() {
	    return  0.5F;
	}

	/**
	 * Mode 0 gives 2.0, 1 gives 0.75 and 2 gives 0.5; any other mode falls back to 2.0, like the
	 * default mode 0.
	 */
	public static float getImageScaleFactor() {
	    float scalFactor;
		switch (getListImageMode()) {
		case 0:
			scalFactor = 2.0F;
			break;

		case 1:
		    scalFactor = 0.75F;
			break;
		case 2:
		    scalFactor = 0.5F;
			break;
		default:

		    scalFactor = 2.0F;
			break;
		}

		return scalFactor;
	}

	public static int getWeiboDetailFontSizeAddedPx() {
		return AppConfig.instancePrefs.getInt("getWeiboDetailFontSizeAddedPx",
				DEFAULT_FONT_ADD_PX);

	}
}
