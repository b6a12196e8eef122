/*
 * Backs a ListView that shows one Weibo status in detail: row 0 is a header with the author, the
 * text, any retweeted status and a share-link card; the middle rows are the pictures; the last row
 * holds the favorite, repost, comment and like controls. The pictures come from the retweeted
 * status when there is one, otherwise from the status itself. getView builds the header and footer
 * fresh on every call, but picture rows are reused through a RowViewHolder kept as the view's tag.
 * Status texts go through bindWeiboText, which adds clickable red spans for mentions and #topics
 * before MyTextView or WeiboLinkifier take over. Setters such as setStatus and setShareInfo change
 * state that the next getView reads, and the refresh*Count methods write to the footer views
 * captured when the footer was last built.
 */
package phone.com.mediapad.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.FavoritesAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.DateFormatter;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.RightsLoader;
import phone.com.mediapad.weibo.SocialRequester;
import phone.com.mediapad.weibo.WeiboLinkifier;
import phone.com.mediapad.weibo.WeiboReadRecords;
import phone.com.mediapad.model.DetailExtraData;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.GifView;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.NoUnderlineSpan;

@SuppressLint("InflateParams") 
public final class WeiboDetailAdapter extends BaseAdapter
{
	Context context;
	private LayoutInflater inflater;
	BitmapLoader imageLoader;
	/**
	 * bmiddle_pic of whichever status supplies the pictures; the header rewrites its thumbnail
	 * size to the bmiddle size.
	 */
	private String bigPicUrl = null;
	/**
	 * Picture list of the status that supplies the pictures; the header rebinds it and reads its
	 * size to set hasMultiplePics.
	 */
	private ArrayList picUrls = null;
	DisplayMetrics displayMetrics;
	ListView listView;
	/**
	 * Width thresholds for centering short text: the header measures one of these runs, picked by
	 * the added detail font size, and centers text no wider than it. A shorter run is used as the
	 * added size grows.
	 */
	private final String placeholderLong = "正正正正正正正正正正正正正正正正正正正正正正正";
	private final String placeholderMedium = "正正正正正正正正正正正正正正正正正正正正正";
	private final String placeholderShort = "正正正正正正正正正正正正正正正正正正";
	/**
	 * Source of the middle rows: getCount and getItem read it, and row p shows element p - 1.
	 */
	ArrayList picList;
	Status status;
	private Status originalStatus;
	Oauth2AccessToken accessToken;
	FavoritesAPI favoritesApi;
	ListType listType;
	Handler handler;
	/**
	 * When set, and its url occurs in a status text, the url is cut from the text and shown as a
	 * link card instead.
	 */
	DetailExtraData shareInfo = null;
	boolean loaded = false;
	private boolean listOnly = false;
	/**
	 * Set when a recommend request is sent; requestRecommend returns early while this is true.
	 */
	boolean recommendPending = false;
	int index = 0;
	
	private WeiboReadRecords userApi;
	private SocialRequester recommendApi;

	/**
	 * Picks the pictures for the middle rows from the retweeted status when there is one, else
	 * from the status itself. picList keeps this list even when getView later rebinds picUrls.
	 * favoritesApi is created only when MainActivity.instance exists, its share manager is
	 * non-null and a token is given, so it may stay null. context must be an Activity, because it
	 * is cast to read the display metrics.
	 */
	public WeiboDetailAdapter(Context context, 
			ListView listView, 
			Handler handler, 
			Status status, 
			Status originalStatus,
			Oauth2AccessToken accessToken, 
			ListType listType, 
			boolean listOnly)
	{
		super();
		this.context = context;
		this.listView = listView;
		this.handler = handler;
		imageLoader = new BitmapLoader();
		this.status = status;
		this.originalStatus = originalStatus;
		inflater = LayoutInflater.from(context);
		// The screen width from these metrics is the width every picture row is scaled to.
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.accessToken = accessToken;
		if(status.retweeted_status == null)
			picUrls = status.pic_urls;
		else
			picUrls = status.retweeted_status.pic_urls;
		picList = picUrls;
		this.listType = listType;
		if(MainActivity.instance != null)
		{
			WeiboHelper wh = MainActivity.instance.getShareManager();
			if(wh != null && accessToken != null)
				favoritesApi = new FavoritesAPI(wh.getContext(), wh.getAppKey(), accessToken);
		}
		this.listOnly = listOnly;
		paint = new Paint();
		userApi = new WeiboReadRecords();
		recommendApi = new SocialRequester(handler);
	}
	
	/**
	 * Example: three pictures give five rows, with the header at 0, the pictures at 1 to 3 and the
	 * footer at 4.
	 */
	@Override
	public int getCount()
	{
		// if no image, total 2 items, fist 1 and last 1;
		if (picList == null || picList.isEmpty())
			return 2;
		else
			return picList.size() + 2;
	}

	@Override
	public Object getItem(int position)
	{
		// The header, the footer and the no-picture case return null; any other row maps to
		// picList element position - 1.
		if (picList == null || picList.isEmpty() || position == 0 || position == getCount() - 1)
			return null;
		else
			return picList.get(position - 1);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Captured each time the footer row is built, so the refresh methods write to the most
	 * recently built footer and do nothing before one exists.
	 */
	private MyTextView repostsText;
	private MyTextView commentsText;
	private MyTextView attitudesText;

	/**
	 * Captured from the footer row when it is built, and null until then.
	 */
	View recommendView;
	MyTextView recommendText;
		
	/**
	 * For each child, sets its width to the width of the layout's own RelativeLayout params and
	 * scales its height by the same ratio, which keeps the aspect. Example: a 1080x2048 child in a
	 * layout 720 wide becomes 720x1365. The layout must carry RelativeLayout params, and each
	 * child must carry LinearLayout params.
	 */
	static void scaleChildren(LinearLayout layout)
	{
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			LinearLayout.LayoutParams input = (LinearLayout.LayoutParams) layout.getChildAt(i).getLayoutParams();
			int width = input.width;
			int height = input.height;
			input.width = rlp.width;
			// The float math comes before the cast, so the ratio is not truncated by integer
			// division.
			input.height = (int) ((float) height * input.width / width);
		}
	}
	
	/**
	 * A mention is '@' followed by CJK characters, word characters or hyphens.
	 */
	private final Pattern mentionPattern = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");

	private final Pattern shortUrlPattern = Pattern
			.compile("(http://t.cn/|https://t.cn){1}[A-Za-z0-9]+");

	/**
	 * A topic is text between two '#' with no '#', '|' or '.' inside.
	 */
	private final Pattern topicPattern = Pattern.compile("#([^\\#|.]+)#");

	/**
	 * getView reassigns this to the paint of the text view being measured; the constructor's
	 * instance is only a default.
	 */
	Paint paint;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only the picture rows use the holder.
		RowViewHolder _ph;

		// top
		if (position == 0)
		{
			// The header is inflated anew on every call; convertView is never reused for it.
			convertView = inflater.inflate(LayoutRes.weibo_detail_first, null);
			RelativeLayout container = (RelativeLayout) convertView.findViewById(ResourceIds.container);
			container.findViewById(ResourceIds.text_container);
			MyTextView text = (MyTextView) container.findViewById(ResourceIds.text);
			MyTextView createdAt = (MyTextView) container.findViewById(ResourceIds.created_at);
			GifView thumbPic = (GifView) container.findViewById(ResourceIds.thumbnail_pic);
			ImageView userPic = (ImageView) container.findViewById(ResourceIds.user_pic);
			MyTextView userName = (MyTextView) container.findViewById(ResourceIds.user_name);
			MyTextView verifiedReason = (MyTextView) container.findViewById(ResourceIds.verified_reason);
			container.findViewById(ResourceIds.retweeted_container);
			RelativeLayout retweetedTextContainer = (RelativeLayout) container
					.findViewById(ResourceIds.retweeted_text_container);
			MyTextView retweetedText = (MyTextView) container.findViewById(ResourceIds.retweeted_text);
			ImageView retweetedPic = (ImageView) container.findViewById(ResourceIds.retweeted_user_pic);
			MyTextView retweetedUserName = (MyTextView) container.findViewById(ResourceIds.retweeted_user_name);
			MyTextView retweetedVerifiedReason = (MyTextView) container
					.findViewById(ResourceIds.retweeted_verified_reason);
			MyTextView retweetedCreatedAt = (MyTextView) container.findViewById(ResourceIds.retweeted_created_at);
			RelativeLayout repostsTimesContainer = (RelativeLayout) container
					.findViewById(ResourceIds.reposts_times_container);
			MyTextView repostsTimes = (MyTextView) container.findViewById(ResourceIds.reposts_times);
			View retweetedUserContainer = container.findViewById(ResourceIds.retweeted_user_container);
			container.findViewById(ResourceIds.thumbnail_pic_progressbar);
			View weiboLinkContainer = container.findViewById(ResourceIds.weibo_link_container);
			ImageView weiboLinkImage = (ImageView) container.findViewById(ResourceIds.appimage);
			MyTextView weiboLinkTitle = (MyTextView) container.findViewById(ResourceIds.weibo_link_title);
			View weiboLinkContainer2 = container.findViewById(ResourceIds.weibo_link_container2);
			ImageView weiboLinkImage2 = (ImageView) container.findViewById(ResourceIds.appimage2);
			MyTextView weiboLinkTitle2 = (MyTextView) container.findViewById(ResourceIds.weibo_link_title2);
			// These are the texts actually shown. They start as the raw texts and may lose the
			// share url below.
			String textString = status.text;
			String retweetedTextString = "";
			if (status.retweeted_status != null)
				retweetedTextString = status.retweeted_status.text;

			// Keeps the text before the last occurrence of the share url and shows a link card.
			// The tail after the url is appended only when at least two characters follow it.
			// Example: 'abc URL xy' becomes 'abc  xy'.
			if(shareInfo != null && status.text.indexOf(shareInfo.url) != -1)
			{
				textString = status.text.substring(0, status.text.lastIndexOf(shareInfo.url));
				if(status.text.lastIndexOf(shareInfo.url) + shareInfo.url.length() < status.text.length() - 1)
					textString += status.text.substring(status.text.lastIndexOf(shareInfo.url) + shareInfo.url.length());
				weiboLinkContainer.setVisibility(View.VISIBLE);
				weiboLinkTitle.setText(shareInfo.title);
				loadPicture(weiboLinkImage, shareInfo.imageUrl, position);
				weiboLinkContainer.setVisibility(View.VISIBLE);
				weiboLinkContainer.setOnClickListener(new WebPageClickListener(this));
			}
			
			// These tags tie the two text views to this status id.
			text.setTag("text_" + status.id);
			retweetedText.setTag("retweeted_text_" + status.id);
			// Extra line spacing, scaled by LayoutScaler from a base of 15.
			int lineHeight = LayoutScaler.scale(15);
			text.setLineSpacing(lineHeight, 1.0f);
			retweetedText.setLineSpacing(lineHeight, 1.0f);
			// Centers the text when its measured width does not exceed the placeholder chosen for
			// the current added font size; wider text is left-aligned. If the added size matches
			// none of the three constants, the long placeholder stays. The measurement uses the
			// paint before the added size is applied further down.
			paint = text.getPaint();
			if(paint != null)
			{
				float pixels = paint.measureText(textString);
				int addPx = WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx();
				String placeholder = placeholderLong;
				if(addPx == WeiboDisplaySettings.ZERO_PX)
					placeholder = placeholderLong;
				else if(addPx == WeiboDisplaySettings.DEFAULT_FONT_ADD_PX)
					placeholder = placeholderMedium;
				else if(addPx == WeiboDisplaySettings.EIGHT_PX)
					placeholder = placeholderShort;
				float px = paint.measureText(placeholder);
				if(pixels > px)
					text.setGravity(Gravity.LEFT);
				else
					text.setGravity(Gravity.CENTER);
			}
			else
				text.setGravity(Gravity.LEFT);
			
			// Spans and links are applied to the trimmed text, not to status.text.
			bindWeiboText(text, textString, listView, status.id, false);
			createdAt.setText(DateFormatter.formatDate(status.created_at));

			// Without a retweet, the pictures and the big picture come from the status itself, and
			// every retweet view is hidden and emptied.
			if (status.retweeted_status == null)
			{
				bigPicUrl = status.bmiddle_pic;
				picUrls = status.pic_urls;
				retweetedUserContainer.setVisibility(View.GONE);
				retweetedPic.setVisibility(View.GONE);
				retweetedUserName.setText("");
				retweetedTextContainer.setVisibility(View.GONE);

				retweetedText.setText("");
				retweetedCreatedAt.setVisibility(View.GONE);
				retweetedCreatedAt.setText("");

				repostsTimesContainer.setVisibility(View.GONE);
				repostsTimes.setText("");
			}
			else
			{
				// The same share-url trimming as above, applied to the retweeted text, with the
				// second link card.
				if (shareInfo != null && status.retweeted_status.text.indexOf(shareInfo.url) != -1)
				{
					retweetedTextString = status.retweeted_status.text.substring(0,
							status.retweeted_status.text.lastIndexOf(shareInfo.url));
					if (status.retweeted_status.text.lastIndexOf(shareInfo.url) + shareInfo.url.length() < status.retweeted_status.text
							.length() - 1)
						retweetedTextString += status.retweeted_status.text.substring(status.retweeted_status.text
								.lastIndexOf(shareInfo.url) + shareInfo.url.length());

					weiboLinkContainer2.setVisibility(View.VISIBLE);
					weiboLinkTitle2.setText(shareInfo.title);
					loadPicture(weiboLinkImage2, shareInfo.imageUrl, position);
					weiboLinkContainer2.setVisibility(View.VISIBLE);
					weiboLinkContainer2.setOnClickListener(new WebPageButtonClickListener(this));
				}
				
				bigPicUrl = status.retweeted_status.bmiddle_pic;
				picUrls = status.retweeted_status.pic_urls;
				retweetedUserContainer.setVisibility(View.VISIBLE);
				
				// Avatars start invisible and become visible only when loadAvatar gets a bitmap
				// back at once.
				retweetedPic.setVisibility(View.INVISIBLE);
				if (status.retweeted_status.user != null)
				{
					if (!TextUtils.isEmpty(status.retweeted_status.user.avatar_large))
					{
						loadAvatar(retweetedPic, status.retweeted_status.user.avatar_large, true);
					}

					retweetedUserName.setText(status.retweeted_status.user.name);
					if (TextUtils.isEmpty(status.retweeted_status.user.verified_reason))
					{
						retweetedVerifiedReason.setVisibility(View.GONE);
					}
					else
					{
						retweetedVerifiedReason.setVisibility(View.VISIBLE);
					}

					retweetedVerifiedReason.setText(status.retweeted_status.user.verified_reason);
				}

				retweetedTextContainer.setVisibility(View.VISIBLE);
				// The same centering rule as for the main text, measured with the retweeted text
				// view's paint.
				paint = retweetedText.getPaint();
				if(paint != null)
				{
					float pixels = paint.measureText(retweetedTextString);
					int addPx = WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx();
					String placeholder = placeholderLong;
					if(addPx == WeiboDisplaySettings.ZERO_PX)
						placeholder = placeholderLong;
					else if(addPx == WeiboDisplaySettings.DEFAULT_FONT_ADD_PX)
						placeholder = placeholderMedium;
					else if(addPx == WeiboDisplaySettings.EIGHT_PX)
						placeholder = placeholderShort;
					float px = paint.measureText(placeholder);
					if(pixels > px)
						retweetedText.setGravity(Gravity.LEFT);
					else
						retweetedText.setGravity(Gravity.CENTER);
				}
				else
					retweetedText.setGravity(Gravity.LEFT);
				
				// Passes the outer status id, with isRetweeted set to true, rather than the
				// retweeted status's own id.
				bindWeiboText(retweetedText, retweetedTextString, listView, status.id, true);

				retweetedCreatedAt.setVisibility(View.VISIBLE);
				retweetedCreatedAt.setText(DateFormatter.formatDate(status.retweeted_status.created_at));

				repostsTimesContainer.setVisibility(View.VISIBLE);
				// A label built around the retweeted status's reposts_count.
				repostsTimes.setText("第" + status.retweeted_status.reposts_count + "次转发");
				repostsTimesContainer.setOnClickListener(new RepostListClickListener(this));
			}

			userPic.setOnClickListener(new UserClickListener(this));
			userName.setOnClickListener(new UserNameClickListener(this));
			retweetedPic.setOnClickListener(new RetweetUserClickListener(this));
			retweetedUserName.setOnClickListener(new RetweetUserNameClickListener(this));
			
			// Relies on the chosen status having a bmiddle_pic, since both branches above assign
			// this from it. A thumbnail url becomes the bmiddle size.
			bigPicUrl = bigPicUrl.replace("thumbnail", "bmiddle");

			// The header never shows a picture itself; the pictures appear in the middle rows.
			thumbPic.setVisibility(View.GONE);
			// hasMultiplePics is only ever set to true here and is never reset.
			if(picUrls != null && picUrls.size() > 1)
				hasMultiplePics = true;
			
			userPic.setVisibility(View.INVISIBLE);
			if (status.user != null)
			{
				if (!TextUtils.isEmpty(status.user.avatar_large))
					loadAvatar(userPic, status.user.avatar_large, false);

				userName.setText(status.user.name);
				if (TextUtils.isEmpty(status.user.verified_reason))
					verifiedReason.setVisibility(View.GONE);
				else
					verifiedReason.setVisibility(View.VISIBLE);
				// Concatenating with "" turns a null reason into the text "null", but the view is
				// hidden in that case.
				verifiedReason.setText("" + status.user.verified_reason);
			}
			
			// Scaling runs before the added font size is applied, so each size below is the scaled
			// size plus the user's added pixels. Example: a scaled 30px with 4 added becomes 34px.
			LayoutScaler.scaleViews(context, container);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			createdAt.setTextSize(TypedValue.COMPLEX_UNIT_PX, createdAt.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, userName.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			verifiedReason.setTextSize(TypedValue.COMPLEX_UNIT_PX, verifiedReason.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			retweetedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, retweetedText.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			retweetedUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, retweetedUserName.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			retweetedCreatedAt.setTextSize(TypedValue.COMPLEX_UNIT_PX, retweetedCreatedAt.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			retweetedVerifiedReason.setTextSize(TypedValue.COMPLEX_UNIT_PX, retweetedVerifiedReason.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			weiboLinkTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, weiboLinkTitle.getTextSize() + WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
		}
		// bottom
		else if (position == getCount() - 1)
		{
			// The footer is also inflated on every call, and each build replaces the count views
			// that the refresh methods write to.
			convertView = inflater.inflate(LayoutRes.weibo_detail_last_item, null);
			LinearLayout lastContainer = (LinearLayout) convertView.findViewById(ResourceIds.container);
			MyTextView favorited = (MyTextView) convertView.findViewById(ResourceIds.favorited);
			repostsText = (MyTextView) convertView.findViewById(ResourceIds.reposts);
			commentsText = (MyTextView) convertView.findViewById(ResourceIds.comments);
			attitudesText = (MyTextView) convertView.findViewById(ResourceIds.attitudes);
			// A favorited status shows the cancel label. An unfavorited one shows the save label,
			// except in the favorites list, where the layout's default text stays.
			if (status.favorited)
				favorited.setText(AppContext.context.getString(StringRes.weibo_save_cancel));
			else
			{
				if(listType != ListType.FAVORITES)
					favorited.setText(AppContext.context.getText(StringRes.weibo_save));
			}
			
			// The counts are written from the current status right after their views are captured.
			refreshAttitudesCount();
			refreshCommentsCount();
			refreshRepostsCount();
			LayoutScaler.scaleViews(context, lastContainer);

			recommendView = convertView.findViewById(ResourceIds.recommend_view);
			recommendText = (MyTextView) convertView.findViewById(ResourceIds.recommend_tv);
			// Each footer build starts a new background thread for the recommend check and sends a
			// recommend-count request, so rebuilding the footer repeats both.
			new Thread(new RecommendCheckRunnable(this)).start();
			recommendApi.fetchRecommendCount(status.id, new RecommendCountListener(this));

			// The status id is parsed with Long.valueOf, which throws NumberFormatException if the
			// id is not numeric.
			if (favoritesApi != null)
				favoritesApi.show(Long.valueOf(status.id), new FavoriteCheckListener(this, favorited));

			favorited.setOnClickListener(new FavoriteClickListener(this, favorited));

			repostsText.setOnClickListener(new RepostClickListener(this));

			commentsText.setOnClickListener(new CommentClickListener(this));
		}
		// middle
		else
		{
			// image
			if (convertView == null)
			{
				_ph = new RowViewHolder();
				convertView = inflater.inflate(LayoutRes.weibo_pic_item, null);
				bindViewHolder(_ph, convertView);
			}
			else
			{
				_ph = (RowViewHolder) convertView.getTag();
				if (_ph == null)
				{
					_ph = new RowViewHolder();
					convertView = inflater.inflate(LayoutRes.weibo_pic_item, null);
					bindViewHolder(_ph, convertView);
				}
			}

			// A new listener is created on each bind, carrying the current position.
			_ph.container.setOnClickListener(new PicClickListener(this, position));

			// Resets the reused row before binding, so a recycled row shows nothing of its old
			// picture until the new one is ready.
			_ph.divider.setVisibility(View.INVISIBLE);
			_ph.footer.setBackgroundColor(Color.TRANSPARENT);
			
			// GIF urls switch to the thumbnail size and show the gif tip; other urls switch to the
			// bmiddle size.
			String picUrl = (String) picList.get(position - 1);
			if (picUrl.endsWith("gif"))
			{
				_ph.divider.setVisibility(View.VISIBLE);
				picUrl = picUrl.replace("bmiddle", "thumbnail");
			}
			else
				picUrl = picUrl.replace("thumbnail", "bmiddle");
			
			
			// Each view's tag is built from the final url plus its own suffix, so every view of
			// the row has a tag unique to this url.
			_ph.downloadView.setTag(picUrl + "_customView");
			_ph.downloadView.setProgress(0);

			_ph.footer.setTag(picUrl);
			_ph.gifView.setTag(picUrl + "_gif");
			_ph.actionBar.setTag(picUrl + "_progressbar");
			_ph.footer.setVisibility(View.GONE);
			_ph.footer.removeAllViews();
			_ph.gifView.setVisibility(View.GONE);

			// Returns a bitmap at once when one is available. Otherwise it returns null, the row
			// stays hidden, and LongImageLoadCallback is handed the later result.
			Bitmap bm = imageLoader.loadInternalAsync(picUrl, new LongImageLoadCallback(this),
					new Object[0]);

			if (bm != null && !bm.isRecycled())
			{				
				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) _ph.footer
						.getLayoutParams();
				// The row is sized to the screen width, with the height scaled by the same ratio.
				// Example: a 720px screen and a 480x3600 bitmap give a 720x5400 row.
				lp1.width = displayMetrics.widthPixels;
				lp1.height = (int) (bm.getHeight() * ((float) displayMetrics.widthPixels / bm.getWidth()));

				int width = bm.getWidth();
				int height = bm.getHeight();
				// very long images are split into 2048px slices
				if (height <= 2048 || height <= width * 2)
				{
					// Images at most 2048 tall, or at most twice as tall as wide, are shown whole
					// as the row background, with the bitmap marked at the default density.
					bm.setDensity(DisplayMetrics.DENSITY_DEFAULT);
					_ph.footer.setBackgroundDrawable(new BitmapDrawable(bm));
				}
				else
				{
					// Otherwise the row gets one ImageView per full 2048px of source height.
					// Example: height 5000 gives factor 2, with the first view 2048 tall and the
					// last given lp1.height - 2048. scaleChildren then rescales the heights, and
					// the loader slices the bitmap into these views.
					int factor = height / 2048;
					ArrayList list = new ArrayList();
					for (int i = 0; i < factor; i++)
					{
						ImageView iv = new ImageView(context);
						if (i < factor - 1)
							iv.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels, 2048));
						else
							iv.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels, lp1.height - 2048 * i));
						_ph.footer.addView(iv);
						list.add(iv);
					}
					scaleChildren(_ph.footer);
					imageLoader.sliceBitmapAsync(bm, displayMetrics.widthPixels, list, handler);					
				}

				// Once a bitmap is in place, the image area is shown and the progress bar and
				// download view are hidden.
				_ph.footer.setVisibility(View.VISIBLE);

				_ph.actionBar.setVisibility(View.GONE);

				_ph.downloadView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	
	boolean hasMultiplePics = false;

	/**
	 * Looks up a picture row's views once, stores the holder as the view's tag for getView to
	 * reuse, and scales the container's layout.
	 */
	private void bindViewHolder(RowViewHolder holder, View view)
	{
		holder.container = (RelativeLayout) view.findViewById(ResourceIds.container);
		holder.footer = (LinearLayout) view.findViewById(ResourceIds.image_container);
		holder.gifView = (GifView) view.findViewById(ResourceIds.gifView);
		holder.actionBar = view.findViewById(ResourceIds.progress_container);
		holder.divider = view.findViewById(ResourceIds.weibo_list_gif_tip);
		holder.downloadView = (DownloadCustomView) view.findViewById(ResourceIds.customView);
		view.setTag(holder);
		LayoutScaler.scaleViews(context, holder.container);
	}

	/**
	 * The tag combines the url and the row position. A bitmap returned at once is shown; otherwise
	 * the image view is left as it is and TaggedImageCallback is handed the later result.
	 */
	private void loadPicture(ImageView iv, String url, int position)
	{
		iv.setTag(url + "_" + position);

		Bitmap bm = imageLoader.loadInternalAsync(url, new TaggedImageCallback(this, position), new Object[0]);

		if (bm != null && !bm.isRecycled())
		{
			iv.setImageBitmap(bm);
			iv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The size limit is LayoutScaler.scale(8), but never below 8; if scaling yields 6, 8 is used.
	 * The tag suffix and the extra key url + "_ratio" + isRetweeted keep the retweet avatar apart
	 * from the author's when both share a url.
	 */
	private void loadAvatar(ImageView iv, String url, boolean isRetweeted)
	{
		iv.setTag(url + (isRetweeted ? "_isRetweeted" : ""));

		int limit = LayoutScaler.scale(8);
		if (limit < 8)
			limit = 8;

		Bitmap bm = imageLoader.requestBitmap(limit, url, new ImageSetter(this, isRetweeted),
				new String[] { url + "_ratio" + isRetweeted });
		if (bm != null && !bm.isRecycled())
		{
			iv.setImageBitmap(bm);
			iv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds mention spans first and topic spans second to one SpannableString, then hands it to
	 * MyTextView.bindSpannable. Only when that returns false does WeiboLinkifier add links, once
	 * at once and once asynchronously.
	 */
	private void bindWeiboText(MyTextView tv, String text, ViewGroup container, String statusId, boolean isRetweeted)
	{
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableString ss = new SpannableString(text);

		if (text.indexOf("@") != -1)
		{
			final Matcher m = mentionPattern.matcher(text);
			while (m.find())
			{
				// For each regex match, every occurrence of that same text is searched for and
				// styled, so a repeated mention is styled again for each match of it.
				String key = m.group();
				int start = 0, end = text.length(), _start = 0, _end = 0;
				for (int i = start; i < end; i++)
				{
					_start = text.indexOf(key, i);
					if (_start != -1)
					{
						_end = _start + key.length();
						i = _end;
						// Skips an occurrence that is only the prefix of a longer mention.
						// Example: for the key '@ab' in '@abc', the text '@abc' still matches, so
						// that occurrence is left to its own match.
						if (_end < text.length() && mentionPattern.matcher(text.substring(_start, _end + 1)).matches())
						{
							continue;
						}
						ss.setSpan(new DetailMentionSpan(this, key), _start, _end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new NoUnderlineSpan(), _start, _end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						// Mentions and topics get the same red color and no underline.
						ss.setSpan(new ForegroundColorSpan(Color.rgb(227, 0, 43)), _start, _end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						i = end;
					}
				}
			}
		}

		if (text.indexOf("#") != -1)
		{
			final Matcher m = topicPattern.matcher(text);
			while (m.find())
			{
				// The same occurrence search as for mentions, but without the prefix check.
				String key = m.group();
				int start = 0, end = text.length(), _start = 0, _end = 0;
				for (int i = start; i < end; i++)
				{
					_start = text.indexOf(key, i);
					if (_start != -1)
					{
						_end = _start + key.length();
						i = _end;
						ss.setSpan(new HashtagSpan(this, key), _start, _end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new NoUnderlineSpan(), _start, _end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(Color.rgb(227, 0, 43)), _start, _end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						i = end;
					}
				}
			}
		}

		tv.enable();
		tv.enableLinks();
		tv.setLinkVisible(true);
		
		// A true result means MyTextView has taken over the text, so no linkifying is done here.
		if(tv.bindSpannable(handler, ss, text, accessToken, container, statusId, isRetweeted))
			return;
		
		WeiboLinkifier wl = new WeiboLinkifier(container, statusId, isRetweeted);
		wl.linkify(this.context, tv, ss, true, true);
		wl.linkifyAsync(this.context, this.handler, accessToken, tv, ss, true, true);
	}

	/**
	 * Records a read of this status id with the backend endpoint; ReadListResultListener receives
	 * the result.
	 */
	public final void loadUserInfo()
	{
		userApi.addRecord(context, "http://backend.example/api_app_user.php", status.id, new ReadListResultListener(this));
	}
	
	public final void setStatus(Status s)
	{
		// Later getView calls and the refresh methods use the new status, but picList is not
		// recomputed, so the picture rows still follow the constructor's status.
		status = s;
	}
	
	public final void setShareInfo(DetailExtraData info)
	{
		// Takes effect the next time the header row is built.
		shareInfo = info;
	}

	public final void markLoaded()
	{
		loaded = true;
	}
	
	public final void setOriginalStatus(Status s)
	{
		originalStatus = s;
	}
	
	public final void refreshRepostsCount()
	{
		// Does nothing until the footer row has been built.
		if(repostsText == null || status == null)
			return;
		repostsText.setText("转发 " + status.reposts_count);
	}
	
	public final void refreshCommentsCount()
	{
		if(commentsText == null || status == null)
			return;
		commentsText.setText("评论 " + status.comments_count);
	}
	
	public final void refreshAttitudesCount()
	{
		if(attitudesText == null || status == null)
			return;
		attitudesText.setText("赞 " + status.attitudes_count);
	}
	
	/**
	 * Marks a recommend as pending, then sends the status author's idstr (empty when the user is
	 * unknown) with the status id and the reason. RecommendCallback receives the outcome.
	 */
	void recommend(Status status, String reason)
	{
		recommendPending = true;
		String openUdid = "http://backend.example/recommend.php";
		String mknowUDID = "";
		if(status.user != null)
			mknowUDID = status.user.idstr;
		recommendApi.addFriend(context, openUdid, mknowUDID, status.id, reason, new RecommendCallback(this, status));
	}

	// looks up the logged-in user first when possible, otherwise recommends right away
	void requestRecommend(Status status)
	{
		// Stops here while a request is pending or the status is null. With no network a toast is
		// shown and nothing is marked pending.
		if (recommendPending || status == null)
			return;
		if (NetworkUtils.isNetworkAvailable(context))
		{
			// With a logged-in uid, the rights lookup runs first and UserListCallback continues
			// with the status.
			if (accessToken != null && !TextUtils.isEmpty(accessToken.getUid()))
				RightsLoader.loadRights(accessToken.getUid(), new UserListCallback(this, status));
			else
				recommend(status, "");
		}
		else
		{
			CustomToast toast = new CustomToast(AppContext.context, 4);
			toast.setText(StringRes.net_error);
			toast.show();
		}
	}

	/**
	 * Opens the topic list with the topic in the title and the userName extra. context must be an
	 * Activity for the slide transition.
	 */
	void openTopic(String topic)
	{
		Intent intent = new Intent(context, WeiboListAct.class);
		intent.putExtra("list_type", "topic");
		intent.putExtra("title", "话题·" + topic);
		intent.putExtra("userName", topic);
		intent.putExtra("IntentKey_isJustReadList", true);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
	}
}
