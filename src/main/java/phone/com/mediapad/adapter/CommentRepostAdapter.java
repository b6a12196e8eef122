/*
 * Feeds a ListView with chat-style rows built from either Comment or Status objects, plus a
 * trailing footer row that shows whether more data can be loaded. The list type passed to the
 * constructor decides which list backs the adapter: types 1, 3 and 4 use commentList and type 2
 * uses statusList, and getCount, getItem and getView all branch the same way. Callers append pages
 * with appendComments or appendStatuses and call setNoMore once nothing is left. getView then
 * picks a left or right row layout by comparing the author id with the token's uid, and
 * setRichText makes links and mentions clickable.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.dialog.WaitingDialog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.Comment;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.CommentRepostListView;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.NextProgressBar;
import phone.com.mediapad.view.NoUnderlineSpan;
import phone.com.mediapad.view.TriangleView;

/**
 * Rows are recycled through two separate view-tag keys, one per layout, so a recycled view is
 * rebound only when it carries the holder for the layout the current row needs.
 */
public final class CommentRepostAdapter extends BaseAdapter {

	Context context;

	/** 图片加载器 */
	private BitmapLoader imageLoader;

	/**
	 * Footer row, inflated on the first getView call at the footer position and reused afterwards;
	 * setFooterVisible does nothing until it exists.
	 */
	private View moreView;

	private LayoutInflater inflater;

	private Handler handler;

	/** 加载更多提示 */
	private NextProgressBar progressBar;

	/** 是否已无更多数据 */
	private boolean noMore = false;

	/**
	 * Consulted only while the list holds fewer than loadThreshold items; if it reports
	 * unavailable, the footer is hidden.
	 */
	private Availability listener;

	/** 评论阈值 */
	private int loadThreshold = 50;

	WaitingDialog loader;

	ListView listView;

	/** 列表类型 */
	private int listType;

	Oauth2AccessToken accessToken;

	private DisplayMetrics displayMetrics;

	/**
	 * Non-null only for list types 1, 3 and 4; statusList is non-null only for type 2, so each
	 * append method belongs to its own list type.
	 */
	ArrayList commentList;

	private HashMap cache;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param token
	 *            微博认证对象
	 */
	public CommentRepostAdapter(Context context, Handler handler,
			int loadThreshold, WaitingDialog loader, CommentRepostListView v,
			int type, Oauth2AccessToken token) {
		this.context = context;
		imageLoader = new BitmapLoader();
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.loadThreshold = loadThreshold;
		this.loader = loader;
		listView = v;
		listType = type;
		// The context is cast to Activity to read the display metrics, so the adapter must be
		// built with an Activity context.
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		accessToken = token;
		// Only the list for the given type is created; with any other type value both lists stay
		// null and getCount returns 0.
		if (1 == type || 4 == type || 3 == type) {
			commentList = new ArrayList();
		} else if (2 == type) {
			statusList = new ArrayList();
		}
		cache = new HashMap();
	}

	/** 状态节点列表 */
	private ArrayList statusList;

	/**
	 * 获取评论数据列表引用
	 * 
	 * @return 评论数据列表
	 */
	public ArrayList getCommentList() {
		return commentList;
	}

	/**
	 * Adds to the same list that getCommentList returns and does not notify the ListView, so new
	 * rows appear only after the data set is refreshed.
	 */
	public void appendComments(ArrayList list) {
		commentList.addAll(list);
	}

	/**
	 * 设置列表是否可继续加载数据
	 * 
	 * @param listener
	 *            列表数据状态监听器
	 */
	public void setListener(Availability listener) {
		this.listener = listener;
	}

	/**
	 * noMore is checked last, so it overrides visible=true and removes the footer with GONE rather
	 * than INVISIBLE, which also frees its space in the list.
	 */
	public void setFooterVisible(boolean visible) {
		if (moreView != null) {
			if (visible) {
				moreView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				moreView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			if (noMore) {
				moreView.setVisibility(View.GONE);
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	public ArrayList getStatusList() {
		return statusList;
	}

	public void appendStatuses(ArrayList list) {
		statusList.addAll(list);
	}

	/**
	 * Takes effect on the next getCount and getView, dropping the extra footer row from the count.
	 */
	public void setNoMore(boolean nomore) {
		noMore = nomore;
	}

	@Override
	public int getCount() {
		// Counts one row per item plus one footer row while noMore is false; for example, 20
		// comments with noMore false gives 21. An empty or missing list gives 0, so no footer is
		// shown before the first page arrives.
		int c = 0;
		if (1 == listType || 4 == listType || 3 == listType) {
			if (null != commentList && !commentList.isEmpty()) {
				c = commentList.size();
				if (noMore) {
				} else {
					c += 1;
				}
			}
		} else if (2 == listType) {
			if (null != statusList && !statusList.isEmpty()) {
				c = statusList.size();
				if (noMore) {
				} else {
					c += 1;
				}
			}
		}
		return c;
	}

	@Override
	public Object getItem(int location) {
		Object o = null;
		if (1 == listType || 4 == listType || 3 == listType) {
			if (null != commentList && !commentList.isEmpty()) {
				// The footer position equals the list size and maps to null, as does any position
				// when the list is empty.
				if (location == commentList.size()) {
				} else {
					o = commentList.get(location);
				}
			}
		} else if (2 == listType) {
			if (null != statusList && !statusList.isEmpty()) {
				if (location == statusList.size()) {
				} else {
					o = statusList.get(location);
				}
			}
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Matches '@' followed by one or more CJK ideographs, word characters or hyphens.
	 */
	private final Pattern mentionPattern = Pattern
			.compile("@[\\u4e00-\\u9fa5\\w\\-]+");

	private final Pattern linkPattern = Pattern
			.compile("(http://t.cn/|https://t.cn/){1}[A-Za-z0-9]+");

	/**
	 * 设置评论列表项文本
	 * 
	 * @param timeView
	 *            评论内容控件
	 * @param body
	 *            评论内容
	 */
	private void setRichText(MyTextView timeView, String body, boolean isRight,
			String statusid) {
		// LinkMovementMethod is needed for the clickable spans added below to receive taps.
		timeView.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableString ss = new SpannableString(body);

		// 识别链接
		if (-1 != body.indexOf("http")) {
			// Each regex match is used as a literal key, and every occurrence of it in the body is
			// spanned, searching onward from the end of the previous occurrence. When indexOf
			// returns -1, i is pushed past the end to stop the scan.
			Matcher matcher = linkPattern.matcher(body);
			while (matcher.find()) {
				final String key = matcher.group();
				int start = -1;
				int end = -1;
				for (int i = 0; i < body.length(); i++) {
					start = body.indexOf(key, i);
					if (-1 != start) {
						end = start + key.length();
						i = end;
						String link = body.substring(start, end);
						ss.setSpan(new RepostLinkSpan(this, link), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new NoUnderlineSpan(), start, end,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						// Rows whose author is not the token owner get red link text; the user's
						// own rows get white.
						if (isRight) {
							ss.setSpan(new ForegroundColorSpan(
									Color.rgb(0xe3, 0, 0x2b)), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else {
							ss.setSpan(new ForegroundColorSpan(Color.rgb(
									255, 255, 255)), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					} else {
						i = body.length();
					}
				}
			}
		}
		// 识别@用户
		if (-1 != body.indexOf("@")) {
			Matcher matcher = mentionPattern.matcher(body);
			while (matcher.find()) {
				final String key = matcher.group();
				int start = -1;
				int end = -1;
				for (int i = 0; i < body.length(); i++) {
					start = body.indexOf(key, i);
					if (-1 != start) {
						end = start + key.length();
						i = end;
						// Skips an occurrence that is only the start of a longer mention. In '@ab
						// @abc' with key '@ab', the first occurrence is followed by a space and is
						// spanned. The occurrence at index 4 is followed by 'c', and '@abc'
						// matches the whole pattern, so it is skipped.
						if (end < body.length()
								&& mentionPattern.matcher(
										body.substring(start, end + 1)).matches()) {
							continue;
						}
						// Mentions get RepostMentionSpan with the @-prefixed text, while links get
						// RepostLinkSpan.
						ss.setSpan(new RepostMentionSpan(this, key), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new NoUnderlineSpan(), start, end,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						if (isRight) {
							ss.setSpan(new ForegroundColorSpan(
									Color.rgb(0xe3, 0, 0x2b)), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else {
							ss.setSpan(new ForegroundColorSpan(Color.rgb(
									255, 255, 255)), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					} else {
						i = body.length();
					}
				}
			}
		}
		// The tag ties the text view to the item id; when bindSpannable returns false, the
		// spannable built here is applied directly.
		timeView.setTag("text_" + statusid);
		if (!timeView.bindSpannable(handler, ss, body, accessToken, listView,
				statusid, false)) {
			timeView.setText(ss);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// i becomes the item count, which is also the footer's position. An empty list returns
		// null, but ListView does not request that case because getCount is 0 then.
		int i = 0;
		if (1 == listType || 4 == listType || 3 == listType) {
			if (null != commentList && !commentList.isEmpty()) {
				i = commentList.size();
			} else {
				return null;
			}
		} else if (2 == listType) {
			if (null != statusList && !statusList.isEmpty()) {
				i = statusList.size();
			} else {
				return null;
			}
		}
		View convertV = null;
		if (position == i) {
			if (null == moreView) {
				moreView = inflater.inflate(
						LayoutRes.weibo_comment_list_item_more, null);
				progressBar = (NextProgressBar) moreView
						.findViewById(ResourceIds.more_progressbar);
				moreView.setOnClickListener(new EmptyClickListener(this));
				LayoutScaler.scaleViews(
						context,
						(ViewGroup) moreView
								.findViewById(ResourceIds.container));
			}
			// Reset to visible on every bind before the two hiding rules, because the same footer
			// view is shared across binds.
			progressBar.setVisibility(View.VISIBLE);
			// For example, with loadThreshold 50, a 20-item list whose listener reports
			// unavailable hides the footer; at 50 items or more the listener is not consulted.
			if (i < loadThreshold && null != listener) {
				if (!listener.isAvailable()) {
					moreView.setVisibility(View.GONE);
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
			// noMore always hides the footer, even when the row was counted before setNoMore was
			// called.
			if (noMore) {
				moreView.setVisibility(View.GONE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			convertV = moreView;
		} else {
			Comment c = null;
			Status s = null;
			String statusid = "";
			String rtuid = "";
			String rtuicon = "";
			String rtuname = "";
			String source = "";
			if (1 == listType || 4 == listType || 3 == listType) {
				c = (Comment) commentList.get(position);
				statusid = c.idstr;
				rtuid = c.user.id;
				rtuicon = c.user.avatar_large;
				rtuname = c.user.name;
				source = c.text;
			} else if (2 == listType) {
				s = ((Status) statusList.get(position));
				statusid = s.idstr;
				rtuid = s.user.id;
				rtuicon = s.user.avatar_large;
				rtuname = s.user.name;
				source = s.text;
			}
			// True when the author differs from the token's uid; those rows take the left layout,
			// while the user's own rows take the right layout, which has a delete icon.
			boolean isRight = !rtuid.equals(accessToken.getUid());
			WeiboViewHolder holder = null;
			if (isRight) {
				// 不是当前用户时使用左侧布局
				if (null == convertView
						|| convertView
								.getTag(ResourceIds.tag_comment_and_repost_item_left) == null) {
					holder = new WeiboViewHolder();
					convertV = inflater.inflate(
							LayoutRes.comment_repost_list_item_left, null);
					holder.container = (RelativeLayout) convertV
							.findViewById(ResourceIds.container);
					holder.avatar = (ImageView) convertV
							.findViewById(ResourceIds.avatar);
					holder.nameView = (MyTextView) convertV
							.findViewById(ResourceIds.username);
					holder.timeView = (MyTextView) convertV
							.findViewById(ResourceIds.content);
					holder.triangle = (TriangleView) convertV
							.findViewById(ResourceIds.triangle);
					holder.triangle.pointLeft();
					LayoutScaler.scaleViews(context, holder.container);
					convertV
							.setTag(ResourceIds.tag_comment_and_repost_item_left,
									holder);
				} else {
					// A convertView tagged for this layout is reused with its holder; one tagged
					// only for the other layout fails the check above, and a fresh view is
					// inflated instead.
					holder = (WeiboViewHolder) convertView
							.getTag(ResourceIds.tag_comment_and_repost_item_left);
					convertV = convertView;
				}
			} else {
				if (null == convertView
						|| convertView
								.getTag(ResourceIds.tag_comment_and_repost_item_right) == null) {
					holder = new WeiboViewHolder();
					convertV = inflater.inflate(
							LayoutRes.comment_repost_list_item_right, null);
					holder.container = (RelativeLayout) convertV
							.findViewById(ResourceIds.container);
					holder.avatar = (ImageView) convertV
							.findViewById(ResourceIds.avatar);
					holder.nameView = (MyTextView) convertV
							.findViewById(ResourceIds.username);
					holder.timeView = (MyTextView) convertV
							.findViewById(ResourceIds.content);
					holder.triangle = (TriangleView) convertV
							.findViewById(ResourceIds.triangle);
					holder.triangle.pointRight();
					// Only the right layout fills holder.icon, which the delete handling at the
					// end of getView relies on.
					holder.icon = (ImageView) convertV
							.findViewById(ResourceIds.delete);
					LayoutScaler.scaleViews(context, holder.container);
					convertV
							.setTag(ResourceIds.tag_comment_and_repost_item_right,
									holder);
				} else {
					holder = (WeiboViewHolder) convertView
							.getTag(ResourceIds.tag_comment_and_repost_item_right);
					convertV = convertView;
				}
			}
			// The first row gets extra top padding, 28 scaled units versus 10 for the others.
			if (position == 0) {
				holder.container.setPadding(LayoutScaler.scale(25),
						LayoutScaler.scale(28),
						LayoutScaler.scale(25),
						LayoutScaler.scale(10));
			} else {
				holder.container.setPadding(LayoutScaler.scale(25),
						LayoutScaler.scale(10),
						LayoutScaler.scale(25),
						LayoutScaler.scale(10));
			}

			// Hidden until a bitmap is set, so a recycled row does not keep showing the previous
			// author's avatar. The tag joins the icon URL and the position, so URL u at position 3
			// gives 'u3'.
			holder.avatar.setVisibility(View.INVISIBLE);
			holder.avatar
					.setTag(new StringBuilder(String.valueOf(rtuicon))
							.append(position).toString());
			// The scaled size is clamped to at least 8.
			int size = LayoutScaler.scale(8);
			if (size < 8) {
				size = 8;
			}
			// A bitmap returned at once is shown only if it is not recycled. Otherwise the avatar
			// stays hidden here, and the loader keeps a callback carrying this row position.
			Bitmap bitmap = imageLoader.requestBitmap(size, rtuicon,
					new CommentRepostAvatarCallback(this, position),
					new String[] { rtuicon + "_ratio" });
			if (null != bitmap && !bitmap.isRecycled()) {
				holder.avatar.setImageBitmap(bitmap);
				holder.avatar.setVisibility(View.VISIBLE);
			}

			holder.nameView.setText(rtuname);

			// 识别链接和@用户
			setRichText(holder.timeView, source, isRight, statusid);
			
			holder.avatar.setOnClickListener(new OpenWeiboClickListener(this, rtuname));
			
			holder.nameView.setOnClickListener(new OpenWeiboNameClickListener(this, rtuname));
			
			// Only the user's own rows in comment list types get delete handling, with the icon
			// hidden at first. Tapping the text goes to ToggleVisibilityClickListener with the
			// icon, and the icon gets DeleteCommentClickListener with the comment id and row
			// position. Status rows leave the icon as inflated or recycled.
			if (!isRight) {
				if (1 == listType || 4 == listType || 3 == listType) {
					final ImageView icon = holder.icon;
					icon.setVisibility(View.GONE);
					holder.timeView
							.setOnClickListener(new ToggleVisibilityClickListener(this, icon));
					icon.setOnClickListener(new DeleteCommentClickListener(this, statusid, position));
				}
			}
		}

		return convertV;
	}
}
