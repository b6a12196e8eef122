/*
 * Walks up from a SlideView through each ViewGroup ancestor and turns swiping back on for every
 * ListView it meets. The walk ends at the first parent that is null or not a ViewGroup.
 */
package phone.com.mediapad.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 
 * 向上查找所有列表父容器并设置其滑动状态
 * 
 */
final class RefreshParentRunnable implements Runnable {

	final SlideView slideView;

	RefreshParentRunnable(SlideView slideView) {
		this.slideView = slideView;
	}

	@Override
	public void run() {

		View myParent = slideView; // slideView本身
		while (myParent.getParent() != null
				&& (myParent.getParent() instanceof ViewGroup)) {
			if (myParent.getParent() instanceof ListView) {
				// Any ListView ancestor is cast to WeiboPullToRefreshListView, so a plain ListView
				// in the chain throws ClassCastException.
				WeiboPullToRefreshListView listView = (WeiboPullToRefreshListView) myParent
						.getParent();
				listView.setSwipeDisabled(false);
			}
			// 不停的递归查找父容器
			myParent = (View) myParent.getParent();
		}

	}
}
