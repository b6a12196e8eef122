package phone.com.mediapad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import phone.com.mediapad.model.MessageItem;
import phone.com.mediapad.view.MyTextView;
import xiaozhong.phone.com.mediapad.R;

/**
 * 消息列表（MessageAct）：type 为 "3" 的显示标题，其他显示内容；已读的字色变浅
 */
public final class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList items;
	private final ArrayList readItems;

	public MessageAdapter(Context context, ArrayList items, ArrayList readItems) {
		this.context = context;
		this.items = items;
		this.readItems = readItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
		}
		MessageItem message = (MessageItem) items.get(position);
		MyTextView title = (MyTextView) convertView.findViewById(R.id.message_title);
		title.setText("3".equals(message.type) ? message.subject : message.content);
		title.setTextColor(readItems.contains(message) ? 0xff999999 : 0xff222222);
		return convertView;
	}
}
