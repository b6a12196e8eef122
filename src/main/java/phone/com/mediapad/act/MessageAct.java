/*
 * Shows a paged, pull-to-refresh list of messages fetched through ArticleTracker. onCreate wires
 * the list, back and delete listeners, sizes the title bar and dividers from Dimens, and starts
 * the first load on a new thread. refresh restarts at page 1 when the network is up, and
 * loadNextPage fetches the following page; both hand this activity to callback objects.
 * bindAdapter turns loadedMessages into the list's adapter, and onActivityResult drops the
 * selected message after a confirmed child screen.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.belvilio.mmutils.NetworkUtils;
import app.resource.ResourceIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.helper.ArticleTracker;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.PullToRefreshListView;
import xiaozhong.phone.com.mediapad.R;

public class MessageAct extends CommonAct {
	
	private MyTextView titleText;
	private ImageView deleteButton, backButton;
	private View titleBar, dividerTop, dividerBottom;
	PullToRefreshListView listView;
	ArticleTracker articleTracker;
	phone.com.mediapad.adapter.MessageAdapter adapter;
	/**
	 * Raw ArrayLists. loadedMessages starts null, and bindAdapter does nothing while it is null.
	 */
	ArrayList messages = new ArrayList(), loadedMessages = null;
	Handler handler = new Handler();
	phone.com.mediapad.model.MessageItem selectedMessage = null;
	boolean loadingMore = false;
	/**
	 * page counts from 1. refresh resets it and each loadNextPage raises it before fetching, so
	 * the first call after a refresh asks for page 2.
	 */
	int page = 1;
	final int pageSize = 10;
	
	// Builds the adapter from the loaded messages and attaches it to the list
	static void bindAdapter(MessageAct act) {
		if (act.loadedMessages != null) {
			act.adapter = new phone.com.mediapad.adapter.MessageAdapter(act, act.loadedMessages, act.messages);
			act.listView.attachAdapter(act.adapter);
		}
	}
	
	public final void refresh() {
		// Offline, no request is made and page keeps its value. MessageOfflineTask is posted to
		// run later on the handler's thread.
		if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
			page = 1;
			articleTracker.fetchMessages(page, new MessageRefreshCallback(this));
		} else {
			handler.post(new MessageOfflineTask(this));
		}
	}
	
	public final void loadNextPage() {
		if (!loadingMore) {
			// The loading-more task is posted, so it runs after this method returns, while the
			// fetch starts at once.
			handler.post(new MessageLoadingMoreTask(this));
			loadingMore = true;
			page++;
			articleTracker.fetchMessages(page, new MessageLoadMoreCallback(this));
			loadingMore = false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1314 with RESULT_OK removes selectedMessage from loadedMessages and refreshes
		// the adapter. Clearing the field stops a repeated result from removing another item. This
		// expects loadedMessages and adapter to exist whenever selectedMessage is set.
		if (1314 == requestCode && RESULT_OK == resultCode) {
			if (selectedMessage != null) {
				loadedMessages.remove(selectedMessage);
				selectedMessage = null;
				adapter.notifyDataSetChanged();
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_act);
		articleTracker = new ArticleTracker(this, handler);
		listView = (PullToRefreshListView)findViewById(R.id.listview);
		listView.init();
		listView.setOnRefreshListener(new MessageRefreshListener(this));
		MessageScrollListener scrollListener = new MessageScrollListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		
		backButton = (ImageView) findViewById(ResourceIds.back);
		backButton.setOnClickListener(new MessageBackClickListener(this));
		
		titleText = (MyTextView)findViewById(R.id.title_text);
		deleteButton = (ImageView)findViewById(ResourceIds.delete);
		deleteButton.setOnClickListener(new MessageDeleteClickListener(this));
		titleBar = findViewById(ResourceIds.title_bar);
		dividerTop = findViewById(R.id.divider_top);
		dividerBottom = findViewById(R.id.divider_bottom);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleBar.getLayoutParams();
		layoutParams.topMargin = Dimens.messageTitleBarTopMargin;
		
		layoutParams = (RelativeLayout.LayoutParams)backButton.getLayoutParams();
		layoutParams.leftMargin = Dimens.messageBackLeftMargin;
		layoutParams.width = Dimens.messageBackWidth;
		layoutParams.height = Dimens.messageBackHeight;
		
		layoutParams = (RelativeLayout.LayoutParams)deleteButton.getLayoutParams();
		layoutParams.rightMargin = Dimens.messageDeleteRightMargin;
		layoutParams.width = Dimens.messageDeleteWidth;
		layoutParams.height = Dimens.messageDeleteHeight;
		
		titleText.setTextSize(Dimens.messageTitleTextSize);
		((RelativeLayout.LayoutParams)dividerTop.getLayoutParams()).height = Dimens.messageDividerHeight;
		((RelativeLayout.LayoutParams)dividerBottom.getLayoutParams()).height = Dimens.messageDividerHeight;
		layoutParams = (RelativeLayout.LayoutParams)listView.getLayoutParams();
		layoutParams.topMargin = Dimens.messageListTopMargin;
		// The first load starts on a new thread only after all views, listeners and sizes are in
		// place.
		new Thread(new MessageLoadTask(this)).start();
	}
	
}
