/*
 * Supplies the pages of a picture viewer, one per url in the list, and builds each page when the
 * pager asks for it. A url ending in gif gets an inflated layout, and its image is shown through a
 * GifPlayer thread. Any other url gets an absolute layout holding a progress view and a touch
 * image view. Both kinds start an async bitmap load whose callback finds the views again by
 * url-based tags. Running GifPlayers are kept in a map by url, so showImage and cancelPendingLoads
 * can stop them.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import com.belvilio.mmutils.BitmapLoader;
import phone.com.mediapad.dialog.SavePicDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.GifView;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.CommonViewPager;
import phone.com.mediapad.view.WeiboPicTouchView;

/**
 * 微博图片浏览适配器.
 */
public final class PicturePagerAdapter extends PagerAdapter
{
	static final byte[] EMPTY_BYTES = new byte[0];

	private Context context;
	LayoutInflater inflater;
	/**
	 * Maps each url to the GifPlayer showing it, so a later showImage for the same url, or
	 * cancelPendingLoads, can stop that player.
	 */
	private HashMap pendingLoads;
	List urls;
	CommonViewPager pager;
	PicCallback listener;

	BitmapLoader loader;
	DisplayMetrics metrics;
	SavePicDialog loadingDialog;
	int screenWidth;
	public int screenHeight;
	int statusBarHeight;
	Handler handler;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 */
	public PicturePagerAdapter(Context context, List urls, CommonViewPager pager)
	{
		// The Handler is bound to the constructing thread, which must have a looper. It is handed
		// to each WeiboPicTouchView through setImage.
		this.handler = new Handler();

		this.context = context;
		this.urls = urls;
		this.pager = pager;
		this.loader = new BitmapLoader();
		this.metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
		this.inflater = LayoutInflater.from(context);
		// The screen size is read from the resources' metrics. The metrics field filled just above
		// from the default display is kept separately.
		DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
		this.screenWidth = localDisplayMetrics.widthPixels;
		this.screenHeight = localDisplayMetrics.heightPixels;
		Rect localRect = new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
		// The top of the visible window frame is taken as the status bar height. It is subtracted
		// from the screen height when sizing non-gif images.
		this.statusBarHeight = localRect.top;
		this.loadingDialog = new SavePicDialog(context);
		this.pendingLoads = new HashMap();
	}

	/**
	 * 展示图片.
	 */
	final void showImage(ImageView image, String url, int index, MyTextView text)
	{
		// Any player already running for this url is flagged to stop and dropped before the new
		// one replaces it, so the map keeps at most one player per url.
		if (this.pendingLoads.containsKey(url))
		{
			((GifPlayer) this.pendingLoads.get(url)).stopped = true;
			this.pendingLoads.remove(url);
		}
		text.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
		// -1 is MATCH_PARENT, so the image fills its RelativeLayout parent.
		layoutParams.width = -1;
		layoutParams.height = -1;

		// 设置图片按中心点适应大小显示
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setVisibility(View.VISIBLE);

		GifPlayer gifPlayer = new GifPlayer(this);
		gifPlayer.image = image;
		gifPlayer.index = index;
		gifPlayer.path = url;
		gifPlayer.text = text;

		// The player is recorded before its thread starts, so cancelPendingLoads can reach it at
		// once.
		this.pendingLoads.put(url, gifPlayer);
		new Thread(gifPlayer).start();
	}

	/**
	 * 停止加载元素
	 */
	public final void cancelPendingLoads()
	{
		try
		{
			// Each player is flagged stopped and its decoder, when present, is cancelled. The map
			// is cleared only after the loop, because removing entries during the key iteration
			// would make the iterator throw. Any exception is printed and swallowed.
			if (!this.pendingLoads.isEmpty())
			{
				Iterator localIterator = this.pendingLoads.keySet().iterator();
				while (true)
				{
					if (!localIterator.hasNext())
					{
						this.pendingLoads.clear();
						break;
					}
					String str = (String) localIterator.next();
					((GifPlayer) this.pendingLoads.get(str)).stopped = true;
					if (((GifPlayer) this.pendingLoads.get(str)).decoder != null)
					{
						((GifPlayer) this.pendingLoads.get(str)).decoder.cancel();
					}
				}
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	public final void setItemListener(PicCallback paramPicCallback)
	{
		this.listener = paramPicCallback;
	}

	/**
	 * 弹出保存图片对话框.
	 */
	final void popupSelector()
	{
		if (!this.loadingDialog.isShowing())
		{
			this.loadingDialog.showWithListener(new DownloadStarter(this));
		}
	}

	public final void destroyItem(View container, int position, Object object)
	{
		this.pager.removeView((View) object);
	}

	public final void finishUpdate(View arg0)
	{
	}

	public final int getCount()
	{
		return this.urls.size();
	}

	public final int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged and
		// rebuild it through instantiateItem.
		return PagerAdapter.POSITION_NONE;
	}

	public final Object instantiateItem(View container, int position)
	{
		// The thumbnail segment of the url is swapped for bmiddle, so a url containing
		// /thumbnail/x.gif loads /bmiddle/x.gif. Every tag below uses this rewritten url.
		String url = ((String) this.urls.get(position)).replace("thumbnail", "bmiddle");
		View view;
		// Only the url suffix decides the kind of page: a url ending in gif takes the inflated
		// layout, and any other url takes the absolute layout.
		if (url.endsWith("gif"))
		{
			PicViewHolder picViewHolder = new PicViewHolder();
			view = this.inflater.inflate(LayoutRes.weibo_pic_touch_item, null);

			picViewHolder.container = (RelativeLayout) view.findViewById(ResourceIds.container);
			picViewHolder.image = (ImageView) view.findViewById(ResourceIds.p_main_item_pic);
			picViewHolder.gif = ((GifView) view.findViewById(ResourceIds.gifView));
			picViewHolder.loadingView = view.findViewById(ResourceIds.progress_container);
			picViewHolder.hintView = view.findViewById(ResourceIds.weibo_list_gif_tip);
			picViewHolder.download = (DownloadCustomView) view.findViewById(ResourceIds.customView);
			picViewHolder.text = (MyTextView) view.findViewById(ResourceIds.load_local_gif_tip);

			LayoutScaler.scaleViews(this.context, picViewHolder.container);

			picViewHolder.hintView.setVisibility(View.INVISIBLE);

			// These tags, the url plus fixed suffixes, are what PicLoadCallback searches the pager
			// for when the load completes.
			picViewHolder.image.setTag(url);
			picViewHolder.gif.setTag(url + "_gif");
			picViewHolder.loadingView.setTag(url + "_progressbar");
			picViewHolder.image.setVisibility(View.GONE);
			picViewHolder.gif.setVisibility(View.GONE);
			picViewHolder.download.setTag(url + "_customView");
			picViewHolder.download.setProgress(0);
			picViewHolder.text.setTag(url + "_load_local_gif_tip");
			picViewHolder.text.setVisibility(View.GONE);

			BitmapLoader loader = this.loader;
			Context context2 = this.context;
			// A non-null, unrecycled bitmap returned here is shown straight away. Otherwise the
			// page waits for PicLoadCallback, which makes the same showImage call.
			Bitmap bitmap = loader.loadInternalAsync(url, new PicLoadCallback(this, position),
					new Object[0]);

			if ((bitmap != null) && (!bitmap.isRecycled()))
			{
				showImage(picViewHolder.image, url, position, picViewHolder.text);
				picViewHolder.loadingView.setVisibility(View.GONE);
			}

			// 图片长按事件
			picViewHolder.image.setOnLongClickListener(new ImageLongClickListener(this, position));
			// 动图长按事件
			picViewHolder.gif.setOnLongClickListener(new TextLongClickListener(this, position));

			// 图片点击事件
			picViewHolder.image.setOnClickListener(new FirstClickListener(this));
			// 动图点击事件
			picViewHolder.gif.setOnClickListener(new SecondClickListener(this));
			// 整个视图点击事件
			view.setOnClickListener(new ThirdClickListener(this));
			// 长按处理事件
			view.setOnLongClickListener(new LongClickListener(this, position));
		}
		else
		{
			// 绝对布局
			AbsoluteLayout layout = new AbsoluteLayout(this.context);
			layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

			// 进度条视图
			View progressBarView = this.inflater.inflate(LayoutRes.progress_rl, null);
			DownloadCustomView download = (DownloadCustomView) progressBarView
					.findViewById(ResourceIds.customView);

			// -1, -1 at position 0, 0 makes the progress view cover the whole layout. The image
			// view below uses -2 (WRAP_CONTENT) at the same origin.
			progressBarView.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
			layout.addView(progressBarView);
			progressBarView.setVisibility(View.VISIBLE);

			// 进度条规划显示尺寸
			LayoutScaler.scaleViews(this.context, (ViewGroup) progressBarView);

			progressBarView.setTag(url + "_progressbar");
			download.setTag(url + "_customView");
			download.setProgress(0);

			// 添加图片进行浏览
			WeiboPicTouchView imageView = new WeiboPicTouchView(this.context);
			imageView.setTag(url);
			imageView.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
			layout.addView(imageView);

			BitmapLoader loader = this.loader;
			Context context2 = this.context;
			Bitmap bitmap = loader.loadInternalAsync(url, new PicLoadListener(this), new Object[0]);
			if (bitmap != null && (!bitmap.isRecycled()))
			{
				// The image is set only once per view, sized to the screen width and to the screen
				// height less the status bar.
				if (!imageView.hasImage)
				{
					imageView.setImage(this.screenWidth, this.screenHeight - this.statusBarHeight, bitmap,
							this.loader, this.handler);
				}
				progressBarView.setVisibility(View.GONE);
			}

			layout.setOnClickListener(new CallbackClickListener(this));
			// 长按的响应事件
			layout.setOnLongClickListener(new PicLongClickListener(this, position));
			// 图片popup响应事件
			imageView.setPopupCallback(new PopupCallback(this, position));

			view = layout;
		}
		((ViewPager) container).addView(view);
		return view;
	}

	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	public final void restoreState(Parcelable state, ClassLoader arg1)
	{
	}

	public final Parcelable saveState()
	{
		return null;
	}

	public final void startUpdate(View arg0)
	{
	}

}
