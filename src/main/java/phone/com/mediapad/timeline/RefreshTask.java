/*
 * Runs WeiboListFragment.refresh for the owning fragment on an AsyncTask background thread and
 * produces no result.
 */
package phone.com.mediapad.timeline;

import android.os.AsyncTask;

final class RefreshTask extends AsyncTask<Object, Object, Object> {

	final WeiboListFragment owner;

	RefreshTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// No progress is published, so callers see only completion.
		WeiboListFragment.refresh(owner);
		return null;
	}

}
