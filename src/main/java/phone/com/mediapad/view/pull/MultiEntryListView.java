package phone.com.mediapad.view.pull;

import android.content.Context;
import android.widget.ListView;

/**
 * 文章页的列表：一项是整篇文章的 WebView，上下两端由 PullToRefreshListView 拉出翻页栏
 */
public final class MultiEntryListView extends ListView {

	public MultiEntryListView(Context context) {
		super(context);
	}

	final boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	final boolean atBottom() {
		return getChildCount() == 0 || getLastVisiblePosition() == getCount() - 1
				&& getChildAt(getChildCount() - 1).getBottom() <= getHeight();
	}
}
