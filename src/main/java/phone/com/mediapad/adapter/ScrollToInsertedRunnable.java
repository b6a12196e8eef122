/*
 * After the inserted statuses are applied, hides the progress bar, shows the refresh count,
 * refreshes the list and scrolls to the given position. It then schedules a delayed row refresh.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class ScrollToInsertedRunnable implements Runnable
{
	ScrollToInsertedRunnable(ResponseParseRunnable parent, int position)
	{
		parser = parent;
		this.position = position;
	}

	@Override
	public final void run()
	{
		parser.listener.adapter.reverseProgressBar.setVisibility(View.INVISIBLE);
		parser.listener.adapter.refreshCountText.setVisibility(View.VISIBLE);
		parser.listener.adapter.notifyDataSetChanged();
		try
		{
			// A position past the end is clamped to the last row; 12 with 10 rows selects 9.
			if (position > parser.listener.adapter.statuses.size() - 1)
			{
				parser.listener.adapter.listView.setSelection(parser.listener.adapter.statuses.size() - 1);
			}
			else
			{
				parser.listener.adapter.listView.setSelection(position);
			}
		}
		catch (Exception e)
		{
			// 忽略设置选中位置时的异常
		}

		// Scheduled even when setSelection throws, since the exception is ignored above.
		parser.listener.adapter.handler.postDelayed(new ScrollRefreshRunnable(this), 300);
	}

	final ResponseParseRunnable parser;

	private final int position;
}
