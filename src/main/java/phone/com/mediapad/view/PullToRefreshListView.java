/*
 * A ListView with a pull-down header that triggers a refresh. init must run first: it inflates and
 * measures the header, hides it above the list with negative top padding, and builds the arrow
 * animations. Pulling works only after setOnRefreshListener. onTouchEvent then moves an integer
 * state through 3 (collapsed), 1 (pulling, not far enough), 0 (far enough to release) and 2
 * (refreshing), and updateHeader redraws the header for that state and the last refresh time. Only
 * attachAdapter or init takes the list from state 2 back to 3, so a refresh ends when new data is
 * attached.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import phone.com.mediapad.helper.LayoutScaler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private Context context;
    private ProgressBar progressBar;
    private RotateAnimation rotateDown;
    private RotateAnimation rotateUp;
    private ImageView arrowImage;
    public LinearLayout headerView;
    private MyTextView tipText;
    private MyTextView timeText;

    /**
     * headerHeight is the natural header height measured in init; startY is the touch y, in view
     * coordinates, where the current pull began.
     */
    private int headerHeight, startY, firstVisible, state;

    /**
     * arrowFlipped records that the arrow was turned up on entering state 0, so that a return to
     * state 1 turns it back down only in that case.
     */
    private boolean pulling, refreshEnabled, arrowFlipped;
    private ScrollListener refreshListener;
    private String lastRefreshTime = "";
    SimpleDateFormat dateFormat;

    private float rawX = 0, rawY = 0, downRawX = 0, downRawY = 0;
    private TouchListener pullCallback;

    public PullToRefreshListView(Context context, AttributeSet attrset) {
        super(context, attrset);
        this.context = context;
    }

    /**
     * 建头部（与微博列表同一个布局），收起在列表上方；下拉刷新要等 setOnRefreshListener 才打开
     */
    public final void init() {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.weibo_pull_to_refresh_header, null);
        arrowImage = (ImageView) headerView.findViewById(ResourceIds.head_arrowImageView);
        progressBar = (ProgressBar) headerView.findViewById(ResourceIds.head_progressBar);
        tipText = (MyTextView) headerView.findViewById(ResourceIds.head_tipsTextView);
        timeText = (MyTextView) headerView.findViewById(ResourceIds.head_lastUpdatedTextView);

        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED in both directions gives the header's natural height before
        // any layout pass, and the state 3 padding uses that height to hide the header exactly.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // Added as a non-selectable header with no data, so it takes position 0 and list items
        // start after it.
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);

        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);

        state = 3;
        updateHeader();
    }

    /**
     * 装上新数据：记下刷新时间，收起头部
     */
    public final void attachAdapter(BaseAdapter adapter) {
        // The time is stored as a millisecond string and parsed back in updateHeader; right after
        // this call the header reads as updated within the last minute.
        lastRefreshTime = String.valueOf(System.currentTimeMillis());
        state = 3;
        updateHeader();
        setAdapter(adapter);
    }

    /**
     * 设了监听才能下拉刷新
     */
    public final void setOnRefreshListener(ScrollListener listener) {
        refreshListener = listener;
        refreshEnabled = true;
    }

    /**
     * Call this only after init, since it uses the header views that init creates. States 0 and 1
     * leave the padding to onTouchEvent, which moves it with the finger.
     */
    private void updateHeader() {
        switch (this.state) {
        case 0: {
            this.arrowImage.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.tipText.setVisibility(View.VISIBLE);
            this.timeText.setVisibility(View.VISIBLE);
            this.arrowImage.clearAnimation();
            this.arrowImage.startAnimation(this.rotateUp);
            this.tipText.setText("释放立即刷新");
            break;
        }

        case 1: {
            this.progressBar.setVisibility(View.GONE);
            this.tipText.setVisibility(View.VISIBLE);
            this.timeText.setVisibility(View.VISIBLE);
            this.arrowImage.clearAnimation();
            this.arrowImage.setVisibility(View.VISIBLE);

            // The arrow is animated back down only on a return from state 0; entering state 1 from
            // collapsed keeps it pointing down without animation.
            if (this.arrowFlipped) {
                this.arrowFlipped = false;
                this.arrowImage.clearAnimation();
                this.arrowImage.startAnimation(this.rotateDown);
                this.tipText.setText("下拉刷新");
            } else
                this.tipText.setText("下拉刷新");

            break;
        }

        case 2: {
            this.headerView.setPadding(0, 0, 0, 0);
            this.progressBar.setVisibility(View.VISIBLE);
            this.arrowImage.clearAnimation();
            this.arrowImage.setVisibility(View.GONE);
            this.tipText.setText("正在刷新");
            this.timeText.setVisibility(View.VISIBLE);
            break;
        }

        case 3: {
            // Negative top padding equal to the header height pulls the header fully above the
            // list's top edge.
            this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
            this.progressBar.setVisibility(View.GONE);
            this.arrowImage.clearAnimation();
            this.arrowImage.setImageResource(DrawableIds.list_refresh_arrow);
            this.tipText.setText("下拉刷新");
            this.timeText.setVisibility(View.VISIBLE);
            break;
        }

        }

        // The time text is rebuilt on every state change. Example: 150 000 ms since the refresh
        // gives 150000/60/1000 = 2 minutes, and 2 h 30 min gives 2 hours by integer division.
        // Under a minute always shows the one-minute text, and a day or more shows the month and
        // day of the refresh.
        if (TextUtils.isEmpty(lastRefreshTime)) {
            this.timeText.setText("从未更新");
        } else {
            try {
                String period = null;
                long cur = System.currentTimeMillis();
                long t1 = cur - (Long.valueOf(lastRefreshTime));
                boolean updated = false;
                if (t1 < (1 * 60 * 1000)) {
                    period = "1分钟前";
                    updated = true;
                }

                if (!updated && t1 < (60 * 60 * 1000)) {
                    period = (t1 / 60 / 1000) + "分钟前";
                    updated = true;
                }

                if (!updated && t1 < (24 * 60 * 60 * 1000)) {
                    period = (t1 / 60 / 60 / 1000) + "小时前";
                    updated = true;
                }

                if (!updated) {
                    if (dateFormat == null) {
                        // The formatter is created once per list and reused; it uses the default
                        // locale and time zone.
                        dateFormat = new SimpleDateFormat("MM月dd日");
                    }

                    period = dateFormat.format(new Date(Long.valueOf(lastRefreshTime)));
                }

                this.timeText.setText("最近更新:" + period);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Raw screen coordinates are kept from the down and each move, and the event is always
            // passed on to the list.
            this.downRawX = e.getRawX();
            this.downRawY = e.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            this.rawX = e.getRawX();
            this.rawY = e.getRawY();
            if (pullCallback != null) {
                if (this.rawY > this.downRawY && (this.rawY - downRawY) > LayoutScaler.scale(100)) {
                    TouchListener callback = pullCallback;
                } else if (this.rawY < this.downRawY && (this.downRawY - this.rawY) > LayoutScaler.scale(100)) {
                    TouchListener callback = pullCallback;
                }
            }
            break;
        }

        return super.dispatchTouchEvent(e);
    }

    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisible = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // firstVisible is read again on every touch, and the event always goes on to ListView's
        // own handling, so the list still scrolls normally.
        this.firstVisible = getFirstVisiblePosition();
        if (this.refreshEnabled) {
            switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull starts here only when the first position is on screen; otherwise a later
                // move that reaches the top starts it at that point.
                if (this.firstVisible == 0 && !this.pulling) {
                    this.pulling = true;
                    this.startY = (int) e.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // On release, state 1 collapses, while state 0 starts the refresh and calls the
                // listener once. Releases in state 2 are ignored, so a running refresh is not
                // restarted.
                if (this.state != 2 && this.state != 4) {
                    if (this.state == 1) {
                        this.state = 3;
                        this.updateHeader();
                    }

                    if (this.state == 0) {
                        this.state = 2;
                        this.updateHeader();

                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }

                this.pulling = false;
                this.arrowFlipped = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.state != 2 && this.state != 4) {
                    this.state = 3;
                    this.updateHeader();
                }

                this.pulling = false;
                this.arrowFlipped = false;
                break;
            case MotionEvent.ACTION_MOVE:

                int y = (int) e.getY();
                if (!this.pulling && this.firstVisible == 0) {
                    this.pulling = true;
                    this.startY = y;
                }

                if ((this.state != 2) && this.pulling && (this.state != 4)) {
                    if (this.state == 0) {
                        this.setSelection(0);

                        // Distances are divided by 1.5 so the header moves slower than the finger.
                        // Example: headerHeight 90 px with the finger 120 px below startY gives
                        // 120/1.5 = 80 < 90, so state 0 drops back to 1.
                        if (((y - this.startY) / 1.5F) < this.headerHeight && (y - this.startY) > 0) {
                            this.state = 1;
                            this.updateHeader();
                        } else if ((y - this.startY) <= 0) {
                            this.state = 3;
                            this.updateHeader();
                        }
                    }

                    if (this.state == 1) {
                        this.setSelection(0);
                        // With headerHeight 90, a 135 px pull gives 135/1.5 = 90, which is enough
                        // to enter state 0 and flip the arrow up. Moving back to or above startY
                        // collapses the header.
                        if (((y - this.startY) / 1.5F) >= this.headerHeight) {
                            this.state = 0;
                            this.arrowFlipped = true;
                            this.updateHeader();
                        } else if ((y - this.startY) <= 0) {
                            this.state = 3;
                            this.updateHeader();
                        }
                    }

                    // From collapsed, any downward move enters state 1. The checks run in order,
                    // so one move can pass through several states.
                    if (this.state == 3 && (y - this.startY) > 0) {
                        this.state = 1;
                        this.updateHeader();
                    }

                    if (this.state == 1) {
                        // The top padding follows the pull: with headerHeight 90, a 60 px pull
                        // gives -90 + 40 = -50 and shows 40 px of the header. In state 0 the same
                        // formula gives zero or more, which pushes the header below its normal
                        // top.
                        this.headerView.setPadding(0, -1 * this.headerHeight + (int) ((y - this.startY) / 1.5F), 0, 0);
                    }

                    if (this.state == 0) {
                        this.headerView.setPadding(0, (int) ((y - this.startY) / 1.5F - this.headerHeight), 0, 0);
                    }
                }

                break;
            }
        }

        return super.onTouchEvent(e);
    }
}
