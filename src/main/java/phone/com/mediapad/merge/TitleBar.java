/*
 * Builds a screen's top bar from the title_bar layout: a title shown as text or as an image, a
 * left action used as menu or back, a right action (settings icon, other image or text) and a sub
 * image. The constructor inflates the layout, keeps the child views and applies the XML
 * attributes. Taps on the left and right containers reach onClick, which forwards them to the
 * TitleBarListener. Sizes are applied by applyLayout once the bar has a parent, and they depend on
 * leftIsMenu and rightIsSetting, which setLeftAsBack and setLeftAsDown can change later.
 */
package phone.com.mediapad.merge;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.view.MyTextView;

public class TitleBar extends RelativeLayout implements View.OnClickListener
{
	private View container;
	private MyTextView titleView;
	
	private View leftContainer;
	private ImageView leftAction;
	private View rightContainer;
	private ImageView rightAction;
	private ImageView titleImage;	//添加图片
	private ImageView subImage;
	private MyTextView rightText;
	
	/**
	 * Picks menu or back icon size in updateLeftActionSize; comes from XML (default true) and
	 * becomes false after setLeftAsBack or setLeftAsDown.
	 */
	private boolean leftIsMenu = true;
	/**
	 * When true, applyLayout forces the settings icon size on the right action; when false, it
	 * keeps whatever size the action already has.
	 */
	private boolean rightIsSetting = true;
	
	/**
	 * Gets left and right taps from onClick; may be null, and then taps are dropped.
	 */
	public TitleBarListener listener;
	
	public TitleBar(final Context context, final AttributeSet attributeSet)
	{
		super(context, attributeSet);
		
		// With attachToRoot true, inflate returns this bar itself, so the background color below
		// is set on the TitleBar.
		View childView = LayoutInflater.from(context).inflate(LayoutRes.title_bar, this, true);
		childView.setBackgroundColor(context.getResources().getColor(ColorRes.title_color));
		
		container = childView.findViewById(ResourceIds.container);
		titleView = (MyTextView)childView.findViewById(ResourceIds.title_name);
		
		leftContainer = childView.findViewById(ResourceIds.action_left_container);
		leftAction = (ImageView)childView.findViewById(ResourceIds.title_action_left);
		rightContainer = childView.findViewById(ResourceIds.action_right_container);
		rightAction = (ImageView)childView.findViewById(ResourceIds.title_action_right);
		titleImage = (ImageView)childView.findViewById(ResourceIds.title_image);
		subImage = (ImageView)childView.findViewById(ResourceIds.title_sub_image);
		rightText = (MyTextView)childView.findViewById(ResourceIds.title_right_text);
		
		TypedArray tarray = context.obtainStyledAttributes(attributeSet, StyleableRes.TitleBar, 0, 0);
		String title = tarray.getString(StyleableRes.TitleBar_attr_title);
		if (title != null)
			titleView.setText(title);
		
		leftIsMenu = tarray.getBoolean(StyleableRes.TitleBar_attr_action_left_is_menu, true);
		
		Drawable action = tarray.getDrawable(StyleableRes.TitleBar_attr_action_left_src);
		if (action != null)
			leftAction.setImageDrawable(action);		
		// When the clickable attribute is false, the container never gets this bar as its click
		// listener, so the listener's callback for that side is never called.
		boolean clickableFlag = tarray.getBoolean(StyleableRes.TitleBar_attr_action_left_clickable, true);
		if (clickableFlag)
			leftContainer.setOnClickListener(this);
		
		rightIsSetting = tarray.getBoolean(StyleableRes.TitleBar_attr_action_right_is_setting, true);
		
		action = tarray.getDrawable(StyleableRes.TitleBar_attr_action_right_src);
		if (action != null)
			rightAction.setImageDrawable(action);
		clickableFlag = tarray.getBoolean(StyleableRes.TitleBar_attr_action_right_clickable, true);
		if (clickableFlag)
			rightContainer.setOnClickListener(this);
		
		//添加图片
		action = tarray.getDrawable(StyleableRes.TitleBar_attr_title_image);
		if (action != null)
			titleImage.setImageDrawable(action);
		
		tarray.recycle();
	}
	
	/**
	 * Unlike the in-place edits in CommonCell, this calls setLayoutParams, so the new size
	 * triggers a layout request right away.
	 */
	private void updateLeftActionSize()
	{
		// 做一个判断，使用菜单
		LayoutParams params = (LayoutParams)leftAction.getLayoutParams();
		if (leftIsMenu)
		{
			params.width = Dimens.menuIconWidth;
			params.height = Dimens.menuIconHeight;
		}
		else
		{
			params.width = Dimens.backIconWidth;
			params.height = Dimens.backIconHeight;
		}
		leftAction.setLayoutParams(params);
	}
	
	public final void setBackgroundBlack()
	{
		container.setBackgroundColor(Color.BLACK);
	}
	
	/**
	 * Switches the title from image to text by hiding the title image and showing the text view.
	 */
	public final void setTitleRes(int titleResId)
	{
		titleView.setText(titleResId);
		titleImage.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
	}
	
	public final void setRightActionSize(int width, int height)
	{
		LayoutParams params = (LayoutParams)rightAction.getLayoutParams();
		params.width = width;
		params.height = height;
		rightAction.setLayoutParams(params);
	}
	
	public final void setOnTitleClickListener(OnClickListener onClickListener)
	{
		titleView.setOnClickListener(onClickListener);
		subImage.setOnClickListener(onClickListener);
	}
	
	/**
	 * Null leaves both the text and the visibility unchanged; a non-null title swaps image for
	 * text, as setTitleRes does.
	 */
	public final void setTitle(String title)
	{
		if (title != null)
		{
			titleView.setText(title);
			titleImage.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void setTitleBarListener(TitleBarListener listener)
	{
		this.listener = listener;
	}
	
	public final void setRightEnabled(boolean enabled)
	{
		if (rightContainer != null)
			rightContainer.setEnabled(enabled);
	}
	
	/**
	 * Must run after the bar is attached, because it reads getParent. The cast of the params has
	 * to match the parent's type, which is why there are two branches. With any other parent, or
	 * none, the height is left as it is, but the paddings and sizes below still apply.
	 */
	public final void applyLayout()
	{
		final ViewGroup viewGroup = (ViewGroup)this.getParent();
		if (viewGroup instanceof RelativeLayout)
		{
			LayoutParams params = (LayoutParams)this.getLayoutParams();
			params.height = Dimens.titleBarHeight;
			this.setLayoutParams(params);
		}
		else if (viewGroup instanceof LinearLayout)
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.getLayoutParams();
			params.height = Dimens.titleBarHeight;
			this.setLayoutParams(params);
		}
		
		leftContainer.setPadding(Dimens.leftActionPadding, 0, Dimens.leftActionPadding, 0);
		updateLeftActionSize();
		rightContainer.setPadding(Dimens.rightActionPadding, 0, Dimens.rightActionPadding, 0);
		// With rightIsSetting false, a size given earlier through setRightActionSize survives this
		// call; with it true, that size is overwritten.
		LayoutParams params = (LayoutParams)rightAction.getLayoutParams();
		if (rightIsSetting)
		{
			params.width = Dimens.settingIconWidth;
			params.height = Dimens.settingIconHeight;
		}
		rightAction.setLayoutParams(params);
		titleView.setTextSize(Dimens.titleTextSize);
	}
	
	public final void setRightActionImage(int resId)
	{
		rightAction.setImageResource(resId);
	}
	
	public final void setSubImageSize(int width, int height)
	{
		LayoutParams params = (LayoutParams)subImage.getLayoutParams();
		params.width = width;
		params.height = height;
		subImage.setLayoutParams(params);
	}
	
	/**
	 * Only the empty string hides the text; null is not treated as empty and takes the visible
	 * branch. The text size is applied again on every visible call.
	 */
	public final void setRightText(String text)
	{
		if ("".equals(text))
			rightText.setVisibility(View.GONE);
		else
		{
			rightText.setVisibility(View.VISIBLE);
			rightText.setTextSize(Dimens.titleTextSize);
			rightText.setText(text);
		}
	}
	
	/**
	 * Unlike setLeftAsDown, this goes through updateLeftActionSize. The back arrow is set as the
	 * view background, so an image given through setImageDrawable, such as the XML src, is still
	 * drawn over it.
	 */
	public final void setLeftAsBack()
	{
		leftIsMenu = false;
		updateLeftActionSize();
		leftAction.setBackgroundResource(DrawableIds.titlebar_back);
	}
	
	public final void setSubImage(int nResId)
	{
		subImage.setImageResource(nResId);
		subImage.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Like setLeftAsBack, the back size is applied through setLayoutParams. A later
	 * applyLayout keeps the back size because leftIsMenu is now false.
	 */
	public final void setLeftAsDown()
	{
		leftIsMenu = false;
		LayoutParams params = (LayoutParams)leftAction.getLayoutParams();
		params.width = Dimens.backIconWidth;
		params.height = Dimens.backIconHeight;
		leftAction.setLayoutParams(params);
		
		leftAction.setBackgroundResource(DrawableIds.titlebar_down);
	}
	
	public final ImageView getSubImage()
	{
		return subImage;
	}
	
	public final void hideLeftContainer()
	{
		if (leftContainer != null)
			leftContainer.setVisibility(GONE);
	}
	
	public final void hideRightButton()
	{
		rightContainer.setVisibility(GONE);
	}
	
	public final void showRightButton()
	{
		rightContainer.setVisibility(VISIBLE);
	}
	
	/**
	 * The right action shows the done icon; its visibility is left as it is.
	 */
	public final void showDoneButton()
	{
		rightAction.setImageResource(DrawableIds.title_bar_ok);
	}
	
	public final MyTextView getTitleView()
	{
		return titleView;
	}
	
	/**
	 * The view reference picks the side; any other view sent here is ignored.
	 */
	@Override
	public void onClick(final View v)
	{
		if (listener != null)
		{
			if (v == leftContainer)
				listener.onLeftClick();
			else if (v == rightContainer)
				listener.onRightClick();
		}
	}
}
