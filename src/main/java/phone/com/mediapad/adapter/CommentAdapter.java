/*
 * Feeds a list view with comment rows plus one trailing footer row that holds a progress bar for
 * loading more. Callers append pages with addComments, mark the end with setNoMore and may supply
 * a LoadMoreChecker; getCount and getView then decide whether the footer row exists and whether it
 * shows. Each comment row shows avatar, name, linkified text and the quoted status with its first
 * picture. Bitmaps that are not ready arrive later through CommentImageCallback and
 * StatusImageCallback, which find their target view in listView by a tag of key plus position. The
 * click listeners and spans created here read context back from this adapter.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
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

import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.dialog.WaitingDialog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.CommentRepostListView;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.NextProgressBar;
import phone.com.mediapad.view.NoUnderlineSpan;
import phone.com.mediapad.view.TriangleView;

public final class CommentAdapter extends BaseAdapter {
	Context context;
	/**
	 * Raw list of Comment objects, cast back in getView; addComments appends, so pages pile up in
	 * arrival order.
	 */
	private ArrayList comments;
	private LayoutInflater inflater;
	private BitmapLoader imageLoader;
	private Handler handler;
	private WaitingDialog commentCallback;
	private View footerView;
	private NextProgressBar progressBar;
	private LoadMoreChecker loadMoreChecker;
	/**
	 * Package visible so the image callbacks can search it for tagged views.
	 */
	ListView listView;
	/**
	 * When true, getCount drops the footer row and every footer check hides it with GONE.
	 */
	private boolean noMore = false;
	/**
	 * Compared with the number of loaded comments in getView to decide footer hiding; the
	 * constructor replaces the default.
	 */
	private int pageSize = 50;
	private Oauth2AccessToken accessToken;

	public CommentAdapter(Context context, Handler handler, int pageSize,
			WaitingDialog commentCallback, final CommentRepostListView listView,
			Oauth2AccessToken accessToken) {
		this.context = context;
		imageLoader = new BitmapLoader();
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.pageSize = pageSize;
		this.commentCallback = commentCallback;
		this.listView = listView;
		this.displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		this.accessToken = accessToken;
		this.comments = new ArrayList();
		this.tagMap = new HashMap();
	}
	
	/**
	 * An @ followed by one or more CJK ideographs, word characters or hyphens.
	 */
	private final Pattern mentionPattern = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");

    /**
     * A short-link prefix followed by one or more CJK ideographs, word characters or hyphens.
     */
    private final Pattern linkPattern = Pattern.compile("(http://t.cn/|https://t.cn){1}[\\u4e00-\\u9fa5\\w\\-]+");
    /**
     * Adds, for each short link and each mention, a clickable span, a span that hides the
     * underline and a red colour span, then lets the view bind the result.
     */
    private void linkify(MyTextView tv, String text, String weiboId) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanStr = new SpannableString(text);  
        
        // Skips the regex pass when no link can occur.
        final boolean includeLinks = text.indexOf("http") != -1;
        if(includeLinks) {
            Matcher matcher = linkPattern.matcher(text);  
            while (matcher.find()) {  
                String link = matcher.group();
                // Spans every occurrence of the matched string in text, not only the matched
                // position; last is set to the occurrence's end and the loop increment then moves
                // the next search start one past it.
                for(int last = 0; last < text.length(); last++) {
                    int index = text.indexOf(link, last);
                    if(index != -1) {
                        last = index + link.length();
                        String linkUrl = text.substring(index, last);
                        spanStr.setSpan(new LinkSpan(this, linkUrl),   
                                index, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //屏蔽下划线
                        spanStr.setSpan(new NoUnderlineSpan(), index, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        //设置颜色
                        spanStr.setSpan(new ForegroundColorSpan(Color.rgb(227, 0, 43)), index, last,
                        		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
                    }else {
                        // No further occurrence, so pushing last to the end stops the loop.
                        last = text.length();
                    }
                }
            }  
        }
        
        final boolean includeMentions = text.indexOf("@") != -1;
        if(includeMentions) {
            Matcher matcher = mentionPattern.matcher(text);  
            while (matcher.find()) {  
                String mention = matcher.group();
                for(int last = 0; last < text.length(); last++) {
                    int index = text.indexOf(mention, last);
                    if(index != -1) {
                        last = index + mention.length();
                        // Skips an occurrence that is only the start of a longer mention, e.g.
                        // "@ab" inside "@abc": the next char c still fits the mention character
                        // class, so no span is set there.
                        if(last < text.length() && String.valueOf(text.charAt(last)).matches("[\\u4e00-\\u9fa5\\w\\-]")) {
                            continue;
                        }
                        
                        spanStr.setSpan(new MentionSpan(this, mention),   
                                index, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //屏蔽下划线
                        spanStr.setSpan(new NoUnderlineSpan(), index, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        //设置颜色
                        spanStr.setSpan(new ForegroundColorSpan(Color.rgb(227, 0, 43)), index, last,
                        		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
                    }else {
                        last = text.length();
                    }
                }
            }  
        }
        tv.setTag("text_" + weiboId);
        // A false result means the view did not take the spans itself, so they are applied with
        // setText.
        if(!tv.bindSpannable(handler, spanStr, text, accessToken, listView, weiboId, false)) {
        	tv.setText(spanStr);
        }
    }
    
	public ArrayList getComments() {
		return comments;
	}
	
	/**
	 * Does not notify; the caller must call notifyDataSetChanged for the list to refresh.
	 */
	public void addComments(ArrayList newComments) {
		comments.addAll(newComments);
	}
	
	public void setLoadMoreChecker(LoadMoreChecker loadMoreChecker) {
		this.loadMoreChecker = loadMoreChecker;
	}
	
	/**
	 * Does nothing until getView has built the footer. The noMore check runs last, so it overrides
	 * visible=true and removes the footer from layout rather than just hiding it.
	 */
	public void setFooterVisible(boolean visible) {
		if(footerView != null) {
			if(visible) {
				footerView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			}else {
				footerView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			if(noMore) {
				footerView.setVisibility(View.GONE);
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setNoMore(boolean noMore) {
		this.noMore = noMore;
	}

	@Override
	public int getCount() {
		// One extra row for the footer unless noMore; e.g. 20 comments give 21 rows, or 20 once
		// noMore is set. An empty list gives 0, so no footer shows either.
		return comments == null || comments.isEmpty() ? 0 : (noMore ? comments.size() : (comments.size() + 1));
	}

	@Override
	public Object getItem(int position) {
		// The footer position, equal to the comment count, has no item and yields null.
		return comments == null || comments.isEmpty() || position == comments.size() ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if(comments == null || comments.isEmpty()) {
			return null;
		}
		
		int count = comments.size();
		// The position after the last comment is the footer; it is inflated once and the same view
		// is returned on every later call.
		if(position == count) {
			if(footerView == null) {
			    footerView = inflater.inflate(LayoutRes.weibo_comment_list_item_more, null);
			    progressBar = (NextProgressBar)footerView.findViewById(ResourceIds.more_progressbar);
			    footerView.setOnClickListener(new CommentMoreClickListener(this));
			    ViewGroup vg = (ViewGroup)footerView.findViewById(ResourceIds.container);
			    LayoutScaler.scaleViews(context, vg);
			}
			
			// Visible by default on each bind; the checks below may hide it.
			progressBar.setVisibility(View.VISIBLE);
			
			// Hides the footer when fewer than a page have loaded and the checker reports no more;
			// e.g. with pageSize 50, 12 comments and canLoadMore false the footer is GONE. With no
			// checker set this branch never hides it.
			if(count < this.pageSize && loadMoreChecker != null && !loadMoreChecker.canLoadMore()) {
				footerView.setVisibility(View.GONE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			
			if(noMore) {
				footerView.setVisibility(View.GONE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			
			return footerView;
		}
		final Comment comment = (Comment) comments.get(position);
		CommentViewHolder holder;
		// A recycled view is reused only if it carries a holder under this tag; the footer has
		// none, so it is never treated as a comment row.
		if (view != null && view.getTag(ResourceIds.tag_comment_and_repost_item_left) != null) {
			holder = (CommentViewHolder) view.getTag(ResourceIds.tag_comment_and_repost_item_left);
		} else {
			holder = new CommentViewHolder();
			view = inflater.inflate(LayoutRes.user_comment_list_item_left, null);
			holder.container = (RelativeLayout) view.findViewById(ResourceIds.container);
			holder.avatar = (ImageView) view.findViewById(ResourceIds.avatar);
			holder.username = (MyTextView) view.findViewById(ResourceIds.username);
			holder.content = (MyTextView) view.findViewById(ResourceIds.content);
			holder.triangle = (TriangleView) view.findViewById(ResourceIds.triangle);
			holder.triangle.setColor(Color.argb(255, 230, 230, 230));
			holder.weiboContainer = (RelativeLayout) view.findViewById(ResourceIds.weibo_rl);
			holder.weiboContent = (MyTextView) view.findViewById(ResourceIds.weibo_content);
			holder.weiboImage = (ImageView) view.findViewById(ResourceIds.weibo_image);
			LayoutScaler.scaleViews(context, holder.container);
			view.setTag(ResourceIds.tag_comment_and_repost_item_left, holder);
		} 
		
		holder.weiboContent.setLineSpacing(LayoutScaler.scale(15), 1);
		
		// Hidden until a bitmap is ready, so a recycled row does not show the previous comment's
		// avatar.
		holder.avatar.setVisibility(View.INVISIBLE);
		String imageUrl = comment.user.avatar_large;
		// CommentImageCallback looks up its key plus position in listView, so this tag must keep
		// the URL-plus-position form.
		holder.avatar.setTag(imageUrl + position);
		// The scaled size is floored at 8.
		int avatarSize = LayoutScaler.scale(8);
		if(avatarSize < 8) {
			avatarSize = 8;
		}
		// A non-null result is shown at once; otherwise the callback fills the view when the
		// bitmap arrives.
		Bitmap bmp = imageLoader.requestBitmap(avatarSize, imageUrl, new CommentImageCallback(this, position), new String[] {imageUrl + "_ratio"});
		if (bmp != null && !bmp.isRecycled()) {
			holder.avatar.setImageBitmap(bmp);
			holder.avatar.setVisibility(View.VISIBLE);
		}
		
		holder.username.setText(comment.user.name);
		linkify(holder.content, comment.text, comment.id);
		String name = comment.user.name;
		// New listeners on every bind, so a recycled row opens the user it now shows.
		holder.avatar.setOnClickListener(new AvatarClickListener(this, name));
		holder.username.setOnClickListener(new NameClickListener(this, name));
		
		// Only the first picture of the quoted status is loaded; the status text gets at least 3
		// lines with a picture and 1 without.
		if (comment.status.pic_urls != null && !comment.status.pic_urls.isEmpty()) {
			holder.weiboImage.setVisibility(View.INVISIBLE);
			String imageUrl2 = (String) comment.status.pic_urls.get(0);
			holder.weiboImage.setTag(imageUrl2 + position);
			// Tag and callback follow the same key-plus-position scheme as the avatar, through
			// StatusImageCallback.
			Bitmap bmp2 = imageLoader.loadInternalAsync(imageUrl2, new StatusImageCallback(this, position), new Object[0]);
			if (bmp2 != null && !bmp2.isRecycled()) {
				holder.weiboImage.setImageBitmap(bmp2);
				holder.weiboImage.setVisibility(View.VISIBLE);
			}
			holder.weiboContent.setMinLines(3);
		} else {
			holder.weiboImage.setVisibility(View.GONE);
			holder.weiboContent.setMinLines(1);
		}
		
		holder.weiboContent.setText(comment.status.text);
		// Tapping the quoted status opens its detail screen.
		holder.weiboContainer.setOnClickListener(new CommentDetailClickListener(this, comment));
		return view;
	}
	
	private DisplayMetrics displayMetrics;
	private HashMap tagMap;
}
