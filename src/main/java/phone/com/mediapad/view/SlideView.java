/*
 * A horizontally scrolling list row that keeps a content view between a left and a right action
 * area and shows one of them when the user swipes. It moves its children with scrollTo and a
 * Scroller. The owner must forward touch events to onTouch. On a move, onTouch drags the scroll
 * offset. On release, it either settles back to the rest offset or fires a SlideListener callback
 * for the left or right action. The rest offset is slideWidth in normal mode and 0 in left-only
 * mode, and isScrolled, snapToState and the release logic all measure from it. Taps on the two
 * labels reach onClick and fire the same callbacks.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import com.belvilio.mmutils.DisplayUtil;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.WeiboDisplaySettings;

/**
 * Tile要素を表現するレイアウト。
 * (左右にスライド)
 */
public class SlideView extends LinearLayout implements View.OnClickListener {

	private Context context;
	/**
	 * Created on the constructing thread and used to post the delayed settle and parent-refresh
	 * runnables after a release.
	 */
	private Handler handler = new Handler();
	private String tag = "";

	// ----------------------------------
	private LinearLayout contentView;
	private LinearLayout leftHolder, rightHolder;
	private MyTextView leftText, rightText;
	private ImageView leftImage, rightImage;

	// ----------------------------------
	private Scroller scroller;
	/**
	 * Distance in pixels between the rest offset and either end of the scroll range. The 120 is
	 * replaced in initViews by a scaled value before any touch can arrive.
	 */
	private int slideWidth = 120;
	/**
	 * View-local coordinates of the previous event, stored at the end of each unlocked onTouch
	 * call so ACTION_MOVE can compute per-event deltas.
	 */
	private int lastX = 0;
	private int lastY = 0;
	/**
	 * Set on each release: false when the row goes back to the rest offset, true when it snapped
	 * to an end. snapToState uses it to choose an animated or an instant close.
	 */
	private boolean smoothScroll = false;

	/* 左メニューのみ */
	private boolean leftOnly = false;

	/* 右メニューを隠すモード */
	private boolean rightHidden = false;

	/* ロック状態 */
	private boolean locked = false;

	/* 大きなアイコンタイプ */
	private boolean largeLeftImage = false;

	// ---------------------------------------------------------------

	private float upRawX = 0;
	/**
	 * Screen coordinates and wall-clock times of the last press and release, compared on release
	 * to decide whether the gesture was a tap.
	 */
	private float upRawY = 0;
	private long upTime;

	// ---------------------------------------------------------------

	private float downRawX = 0;
	private float downRawY = 0;
	private long downTime;

	// ---------------------------------------------------------------

	private int position;
	private DisplayUtil screenUtil;

	// ---------------------------------------------------------------

	private ViewClickListener startListener;
	/**
	 * Every call on the listener is null-checked, so a row without one still scrolls.
	 */
	private SlideListener callback;

	// ---------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public SlideView(Context context) {
		super(context);

		initViews();
	}

	/**
	 * Constructor.
	 */
	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	/**
	 * Constructor for lefte only mode.
	 */
	public SlideView(Context context, boolean rightHidden) {
		super(context);

		// Both flags must be set before initViews, which reads them to hide the holders and to
		// pick the starting offset.
		this.leftOnly = true;
		this.rightHidden = rightHidden;

		initViews();
	}

	/**
	 * スクロール.
	 */
	final void smoothScrollTo(int destX, float f) {
		// Duration is the distance times f milliseconds. Moving 300 px with f = 4 takes 1200 ms,
		// while the 0.1 used during drags turns a 30 px step into 3 ms so the row follows the
		// finger.
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		scroller.startScroll(scrollX, 0, delta, 0, (int) (Math.abs(delta) * f));
		// Triggers the redraw cycle in which computeScroll advances the Scroller.
		invalidate();
	}

	/**
	 * Initialize views.
	 */
	private void initViews() {
		context = getContext();
		scroller = new Scroller(context);
		screenUtil = new DisplayUtil(context);
		setOrientation(LinearLayout.HORIZONTAL);
		// Inflates the merge layout straight into this LinearLayout, so the lookups below find
		// direct children of this view.
		inflate(context, LayoutRes.slide_view_merge, this);
		contentView = (LinearLayout) findViewById(ResourceIds.view_content);
		leftHolder = (LinearLayout) findViewById(ResourceIds.left_holder);
		rightHolder = (LinearLayout) findViewById(ResourceIds.right_holder);
		leftText = (MyTextView) findViewById(ResourceIds.left_text);
		rightText = (MyTextView) findViewById(ResourceIds.right_text);
		leftImage = (ImageView) findViewById(ResourceIds.left_img);
		rightImage = (ImageView) findViewById(ResourceIds.right_img);

		// スライド幅
		slideWidth = LayoutScaler.scale(286);

		// ボタンにリスナーを仕掛ける
		leftText.setOnClickListener(this);
		rightText.setOnClickListener(this);

		// レフ
		if (leftOnly)
			leftHolder.setVisibility(GONE);

		// ライト
		if (rightHidden)
			rightHolder.setVisibility(GONE);

		// 状態設定
		if (leftOnly) {
			scrollTo(0, 0);
		}
		else {
			// Starting at slideWidth leaves room to scroll down to 0 for the left side and up to
			// twice slideWidth for the right side.
			scrollTo(slideWidth, 0);
		}
	}

	/**
	 * Reads the list background colour at call time and gives it to the content and both side
	 * areas, so it must be called again for a later colour to show.
	 */
	public final void applyTheme() {
		contentView
				.setBackgroundColor(WeiboDisplaySettings.getWeiboListBgColor());
		leftHolder
				.setBackgroundColor(WeiboDisplaySettings.getWeiboListBgColor());
		rightHolder
				.setBackgroundColor(WeiboDisplaySettings.getWeiboListBgColor());
	}

	/**
	 * ポジション設定.
	 */
	public final void setPosition(int position) {
		// The stored position is passed back unchanged in every onItemSelected, onPageScrolled and
		// onPageChanged call.
		this.position = position;
	}

	/**
	 * タッチイベントを取り込む
	 */
	public final void onTouch(MotionEvent event) {
		// Not an onTouchEvent override, so the framework does not route events here and the owner
		// must forward each one. While the row is locked, every event is dropped and lastX/lastY
		// are not updated.
		if (locked)
			return;

		final int action = event.getAction();
		// View-local coordinates drive the drag deltas, while raw screen coordinates are kept
		// separately for tap detection.
		final int sx = (int) event.getX();
		final int sy = (int) event.getY();
		// Read once before the switch, so the release logic sees the offset at which the finger
		// let go.
		final int scrollX = getScrollX();

		int moveX = 0;
		int destX = 0;
		int dx = 0;
		int dy = 0;

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			// touch down
			// スクロール座標保存(ダウン)
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downTime = System.currentTimeMillis();

			// コールバック
			if (callback != null)
				callback.onSlideEnd();

			// スクロール停止
			if (!scroller.isFinished())
				scroller.abortAnimation();
			
			// The start listener is told on every press, before any movement, so it fires even
			// when the gesture later becomes a swipe.
			if (startListener != null)
			{
				startListener.onViewClicked(this);
			}
			break;
		case MotionEvent.ACTION_UP:
			// touched stays true only if neither axis moved 20 dp or more. For example, a 300 ms
			// gesture that drifted 25 dp sideways reports false to onEnabledChanged.
			boolean touched = false;

			// スクロール座標保存(アップ)
			upRawX = event.getRawX();
			upRawY = event.getRawY();
			upTime = System.currentTimeMillis();

			// 400ms以内にタッチが終わり、ほとんど移動していない
			if ((upTime - downTime) < 400) {
				touched = true;

				if (downRawX > upRawX) {
					if (downRawX - upRawX >= screenUtil.dpToPx(20))
						touched = false;
				}
				else if (upRawX - downRawX >= screenUtil.dpToPx(20)) {
					touched = false;
				}

				if (touched) {
					if (downRawY > upRawY) {
						if (downRawY - upRawY >= screenUtil.dpToPx(20))
							touched = false;
					}
					else if (upRawY - downRawY >= screenUtil.dpToPx(20)) {
						touched = false;
					}
				}
			}

			// コールバック
			if (callback != null)
				callback.onEnabledChanged(touched);

			// 基準とする位置を取得
			int basePos = slideWidth;
			// With slideWidth 300 in normal mode, a release past 555 snaps to the right end (600),
			// one below 45 snaps to the left end (0), and anything in between returns to 300. In
			// left-only mode the base is 0, so a release past 255 snaps to slideWidth.
			if (leftOnly)
				basePos = 0;

			// スクロールされている場合のアニメーション
			if (scrollX > basePos + (slideWidth * 0.85)) {
				destX = slideWidth + basePos;
			}
			else if (scrollX < basePos * 0.15) {
				destX = 0;
			}
			else {
				destX = basePos;
			}

			// スクロールモード判断
			if (destX == basePos)
				smoothScroll = false;
			else
				smoothScroll = true;

			// 戻す
			if (destX == basePos) {
				// Only the return-to-rest case animates here. A left snap animates in the branch
				// below, and a right snap is held until the runnable posted further down.
				smoothScrollTo(destX, 4f);
			}

			// 左メニューへ
			if (!leftOnly && destX == 0) {
				// リスナが設定されている場合
				if (callback != null) {
					// The callback fires before the view slides back to rest. enlargeLeftImage
					// (the left action is then "delete recommendation") reports onItemSelected.
					if (largeLeftImage)
						callback.onItemSelected(position);
					else
						callback.onPageScrolled(position);
				}
				// Left actions never leave the row open: after notifying, it slides straight back
				// to slideWidth.
				smoothScrollTo(slideWidth, 4f);
			}

			// 右メニューへ
			else if (destX == slideWidth + basePos) {
				// リスナが設定されている場合
				if (callback != null) {
					callback.onPageChanged(position);
				}

				// 少し待ってから戻す
				long delayTime = Math.abs(destX - getScrollX()) * 4;
				handler.postDelayed(new SlideAnimRunnable(this, basePos),
						delayTime + 100);
			}

			// リストの親要素のタッチ状態を変更
			handler.postDelayed(new RefreshParentRunnable(this), 100);
			break;
		case MotionEvent.ACTION_MOVE:
			// 移動量を算出
			dx = sx - lastX;
			dy = sy - lastY;

			// 横方向の移動量が十分に多いか判定
			if (Math.abs(dx) >= Math.abs(dy) * 6) {
				// Only moves at least six times more horizontal than vertical scroll the row: dx
				// 12 with dy 2 passes, dx 11 with dy 2 is ignored. Moving the finger right lowers
				// the offset toward the left side.
				moveX = scrollX - dx;
				if (dx != 0) {

					// 左メニュー状態
					if (leftOnly) {
						// Left-only rows range over 0..slideWidth. Normal rows range over
						// 0..2×slideWidth, with the rest point in the middle.
						if (moveX < 0)
							moveX = 0;
						else if (moveX > slideWidth)
							moveX = slideWidth;
					}

					// ノーマル状態
					else {
						if (moveX < 0)
							moveX = 0;
						else if (moveX > slideWidth + slideWidth)
							moveX = slideWidth + slideWidth;
					}

					// 右メニュー隠すモードの場合
					if (rightHidden && moveX > 0) {
						// With rightHidden, every positive target becomes 0, so no drag can leave
						// the offset above 0.
						moveX = 0;
					}

					// スクロール座標設定
					smoothScrollTo(moveX, 0.1f);

					// 基準とする位置を取得
					basePos = slideWidth;
					if (leftOnly)
						basePos = 0;

					// カラーなどの状態を変更
					if (moveX > basePos) {
						// Past 85% of slideWidth beyond the rest point, the right label and icon
						// take their active look, at the same point where a release would snap
						// right. The label's current text picks which icon pair is used, and
						// labels that match none of the strings keep their look.
						final double l = basePos + (slideWidth * 0.85);
						if (moveX > l) {
							// 有効色にする
							if (rightText.getText()
									.equals(AppContext.context
											.getString(StringRes.weibo_delete))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_select));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_selected);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_save))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_select));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_save_yes);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_recommend_cata_title))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_select));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_save_yes);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_save_cancel))) {
								// For the cancel-save label the looks are inverted: past the
								// threshold it shows the default colour and the "no" icon, and
								// below the threshold it shows the selected look.
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_def));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_save_no);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_cancel_readed))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_select));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_selected);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_recommend_delete_title))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_select));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_selected);
							}
						}
						else {
							// 無効色にする
							if (rightText.getText()
									.equals(AppContext.context
											.getString(StringRes.weibo_delete))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_def));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_default);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_save))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_def));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_save_no);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_recommend_cata_title))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_def));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_save_no);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_save_cancel))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_select));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_save_yes);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_cancel_readed))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_def));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_default);
							}
							else if (rightText.getText()
									.equals(AppContext.context
											.getText(StringRes.weibo_recommend_delete_title))) {
								rightText
										.setTextColor(getResources().getColor(
												ColorRes.list_item_def));
								rightImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_default);
							}
						}
					}
					else if (moveX < basePos) {
						// Below 15% of basePos, the point at which a release snaps left, the left
						// label and icon turn active. The recommendation-delete label uses the
						// delete icons, and any other label uses the read icons.
						if (moveX < basePos * 0.15) {
							// 有効色にする
							if (leftText.getText()
									.equals(AppContext.context
											.getString(StringRes.weibo_recommend_delete_title))) {
								leftText.setTextColor(getResources().getColor(
										ColorRes.list_item_select));
								leftImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_selected);
							}
							else {
								leftText.setTextColor(getResources().getColor(
										ColorRes.list_item_select));
								leftImage
										.setBackgroundResource(DrawableIds.weibo_list_read_ok_red);
							}
						}
						else {
							// 無効色にする
							if (leftText.getText()
									.equals(AppContext.context
											.getString(StringRes.weibo_recommend_delete_title))) {
								leftText.setTextColor(getResources().getColor(
										ColorRes.list_item_def));
								leftImage
										.setBackgroundResource(DrawableIds.weibo_list_delete_default);
							}
							else {
								leftText.setTextColor(getResources().getColor(
										ColorRes.list_item_def));
								leftImage
										.setBackgroundResource(DrawableIds.weibo_list_read_ok);
							}
						}
					}

					// 判定
					boolean enabled = true;
					// enabled is false inside a dead zone of a scaled 5 px on either side of the
					// rest offset (in left-only mode, below 5 px), so drags that stay near rest
					// leave the list's swipe handling alone.
					if (leftOnly) {
						if (moveX < LayoutScaler.scale(5))
							enabled = false;
						else
							enabled = true;
					}
					else if (moveX > slideWidth
							- LayoutScaler.scale(5)
							&& moveX < slideWidth
									+ LayoutScaler.scale(5))
						enabled = false;
					else
						enabled = true;

					// 親要素を取得し、無効としてる
					if (enabled) {
						// Walks every ancestor, not only the first, and disables swiping on each
						// WeiboPullToRefreshListView it finds. The walk stops at the first parent
						// that is not a ViewGroup.
						View rv = this;
						while (rv.getParent() != null
								&& rv.getParent() instanceof ViewGroup) {
							if (rv.getParent() instanceof WeiboPullToRefreshListView) {
								((WeiboPullToRefreshListView) rv.getParent())
										.setSwipeDisabled(true);
							}
							rv = (View) rv.getParent();
						}
					}
				}
			}
			break;
		}
		// Stored after every unlocked event, including the press, so the first move is measured
		// from the touch-down point.
		lastX = sx;
		lastY = sy;
	}

	/**
	 * Tile要素の追加.
	 */
	public final void addContent(View childView, int position, String tag) {
		// Adds another child rather than replacing one if called again, while position and tag are
		// overwritten.
		contentView.addView(childView);
		this.position = position;
		this.tag = tag;
	}

	/**
	 * コールバックの設定.
	 */
	public final void setCallback(SlideListener listener) {
		callback = listener;
	}

	public final void setStartListener(ViewClickListener startListener)
	{
		this.startListener = startListener;
	}
	
	/**
	 * タッチ無効のモード
	 */
	public final void setLocked(boolean locked) {
		this.locked = locked;
		// Locking also closes the row, animated or instant depending on how the last release
		// settled.
		if (locked) {
			snapToState();
		}
	}

	/**
	 * 閉じる
	 */
	public final void snapToState() {

		// Does nothing when already at rest. The factor 3 makes this close a little faster than
		// the factor 4 used on release.
		if (leftOnly) {
			if (getScrollX() != 0) {

				// スクロールモード判断
				if (smoothScroll)
					smoothScrollTo(0, 3f);
				else
					scrollTo(0, 0);
			}
		}
		else {
			if (getScrollX() != slideWidth) {

				// スクロールモード判断
				if (smoothScroll)
					smoothScrollTo(slideWidth, 3f);
				else
					scrollTo(slideWidth, 0);
			}
		}
	}

	/**
	 * アイコン画像サイズ切り替え
	 */
	public final void setImageSize(final boolean flag)
	{
		// flag true resizes the right icon and false the left one. The existing LayoutParams
		// object is changed in place.
		LayoutParams lp;
		if (flag)
			lp = (LayoutParams) rightImage.getLayoutParams();
		else
			lp = (LayoutParams) leftImage.getLayoutParams();

		lp.width = LayoutScaler.scale(37);
		lp.height = LayoutScaler.scale(40);
	}

	/**
	 * コンテンツビュー取得
	 */
	public final LinearLayout getContentView() {
		return this.contentView;
	}

	/**
	 * スクロールの計算.
	 */
	@Override
	public void computeScroll() {
		// Runs on each redraw: while the Scroller is still animating, it applies the current
		// offset and asks for another frame, which keeps smoothScrollTo animations going.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * スクロールの状態確認.
	 */
	public final boolean isScrolled() {

		// 基準とする位置を取得
		int basePos = slideWidth;
		if (leftOnly)
			basePos = 0;

		// Any offset other than rest counts, including positions in the middle of an animation.
		if (getScrollX() != basePos)
			return true;
		else
			return false;
	}

	/**
	 * スムーズスクロールフラグ取得.
	 */
	public final boolean isSmoothScroll() {
		return this.smoothScroll;
	}

	/**
	 * Returns left text object.
	 */
	public final MyTextView getLeftText() {
		return leftText;
	}

	/**
	 * Returns right text object.
	 */
	public final MyTextView getRightText() {
		return rightText;
	}

	/**
	 * 右メニューの画像を取得
	 */
	public final ImageView getRightImage() {
		return rightImage;
	}

	/**
	 * 左メニューの画像を取得
	 */
	public final ImageView getLeftImage() {
		return leftImage;
	}

	/**
	 * 左要素を取得
	 */
	public final LinearLayout getLeftHolder() {
		return leftHolder;
	}

	/**
	 * 右要素を取得
	 */
	public final LinearLayout getRightHolder() {
		return rightHolder;
	}

	/**
	 * 左の画像を拡大する。
	 */
	public final void enlargeLeftImage() {
		// This makes a left snap report onItemSelected instead of onPageScrolled.
		largeLeftImage = true;
		// The sizes differ from those in setImageSize, so when both touch the left icon, the call
		// made last decides its size.
		LayoutParams lp = (LayoutParams) leftImage.getLayoutParams();
		lp.width = LayoutScaler.scale(46);
		lp.height = LayoutScaler.scale(43);
	}

	/**
	 * Click listener.
	 */
	@Override
	public void onClick(View v) {

		// Right button
		if (v == rightText) {
			// The right label fires the same callback as a right swipe. The left label fires
			// onItemSelected, which a left swipe fires only after enlargeLeftImage.
			if (callback != null)
				callback.onPageChanged(position);
		}

		// Left button
		else if (v == leftText) {
			if (callback != null)
				callback.onItemSelected(position);
		}
	}
}
