/*
 * A ListView with a pull-down header that triggers refresh, and that forwards touches to slideable
 * rows. initHeaderView must run first: it inflates and measures the header, hides it behind a
 * negative top padding, and sets the idle state 3. dispatchTouchEvent routes each single-finger
 * gesture to the row's SlideView and raises swipe callbacks. onTouchEvent drives the state field
 * through pull, release and refresh, widening the header padding as the finger moves. The host
 * calls finishRefreshing when its work ends, which hides the header again and stamps the update
 * time.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

import phone.com.mediapad.helper.LayoutScaler;

import java.text.SimpleDateFormat;
import java.util.Date;

import phone.com.mediapad.adapter.SlideItemTag;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;

/**
 * 下拉刷新的ListView控件，列表项可左右滑动
 *
 */
public class WeiboPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	SimpleDateFormat dateFormat;//时间日期格式化
	private LayoutInflater inflater;//LayoutInflater 类提供了根据XML文件生成View对象的功能：实例化XML文件中的布局元素为等效的View对象。
	public LinearLayout headerView;//下拉刷新头部视图

	private MyTextView tipsTextView;//下拉刷新的提示文字
	private MyTextView lastUpdatedTextView;//最后更新时间
	private ImageView arrowImageView;//箭头图标
	private ProgressBar progressBar;//刷新图标

	// 箭头动画效果
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	
	/**
	 * True from the touch that starts a pull, with the list at its first item, until up or cancel;
	 * only while it is set does dragging move the header.
	 */
	private boolean pulling;
	
	private int headerHeight;//头部视图的高度
	private int headerWidth;//头部视图的宽度
	/**
	 * Added to every top padding the header gets, so the hidden and refreshing positions both
	 * shift by it. Set it before initHeaderView for it to affect the first padding.
	 */
	private int headerOffset;
	private int startY;//按下去的Y坐标
	private int firstVisibleItem;
	private int state;//当前的状态-- 0：松开刷新（向下拉） 1：下拉刷新(没拉过头) 2：正在刷新 3：刷新完成
	/**
	 * Set when a pull crosses into state 0, so the next return to state 1 plays the reverse
	 * rotation; cleared on up and cancel.
	 */
	private boolean flipping;//箭头是否旋转180

	private OnRefreshListener refreshListener;
	private boolean refreshEnabled;//刷新是否可用
	
	private OnSwipeListener swipeListener;
	/**
	 * Row under the current finger, found on ACTION_DOWN. It is unlocked before being replaced,
	 * and locked once a move turns mostly vertical.
	 */
	private SlideView currentSlideView;
	
	private float rawX = 0;
	private float rawY = 0;
	
	private float downRawX = 0;//手指按下时(DOWN状态)的X坐标
	private float downRawY = 0;//手指按下时(DOWN状态)的Y坐标
	
	private float downX = 0;
	private float downY = 0;
	
	private float moveY = 0;
	private float moveX = 0;
	
	private boolean swipeDisabled = false;
	
	/**
	 * Milliseconds since the epoch as a decimal string; empty until an adapter is set or a refresh
	 * finishes.
	 */
	private String lastUpdateTime = "";
	private Context context;
	
	public WeiboPullToRefreshListView(Context context) {
		super(context);
		this.context = context;
	}
	
	public WeiboPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * 根据状态刷新UI
	 */
	private void updateHeaderState() {
		// Each case only restyles the header. Callers set state first, and the last-updated label
		// is refreshed after every case.
		switch (state) {
		case 0://松开刷新（向下拉）
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			tipsTextView.setText(AppContext.context.getString(StringRes.release_to_refresh));
			break;
			
		case 1://下拉刷新(没拉过头)
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (flipping) {
				flipping = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
				tipsTextView.setText(AppContext.context.getString(StringRes.pull_to_refresh));
			} else {
				tipsTextView.setText(AppContext.context.getString(StringRes.pull_to_refresh));
			}
			break;

		case 2://正在刷新
			// While refreshing, the header is fully shown, because its top padding is only the
			// offset.
			headerView.setPadding(0, 0 + headerOffset, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(AppContext.context.getString(StringRes.refreshing));
			break;
			
		case 3://刷新完成
			// A top padding of minus the header height pushes the header above the list's top
			// edge, which hides it.
			headerView.setPadding(0, -1 * headerHeight + headerOffset, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(DrawableIds.weibo_loading);
			tipsTextView.setText(AppContext.context.getString(StringRes.pull_to_refresh));
			break;
		}
		updateLastUpdatedText();
	}
	
	/**
	 * 刷新显示的最近更新时间
	 */
	private void updateLastUpdatedText() {
		if (TextUtils.isEmpty(lastUpdateTime)) {
			lastUpdatedTextView.setText("从未更新");
		} else {
			try {
				String text = "";
				boolean set = false;
				long currentTime = System.currentTimeMillis();
				// Long.valueOf throws on a non-numeric string, and the catch below then leaves the
				// label unchanged. Example: a difference of 9,000,000 ms is under a day, and
				// 9,000,000 / 3,600,000 gives 2 hours.
				long lastTime = Long.valueOf(lastUpdateTime);
				long difference = currentTime - lastTime;
				if (difference < 1000 * 60) {
					text = "1分钟前";
					set = true;
				}
				
				if (!set && difference < 1000 * 60 * 60) {
					long value = difference / (1000 * 60);
					text = value + "分钟前";
					set = true;
				}
				
				if (!set && difference < 1000 * 60 * 60 * 24) {
					long value = difference / (1000 * 60 * 60);
					text = value + "小时前";
					set = true;
				}
				
				// At a day or more, the label switches to a month-and-day date of the last update.
				// The formatter is created once and reused.
				if (!set) {
					if (dateFormat == null) {
						dateFormat = new SimpleDateFormat("MM月dd日");
					}
					text = dateFormat.format(new Date(lastTime));
				}
				lastUpdatedTextView.setText("最近更新:" + text);
			} catch (Exception ex) {
				ex.printStackTrace();
			} 
		}
	}

	/**
	 * 初始化视图
	 */
	public final void initHeaderView() {
		Context context = this.context;
		this.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(LayoutRes.weibo_pull_to_refresh_header, null);
		
		View headContentLayout = headerView.findViewById(ResourceIds.head_contentLayout);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)headContentLayout.getLayoutParams();
		layoutParams.height = LayoutScaler.scale(90);
		
		arrowImageView = (ImageView) headerView.findViewById(ResourceIds.head_arrowImageView);
		FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) arrowImageView.getLayoutParams();
		rl.width = LayoutScaler.scale(70);
		rl.height = LayoutScaler.scale(70);
		
		arrowImageView.setLayoutParams(rl);
		arrowImageView.setMinimumWidth(Dimens.iconSize);
		arrowImageView.setMinimumHeight(Dimens.iconSize);
		
		progressBar = (ProgressBar) headerView.findViewById(ResourceIds.head_progressBar);
		rl = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
		rl.width = LayoutScaler.scale(70);
		rl.height = LayoutScaler.scale(70);
		progressBar.setLayoutParams(rl);
		
		tipsTextView = (MyTextView) headerView.findViewById(ResourceIds.head_tipsTextView);
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tipsTextView.getLayoutParams();
		ll.setMargins(0, Dimens.tipsMarginTop, 0, Dimens.tipsMarginBottom);
		tipsTextView.setLayoutParams(ll);
		tipsTextView.setTextSize(Dimens.tipsTextSize);
		
		lastUpdatedTextView = (MyTextView) headerView.findViewById(ResourceIds.head_lastUpdatedTextView);
		lastUpdatedTextView.setTextSize(Dimens.lastUpdatedTextSize);
		
		// A view inflated with a null parent has no layout params, so a match-parent/wrap-content
		// default is supplied for measuring.
		ViewGroup.LayoutParams mLayoutParams = headerView.getLayoutParams();
		if (mLayoutParams == null) {
			mLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		int lpWidth = mLayoutParams.width;
		// The header is measured before it is attached so its height is known up front. With no
		// positive fixed height, UNSPECIFIED lets it take its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lpWidth);
		int lpHeight = mLayoutParams.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		
		headerView.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		
		headerView.setPadding(0, 0 - headerHeight + headerOffset, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header, so list position 0 is this header, and
		// firstVisibleItem 0 means the header row is at the top.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);
		
		// refreshEnabled is cleared here, so setOnRefreshListener must be called after
		// initHeaderView or pulling stays off.
		state = 3;//初始状态：刷新完成
		refreshEnabled = false;
	}
	
	public final void setHeaderOffset(int offset) {
		headerOffset = offset;
	}
	
	public final void setRefreshAdapter(BaseAdapter adapter) {
		// Needs initHeaderView to have run, since the label view is written here; the stamp makes
		// the label show a fresh update once data is shown.
		lastUpdateTime = String.valueOf(System.currentTimeMillis());
		updateLastUpdatedText();
		
		super.setAdapter(adapter);
		setSelection(0);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
		refreshEnabled = true;
	}
	
	public final void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}
	
	public final void setSwipeDisabled(boolean disabled) {
		this.swipeDisabled = disabled;
	}

	public final void startRefreshing() {
		// Shows the spinner without a gesture. While state is 2, onTouchEvent ignores moves and up
		// events.
		state = 2;
		updateHeaderState();
	}

	public final void finishRefreshing() {
		this.state = 3;
		
		lastUpdateTime = String.valueOf(System.currentTimeMillis());
		updateLastUpdatedText();
		
		updateHeaderState();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			int pointerCount = ev.getPointerCount();
			// Multi-touch events skip row and swipe tracking, but they still reach the list
			// through super.
			if (pointerCount == 1) {
				int action = ev.getAction();
				switch(action) {
				case MotionEvent.ACTION_DOWN:
					downX = ev.getX();
					downY = ev.getY();
					
					if (currentSlideView != null) {
						currentSlideView.setLocked(false);
					}
					
					currentSlideView = null;
					downRawX = ev.getRawX();
					downRawY = ev.getRawY();
					
					int pos = pointToPosition((int)ev.getX(), (int)ev.getY());
					if (pos != INVALID_POSITION) {
						// The adapter's items must be SlideItemTag. Any other type throws, and the
						// outer catch drops the rest of the tracking for this event.
						SlideItemTag itemTag = (SlideItemTag)getItemAtPosition(pos);
						if (itemTag != null) {
							currentSlideView = itemTag.slideView;
						}
					}
					
					if (currentSlideView != null) {
						currentSlideView.onTouch(ev);//转发touch事件
					}
					break;
					
				case MotionEvent.ACTION_UP:
					if (currentSlideView != null) {
						currentSlideView.setLocked(false);
					}
					
					if (currentSlideView != null) {
						currentSlideView.onTouch(ev);
					}
					break;
					
				case MotionEvent.ACTION_MOVE:
					moveX = ev.getX();
					moveY = ev.getY();
					// A vertical move beyond scale(100), at an angle steeper than 45 degrees,
					// locks the row. Example: dy 150 and dx 50 give atan(3), about 1.25 rad, which
					// is above π/4 ≈ 0.785. With dx 0 the ratio is infinite and atan gives π/2, so
					// the row still locks.
					double atan = Math.atan((moveY - downY) / (moveX - downX));

					if (Math.abs(moveY - downY) > LayoutScaler.scale(100)) {
						if (Math.abs(atan) > (Math.PI / 4)) {
							if (currentSlideView != null) {
								currentSlideView.setLocked(true);
							}
						}
					}
					
					if (currentSlideView != null) {
						currentSlideView.onTouch(ev);//转发touch事件
					}
					
					rawX = ev.getRawX();
					rawY = ev.getRawY();
					
					// The callbacks fire on every move event past the threshold, not once per
					// gesture, so listeners may see repeated calls.
					if (!swipeDisabled && swipeListener != null) {
						
						if (rawY > downRawY) {//下滑
							if ((rawY - downRawY) > LayoutScaler.scale(100)) {
								swipeListener.onSwipeDown();
							}
						} else if (rawY < downRawY) {
							if ((downRawY - rawY) > LayoutScaler.scale(100)) {
								swipeListener.onSwipeUp();
							}
						}
						
					}
					
					break;
					
				}
			}
		} catch (Exception ex) {
		}
		
		// The event always continues to normal dispatch, whether or not a row or swipe handler saw
		// it.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here also stops the list's own scrolling for the event.
		if (swipeDisabled) {
			return false;
		}
		
		firstVisibleItem = getFirstVisiblePosition();
		
		int pointCount = event.getPointerCount();
		if (refreshEnabled && pointCount == 1) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;
				
			case MotionEvent.ACTION_UP:
				// An up in state 1 cancels the pull, and an up in state 0 starts the refresh and
				// calls the listener once; state 2 is left alone.
				if (state == 2 || state == 4) {
					
				} else if (state == 1) {//没拉过头，还原成刷新完成状态
					state = 3;
					updateHeaderState();
				}
				
				if (state == 0) {
					state = 2;
					updateHeaderState();
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				
				pulling = false;
				flipping = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				if (state == 0 || state == 1) {
					state = 3;
					updateHeaderState();
				}
				pulling = false;
				flipping = false;
				break;

			case MotionEvent.ACTION_MOVE:
				// startY is set when pulling starts, either on down or on the first move after the
				// list reaches its top.
				int temp = (int) event.getY();
				if (!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = temp;
				}
				
				// Drag distance is divided by 1.5, so the header moves slower than the finger.
				// Example: with headerHeight 120, a 180 px drag reaches state 0, as 180 / 1.5 =
				// 120.
				if (state != 2 && pulling && state != 4) {
					if (state == 0) {
						// setSelection(0) keeps the list pinned at the top while the header is
						// dragged.
						setSelection(0);
						if ((temp - startY) / 1.5f < headerHeight && (temp - startY) > 0) {
							state = 1;
							updateHeaderState();
						} else if ((temp - startY) <= 0) {
							state = 3;
							updateHeaderState();
						}
					}
					
					if (state == 1) {
						setSelection(0);
						if ((temp - startY) / 1.5f >= headerHeight) {
							state = 0;
							flipping = true;
							updateHeaderState();
						} else if ((temp - startY) <= 0) {
							state = 3;
							updateHeaderState();
						}
					}
					
					// These checks run in sequence within one event, so a state set by one block
					// can be acted on by the next.
					if (state == 3 && (temp - startY) > 0) {
						state = 1;
						updateHeaderState();
					}
					
					if (state == 1) {
						// Top padding grows from the hidden position by the scaled drag. With
						// headerHeight 120, offset 0 and a 90 px drag, the padding is -120 + 60 =
						// -60.
						headerView.setPadding(0, -1 * headerHeight + headerOffset + (int) ((temp - startY) / 1.5f), 0, 0);
					}
					
					if (state == 0) {
						headerView.setPadding(0, (int) ((temp - startY) / 1.5f - headerHeight + headerOffset), 0, 0);
					}
				}
				break;
			}
		}	
		
		// If the list's own handling throws, the event is still reported as consumed.
		boolean result = true;
		try {
			result = super.onTouchEvent(event);
		} catch (Exception ex) {}
		
		return result;
	}
	
}
