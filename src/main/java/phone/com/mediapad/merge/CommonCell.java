/*
 * Builds a list row from the common_cell layout: a title, plus one right-hand widget made visible
 * according to the cell_right_style attribute. The constructor inflates the layout into itself,
 * looks up the child views and registers itself as click handler for the switch and the row
 * container. onClick then sends container taps to the CellClickListener and handles switch taps as
 * a local on/off toggle. Sizing is separate: applyDimens and the setters edit the layout params of
 * views found in the constructor, so they can only run after construction.
 */
package phone.com.mediapad.merge;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.mediapad.helper.LayoutScaler;

import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;

/**
 * 通用列表Cell：标题，右侧为箭头、开关、文字或输入框
 */
public class CommonCell extends RelativeLayout implements View.OnClickListener
{
	private RelativeLayout container;
	private View topDivider, bottomDivider;
	private MyTextView titleView;
	/**
	 * Package-private so that CellRightTextTask, posted through showRightTextAsync, can reach it.
	 */
	MyTextView rightText;	//右侧文字
	private ImageView arrowView;	//前进
	private ImageView switchView;	//开关
	private RelativeLayout imageContainer;	//图片
	private MyEditText rightEdit;
	private ImageView iconView;
	
	/**
	 * Current switch state, starting off; onClick flips it and swaps the switch background to
	 * match.
	 */
	private boolean switchOn = false;
	private int rightStyle = 1;
	
	/**
	 * Called on container taps; while null, those taps do nothing.
	 */
	public CellClickListener listener;
	/**
	 * Tested only for null in onClick; while it is null, switch taps change nothing.
	 */
	private CellSwitchListener switchListener;
	
	public CommonCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// attachToRoot is true, so the layout's views become children of this cell and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(LayoutRes.common_cell, this, true);
		titleView = (MyTextView)findViewById(ResourceIds.title);
		// Reads this tag's CommonCell attributes; the array is recycled only after the right-style
		// switch below has read it.
		TypedArray tarray = context.obtainStyledAttributes(attrs, StyleableRes.CommonCell, 0, 0);
		
		String title = tarray.getString(StyleableRes.CommonCell_cell_title);
		if (title != null)
			titleView.setText(title);
		
		container = (RelativeLayout)findViewById(ResourceIds.container);
		imageContainer = (RelativeLayout)findViewById(ResourceIds.image_container);
		arrowView = (ImageView)findViewById(ResourceIds.arrow);
		switchView = (ImageView)findViewById(ResourceIds.switch_view);
		rightText = (MyTextView)findViewById(ResourceIds.right_text);
		rightEdit = (MyEditText)findViewById(ResourceIds.right_edit);
		
		topDivider = (View)findViewById(ResourceIds.top_divider);
		bottomDivider = (View)findViewById(ResourceIds.bottom_divider);
		
		iconView = (ImageView) findViewById(ResourceIds.icon);
		
		// A missing attribute gives 1, the arrow; for example 3 shows the right text, and values
		// other than 1 to 4 match no case, so nothing is made visible here.
		switch (tarray.getInteger(StyleableRes.CommonCell_cell_right_style, 1))
		{
		case 1:
			arrowView.setVisibility(View.VISIBLE);
			break;
		case 2:
			switchView.setVisibility(View.VISIBLE);
			break;
		case 3:
			rightText.setVisibility(View.VISIBLE);
			break;
		case 4:
			rightEdit.setVisibility(View.VISIBLE);
			break;
		}
		
		tarray.recycle();
		
		// Both clicks come to this object, and onClick tells them apart by comparing view
		// references.
		switchView.setOnClickListener(this);
		container.setOnClickListener(this);
	}
	
	/**
	 * Sizes are design units scaled by LayoutScaler.scale. Most params are changed in
	 * place without setLayoutParams, so the changes show once the views are next laid out.
	 */
	public final void applyDimens()
	{
		//箭头
		LayoutParams params = (LayoutParams) arrowView.getLayoutParams();
		params.height = LayoutScaler.scale(28);
		params.width = LayoutScaler.scale(16);
		//开关
		params = (LayoutParams) switchView.getLayoutParams();
		params.height = Dimens.switchHeight;
		params.width = Dimens.switchWidth;
		//图标
		params = (LayoutParams) imageContainer.getLayoutParams();
		params.setMargins(0, 0, LayoutScaler.scale(24), 0);
		//editText和右边的大小
		params = (LayoutParams) rightText.getLayoutParams();
		params.width = Dimens.cellContentWidth;
		params.setMargins(0, 0, Dimens.cellContentMarginRight, 0);
		// setTextSize(float) takes the scaled number in sp, the TextView default unit.
		rightText.setTextSize(LayoutScaler.scale(32));
		
		params = (LayoutParams) rightEdit.getLayoutParams();
		params.width = Dimens.cellContentWidth;
		params.setMargins(0, 0, Dimens.cellContentMarginRight, 0);
		rightEdit.setTextSize(LayoutScaler.scale(32));
		//cell自己
		params = (LayoutParams) container.getLayoutParams();
		params.height = LayoutScaler.scale(100);
		//TitleView
		LayoutParams titleP = (LayoutParams) titleView.getLayoutParams();
		titleP.leftMargin = LayoutScaler.scale(48);
		titleP.width = LayoutScaler.scale(250);
		titleView.setTextSize(LayoutScaler.scale(32));
	}
	
	/**
	 * Edits the params in place with no layout request, and a later applyDimens call resets the
	 * width to 250 scaled units.
	 */
	public final void setTitleWidth(int titleWidth)
	{
		LayoutParams params = (LayoutParams) titleView.getLayoutParams();
		params.width = titleWidth;
	}
	
	/**
	 * Lets a caller on any thread have the visibility change run on the handler's thread, for
	 * example the UI thread when the handler uses the main looper.
	 */
	public final void showRightTextAsync(final Handler handler)
	{
		handler.post(new CellRightTextTask(this));
	}
	
	/**
	 * Null keeps the current text, while an empty string clears it.
	 */
	public final void setRightText(String rightText)
	{
		if (rightText != null)
			this.rightText.setText(rightText);
	}
	
	public final void setCellListener(CellClickListener listener)
	{
		this.listener = listener;
	}
	
	public final View getTopDivider()
	{
		return topDivider;
	}
	
	public final void setTitleColor(int color)
	{
		titleView.setTextColor(color);
	}
	
	/**
	 * Changes only the right margin in place, so the change shows at the next layout pass, as with
	 * applyDimens.
	 */
	public final void setDescRightMargin(int margin)
	{
		LayoutParams params = (LayoutParams) rightText.getLayoutParams();
		params.rightMargin = margin;
	}
	
	public final void setRightTextColor(int color)
	{
		rightText.setTextColor(color);
	}
	
	@Override
	public void onClick(View v) 
	{
		// A switch tap flips switchOn and sets the gray (off) or blue (on) background, but only
		// when a switch listener is set and the container is enabled; the listener itself is never
		// called here.
		if (v == switchView) //开关
		{ //背景
			if (switchListener != null && container.isEnabled())
			{
				if (switchOn)
				{
					switchOn = false;
					switchView.setBackgroundResource(DrawableIds.setting_switch_gray);
				}
				else
				{
					switchOn = true;
					switchView.setBackgroundResource(DrawableIds.setting_switch_blue);
				}
			}
		}
		else if (v == container) //cell主体
		{
			// With no listener set, a tap on the row body does nothing.
			if (listener != null)
				listener.onCellClick();
		}
	}
}
