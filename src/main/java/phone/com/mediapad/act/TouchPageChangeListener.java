/*
 * Keeps the touch viewer's page counter in step with the pager. Once scrolling settles, it writes
 * the one-based position over the picture count and stores the current index in the static
 * pageIndex.
 */
package phone.com.mediapad.act;

import android.support.v4.view.ViewPager;

final class TouchPageChangeListener implements ViewPager.OnPageChangeListener {
    final WeiboTouchAct touchAct;

    TouchPageChangeListener(WeiboTouchAct wb) {
        touchAct = wb;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (touchAct.picAdapter != null && touchAct.viewPager != null) {
                    // For example, settling on item 2 with 5 pictures shows 3/5.
                    touchAct.indexText.setText(new StringBuilder().append(touchAct.viewPager.getCurrentItem() + 1).append("/").append(touchAct.picList.size()).toString());
                    // pageIndex is a static field, so it is shared rather than held per activity
                    // instance.
                    WeiboTouchAct.pageIndex = touchAct.viewPager.getCurrentItem();
                }
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public final void onPageSelected(int position)
    {
    }
}
