/*
 * Callback that WeiboPullToRefreshListView calls once per release past the pull threshold.
 */
package phone.com.mediapad.view;

public interface OnRefreshListener {
	void onRefresh();
}
