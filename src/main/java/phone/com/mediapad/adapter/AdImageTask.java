package phone.com.mediapad.adapter;

import android.widget.ImageView;

import java.util.ArrayList;

import app.resource.ResourceIds;

/**
 * 在界面线程上记下广告列表，把广告位标成可显示；show 为真时等下次手指抬起就显示
 */
final class AdImageTask implements Runnable {
	final EntryAdapter adapter;
	final ArrayList list;
	final ImageView view;
	final boolean top;
	final boolean show;

	AdImageTask(EntryAdapter adapter, ArrayList list, ImageView view, boolean top, boolean show) {
		this.adapter = adapter;
		this.list = list;
		this.view = view;
		this.top = top;
		this.show = show;
	}

	public void run() {
		adapter.entries = list;
		view.setTag(top ? ResourceIds.entry_top_ad : ResourceIds.entry_bottom_ad, show);
		if (show) {
			adapter.adTriggered = true;
		}
	}
}
