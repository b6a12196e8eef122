/*
 * Feeds a ViewPager exactly two pages, each built by the supplied PageProvider when the pager asks
 * for it and removed from the pager when destroyed. Each page must contain a view with the title
 * id, which is hidden before the page is added.
 */
package phone.com.mediapad.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import app.resource.ResourceIds;
import com.belvilio.mmutils.BitmapLoader;
import phone.com.mediapad.view.CommonViewPager;

/**
 * 两页滑动页面ViewPager适配器.
 */
public final class TwoPageAdapter extends PagerAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private CommonViewPager pager;
	private Handler handler;

	private BitmapLoader loader;
	private PageProvider pageProvider;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 */
	public TwoPageAdapter(Context context, CommonViewPager pager, Handler handler,
			PageProvider pageProvider)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.pager = pager;
		this.handler = handler;
		this.loader = new BitmapLoader();
		this.pageProvider = pageProvider;
	}

	public final void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	public final void finishUpdate(View arg0)
	{
	}

	public final int getCount()
	{
		return 2;
	}

	public final Object instantiateItem(View container, int position)
	{
		View view = null;
		// getCount returns 2, so position is 0 or 1 and view is set before addView.
		switch (position)
		{
			case 0:
				view = pageProvider.createFirstPage();
				// The provider's page needs a title view; findViewById would return null without
				// one, and this call would throw.
				view.findViewById(ResourceIds.title).setVisibility(View.GONE);
				break;
			case 1:
				view = pageProvider.createSecondPage();
				view.findViewById(ResourceIds.title).setVisibility(View.GONE);
				break;
		}

		((ViewPager) container).addView(view);
		return view;
	}

	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	public final void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	public final Parcelable saveState()
	{
		// With null returned here, no pager state is saved for this adapter, and restoreState
		// ignores what it receives.
		return null;
	}

	public final void startUpdate(View arg0)
	{
	}
}
