/*
 * Builds a toast whose custom view is inflated from a layout and styled by an int type code passed
 * to the constructor. The constructor first gives the container a fixed size and the text a margin
 * and size from Dimens. It then picks an icon, a message and sizes for that type. Types 2 and 4
 * hide the icon and let the container wrap its text, and type 4 leaves the message to a later
 * setText call. Because setView replaces Toast's default view, both setText overloads are
 * overridden to write into the custom text view.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import phone.com.mediapad.common.Dimens;

/**
 * 
 * 自定义的toast
 * 
 */
public final class CustomToast extends Toast {

	ImageView toastIcon;
	MyTextView toastText;
	private Context context;
	View toastView;
	View toastContainer;

	/**
	 * type picks a preset, not a duration: 0 and 1 are the values of Toast.LENGTH_SHORT and
	 * LENGTH_LONG, and 2, 3 and 4 follow. Nothing here sets the display duration.
	 */
	public CustomToast(Context context, int type) {
		super(context);
		this.context = context;
		// The casts below need toast_container, toast_icon and toast_text to sit directly in a
		// RelativeLayout; otherwise the constructor throws ClassCastException.
		toastView = LayoutInflater.from(context).inflate(
				LayoutRes.mytoast_view, null);
		toastContainer = toastView.findViewById(ResourceIds.toast_container);
		toastIcon = (ImageView) toastView.findViewById(ResourceIds.toast_icon);
		toastText = (MyTextView) toastView.findViewById(ResourceIds.toast_text);

		// 设置容器的高度和宽度
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastContainer
				.getLayoutParams();
		// The fixed size applies to every type. Types 2 and 4 later replace it with WRAP_CONTENT.
		layoutParams.height = Dimens.toastHeight;
		layoutParams.width = Dimens.toastWidth;
		toastContainer.setLayoutParams(layoutParams);

		// 设置显示的文字的margin，字体的大小
		RelativeLayout.LayoutParams toastTextLayoutParams = (RelativeLayout.LayoutParams) toastText
				.getLayoutParams();
		// This margin keeps the text clear of the icon. The text-only types reset it to 0 and use
		// padding instead.
		toastTextLayoutParams.leftMargin = Dimens.toastTextMargin;
		toastText.setLayoutParams(toastTextLayoutParams);
		toastText.setTextSize(Dimens.toastTextSize);

		switch (type) {
		case Toast.LENGTH_SHORT:
			// 功能测试中
			toastIcon.setImageResource(DrawableIds.toast_function_testing);
			toastText.setText(StringRes.toast_function_testing);
			RelativeLayout.LayoutParams testingLayoutParams = (RelativeLayout.LayoutParams) toastIcon
					.getLayoutParams();
			// Each icon type sets its own width and height on the same params object that it reads
			// back from toastIcon.
			testingLayoutParams.leftMargin = Dimens.toastIconLeftMargin;
			testingLayoutParams.width = Dimens.testingIconWidth;
			testingLayoutParams.height = Dimens.testingIconHeight;
			toastIcon.setLayoutParams(testingLayoutParams);

			break;

		case Toast.LENGTH_LONG:
			// 清除成功了
			toastIcon.setImageResource(DrawableIds.toast_clear_success);
			toastText.setText(StringRes.toast_clean_success);
			RelativeLayout.LayoutParams clearLayoutParams = (RelativeLayout.LayoutParams) toastIcon
					.getLayoutParams();
			clearLayoutParams.leftMargin = Dimens.toastIconLeftMargin;
			clearLayoutParams.width = Dimens.clearIconWidth;
			clearLayoutParams.height = Dimens.clearIconHeight;
			toastIcon.setLayoutParams(clearLayoutParams);

			break;

		// Text-only error message: with the icon GONE, the text starts at the container edge.
		// setSingleLine(false) lets a long message wrap while the container grows to fit it.
		case 2:
			// 无网络连接
			toastIcon.setVisibility(View.GONE);
			toastText.setText(StringRes.toast_network_error);
			RelativeLayout.LayoutParams androidPhoneLayoutParams = (RelativeLayout.LayoutParams) toastText
					.getLayoutParams();
			androidPhoneLayoutParams.leftMargin = 0;
			androidPhoneLayoutParams.rightMargin = 0;
			toastText.setSingleLine(false);
			toastText.setTextSize(Dimens.toastTextSize);
			toastText.setPadding(Dimens.toastTextMargin, Dimens.toastTextMargin,
					Dimens.toastTextMargin, Dimens.toastTextMargin);
			RelativeLayout.LayoutParams toastContainerLayoutParams = (RelativeLayout.LayoutParams) toastContainer
					.getLayoutParams();
			toastContainerLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			toastContainerLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			toastContainer.setLayoutParams(toastContainerLayoutParams);

			break;
		case 3:
			// 下载完毕
			toastIcon.setImageResource(DrawableIds.toast_downloaded);
			toastText.setText(StringRes.toast_downloaded);
			RelativeLayout.LayoutParams downloadedLayoutParams = (RelativeLayout.LayoutParams) toastIcon
					.getLayoutParams();
			downloadedLayoutParams.leftMargin = Dimens.toastIconLeftMargin;
			downloadedLayoutParams.width = Dimens.downloadedIconWidth;
			downloadedLayoutParams.height = Dimens.downloadedIconHeight;
			toastIcon.setLayoutParams(downloadedLayoutParams);

			break;
		// No text is set here, so the caller must call setText before show or the layout's own
		// text appears.
		case 4:
			// 只显示文字，文字由setText设置
			toastIcon.setVisibility(View.GONE);
			RelativeLayout.LayoutParams weiboLoginLayoutParams = (RelativeLayout.LayoutParams) toastText
					.getLayoutParams();
			weiboLoginLayoutParams.leftMargin = 0;
			weiboLoginLayoutParams.rightMargin = 0;
			toastText.setSingleLine(false);
			toastText.setTextSize(Dimens.toastTextSize);
			toastText.setPadding(Dimens.toastTextMargin, Dimens.toastTextMargin,
					Dimens.toastTextMargin, Dimens.toastTextMargin);
			RelativeLayout.LayoutParams toastContainerLayoutParams2 = (RelativeLayout.LayoutParams) toastContainer
					.getLayoutParams();
			toastContainerLayoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			toastContainerLayoutParams2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			toastContainer.setLayoutParams(toastContainerLayoutParams2);
			break;
		// Unknown types keep the layout's default icon and text at the fixed container size.
		default:
			break;
		}
		// From here on the toast shows this view, which is why both setText overloads below target
		// toastText.
		setView(toastView);
	}

	@Override
	public void setText(int resId) {
		// The id is resolved through the constructor's context. An unknown id throws
		// Resources.NotFoundException.
		toastText.setText(context.getString(resId));
	}

	@Override
	public void setText(CharSequence cs) {
		toastText.setText(cs);
	}

}
