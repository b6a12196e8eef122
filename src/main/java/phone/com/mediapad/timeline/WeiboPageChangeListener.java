/*
 * Keeps the message screen in step with its pager. onPageSelected records the page and highlights
 * its tab: page 0 the @ tab, page 1 the comment tab.
 */
package phone.com.mediapad.timeline;

import android.support.v4.view.ViewPager;

import app.resource.ColorRes;
import app.resource.DrawableIds;

final class WeiboPageChangeListener implements ViewPager.OnPageChangeListener {
	final WeiboMsgFragment owner;

	WeiboPageChangeListener(WeiboMsgFragment weiboMsgFragment) {
		this.owner = weiboMsgFragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// When a scroll settles on a page other than lastScrolledPage, the action bar is shown
		// again. Going from page 0 to 1 shows it, while a swipe that returns to page 0 does not,
		// and lastScrolledPage is then updated.
		if (state == ViewPager.SCROLL_STATE_IDLE && owner.viewPager != null) {
			if (owner.lastScrolledPage != owner.viewPager.getCurrentItem()) {
				owner.showActionBar();
			}

			owner.lastScrolledPage = owner.viewPager.getCurrentItem();
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		owner.currentPage = position;

		// Positions other than 0 and 1 update currentPage but leave both tab backgrounds as they
		// are.
		if (position == 0) {
			owner.atActionContainer.setBackgroundResource(DrawableIds.weibo_msg_title_bg);
			owner.commentActionContainer.setBackgroundColor(owner.getResources().getColor(ColorRes.transparent));
		} else if (position == 1) {
			owner.commentActionContainer.setBackgroundResource(DrawableIds.weibo_msg_title_bg);
			owner.atActionContainer.setBackgroundColor(owner.getResources().getColor(ColorRes.transparent));
		}
	}
}
