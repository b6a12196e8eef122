package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvilio.mmutils.BitmapLoader;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 微博大图浏览：图片按宽度铺满，超长图按 2048 像素切成几段；双指缩放、拖动、双击放大。
 * 单击（等待双击超时后由 SendTouchTask 发出）回调 onTouchDown，长按回调 onTouchUp。
 */
public class WeiboPicTouchView extends LinearLayout {

	/** 单段最大高度（显示像素），与 BitmapLoader 的切图一致 */
	private static final int MAX_SLICE_HEIGHT = 2048;
	private static final int LONG_PRESS_TIME = 800;
	private static final int DOUBLE_TAP_TIME = 300;
	private static final float MAX_SCALE = 4f;

	/** 触摸处理器，SendTouchTask 的消息由它转给 actionListener */
	final TouchHandler touchHandler = new TouchHandler(this);
	/** 长按之后的一次点击不再回调 */
	boolean longPressed = false;
	/** 触控监听 */
	TouchActionListener actionListener;
	/** 已设置图片 */
	public boolean hasImage = false;

	private int areaWidth;
	private int areaHeight;
	private int contentWidth;
	private int contentHeight;

	private float scale = 1f;
	private float transX;
	private float transY;

	private float lastX;
	private float lastY;
	private float downX;
	private float downY;
	private boolean moved;
	private boolean multiTouch;
	private float startDistance;
	private float startScale;
	private float focusX;
	private float focusY;
	private float startTransX;
	private float startTransY;
	private long lastTapTime;
	private final int touchSlop;

	private Timer timer;
	private SendTouchTask pendingTap;

	public WeiboPicTouchView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		init();
	}

	public WeiboPicTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		setPivotX(0);
		setPivotY(0);
	}

	/**
	 * 显示图片
	 * 
	 * @param width
	 *            显示区域宽度
	 * @param height
	 *            显示区域高度
	 * @param bitmap
	 *            图片
	 * @param loader
	 *            超长图由它切图
	 * @param handler
	 *            切好的图在它的线程上显示
	 */
	public final void setImage(int width, int height, Bitmap bitmap, BitmapLoader loader, Handler handler) {
		if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || width <= 0) {
			return;
		}
		removeAllViews();
		areaWidth = width;
		areaHeight = height;
		contentWidth = width;
		contentHeight = Math.max(1, (int) ((long) bitmap.getHeight() * width / bitmap.getWidth()));

		if (contentHeight <= MAX_SLICE_HEIGHT) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, contentHeight));
			image.setImageBitmap(bitmap);
			addView(image);
		} else {
			// 每段在原图上的高度与 BitmapLoader 的切图算法相同，段数与之一致
			int sliceHeight = (int) ((float) MAX_SLICE_HEIGHT * bitmap.getWidth() / width);
			int count = (bitmap.getHeight() + sliceHeight - 1) / sliceHeight;
			ArrayList list = new ArrayList();
			for (int i = 0; i < count; i++) {
				ImageView slice = new ImageView(getContext());
				int h = (i < count - 1) ? MAX_SLICE_HEIGHT : contentHeight - MAX_SLICE_HEIGHT * (count - 1);
				slice.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, Math.max(1, h)));
				addView(slice);
				list.add(slice);
			}
			loader.sliceBitmapAsync(bitmap, width, list, handler);
		}

		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			params.width = contentWidth;
			params.height = contentHeight;
			setLayoutParams(params);
		}

		scale = 1f;
		transX = 0;
		transY = 0;
		applyTransform();
		hasImage = true;
	}

	/**
	 * 设置图片popup的回调
	 */
	public final void setPopupCallback(TouchActionListener listener) {
		this.actionListener = listener;
	}

	/** 内容小于区域时居中，否则不露出空白 */
	private static float clamp(float trans, float content, float area) {
		if (content <= area) {
			return (area - content) / 2f;
		}
		return Math.max(area - content, Math.min(0, trans));
	}

	private void applyTransform() {
		transX = clamp(transX, contentWidth * scale, areaWidth);
		transY = clamp(transY, contentHeight * scale, areaHeight);
		setScaleX(scale);
		setScaleY(scale);
		setTranslationX(transX);
		setTranslationY(transY);
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void disallowParentIntercept(boolean disallow) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	/** 以 (x, y)（相对显示区域）为中心缩放 */
	private void zoomTo(float newScale, float x, float y, float fromScale, float fromTransX, float fromTransY) {
		newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
		transX = x - (x - fromTransX) * newScale / fromScale;
		transY = y - (y - fromTransY) * newScale / fromScale;
		scale = newScale;
		applyTransform();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!hasImage) {
			return super.onTouchEvent(event);
		}
		// 用屏幕坐标，自身的缩放和平移不影响手指位置
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = rawX;
			lastY = downY = rawY;
			moved = false;
			multiTouch = false;
			longPressed = false;
			disallowParentIntercept(contentWidth * scale > areaWidth);
			touchHandler.sendEmptyMessageDelayed(3, LONG_PRESS_TIME);
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			multiTouch = true;
			moved = true;
			touchHandler.removeMessages(3);
			if (event.getPointerCount() >= 2) {
				startDistance = distance(event);
				startScale = scale;
				startTransX = transX;
				startTransY = transY;
				// 两指中点，换算到显示区域坐标
				focusX = (event.getX(0) + event.getX(1)) / 2f * scale + transX;
				focusY = (event.getY(0) + event.getY(1)) / 2f * scale + transY;
				disallowParentIntercept(true);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (multiTouch) {
				if (event.getPointerCount() >= 2 && startDistance > 10f) {
					zoomTo(startScale * distance(event) / startDistance, focusX, focusY, startScale, startTransX,
							startTransY);
				}
			} else {
				if (!moved && (Math.abs(rawX - downX) > touchSlop || Math.abs(rawY - downY) > touchSlop)) {
					moved = true;
					touchHandler.removeMessages(3);
				}
				if (moved) {
					float dx = rawX - lastX;
					float oldTransX = transX;
					transX += dx;
					transY += rawY - lastY;
					applyTransform();
					// 横向已拖到边，交给 ViewPager 翻页
					if (dx != 0 && transX == oldTransX) {
						disallowParentIntercept(false);
					}
				}
			}
			lastX = rawX;
			lastY = rawY;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// 剩下的手指不再拖动，直到重新按下
			startDistance = 0;
			break;

		case MotionEvent.ACTION_UP:
			touchHandler.removeMessages(3);
			if (!moved && !multiTouch) {
				if (event.getEventTime() - event.getDownTime() >= LONG_PRESS_TIME) {
					// 长按已回调 onTouchUp，稍后清除标记
					longPressed = true;
					touchHandler.sendEmptyMessageDelayed(2, DOUBLE_TAP_TIME);
				} else if (actionListener == null || !actionListener.isLongPressed()) {
					onTap(event.getEventTime(), rawX, rawY);
				}
			}
			disallowParentIntercept(false);
			break;

		case MotionEvent.ACTION_CANCEL:
			touchHandler.removeMessages(3);
			break;
		}
		return true;
	}

	private void onTap(long time, float rawX, float rawY) {
		if (pendingTap != null && time - lastTapTime < DOUBLE_TAP_TIME) {
			// 双击：取消单击，放大或还原
			pendingTap.cancel();
			pendingTap = null;
			int[] location = new int[2];
			if (getParent() instanceof View) {
				((View) getParent()).getLocationOnScreen(location);
			}
			float x = rawX - location[0];
			float y = rawY - location[1];
			if (scale > 1f) {
				zoomTo(1f, x, y, scale, transX, transY);
			} else {
				zoomTo(2f, x, y, scale, transX, transY);
			}
			return;
		}
		lastTapTime = time;
		if (timer == null) {
			timer = new Timer(true);
		}
		pendingTap = new SendTouchTask(this);
		timer.schedule(pendingTap, DOUBLE_TAP_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		pendingTap = null;
		touchHandler.removeMessages(3);
	}
}
