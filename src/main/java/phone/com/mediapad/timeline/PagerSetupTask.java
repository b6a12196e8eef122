/*
 * Runs 300 ms after WeiboMsgFragment.onInitData to build the two-page pager. It creates the
 * TwoPageAdapter, attaches the page-change listener and the adapter, moves to pendingPage and
 * highlights the matching tab.
 */
package phone.com.mediapad.timeline;

import app.resource.ColorRes;
import app.resource.DrawableIds;

import phone.com.mediapad.adapter.TwoPageAdapter;

final class PagerSetupTask implements Runnable {
	final WeiboMsgFragment owner;

	PagerSetupTask(WeiboMsgFragment weiboMsgFragment) {
		this.owner = weiboMsgFragment;
	}

	@Override
	public final void run() {
		owner.pagerAdapter = new TwoPageAdapter(owner.hostActivity, owner.viewPager, owner.handler4, new MentionCommentTabs(this));
		owner.viewPager.setOnPageChangeListener(owner.pageChangeListener);
		owner.viewPager.setAdapter(owner.pagerAdapter);

		// selectPage does nothing when the pager already shows pendingPage, so the tab backgrounds
		// are set here rather than left to onPageSelected. Values other than 0 and 1 leave both
		// backgrounds unchanged.
		owner.selectPage(owner.pendingPage);

		if (owner.pendingPage == 0) {
			owner.atActionContainer.setBackgroundResource(DrawableIds.weibo_msg_title_bg);
			owner.commentActionContainer.setBackgroundColor(owner.getResources().getColor(ColorRes.transparent));
		} else if (owner.pendingPage == 1) {
			owner.commentActionContainer.setBackgroundResource(DrawableIds.weibo_msg_title_bg);
			owner.atActionContainer.setBackgroundColor(owner.getResources().getColor(ColorRes.transparent));
		}
	}
}
