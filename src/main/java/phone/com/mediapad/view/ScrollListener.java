package phone.com.mediapad.view;

/**
 * PullToRefreshListView's refresh listener: called when the header is released past its full height.
 */
public interface ScrollListener {
	void onRefresh();
}
