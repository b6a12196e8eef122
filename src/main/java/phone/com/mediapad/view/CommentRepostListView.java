/*
 * Turns a list into a pull-to-refresh list whose header sits above the first row and is shown or
 * hidden by changing its top padding. initHeaderView builds the header and must run before
 * setRefreshAdapter, completeRefresh or showRefreshing, since those use its widgets;
 * setRefreshListener turns gesture handling on. As the finger drags down from the top row,
 * onTouchEvent moves refreshState from DONE through pull-to-refresh to release-to-refresh. On
 * release it either snaps back or enters REFRESHING and calls the listener. The caller then calls
 * completeRefresh, which hides the header again and stamps the update time that
 * updateLastUpdateText shows.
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
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentRepostListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states held in refreshState. LOADING_MORE is only tested in the touch guards, which
	 * leave the header alone while it or REFRESHING is set.
	 */
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING_MORE = 4;

	private LayoutInflater inflater;

	public LinearLayout headerView;
	private MyTextView tipsTextView;
	private MyTextView lastUpdatedTextView;
	private ImageView arrowImageView;

	private ProgressBar progressBar;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private boolean isPulling;
	private int headerWidth;
	private int headerHeight;
	/**
	 * Extra top padding added to every header position. initHeaderView reads it when it first
	 * hides the header, so it must be set before that call to apply from the start.
	 */
	private int headerOffset;
	private int refreshState;
	/**
	 * Y of the touch where pulling began; every drag distance is measured from it.
	 */
	private int touchStartY;
	private int firstVisibleItem;

	private boolean refreshEnabled;
	/**
	 * Set when a pull crosses into release-to-refresh, so that a later return to pull-to-refresh
	 * plays the reverse arrow animation once; ACTION_UP clears it.
	 */
	private boolean flipBack;

	private OnActionListener refreshListener;
	private OnSwipeListener swipeListener;

	private float currentRawX = 0;
	private float currentRawY = 0;
	private float downRawX = 0;
	private float downRawY = 0;

	/**
	 * Time of the last refresh as decimal milliseconds since the epoch; empty means the list has
	 * never been refreshed.
	 */
	private String lastUpdateTime = "";
	private Context context;

	public CommentRepostListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CommentRepostListView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Brings the header widgets in line with refreshState. REFRESHING and DONE also set the
	 * header's padding; in the two pull states onTouchEvent sets the padding instead.
	 */
	private void updateHeaderState() {

		switch (refreshState) {
		case RELEASE_To_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			tipsTextView.setText(AppContext.resources
					.getString(StringRes.release_to_refresh));
			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// The reverse flip plays only when coming back from release-to-refresh. Entering this
			// state from DONE shows the arrow with no animation.
			if (flipBack) {
				flipBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
				tipsTextView.setText(AppContext.resources
						.getString(StringRes.pull_to_refresh));
			} else {
				tipsTextView.setText(AppContext.resources
						.getString(StringRes.pull_to_refresh));
			}
			break;
		case REFRESHING:
			// A top padding equal to headerOffset shows the whole header.
			headerView.setPadding(0, headerOffset + 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(AppContext.resources
					.getString(StringRes.refreshing));
			break;
		case DONE:
			// Minus the header height pushes it fully above the list: with a height of 120 and an
			// offset of 0 the padding is -120.
			headerView.setPadding(0, -1 * headerHeight + headerOffset, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(DrawableIds.weibo_comment_loading);
			tipsTextView.setText(AppContext.resources
					.getString(StringRes.pull_to_refresh));
			break;
		}
		updateLastUpdateText();
	}

	/**
	 * Picks a relative label from the age of lastUpdateTime: a fixed one-minute text under a
	 * minute, whole minutes under an hour, whole hours under a day, and otherwise the month and
	 * day. An age of 150000 ms gives 150000/60/1000 = 2 minutes, and 7200000 ms falls in the hour
	 * bucket and gives 2.
	 */
	private void updateLastUpdateText() {
		if (TextUtils.isEmpty(lastUpdateTime)) {
			lastUpdatedTextView.setText("从未更新");
		} else {
			try {
				long intervalTime = System.currentTimeMillis()
						- Long.valueOf(lastUpdateTime);
				String timeStr = null;
				// flag records that a bucket matched, so the later, wider buckets are skipped.
				boolean flag = false;

				if (!flag && intervalTime < 60 * 1000) {
					timeStr = "1分钟前";
					flag = true;
				}

				if (!flag && intervalTime < 60 * 60 * 1000) {
					timeStr = intervalTime / 60 / 1000 + "分钟前";
					flag = true;
				}

				if (!flag && intervalTime < 24 * 60 * 60 * 1000) {
					timeStr = intervalTime / 60 / 60 / 1000 + "小时前";
					flag = true;
				}

				if (!flag) {
					// The formatter is created on first use and reused after that.
					if (dateFormat == null)
						dateFormat = new SimpleDateFormat("MM月dd日");
					timeStr = dateFormat.format(new Date(Long
							.valueOf(lastUpdateTime)));
				}

				lastUpdatedTextView.setText("最近更新:" + timeStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	SimpleDateFormat dateFormat;

	/**
	 * Inflates, sizes and attaches the header, then hides it and prepares the arrow animations.
	 * Refresh gestures stay off until setRefreshListener is called.
	 */
	public final void initHeaderView() {
		setCacheColorHint(context.getResources().getColor(
				android.R.color.transparent));

		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(
				LayoutRes.comment_repost_pull_to_refresh_header, null);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView
				.findViewById(ResourceIds.head_contentLayout).getLayoutParams();

		layoutParams.height = LayoutScaler.scale(90);

		arrowImageView = (ImageView) headerView
				.findViewById(ResourceIds.head_arrowImageView);

		FrameLayout.LayoutParams arrowImageViewParams = (FrameLayout.LayoutParams) arrowImageView
				.getLayoutParams();

		arrowImageViewParams.width = LayoutScaler.scale(70);
		arrowImageViewParams.height = LayoutScaler.scale(70);

		arrowImageView.setLayoutParams(arrowImageViewParams);

		arrowImageView.setMinimumWidth(Dimens.iconSize);
		arrowImageView.setMinimumHeight(Dimens.iconSize);

		progressBar = (ProgressBar) headerView
				.findViewById(ResourceIds.head_progressBar);

		FrameLayout.LayoutParams progressBarParams = (FrameLayout.LayoutParams) progressBar
				.getLayoutParams();

		progressBarParams.width = LayoutScaler.scale(70);
		progressBarParams.height = LayoutScaler.scale(70);

		progressBar.setLayoutParams(progressBarParams);

		tipsTextView = (MyTextView) headerView
				.findViewById(ResourceIds.head_tipsTextView);

		LinearLayout.LayoutParams tipsTextViewParams = (LinearLayout.LayoutParams) tipsTextView
				.getLayoutParams();
		tipsTextViewParams.setMargins(0, Dimens.tipsMarginTop, 0,
				Dimens.tipsMarginBottom);
		tipsTextView.setLayoutParams(tipsTextViewParams);

		tipsTextView.setTextSize(Dimens.tipsTextSize);

		lastUpdatedTextView = (MyTextView) headerView
				.findViewById(ResourceIds.head_lastUpdatedTextView);

		lastUpdatedTextView.setTextSize(Dimens.lastUpdatedTextSize);

		// The header is measured before it is attached, so its height is known both for hiding it
		// and for the drag thresholds.
		measureView(headerView);

		headerHeight = headerView.getMeasuredHeight();

		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight + headerOffset, 0, 0);

		headerView.invalidate();

		// Added as a header that cannot be selected and carries no data.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// The arrow turns half a turn about its centre. fillAfter keeps it at the end angle until
		// clearAnimation is called.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);
		refreshState = DONE;
		refreshEnabled = false;
	}

	public final void setHeaderOffset(int height) {

		headerOffset = height;
	}

	/**
	 * Records the current time as the last update, then sets the adapter and scrolls to the first
	 * row.
	 */
	public final void setRefreshAdapter(BaseAdapter adapter) {
		lastUpdateTime = System.currentTimeMillis() + "";
		updateLastUpdateText();
		super.setAdapter(adapter);
		setSelection(0);
	}

	public final void setRefreshListener(OnActionListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	/**
	 * Ends a refresh: hides the header and records the current time as the update time.
	 */
	public final void completeRefresh() {
		refreshState = DONE;
		lastUpdateTime = System.currentTimeMillis() + "";
		updateLastUpdateText();
		updateHeaderState();
	}

	/**
	 * Shows the refreshing header without any gesture; the listener is not called.
	 */
	public final void showRefreshing() {
		refreshState = REFRESHING;
		updateHeaderState();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Raw screen positions of the press and of each move are stored. The event always goes
			// on to super unchanged.
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:

			currentRawX = ev.getRawX();
			currentRawY = ev.getRawY();
			if (swipeListener != null) {
				ev.getX();
				ev.getY();
				if (currentRawY > downRawY
						&& (currentRawY - downRawY) > LayoutScaler.scale(100)) {
					// downward swipe: no notification is sent
				} else if (currentRawY < downRawY
						&& (downRawY - currentRawY) > LayoutScaler.scale(100)) {
					// upward swipe: no notification is sent
				}
			}

		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored here, but onTouchEvent reads the position again itself.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		firstVisibleItem = getFirstVisiblePosition();
		int y;

		// Without a listener, touches go straight to the list.
		if (refreshEnabled)
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Pulling starts only when the first row is at the top. If it is not, a later
				// ACTION_MOVE can start the pull once the list reaches the top.
				if (firstVisibleItem == 0 && isPulling == false) {
					isPulling = true;
					touchStartY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:

				// On release, a pull short of the threshold snaps back to DONE, and a pull past it
				// enters REFRESHING and calls the listener.
				if (refreshState != REFRESHING && refreshState != LOADING_MORE) {
					if (refreshState == PULL_To_REFRESH) {
						refreshState = DONE;
						updateHeaderState();
					}
					if (refreshState == RELEASE_To_REFRESH) {
						refreshState = REFRESHING;
						updateHeaderState();
						if (refreshListener != null)
							refreshListener.onAction();
					}
				}
				isPulling = false;
				flipBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				y = (int) event.getY();
				if (isPulling == false && firstVisibleItem == 0) {
					isPulling = true;
					touchStartY = y;
				}

				if (refreshState != REFRESHING && isPulling
						&& refreshState != LOADING_MORE) {

					if (refreshState == RELEASE_To_REFRESH) {
						// Keeps the list on its first row while the header is dragged.
						setSelection(0);

						// A positive drag that falls back under the threshold returns to
						// pull-to-refresh. Moving to or above the start point hides the header.
						if (((y - touchStartY) / 1.5f) < headerHeight
								&& (y - touchStartY) > 0) {
							refreshState = PULL_To_REFRESH;
							updateHeaderState();
						} else if (y - touchStartY <= 0) {
							refreshState = DONE;
							updateHeaderState();
						}

					}

					// These checks run in sequence, so one move event can change the state and
					// still reach the padding update below. Drag distance is divided by 1.5: with
					// a header height of 120 the release threshold is 180 px of finger travel.
					if (refreshState == PULL_To_REFRESH) {
						setSelection(0);

						if (((y - touchStartY) / 1.5f) >= headerHeight) {
							refreshState = RELEASE_To_REFRESH;
							flipBack = true;
							updateHeaderState();
						}

						else if (y - touchStartY <= 0) {
							refreshState = DONE;
							updateHeaderState();
						}
					}

					if (refreshState == DONE) {
						if (y - touchStartY > 0) {
							refreshState = PULL_To_REFRESH;
							updateHeaderState();
						}
					}

					if (refreshState == PULL_To_REFRESH) {
						// The header follows the finger at two-thirds speed. A height of 120, an
						// offset of 0 and a 90 px drag give -120 + 60 = -60, so half the header
						// shows.
						headerView.setPadding(
								0,
								-1
										* headerHeight
										+ headerOffset
										+ (int) ((y - touchStartY) / 1.5f), 0,
								0);
					}

					if (refreshState == RELEASE_To_REFRESH) {
						// This is the same formula as pull-to-refresh, so the header keeps
						// following the finger past its full height.
						headerView.setPadding(0, (int) ((y - touchStartY) / 1.5f
								- headerHeight + headerOffset), 0, 0);
					}

				}
				break;
			}
		return super.onTouchEvent(event);
	}

	/**
	 * Measures a view that has no parent yet. The header is inflated without a root, so its layout
	 * params may be null, and a fill-width, wrap-height default is used then. The width comes from
	 * a parent spec of 0; the height is exact only for a positive fixed height and is otherwise
	 * unspecified, which gives the content's natural height.
	 */
	private void measureView(View child) {

		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
