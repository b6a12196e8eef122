/*
 * Receives the recommend total and stores it in adapter.index for the label, then starts a thread
 * to recheck the recommended state.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.weibo.ActionCallback;

final class RecommendCountListener implements ActionCallback
{
	RecommendCountListener(WeiboDetailAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void onAdded(String desc, String name, int order)
	{
	}

	@Override
	public final void onCount(int total)
	{
		// Written before the thread starts, so the label posted later reads this total.
		adapter.index = total;

		new Thread(new RecommendCountCheckRunnable(this)).start();
	}

	@Override
	public final void onResult(String msg, boolean notify)
	{
	}

	final WeiboDetailAdapter adapter;
}
