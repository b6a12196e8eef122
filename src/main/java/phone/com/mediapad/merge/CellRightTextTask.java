/*
 * Runnable posted to a Handler; when run, it makes the cell's right-hand text view visible on that
 * handler's thread.
 */
package phone.com.mediapad.merge;

import android.view.View;

final class CellRightTextTask implements Runnable
{
	final CommonCell cell;
	private final int visibility;
	
	CellRightTextTask(final CommonCell cell)
	{
		this.cell = cell;
		this.visibility = View.VISIBLE;
	}
	
	@Override
	public final void run()
	{
		cell.rightText.setVisibility(visibility);
	}
}
