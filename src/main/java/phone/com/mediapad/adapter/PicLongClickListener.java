package phone.com.mediapad.adapter;

import android.view.View;

/**
 * <p>
 * 图片长按事件.
 * </p>
 */
final class PicLongClickListener implements View.OnLongClickListener
{
	final PicturePagerAdapter owner;

	private final int position;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param owner
	 *            图片浏览适配器
	 * @param position
	 *            索引
	 */
	PicLongClickListener(PicturePagerAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	/**
	 * <p>
	 * 长按保存图片.
	 * </p>
	 * 
	 * @param v
	 *            控件本身
	 * @return boolean
	 */
	public final boolean onLongClick(View v)
	{
		PicturePagerAdapter owner = this.owner;
		final int position = this.position;

		// A long press while the dialog is already showing does nothing, so repeated presses never
		// stack dialogs.
		if (!owner.loadingDialog.isShowing())
		{
			owner.loadingDialog.showWithListener(new DownloadStarter(owner));
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
