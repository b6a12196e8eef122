/*
 * Backs a list view of statuses or favourites with swipeable rows, keeping statuses and slideItems
 * as parallel lists where entry i of one wraps entry i of the other. The constructor and
 * addStatuses filter incoming entries by list type before both lists grow, and insertReadDivider
 * then places at most one divider row in the ALL list. getView binds each row from cached pictures
 * only and records a TimelineItemTag per row, which refreshVisibleRange later replays with loading
 * switched on. Swipe and click callbacks from SlideView start delete, favourite, read-record or
 * recommendation requests whose results arrive through listener objects.
 */
package phone.com.mediapad.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.dialog.WaitingDialog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FavoritesAPI;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Favorite;
import com.sina.weibo.sdk.openapi.models.Status;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboDetailAct;
import phone.com.mediapad.act.WeiboTouchAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.helper.DateFormatter;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.RightsLoader;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.weibo.SocialRequester;
import phone.com.mediapad.weibo.WeiboLinkifier;
import phone.com.mediapad.weibo.WeiboReadRecords;
import phone.com.mediapad.model.DetailExtraData;
import phone.com.mediapad.timeline.WeiboListFragment;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.NextProgressBar;
import phone.com.mediapad.view.RoundImageView;
import phone.com.mediapad.view.SlideListener;
import phone.com.mediapad.view.SlideView;
import phone.com.mediapad.view.ThumbRoundImageView;
import phone.com.mediapad.view.ViewClickListener;

/**
 * Rows are inflated with a null parent throughout, which is what the lint suppression covers;
 * layout params are then read and changed on the inflated children directly. The adapter is the
 * SlideListener and ViewClickListener for every SlideView it creates, so swipe and click events
 * from all rows come back to this one instance and are told apart only by the list index they
 * carry.
 */
@SuppressLint("InflateParams")
public final class WeiboListAdapter
  extends BaseAdapter
  implements SlideListener, ViewClickListener
{
  public static final byte[] lock = new byte[0];
  private LayoutInflater inflater;
  boolean requesting = false;
  RequestListener statusListener = new StatusRequestListener(this);
  private boolean hasReadDivider = false;
  /**
   * Set by disableClick and never cleared in this class; while true, handleStatusClick ignores
   * every row tap.
   */
  boolean clickDisabled = false;
  private WeiboReadRecords readRecords;
  private WeiboListFragment fragment;
  /**
   * Expected page length, 50 until the constructor overwrites it with the caller's value; getView
   * hides the load-more footer when fewer statuses than this are held and the controller reports
   * no more pages.
   */
  int pageSize = 50;
  /**
   * The caller's own list, cast rather than copied, so removals made while filtering also shrink
   * the caller's list. It holds Favorite objects for the FAVORITES list type and Status objects
   * otherwise, which is why readers here switch on listType before unwrapping a Status.
   */
  ArrayList statuses;
  /**
   * Parallel to statuses: entry i wraps statuses.get(i) in its tag field. Every add and remove in
   * this class touches both lists at the same index, and getView and getItem index slideItems by
   * row position, so any new mutation must keep the two lists in step.
   */
  ArrayList slideItems = new ArrayList();
  /**
   * Bounded cache of per-row binding records written by getView and replayed by
   * refreshVisibleRange; getView drops stale records and keeps the list at eleven entries or
   * fewer.
   */
  ArrayList timelineItems;
  private boolean compact = false;
  Context context;
  private WaitingDialog waitingDialog;
  ListType listType;
  Refreshable refreshable;
  /**
   * -1 means no row is pending; handleStatusClick stores the tapped position for
   * NET_FRIEND_RECOMMEND rows and removePendingRefresh removes that row and resets this to -1.
   */
  int refreshPosition = -1;
  SocialRequester socialRequester;
  StatusItemController statusController;
  DisplayMetrics displayMetrics;
  private BitmapLoader thumbLoader;
  Handler handler;
  int count = 0;
  boolean recommendPending = false;
  StatusesAPI statusesApi;
  private BitmapLoader imageLoader;
  Oauth2AccessToken accessToken;
  private String keyword = "";
  /**
   * Maps an exact short-link string, as matched by urlPattern, to its DetailExtraData; every
   * lookup here uses containsKey on the matched text alone, so keys must be the bare link without
   * surrounding characters.
   */
  HashMap linkDetails;
  private boolean recommendForbidden = false;
  /**
   * The same literal is appended to a picture URL in bindLongImage and applyScaledBitmap to name
   * the cropped copy of a tall picture in thumbLoader's cache.
   */
  final String cutSuffix = "_cut";
  private NextProgressBar moreProgressBar;
  private View moreView;
  MyTextView refreshCountText;
  private SlideView openedSlideView;
  private FavoritesAPI favoritesApi;
  ListView listView;
  NextProgressBar reverseProgressBar;
  private View refreshCountView;
  /**
   * Original pixel text sizes keyed by a view name plus "false" for the original-status views or
   * "true" for the retweet views; applyTextSizes fills and reads it.
   */
  private HashMap textSizeCache;
  /**
   * Picture URL to the DownloadCustomView most recently bound for it; binding a second row with
   * the same URL replaces the earlier entry.
   */
  private HashMap downloadViews;
  /**
   * Set by markNoMore and never reset here; once true the footer row is dropped from getCount and
   * hidden wherever it is still drawn.
   */
  private boolean noMore = false;
  /**
   * Written by insertReadDivider as the last-read id and one less than the id of the status just
   * above the divider; both stay 0 until a divider is first placed and keep their old values when
   * a later call places none.
   */
  long readRangeStart = 0L;
  long readRangeEnd = 0L;
  
  /**
   * paramObject1 must be an ArrayList or null. Display metrics are taken from the Activity's
   * window, so paramContext must be an Activity; any other Context fails the cast and the
   * constructor throws.
   */
  public WeiboListAdapter(Context paramContext, WeiboListFragment paramWeiboListFragment, Object paramObject1, Handler paramHandler1, int paramInt, WaitingDialog paramWaitingDialog, ListView paramListView, FavoritesAPI paramFavoritesAPI, ListType listtype, Oauth2AccessToken paramOauth2AccessToken, String paramString, boolean isCompact, StatusItemController paramStatusItemController)
  {
    // Recommendation-removal mode is read from preferences per account uid and stays false when no
    // token is given; several swipe labels and the confirmation dialog depend on it.
    if (paramOauth2AccessToken != null) {
      this.recommendForbidden = AppConfig.instancePrefs.getBoolean("SP_KEY_FORBIT_RECOMMEND_" + paramOauth2AccessToken.getUid(), false);
    }
    this.socialRequester = new SocialRequester(paramHandler1);
    this.statusController = paramStatusItemController;
    this.context = paramContext;
    this.fragment = paramWeiboListFragment;
    this.statuses = ((ArrayList)paramObject1);
    this.compact = isCompact;
    this.imageLoader = new BitmapLoader();
    this.thumbLoader = new BitmapLoader();
    this.inflater = LayoutInflater.from(paramContext);
    this.handler = paramHandler1;
    this.readRecords = new WeiboReadRecords();
    this.pageSize = paramInt;
    this.favoritesApi = paramFavoritesAPI;
    this.waitingDialog = paramWaitingDialog;
    this.timelineItems = new ArrayList();
    this.listView = paramListView;
    this.listType = listtype;
    this.displayMetrics = new DisplayMetrics();
    ((Activity)paramContext).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    this.accessToken = paramOauth2AccessToken;
    this.keyword = paramString;
    // Each entry is kept or dropped by list type, and each kept entry gets a SlideItemTag so
    // slideItems mirrors statuses. After a removal i is decremented so the entry that shifted into
    // slot i is examined next: removing index 2 of five moves the old index 3 to 2, and the loop
    // checks 2 again.
    if ((this.statuses != null) && (!this.statuses.isEmpty()))
    {
      this.slideItems.clear();
      for (int i = 0; i < this.statuses.size(); i++) {
        // Timeline-style lists are ALL, FRIENDGROUP, GROUP, OTHER_USER while its controller is
        // empty and not loading, and NET_FRIEND_RECOMMEND outside read mode with a controller;
        // these drop statuses already stored as read for the current user.
        if ((listtype == ListType.ALL) || (listtype == ListType.FRIENDGROUP) || (listtype == ListType.GROUP) || ((listtype == ListType.OTHER_USER) && (paramStatusItemController != null) && (paramStatusItemController.isEmpty()) && (!paramStatusItemController.isLoading())) || ((listtype == ListType.NET_FRIEND_RECOMMEND) && (paramStatusItemController != null) && (!paramStatusItemController.isReadMode())))
        {
          Status localStatus;
          switch (listtype)
          {
          case FAVORITES: 
            localStatus = ((Favorite)this.statuses.get(i)).status;
            break;
          default: 
            localStatus = (Status)this.statuses.get(i);
          }
          boolean isRead = false;
          if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null)) {
            // Each lookup opens and closes its own ReadStatusDao under AppConfig.lock, so database
            // access here is serialised with any other code taking that lock. The check is
            // skipped, and the status kept, when MainActivity or its share manager is absent.
            synchronized (AppConfig.lock)
            {
              ReadStatusDao dao = new ReadStatusDao(AppContext.context);
              isRead = dao.isRead(localStatus.id, MainActivity.instance.getShareManager().getUserId());
              dao.closeDb();
            }
          }
          if (isRead)
          {
            this.statuses.remove(i);
            i--;
          }
          else
          {
            SlideItemTag localSlideItemTag = new SlideItemTag(this);
            localSlideItemTag.tag = this.statuses.get(i);
            this.slideItems.add(localSlideItemTag);
          }
        }
        else if (listtype == ListType.USER)
        {
          String weiboId = ((Status)this.statuses.get(i)).id;
          boolean isDeleted = false;
          if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null)) {
            isDeleted = AppConfig.instancePrefs.getBoolean(MainActivity.instance.getShareManager().getUserId() + "_" + "MyDeletedWeibo" + "_" + weiboId, false);
          }
          if (isDeleted)
          {
            this.statuses.remove(i);
            i--;
          }
          else
          {
            SlideItemTag localSlideItemTag1 = new SlideItemTag(this);
            localSlideItemTag1.tag = this.statuses.get(i);
            this.slideItems.add(localSlideItemTag1);
          }
        }
        else if (listtype == ListType.FAVORITES)
        {
          String weiboId = ((Favorite)this.statuses.get(i)).status.id;
          boolean isDeleted = false;
          if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null)) {
            isDeleted = AppConfig.instancePrefs.getBoolean(MainActivity.instance.getShareManager().getUserId() + "_" + "MyFavWeibo" + "_" + weiboId, false);
          }
          if (isDeleted)
          {
            this.statuses.remove(i);
            i--;
          }
          else
          {
            SlideItemTag localSlideItemTag2 = new SlideItemTag(this);
            localSlideItemTag2.tag = this.statuses.get(i);
            this.slideItems.add(localSlideItemTag2);
          }
        }
        else if (((listtype == ListType.OTHER_USER) && (paramStatusItemController != null) && (paramStatusItemController.isLoading())) || ((listtype == ListType.NET_FRIEND_RECOMMEND) && (paramStatusItemController != null) && (paramStatusItemController.isReadMode())))
        {
          Status localStatus = (Status)this.statuses.get(i);
          boolean isForbidden = SocialPrefs.isRecommendForbid(localStatus.idstr);
          if ((!SocialPrefs.isRecommendCataed(localStatus.idstr)) && (!isForbidden) && (localStatus.user != null))
          {
            SlideItemTag localSlideItemTag5 = new SlideItemTag(this);
            localSlideItemTag5.tag = this.statuses.get(i);
            this.slideItems.add(localSlideItemTag5);
          }
          else
          {
            this.statuses.remove(i);
            i--;
          }
        }
        else if (listtype == ListType.CATA)
        {
          Status localStatus = (Status)this.statuses.get(i);
          boolean isForbidden = SocialPrefs.isRecommendForbid(localStatus.idstr);
          if ((isForbidden) || (localStatus.user == null))
          {
            this.statuses.remove(i);
            i--;
          }
          else
          {
            SlideItemTag localSlideItemTag4 = new SlideItemTag(this);
            localSlideItemTag4.tag = this.statuses.get(i);
            this.slideItems.add(localSlideItemTag4);
          }
        }
        else
        {
          SlideItemTag localSlideItemTag3 = new SlideItemTag(this);
          localSlideItemTag3.tag = this.statuses.get(i);
          this.slideItems.add(localSlideItemTag3);
        }
      }
    }
    // Runs even for a null or empty list; insertReadDivider does nothing then, and nothing for
    // list types other than ALL.
    insertReadDivider();
    this.textSizeCache = new HashMap();
    this.linkDetails = new HashMap();
    this.downloadViews = new HashMap();
  }
  
  // Removes "#topic#" spans from the text, recursively
  private String stripTopicTags(String content)
  {
    // Each pass removes the first pair of '#' and everything between them, then recurses on the
    // shorter result. A lone trailing '#' is trimmed, a closing '#' at the very end cuts the text
    // at the opening '#', and a single '#' elsewhere with no partner leaves the text unchanged.
    // Example: "a #t# b" becomes "a  b", "ab#" becomes "ab", and "#x" stays "#x".
    if (!TextUtils.isEmpty(content))
    {
      int pos1 = content.indexOf("#");
      if (pos1 >= 0) {
        if (pos1 == content.length() - 1)
        {
          content = content.substring(0, content.length() - 1);
        }
        else
        {
          int pos2 = content.indexOf("#", pos1 + 1);
          if (pos2 >= 0) {
            if (pos2 == content.length() - 1) {
              content = content.substring(0, pos1);
            } else {
              content = stripTopicTags(content.substring(0, pos1) + content.substring(pos2 + 1, content.length()));
            }
          }
        }
      }
    }
    return content;
  }
  
  /**
   * Starts a new plain thread on every call; nothing here prevents two refreshes from running at
   * the same time.
   */
  public final void refreshStatuses()
  {
    new Thread(new RefreshStatusesRunnable(this)).start();
  }
  
  public final void setRefreshable(Refreshable paramRefreshable)
  {
    this.refreshable = paramRefreshable;
  }
  
  /**
   * Does nothing for a null or empty list; otherwise starts a LoadLinksTask on a fresh thread and
   * passes force through. addStatuses passes false and addFavorites passes true.
   */
  public final void loadLinks(boolean force)
  {
    if ((this.statuses != null) && (!this.statuses.isEmpty())) {
      new Thread(new LoadLinksTask(this, force)).start();
    }
  }
  
  /**
   * Appends a page to both parallel lists using nearly the constructor's rules, except that the
   * user's own list is not checked for deleted statuses and every branch also requires a non-null
   * user. The divider is then repositioned and link details are fetched for the grown list.
   */
  public final void addStatuses(ArrayList paramArrayList)
  {
    for (int i = 0; i < paramArrayList.size(); i++) {
      // The negated test is the constructor's timeline-list test without NET_FRIEND_RECOMMEND:
      // ALL, FRIENDGROUP, GROUP and OTHER_USER with an empty, idle controller fail it and go to
      // the read-status filter in the outer else.
      if ((this.listType != ListType.ALL) && (this.listType != ListType.FRIENDGROUP) && ((this.listType != ListType.OTHER_USER) || (this.statusController == null) || (!this.statusController.isEmpty()) || (this.statusController.isLoading())) && (this.listType != ListType.GROUP))
      {
        if (((this.listType == ListType.OTHER_USER) && (this.statusController != null) && (this.statusController.isLoading())) || ((this.listType == ListType.NET_FRIEND_RECOMMEND) && (this.statusController != null) && (this.statusController.isReadMode())))
        {
          Status status3 = (Status)paramArrayList.get(i);
          boolean isForbidden2 = SocialPrefs.isRecommendForbid(status3.idstr);
          if ((!SocialPrefs.isRecommendCataed(status3.idstr)) && (!isForbidden2) && (status3.user != null))
          {
            this.statuses.add(paramArrayList.get(i));
            SlideItemTag localSlideItemTag3 = new SlideItemTag(this);
            localSlideItemTag3.tag = paramArrayList.get(i);
            this.slideItems.add(localSlideItemTag3);
          }
        }
        else if (this.listType == ListType.CATA)
        {
          Status status2 = (Status)paramArrayList.get(i);
          if ((!SocialPrefs.isRecommendForbid(status2.idstr)) && (status2.user != null))
          {
            this.statuses.add(paramArrayList.get(i));
            SlideItemTag localSlideItemTag4 = new SlideItemTag(this);
            localSlideItemTag4.tag = paramArrayList.get(i);
            this.slideItems.add(localSlideItemTag4);
          }
        }
        else if (((Status)paramArrayList.get(i)).user != null)
        {
          this.statuses.add(paramArrayList.get(i));
          SlideItemTag localSlideItemTag2 = new SlideItemTag(this);
          localSlideItemTag2.tag = paramArrayList.get(i);
          this.slideItems.add(localSlideItemTag2);
        }
      }
      else
      {
        Status status1 = (Status)paramArrayList.get(i);
        boolean isRead = false;
        if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null)) {
          synchronized (AppConfig.lock)
          {
            ReadStatusDao dao = new ReadStatusDao(AppContext.context);
            isRead = dao.isRead(status1.id, MainActivity.instance.getShareManager().getUserId());
            dao.closeDb();
          }
        }
        if ((!isRead) && (((Status)paramArrayList.get(i)).user != null))
        {
          this.statuses.add(paramArrayList.get(i));
          SlideItemTag localSlideItemTag1 = new SlideItemTag(this);
          localSlideItemTag1.tag = paramArrayList.get(i);
          this.slideItems.add(localSlideItemTag1);
        }
      }
    }
    insertReadDivider();
    loadLinks(false);
  }
  
  /**
   * Entries whose wrapped status has no user are skipped; survivors go into both lists at the same
   * position before the divider and link details are refreshed.
   */
  public final void addFavorites(ArrayList paramArrayList)
  {
    for (int i = 0; i < paramArrayList.size(); i++) {
      if (((Favorite)paramArrayList.get(i)).status.user != null)
      {
        this.statuses.add(paramArrayList.get(i));
        SlideItemTag localSlideItemTag = new SlideItemTag(this);
        localSlideItemTag.tag = paramArrayList.get(i);
        this.slideItems.add(localSlideItemTag);
      }
    }
    insertReadDivider();
    loadLinks(true);
  }
  
  public final void markNoMore()
  {
    this.noMore = true;
  }
  
  /**
   * Does nothing until getView has inflated the footer. noMore is applied last, so it wins over a
   * true argument and leaves the footer GONE.
   */
  public final void setFooterVisible(boolean paramBoolean)
  {
    if (this.moreView != null)
    {
      if (paramBoolean)
      {
        this.moreView.setVisibility(View.VISIBLE);
        this.moreProgressBar.setVisibility(View.VISIBLE);
      }
      else
      {
        this.moreView.setVisibility(View.INVISIBLE);
        this.moreProgressBar.setVisibility(View.INVISIBLE);
      }
      if (this.noMore)
      {
        this.moreView.setVisibility(View.GONE);
        this.moreProgressBar.setVisibility(View.INVISIBLE);
      }
    }
  }
  
  public final ArrayList getStatuses()
  {
    return this.statuses;
  }
  
  /**
   * The tag is set to url plus row position before the request. A non-null, unrecycled result is
   * shown at once; a null result leaves the view as it is and the outcome is left to
   * ListLinkImageCallback.
   */
  private void loadImage(ImageView paramImageView, String paramString, int type)
  {
    paramImageView.setTag(paramString + "_" + type);
    Bitmap bitmap = this.imageLoader.loadInternalAsync(paramString, new ListLinkImageCallback(this, type), new Object[0]);
    if ((bitmap != null) && (!bitmap.isRecycled()))
    {
      paramImageView.setImageBitmap(bitmap);
      paramImageView.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * The corner radius is the scaled value of 8 but never below 8 px, so a screen where
   * LayoutScaler turns 8 into 5 still gets 8. The tag and the extra key both include whether this
   * is the retweeted author's picture and the row position, so the two author pictures of one row
   * stay distinct.
   */
  private void loadRoundImage(ImageView paramImageView, String paramString, boolean isRetweeted, int type)
  {
    paramImageView.setTag(paramString + (isRetweeted ? "_isRetweeted" : "") + "_" + type);
    int radius = LayoutScaler.scale(8);
    if (radius < 8) {
      radius = 8;
    }
    Bitmap bitmap = this.imageLoader.requestBitmap(radius, paramString, new RetweetImageCallback(this, isRetweeted, type), new String[] { paramString + "_ratio" + isRetweeted + type });
    if ((bitmap != null) && (!bitmap.isRecycled()))
    {
      paramImageView.setImageBitmap(bitmap);
      paramImageView.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Matches short links with either prefix followed by one or more letters, digits or slashes; the
   * https form has no slash in its prefix, so its slash is taken by the character class. Every
   * link-card and intent-extra lookup in this class uses this pattern.
   */
  final Pattern urlPattern = Pattern.compile("(http://t.cn/|https://t.cn){1}[/A-Za-z0-9]+");
  
  /**
   * Attaches the DetailExtraData of the first matched link that has loaded details. The retweeted
   * text is searched only when the status's own text is empty or contains no "http", so own-text
   * links without details mean nothing is attached. Any exception leaves the intent without the
   * extra.
   */
  private void putWeiboLinkExtra(Status paramStatus, Intent paramIntent)
  {
    try
    {
      if ((!TextUtils.isEmpty(paramStatus.text)) && (paramStatus.text.indexOf("http") != -1))
      {
        Matcher matcher = this.urlPattern.matcher(paramStatus.text);
        while (matcher.find())
        {
          String link = matcher.group();
          if ((URLUtil.isNetworkUrl(link)) && (this.linkDetails.containsKey(link)))
          {
            DetailExtraData detailExtraData = (DetailExtraData)this.linkDetails.get(link);
            paramIntent.putExtra(DetailExtraData.class.getName(), detailExtraData);
            break;
          }
        }
      }
      else
      {
        String link;
        if ((paramStatus.retweeted_status != null) && (!TextUtils.isEmpty(paramStatus.retweeted_status.text)) && (paramStatus.retweeted_status.text.indexOf("http") != -1))
        {
          Matcher matcher2 = this.urlPattern.matcher(paramStatus.retweeted_status.text);
          while (matcher2.find())
          {
            link = matcher2.group();
            if ((URLUtil.isNetworkUrl(link)) && (this.linkDetails.containsKey(link)))
            {
              DetailExtraData detailExtraData = (DetailExtraData)this.linkDetails.get(link);
              paramIntent.putExtra(DetailExtraData.class.getName(), detailExtraData);
              break;
            }
          }
        }
      }
    }
    catch (Exception localException) {}
  }
  
  /**
   * Only the upper bound of index is checked. pageIndex is a static field set before the
   * activity starts.
   */
  static void openPictureViewer(WeiboListAdapter adapter, int index, ArrayList list)
  {
    if ((list != null) && (list.size() > index))
    {
      Intent intent = new Intent(adapter.context, WeiboTouchAct.class);
      intent.putExtra("list", list);
      WeiboTouchAct.pageIndex = index;
      adapter.context.startActivity(intent);
      ((Activity)adapter.context).overridePendingTransition(AnimRes.alpha_on, AnimRes.stand);
    }
  }
  
  /**
   * Gives code outside this class a route to the private applyScaledBitmap, with the arguments
   * passed through unchanged.
   */
  static void loadLongImage(WeiboListAdapter adapter, View coverView, View longPicView, Bitmap bitmap, ImageView avatarView, View longPicLoadingView, DownloadCustomView customView, String url, int position)
  {
    adapter.applyScaledBitmap(coverView, longPicView, bitmap, avatarView, longPicLoadingView, customView, url, position);
  }
  
  /**
   * A tap first closes the row's slide view if it is open and does nothing else, and a tap during
   * a smooth scroll is ignored. Only a settled row opens the detail screen, with a list_type extra
   * naming the list, any matching link details, and the retweeted status under a key made of the
   * Status class name written twice. Failures are logged and swallowed.
   */
  static void handleStatusClick(WeiboListAdapter adapter, Status status, Status retweetedStatus, int position)
  {
    boolean disabled = adapter.clickDisabled;
    try
    {
      if (!disabled)
      {
        SlideItemTag item = (SlideItemTag)adapter.getItem(position);
        if (item.slideView.isScrolled())
        {
          item.slideView.snapToState();
        }
        else if (!item.slideView.isSmoothScroll())
        {
          Intent intent = new Intent(adapter.context, WeiboDetailAct.class);
          intent.putExtra(Status.class.getName(), status);
          switch (adapter.listType)
          {
          case ALL: 
            intent.putExtra("list_type", "all");
            break;
          case FAVORITES: 
            intent.putExtra("list_type", "save");
            break;
          case READ: 
            intent.putExtra("list_type", "read");
            break;
          case USER: 
            intent.putExtra("list_type", "user");
            break;
          // For OTHER_USER, hasFollow mirrors the controller's empty state, but a loading
          // controller overrides it with false and adds isFromHome.
          case OTHER_USER: 
            if (adapter.statusController != null) {
              intent.putExtra("hasFollow", adapter.statusController.isEmpty());
            }
            if ((adapter.statusController != null) && (adapter.statusController.isLoading()))
            {
              intent.putExtra("hasFollow", false);
              intent.putExtra("isFromHome", true);
            }
            intent.putExtra("list_type", "other_user");
            break;
          case TOPIC: 
            intent.putExtra("list_type", "topic");
            break;
          case GROUP: 
            intent.putExtra("list_type", "group");
            break;
          case FRIENDGROUP: 
            intent.putExtra("list_type", "friendgroup");
            break;
          case AT: 
            intent.putExtra("list_type", "at");
            break;
          case CATA: 
            intent.putExtra("list_type", "cata");
            break;
          case HOT: 
            intent.putExtra("list_type", "hot");
            break;
          case NET_FRIEND_RECOMMEND: 
            intent.putExtra("list_type", "netfriendrecommend");
            // The tapped position is remembered so a later removePendingRefresh call removes this
            // row.
            adapter.refreshPosition = position;
            break;
          default: 
            break;
          }
          adapter.putWeiboLinkExtra(status, intent);
          intent.putExtra(Status.class.getName() + Status.class.getName(), retweetedStatus);
          adapter.context.startActivity(intent);
          ((Activity)adapter.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  static void recommendStatus(WeiboListAdapter adapter, Status status, String reason)
  {
    // recommendPending stays true until refreshRecommend is called. While it is set,
    // onPageChanged ignores further recommend swipes. A status without a user sends an empty user
    // id.
    adapter.recommendPending = true;
    String userId = status.user != null ? status.user.idstr : "";
    adapter.socialRequester.addFriend(adapter.context, "http://api.app.example/recommend.php", userId, status.id, reason, new StatusActionCallback(adapter, status));
  }
  
  static void refreshRecommend(WeiboListAdapter adapter)
  {
    adapter.recommendPending = false;
  }
  
  @Override
  public final void onPageChanged(int listIndex)
  {
    if (!NetworkUtils.isNetworkAvailable(this.context))
    {
      CustomToast customToast = new CustomToast(AppContext.context, 4);
      customToast.setText(StringRes.net_error);
      customToast.show();
    }
    else
    {
      try
      {
        if (this.listType == ListType.USER)
        {
          CustomToast customToast = new CustomToast(AppContext.context, 4);
          customToast.setText("正在删除");
          customToast.show();
          // The delete task is posted to the handler 100 ms later rather than run inline, after
          // the toast has been shown.
          this.handler.postDelayed(new DestroyStatusTask(this, listIndex), 100L);
        }
        else if ((this.statusController != null) && (this.statusController.isLoading()))
        {
          Status status = (Status)this.statuses.get(listIndex);
          // Ignored while an earlier recommendation is pending; the rights lookup also needs a
          // token with a non-empty uid, and otherwise nothing happens.
          if ((!this.recommendPending) && (status != null)) {
            if (NetworkUtils.isNetworkAvailable(this.context))
            {
              if ((this.accessToken != null) && (!TextUtils.isEmpty(this.accessToken.getUid()))) {
                RightsLoader.loadRights(this.accessToken.getUid(), new LinkResolveCallback(this, status));
              }
            }
            else
            {
              CustomToast customToast1 = new CustomToast(AppContext.context, 4);
              customToast1.setText(StringRes.net_error);
              customToast1.show();
            }
          }
        }
        else if (this.listType == ListType.READ)
        {
          Status status;
          switch (this.listType)
          {
          case FAVORITES: 
            status = ((Favorite)this.statuses.get(listIndex)).status;
            break;
          default: 
            status = (Status)this.statuses.get(listIndex);
          }
          this.readRecords.cancelRecord(this.context, "http://api.app.example/api_app_user.php", status.id, new FavoriteDeleteCallback(this, status, listIndex));
        }
        else if ((this.listType == ListType.NET_FRIEND_RECOMMEND) && (this.statusController != null) && (this.statusController.isReadMode()))
        {
          onItemSelected(listIndex);
        }
        else
        {
          SlideItemTag localSlideItemTag = (SlideItemTag)getItem(listIndex);
          MyTextView rightText = localSlideItemTag.slideView.getRightText();
          ImageView rightImage = localSlideItemTag.slideView.getRightImage();
          Status status;
          switch (this.listType)
          {
          case FAVORITES: 
            status = ((Favorite)this.statuses.get(listIndex)).status;
            break;
          default: 
            status = (Status)this.statuses.get(listIndex);
          }
          CustomToast customToast2 = new CustomToast(AppContext.context, 4);
          // The current favorited flag picks the request: a favourited status is sent to destroy
          // and any other to create. The listener receives the status, the toast and the row's
          // right-hand text and image.
          if (status.favorited)
          {
            customToast2.setText("正在取消收藏");
            customToast2.show();
            this.favoritesApi.destroy(Long.valueOf(status.id), new FavoriteAddListener(this, status, customToast2, rightText, rightImage));
          }
          else
          {
            customToast2.setText("正在收藏");
            customToast2.show();
            this.favoritesApi.create(Long.valueOf(status.id), new FavoriteRemoveListener(this, status, customToast2, rightText, rightImage));
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public final void onViewClicked(View paramView)
  {
    if ((this.openedSlideView != null) && (this.openedSlideView != paramView)) {
      this.openedSlideView.snapToState();
    }
  }
  
  @Override
  public final void onPageScrolled(int listIndex)
  {
    Status status;
    switch (this.listType)
    {
    case FAVORITES: 
      status = ((Favorite)this.statuses.get(listIndex)).status;
      break;
    default: 
      status = (Status)this.statuses.get(listIndex);
      break;
    }
    this.readRecords.addRecord(this.context, "http://api.app.example/api_app_user.php", status.id, new AddToReadListCallback(this, status));
  }
  
  @Override
  public final void onItemSelected(final int listIndex)
  {
    if (((this.listType == ListType.CATA) || ((this.statusController != null) && (this.statusController.isLoading())) || ((this.listType == ListType.NET_FRIEND_RECOMMEND) && (this.statusController != null) && (this.statusController.isReadMode()))) && (this.recommendForbidden))
    {
      String id = ((Status)this.statuses.get(listIndex)).id;
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
      localBuilder.setTitle(AppContext.context.getString(StringRes.weibo_recommend_delete_title)).setMessage(AppContext.context.getString(StringRes.weibo_recommend_delete_msg)).setPositiveButton("是", new RecommendDeleteClickListener(this, id)).setNegativeButton("否", new TimelineDialogClickListener(this)).show();
    }
  }
  
  @Override
  public final void onEnabledChanged(boolean enabled)
  {
    ThumbRoundImageView.clickEnabled = enabled;
  }
  
  @Override
  public final void onSlideEnd()
  {
    ThumbRoundImageView.clickEnabled = true;
  }
  
  /**
   * Removes index listIndex from both parallel lists together, and when the list becomes empty
   * asks the fragment to load cached statuses. An out-of-range index is swallowed. The list view
   * is not notified here; removePendingRefresh calls notifyDataSetChanged itself afterwards.
   */
  public final void removeStatus(int listIndex)
  {
    try
    {
      this.statuses.remove(listIndex);
      this.slideItems.remove(listIndex);
      if ((this.statuses.isEmpty()) && (this.fragment != null)) {
        this.fragment.loadCachedStatuses();
      }
    }
    catch (Exception localException) {}
  }
  
  /**
   * Runs only for the timeline-style lists whose read statuses addStatuses filters, each time on a
   * fresh thread.
   */
  public final void refreshReadStatus()
  {
    if ((this.listType == ListType.ALL) || (this.listType == ListType.FRIENDGROUP) || (this.listType == ListType.GROUP) || ((this.listType == ListType.OTHER_USER) && (this.statusController != null) && (this.statusController.isEmpty()) && (!this.statusController.isLoading()))) {
      new Thread(new RefreshReadStatusTask(this)).start();
    }
  }
  
  public final void disableClick()
  {
    this.clickDisabled = true;
  }
  
  public final void removePendingRefresh()
  {
    if (this.refreshPosition != -1)
    {
      removeStatus(this.refreshPosition);
      this.refreshPosition = -1;
      notifyDataSetChanged();
    }
  }
  
  @Override
  public final int getCount()
  {
    if ((this.statuses == null) || (this.statuses.isEmpty())) {
      return 0;
    }
    if (this.noMore) {
      return this.statuses.size();
    }
    return this.statuses.size() + 1;
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    if ((this.statuses == null) || (this.statuses.isEmpty())) {
      return null;
    }
    if (paramInt == this.statuses.size()) {
      return null;
    }
    return this.slideItems.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    try
    {
      if ((this.statuses == null) || (this.statuses.isEmpty())) {
        return null;
      }
      if (paramInt == this.statuses.size())
      {
        // The footer is inflated once and the same instance is returned for every footer request.
        if (this.moreView == null)
        {
          this.moreView = this.inflater.inflate(LayoutRes.weibo_list_item_more, null);
          this.moreProgressBar = ((NextProgressBar)this.moreView.findViewById(ResourceIds.more_progressbar));
          this.moreView.setOnClickListener(new NoopClickListener(this));
          LayoutScaler.scaleViews(this.context, (ViewGroup)this.moreView.findViewById(ResourceIds.container));
        }
        this.moreProgressBar.setVisibility(View.VISIBLE);
        // A short list plus a controller reporting no more pages hides the footer; for example 12
        // statuses with pageSize 50 and hasMore() false.
        if ((this.statuses.size() < this.pageSize) && (this.statusController != null) && (!this.statusController.hasMore()))
        {
          this.moreView.setVisibility(View.GONE);
          this.moreProgressBar.setVisibility(View.INVISIBLE);
        }
        if (this.noMore)
        {
          this.moreView.setVisibility(View.GONE);
          this.moreProgressBar.setVisibility(View.INVISIBLE);
        }
        return this.moreView;
      }
      Status status;
      switch (this.listType)
      {
      case FAVORITES: 
        status = ((Favorite)this.statuses.get(paramInt)).status;
        break;
      default: 
        status = (Status)this.statuses.get(paramInt);
      }
      if (status.isDivider)
      {
        // Only one divider view exists per adapter; it is created on first use and relabelled on
        // every call.
        if (this.refreshCountView == null)
        {
          this.refreshCountView = this.inflater.inflate(LayoutRes.weibo_list_item_refresh_count, null);
          View containerView = refreshCountView.findViewById(ResourceIds.weibo_list_refresh_container);
          this.refreshCountText = ((MyTextView) this.refreshCountView.findViewById(ResourceIds.weibo_list_refresh_count));
          this.refreshCountText.setVisibility(View.VISIBLE);
          this.reverseProgressBar = ((NextProgressBar)this.refreshCountView.findViewById(ResourceIds.weibo_list_loading_reverse_reading_progressbar));
          this.reverseProgressBar.setVisibility(View.INVISIBLE);
          LayoutScaler.scaleViews(this.context, (ViewGroup)containerView);
        }
        if(SocialPrefs.isReverseReading()){
        	this.refreshCountText.setText(this.context.getString(StringRes.weibo_reverse_reading_tip));
        	refreshCountText.setOnClickListener(new LoadFriendsTimelineClickListener(this));
        }else{
            // In normal mode the divider's position is passed as the count; with one divider that
            // equals the number of statuses above it, so a divider at position 7 shows 7.
            this.refreshCountText.setText(this.context.getString(StringRes.weibo_refresh_count_tip, new Object[] { paramInt }));
            refreshCountText.setOnClickListener(null);
            reverseProgressBar.setVisibility(View.INVISIBLE);
            refreshCountText.setVisibility(View.VISIBLE);
        }
        return this.refreshCountView;
      }

      TimelineItemViewHolder holder;
      SlideView slideView;
      // A fresh row is built when there is no convertView, when convertView has no holder tag, or
      // when the status belongs to the current user. Own-status rows are never given the holder
      // tag further down, so they are never reused either.
      if ((isOwnStatus(status, this.listType)) || (paramView == null) || (paramView.getTag(ResourceIds.tag_weibo_list_comment_item) == null)) {

        holder = new TimelineItemViewHolder();

        // One inflated layout holds two complete view sets: the *_item1 views for an original
        // status and the *_item2 views for a status with a retweet. Holder fields ending in 2
        // point at the *_item2 views and the rest at the *_item1 views named on each line.
        View view = this.inflater.inflate(LayoutRes.weibo_list_common_item, null);
        holder.picSpacer = view.findViewById(ResourceIds.weibo_item_container);
        holder.sourceDivider = view.findViewById(ResourceIds.views_item1);

        holder.commentDivider = view.findViewById(ResourceIds.container_item1);
        holder.commentText = ((MyTextView)view.findViewById(ResourceIds.text_item1));
        holder.likeText = ((MyTextView) view.findViewById(ResourceIds.created_at_item1));
        holder.commentAvatar = ((RoundImageView) view.findViewById(ResourceIds.thumbnail_pic_item1));
        holder.commentSpacer = view.findViewById(ResourceIds.thumbnail_pic_progressbar_item1);

        holder.likeDivider = view.findViewById(ResourceIds.user_container_item1);
        holder.likeIcon = ((ImageView) view.findViewById(ResourceIds.user_pic_item1));
        holder.likeCountText = ((MyTextView) view.findViewById(ResourceIds.user_name_item1));

        holder.likeSpacer = view.findViewById(ResourceIds.retweeted_container_item1);
        holder.likeLabel = ((MyTextView) view.findViewById(ResourceIds.retweeted_text_item1));
        holder.likeIconSmall = ((ImageView) view.findViewById(ResourceIds.retweeted_user_pic_item1));
        holder.textCountText = ((MyTextView) view.findViewById(ResourceIds.retweeted_user_name_item1));
        holder.bottomLayout = ((LinearLayout) view.findViewById(ResourceIds.multi_pic_tip_item1));
        holder.textCountTextSmall = ((MyTextView) view.findViewById(ResourceIds.retweeted_created_at_item1));

        holder.bottomDivider = view.findViewById(ResourceIds.longweibo_cover_item1);
        holder.bottomSpacer = view.findViewById(ResourceIds.longweibo_pic_item1);
        holder.bottomAvatar = ((RoundImageView) view.findViewById(ResourceIds.weibo_list_gif_tip_item1));
        holder.bottomDownload = ((DownloadCustomView) view.findViewById(ResourceIds.customView_item1));
        holder.bottomSpacer2 = view.findViewById(ResourceIds.weibo_link_container_item1);
        holder.bottomIcon = ((ImageView) view.findViewById(ResourceIds.appimage_item1));
        holder.bottomText = ((MyTextView) view.findViewById(ResourceIds.weibo_link_title_item1));
        holder.bottomTextSmall = ((MyTextView) view.findViewById(ResourceIds.weibo_link_detail_item1));
        holder.leftLayout = ((LinearLayout) view.findViewById(ResourceIds.divider_container_item1));

        holder.rightLayout = ((LinearLayout) view.findViewById(ResourceIds.thumbs_container_1));
        holder.thumbsRowOne1 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_one_1));
        holder.thumbsRowTwo1 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_two_1));
        holder.thumbsRowThree1 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_three_1));

        holder.itemViews2 = view.findViewById(ResourceIds.views_item2);
        holder.container2 = view.findViewById(ResourceIds.container_item2);
        holder.text2 = ((MyTextView) view.findViewById(ResourceIds.text_item2));
        holder.createdAt2 = ((MyTextView) view.findViewById(ResourceIds.created_at_item2));
        holder.thumbnail2 = ((RoundImageView) view.findViewById(ResourceIds.thumbnail_pic_item2));
        holder.thumbnailProgress2 = view.findViewById(ResourceIds.thumbnail_pic_progressbar_item2);

        holder.userContainer2 = view.findViewById(ResourceIds.user_container_item2);
        holder.userPic2 = ((ImageView) view.findViewById(ResourceIds.user_pic_item2));
        holder.userName2 = ((MyTextView) view.findViewById(ResourceIds.user_name_item2));

        holder.retweetedContainer2 = view.findViewById(ResourceIds.retweeted_container_item2);
        holder.retweetedText2 = ((MyTextView) view.findViewById(ResourceIds.retweeted_text_item2));
        holder.retweetedUserPic2 = ((ImageView) view.findViewById(ResourceIds.retweeted_user_pic_item2));
        holder.retweetedUserName2 = ((MyTextView) view.findViewById(ResourceIds.retweeted_user_name_item2));
        holder.multiPicTip2 = ((LinearLayout) view.findViewById(ResourceIds.multi_pic_tip_item2));
        holder.retweetedCreatedAt2 = ((MyTextView) view.findViewById(ResourceIds.retweeted_created_at_item2));

        holder.longWeiboCover2 = view.findViewById(ResourceIds.longweibo_cover_item2);
        holder.longWeiboPic2 = view.findViewById(ResourceIds.longweibo_pic_item2);
        holder.gifTip2 = ((RoundImageView) view.findViewById(ResourceIds.weibo_list_gif_tip_item2));
        holder.downloadView2 = ((DownloadCustomView) view.findViewById(ResourceIds.customView_item2));

        holder.linkContainer2 = view.findViewById(ResourceIds.weibo_link_container_item2);
        holder.linkImage2 = ((ImageView) view.findViewById(ResourceIds.appimage_item2));
        holder.linkTitle2 = ((MyTextView) view.findViewById(ResourceIds.weibo_link_title_item2));
        holder.linkDetail2 = ((MyTextView) view.findViewById(ResourceIds.weibo_link_detail_item2));
        holder.dividerContainer2 = ((LinearLayout) view.findViewById(ResourceIds.divider_container_item2));

        holder.thumbsContainer2 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_container_2));
        holder.thumbsRowOne2 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_one_2));
        holder.thumbsRowTwo2 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_two_2));
        holder.thumbsRowThree2 = ((LinearLayout) view.findViewById(ResourceIds.thumbs_three_2));

        // Ordinary lists, for statuses of other users: non-compact lists other than AT get the
        // default slide view, compact or AT lists the variant built with true.
        if ((!isOwnStatus(status, this.listType)) && (this.listType != ListType.HOT) && (this.listType != ListType.READ) && (this.listType != ListType.FAVORITES) && ((this.statusController == null) || (!this.statusController.isLoading())) && (this.listType != ListType.CATA) && (this.listType != ListType.USER) && (this.listType != ListType.NET_FRIEND_RECOMMEND))
        {
            if ((!this.compact) && (this.listType != ListType.AT)) {
                slideView = new SlideView(this.context);
            } else {
                slideView = new SlideView(this.context, true);
            }
        }
        else if (((this.listType != ListType.CATA) && ((this.statusController == null) || (!this.statusController.isLoading()))) || (!this.recommendForbidden))
        {
            // Own items and hot/read/favorite/recommend lists do not show the left swipe text
            slideView = new SlideView(this.context, false);
        }
        else
        {
            // Category lists or a loading controller in removal mode get the default slide view
            // with an enlarged left image.
            slideView = new SlideView(this.context);
            slideView.enlargeLeftImage();
        }
        // The slide view wraps the inflated content and reports start events and callbacks to this
        // adapter through both registrations.
        slideView.addContent(view, paramInt, status.id);
        slideView.setStartListener(this);
        slideView.setCallback(this);

        // Scaling runs once per newly built row on the content and both swipe holders; reused rows
        // keep their earlier scaling.
        LayoutScaler.scaleViews(this.context, slideView.getContentView());
        LayoutScaler.scaleViews(this.context, slideView.getLeftHolder());
        LayoutScaler.scaleViews(this.context, slideView.getRightHolder());

        // Only rows of other users are tagged, which is what makes them reusable above.
        if (!isOwnStatus(status, this.listType)) {
          slideView.setTag(ResourceIds.tag_weibo_list_comment_item, holder);
        }
        applyTextSizes(holder);
      } else {
        // Items of other users reuse the slide view and its holder
        holder = (TimelineItemViewHolder)paramView.getTag(ResourceIds.tag_weibo_list_comment_item);
        slideView = (SlideView)paramView;
        applyTextSizes(holder);
      }

      View containerView;
      MyTextView contentTextView;
      RoundImageView avatarView;
      View loadingView;
      MyTextView createdAtText;
      ImageView userPicView;
      MyTextView userNameText;
      View retweetedContainer;
      MyTextView retweetedText;
      ImageView retweetedUserPic;
      MyTextView retweetedUserName;
      MyTextView retweetedCreatedAt;
      LinearLayout multiPicTip;
      View coverView;
      View longPicView;
      RoundImageView gifTipView;
      DownloadCustomView downloadView;
      View linkContainer;
      ImageView linkImage;
      MyTextView linkTitle;
      MyTextView linkDetail;
      LinearLayout thumbRooot;
      LinearLayout thumbsLayOne;
      LinearLayout thumbsLayTwo;
      LinearLayout thumbsLayThree;
      // Selects which of the two view sets this row uses and hides the other through its root;
      // every later step writes through these local variables, so the rest of the method is the
      // same for both cases.
      if (status.retweeted_status == null) {
        holder.sourceDivider.setVisibility(View.VISIBLE);
        holder.itemViews2.setVisibility(View.GONE);
        containerView = holder.commentDivider;
        contentTextView = holder.commentText;
        avatarView = holder.commentAvatar;
        loadingView = holder.commentSpacer;
        createdAtText = holder.likeText;
        userPicView = holder.likeIcon;
        userNameText = holder.likeCountText;
        retweetedContainer = holder.likeSpacer;
        retweetedText = holder.likeLabel;
        retweetedUserPic = holder.likeIconSmall;
        retweetedUserName = holder.textCountText;
        retweetedCreatedAt = holder.textCountTextSmall;
        multiPicTip = holder.bottomLayout;
        coverView = holder.bottomDivider;
        longPicView = holder.bottomSpacer;
        gifTipView = holder.bottomAvatar;
        downloadView = holder.bottomDownload;
        linkContainer = holder.bottomSpacer2;
        linkImage = holder.bottomIcon;
        linkTitle = holder.bottomText;
        linkDetail = holder.bottomTextSmall;
        thumbRooot = holder.rightLayout;
        thumbsLayOne = holder.thumbsRowOne1;
        thumbsLayTwo = holder.thumbsRowTwo1;
        thumbsLayThree = holder.thumbsRowThree1;
      } else {
        holder.sourceDivider.setVisibility(View.GONE);
        holder.itemViews2.setVisibility(View.VISIBLE);
        containerView = holder.container2;
        contentTextView = holder.text2;
        avatarView = holder.thumbnail2;
        loadingView = holder.thumbnailProgress2;
        createdAtText = holder.createdAt2;
        userPicView = holder.userPic2;
        userNameText = holder.userName2;
        retweetedContainer = holder.retweetedContainer2;
        retweetedText = holder.retweetedText2;
        retweetedUserPic = holder.retweetedUserPic2;
        retweetedUserName = holder.retweetedUserName2;
        retweetedCreatedAt = holder.retweetedCreatedAt2;
        multiPicTip = holder.multiPicTip2;
        coverView = holder.longWeiboCover2;
        longPicView = holder.longWeiboPic2;
        gifTipView = holder.gifTip2;
        downloadView = holder.downloadView2;
        linkContainer = holder.linkContainer2;
        linkImage = holder.linkImage2;
        linkTitle = holder.linkTitle2;
        linkDetail = holder.linkDetail2;
        thumbRooot = holder.thumbsContainer2;
        thumbsLayOne = holder.thumbsRowOne2;
        thumbsLayTwo = holder.thumbsRowTwo2;
        thumbsLayThree = holder.thumbsRowThree2;
      }

      String text = status.text;
      String retweetText = "";
      if (status.retweeted_status != null) {
        retweetText = status.retweeted_status.text;
      }

      // Link-card views are reset first because a reused row may still show the card of its
      // previous status.
      linkContainer.setVisibility(View.GONE);
      linkImage.setVisibility(View.INVISIBLE);
      linkTitle.setText("");
      linkDetail.setText("");
      linkContainer.setOnClickListener(null);
      linkDetail.setLineSpacing(LayoutScaler.scale(15), 1.0F);

      boolean hasLongLink = false;

      // A short link with loaded details is cut from the text and shown as a link card
      if ((!TextUtils.isEmpty(status.text)) && (status.text.indexOf("http") != -1)) {
        Matcher matcher = this.urlPattern.matcher(status.text);
        while (matcher.find()) {
          String link = matcher.group();
          if ((URLUtil.isNetworkUrl(link)) && (this.linkDetails.containsKey(link))) {
            // Text before the last occurrence of the link is kept, and the text after it is
            // appended only when more than one character follows. Example: with "see " before a
            // 15-character link, "...abc ok" (22 chars) keeps " ok" since 19 < 21, but "...abc!"
            // (20 chars) drops the "!" since 19 < 19 fails.
            text = status.text.substring(0, status.text.lastIndexOf(link));
            if (status.text.lastIndexOf(link) + link.length() < status.text.length() - 1) {
              text = text + status.text.substring(status.text.lastIndexOf(link) + link.length());
            }
            DetailExtraData data = (DetailExtraData)this.linkDetails.get(link);
            linkTitle.setText(data.title);
            linkDetail.setText(data.detail);
            loadImage(linkImage, data.imageUrl, paramInt);
            linkContainer.setVisibility(View.VISIBLE);
            linkContainer.setOnClickListener(new OpenWebPageClickListener(this, data));
            hasLongLink = true;
            break;
          }
        }
      }
      // The retweeted text is searched only when the status's own text produced no card; a card
      // from the retweet uses OpenLinkClickListener rather than OpenWebPageClickListener.
      if ((!hasLongLink) && (status.retweeted_status != null) && (!TextUtils.isEmpty(status.retweeted_status.text)) && (status.retweeted_status.text.indexOf("http") != -1)) {
        Matcher matcher2 = this.urlPattern.matcher(status.retweeted_status.text);
        while (matcher2.find()) {
          String link = matcher2.group();
          if ((URLUtil.isNetworkUrl(link)) && (this.linkDetails.containsKey(link))) {
            retweetText = status.retweeted_status.text.substring(0, status.retweeted_status.text.lastIndexOf(link));
            if (status.retweeted_status.text.lastIndexOf(link) + link.length() < status.retweeted_status.text.length() - 1) {
              retweetText = retweetText + status.retweeted_status.text.substring(status.retweeted_status.text.lastIndexOf(link) + link.length());
            }
            DetailExtraData data = (DetailExtraData)this.linkDetails.get(link);
            linkTitle.setText(data.title);
            linkDetail.setText(data.detail);
            loadImage(linkImage, data.imageUrl, paramInt);
            linkContainer.setVisibility(View.VISIBLE);
            linkContainer.setOnClickListener(new OpenLinkClickListener(this, data));
            hasLongLink = true;
            break;
          }
        }
      }
      // Without a card, linkImage goes from INVISIBLE to GONE; the container is already GONE from
      // the reset above.
      if (!hasLongLink) {
        linkImage.setVisibility(View.GONE);
      }
      contentTextView.setLineSpacing(LayoutScaler.scale(15), 1.0F);
      retweetedText.setLineSpacing(LayoutScaler.scale(15), 1.0F);

      contentTextView.setTag("text_" + status.id);
      retweetedText.setTag("retweeted_text_" + status.id);

      slideView.setPosition(paramInt);

      // The slide view is stored on this position's SlideItemTag, which is how handleStatusClick
      // and the swipe handlers reach the row later; snapToState is called on every bind.
      SlideItemTag localSlideItemTag = (SlideItemTag)this.slideItems.get(paramInt);
      localSlideItemTag.slideView = slideView;
      localSlideItemTag.slideView.snapToState();

      // The own text has topic spans removed and goes through formatSourceText only when the
      // status is a retweet. bindText is tried first; when it returns false, a WeiboLinkifier
      // links the text once synchronously and once asynchronously through the handler.
      String textWithLinks = "" + stripTopicTags(text);
      if ((!TextUtils.isEmpty(textWithLinks)) && (status.retweeted_status != null)) {
        textWithLinks = formatSourceText(textWithLinks);
      }
      contentTextView.enable();
      contentTextView.enableLinks();
      contentTextView.setLinkVisible(false);
      if (!contentTextView.bindText(this.handler, textWithLinks, this.accessToken, this.listView, status.id, false))
      {
        WeiboLinkifier linkifier = new WeiboLinkifier(this.listView, status.id, false);
        linkifier.linkify(this.context, contentTextView, new SpannableString(textWithLinks), true, false);
        linkifier.linkifyAsync(this.context, this.handler, this.accessToken, contentTextView, new SpannableString(textWithLinks), true, false);
      }

      // Entries in the favourites list are forced to favorited, which also writes the flag into
      // the status object held in the list.
      if (this.listType == ListType.FAVORITES)
        status.favorited = true;
      // A favourited status shows the cancel-favourite action on the right and leaves the left
      // side as last set. Otherwise the left side shows recommendation removal (removal mode on
      // category lists or with a loading controller) or the read action, and the right side
      // depends on the list type.
      if (status.favorited)
      {
        localSlideItemTag.slideView.getRightText().setText(AppContext.context.getString(StringRes.weibo_save_cancel));
        localSlideItemTag.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_save_yes);
      }
      else{

        if (((this.listType == ListType.CATA) || ((this.statusController != null) && (this.statusController.isLoading()))) && (this.recommendForbidden))
        {
          localSlideItemTag.slideView.getLeftText().setText(AppContext.context.getString(StringRes.weibo_recommend_delete_title));
          localSlideItemTag.slideView.getLeftImage().setBackgroundResource(DrawableIds.weibo_list_delete_default);
          localSlideItemTag.slideView.setImageSize(false);
        }
        else
        {
          localSlideItemTag.slideView.getLeftText().setText(AppContext.context.getString(StringRes.weibo_readed));
          localSlideItemTag.slideView.getLeftImage().setBackgroundResource(DrawableIds.weibo_list_read_ok);
        }

        if (this.listType == ListType.USER)
        {
          localSlideItemTag.slideView.getRightText().setText(AppContext.context.getString(StringRes.weibo_delete));
          localSlideItemTag.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_delete_default);
        }
        else
        {
          if ((this.statusController != null) && (this.statusController.isLoading()))
          {
            localSlideItemTag.slideView.getRightText().setText(AppContext.context.getString(StringRes.weibo_recommend_cata_title));
            localSlideItemTag.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_save_yes);
          }
          else if (this.listType == ListType.READ)
          {
            localSlideItemTag.slideView.getRightText().setText(AppContext.context.getString(StringRes.weibo_cancel_readed));
            localSlideItemTag.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_read_ok_red);
            localSlideItemTag.slideView.setImageSize(true);
          }
          else if ((this.listType == ListType.NET_FRIEND_RECOMMEND) && (this.statusController != null) && (this.statusController.isReadMode()))
          {
            localSlideItemTag.slideView.getRightText().setText(AppContext.context.getString(StringRes.weibo_recommend_delete_title));
            localSlideItemTag.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_delete_default);
            localSlideItemTag.slideView.setImageSize(true);
          }
          else
          {
            localSlideItemTag.slideView.getRightText().setText(AppContext.context.getText(StringRes.weibo_save));
            localSlideItemTag.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_save_no);
          }
        }
      }

      userNameText.setText(status.user == null ? "" : status.user.name);
      createdAtText.setText(DateFormatter.formatDate(status.created_at));
      String middle;
      ArrayList pic;
      // An original status takes its pictures from itself and hides the retweet text and the upper
      // name and date views; a retweet takes its pictures from the retweeted status and shows both
      // authors, with the retweeted author's picture loaded only when a profile image URL exists.
      if (status.retweeted_status == null) {
        middle = status.bmiddle_pic;
        pic = status.pic_urls;
        retweetedUserPic.setVisibility(View.GONE);
        retweetedText.setVisibility(View.GONE);
        retweetedText.setText("");
        userNameText.setVisibility(View.GONE);
        userNameText.setText("");
        createdAtText.setVisibility(View.GONE);
        createdAtText.setText("");
        retweetedUserName.setText(status.user == null ? "" : status.user.name);
        retweetedCreatedAt.setText(DateFormatter.formatDate(status.created_at));
      } else {
        middle = status.retweeted_status.bmiddle_pic;
        pic = status.retweeted_status.pic_urls;
        retweetedUserPic.setVisibility(View.INVISIBLE);
        if (status.retweeted_status.user != null) {
          if (!TextUtils.isEmpty(status.retweeted_status.user.profile_image_url)) {
            loadRoundImage(retweetedUserPic, status.retweeted_status.user.avatar_large, true, paramInt);
          }
          retweetedUserName.setText(status.retweeted_status.user.name);
        }
        retweetedText.setVisibility(View.VISIBLE);
        String textWithLinks2 = "" + stripTopicTags(retweetText);
        if (!TextUtils.isEmpty(textWithLinks2)) {
          textWithLinks2 = formatSourceText(textWithLinks2);
        }
        retweetedText.enable();
        retweetedText.enableLinks();
        retweetedText.setLinkVisible(false);
        if (!retweetedText.bindText(this.handler, textWithLinks2, this.accessToken, this.listView, status.id, true))
        {
          WeiboLinkifier linkifier2 = new WeiboLinkifier(this.listView, status.id, true);
          linkifier2.linkify(this.context, retweetedText, new SpannableString(textWithLinks2), true, false);
          linkifier2.linkifyAsync(this.context, this.handler, this.accessToken, retweetedText, new SpannableString(textWithLinks2), true, false);
        }
        retweetedCreatedAt.setVisibility(View.VISIBLE);
        retweetedCreatedAt.setText(DateFormatter.formatDate(status.retweeted_status.created_at));
        userNameText.setVisibility(View.VISIBLE);
        createdAtText.setVisibility(View.VISIBLE);
      }
      multiPicTip.setVisibility(View.GONE);
      // With two or more pictures the first becomes the main picture, and nine indicator children
      // tagged pic_0 to pic_8 show one per picture; four pictures leave pic_4 to pic_8 INVISIBLE.
      if ((pic != null) && (pic.size() > 1)) {
        multiPicTip.setVisibility(View.VISIBLE);
        middle = (String)pic.get(0);
        for (int i = 0; i < 9; i++)
          if (i < pic.size())
            multiPicTip.findViewWithTag("pic_" + i).setVisibility(View.VISIBLE);
          else {
            multiPicTip.findViewWithTag("pic_" + i).setVisibility(View.INVISIBLE);
          }
      }
      String originMiddlePic;
      // GIFs are shown from the thumbnail URL and other pictures from the bmiddle URL, by swapping
      // that path segment.
      if (middle.endsWith("gif")) {
        originMiddlePic = middle.replace("bmiddle", "thumbnail");
      }
      else {
        originMiddlePic = middle.replace("thumbnail", "bmiddle");
      }

      // A status with only a single main picture URL gets a one-entry list so the grid and its
      // click listeners have a list to work from.
      if (((pic == null) || (pic.isEmpty())) && (!TextUtils.isEmpty(originMiddlePic))) {
        pic = new ArrayList();
        pic.add(originMiddlePic);
      }

      thumbRooot.setTag("thumbs_container_" + paramInt);

      gifTipView.setVisibility(View.GONE);
      coverView.setVisibility(View.GONE);
      longPicView.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(originMiddlePic)) {
        loadingView.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams)avatarView.getLayoutParams();
        RelativeLayout.LayoutParams loadingLp = (RelativeLayout.LayoutParams)loadingView.getLayoutParams();
        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams)coverView.getLayoutParams();

        // Picture height is screen width times the detail scale factor, e.g. 1080 px and factor
        // 0.5 give 540. The cover keeps that height unless it exceeds scale(248), in which case it
        // becomes scale(497 times the image scale factor).
        avatarLp.height = ((int)(this.displayMetrics.widthPixels * WeiboDisplaySettings.getDetailScaleFactor()));
        loadingLp.height = ((int)(this.displayMetrics.widthPixels * WeiboDisplaySettings.getDetailScaleFactor()));

        coverLp.height = (avatarLp.height > LayoutScaler.scale(248) ? LayoutScaler.scale((int)(497.0F * WeiboDisplaySettings.getImageScaleFactor())) : avatarLp.height);

        // Only original statuses round the corners of the main picture, the GIF badge and the
        // outer thumbnails of the first grid row.
        if (status.retweeted_status == null) {
          avatarView.setCorners(true, true);
          if (originMiddlePic.endsWith("gif")) {
            gifTipView.setCorners(true, false);
          }
          ((ThumbRoundImageView)thumbsLayOne.getChildAt(0)).setCorners(true, false);
          ((ThumbRoundImageView)thumbsLayOne.getChildAt(2)).setCorners(false, true);
        }
        if (originMiddlePic.endsWith("gif")) {
          gifTipView.setVisibility(View.VISIBLE);
        }
        // List image mode 3 shows a grid of up to nine thumbnails, each with its own click
        // listener on the shared picture list; any other mode shows the single long picture.
        // Either path uses only cached bitmaps here.
        if (WeiboDisplaySettings.getListImageMode() == 3) {
          ((ThumbRoundImageView)thumbsLayOne.getChildAt(0)).setOnClickListener(new FirstThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayOne.getChildAt(1)).setOnClickListener(new SecondThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayOne.getChildAt(2)).setOnClickListener(new ThirdThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayTwo.getChildAt(0)).setOnClickListener(new FourthThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayTwo.getChildAt(1)).setOnClickListener(new FifthThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayTwo.getChildAt(2)).setOnClickListener(new SixthThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayThree.getChildAt(0)).setOnClickListener(new SeventhThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayThree.getChildAt(1)).setOnClickListener(new EighthThumbClickListener(this, pic));
          ((ThumbRoundImageView)thumbsLayThree.getChildAt(2)).setOnClickListener(new NinthThumbClickListener(this, pic));

          bindThumbnails(gifTipView, loadingView, avatarView, coverView, longPicView, multiPicTip, thumbRooot, thumbsLayOne, thumbsLayTwo, thumbsLayThree, pic, false, paramInt);
        }
        else
        {
          thumbRooot.setVisibility(View.GONE);
          bindLongImage(coverView, longPicView, avatarView, loadingView, downloadView, originMiddlePic, false, paramInt);
        }
        if (status.retweeted_status == null) {
          // Only original statuses change the text padding: 25 scaled units above the text when a
          // picture is shown, 52 when none is.
          contentTextView.setPadding(LayoutScaler.scale(40), LayoutScaler.scale(25), LayoutScaler.scale(40), LayoutScaler.scale(0));
        }
      }
      else {
        thumbRooot.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        if (status.retweeted_status == null) {
          contentTextView.setPadding(LayoutScaler.scale(40), LayoutScaler.scale(52), LayoutScaler.scale(40), LayoutScaler.scale(0));
        }
      }
      userPicView.setVisibility(View.INVISIBLE);
      if ((status.user != null) && (!TextUtils.isEmpty(status.user.profile_image_url))) {
        loadRoundImage(userPicView, status.user.avatar_large, false, paramInt);
      }

      // A non-numeric id is logged and becomes -1, which then serves as the cache key for this
      // row.
      long statusId;
      try{
        statusId = Long.valueOf(status.id).longValue();
      } catch(Exception e1){
        e1.printStackTrace();
        statusId = -1L;
      }

      // The record keeps what refreshVisibleRange needs to rebind this row later: position in
      // type, status id in time, the list entry, the holder, the main picture URL in text and the
      // picture list in images.
      TimelineItemTag itemTag = new TimelineItemTag(this);
      itemTag.time = statusId;
      itemTag.type = paramInt;
      itemTag.data = this.statuses.get(paramInt);
      itemTag.holder = holder;
      itemTag.text = originMiddlePic;
      itemTag.images = pic;
      // Drop cached items that were replaced or are no longer in the list
      for (int j = 0; j < this.timelineItems.size(); j++) {
        TimelineItemTag timelineItem = (TimelineItemTag)this.timelineItems.get(j);
        // A record for the same status id is always removed. Any other record is removed only when
        // the scan reaches the last status without a match; divider rows are skipped during the
        // scan.
        if (timelineItem.time == statusId) {
          this.timelineItems.remove(j);
          j--;
        } else {
          int k = 0;
          while (k < this.statuses.size()) {
            Status status0;
            switch (this.listType)
            {
            case FAVORITES: 
              status0 = ((Favorite)this.statuses.get(k)).status;
              break;
            default: 
              status0 = (Status)this.statuses.get(k);
            }
            if (!status0.isDivider) {
              long l2 = Long.valueOf(status0.id);
              if (timelineItem.time == l2) {
                break;
              }
              if (k == this.statuses.size() - 1)
              {
                this.timelineItems.remove(j);
                j--;
              }
            }
            k++;
          }
        }
      }
      // Once more than ten records remain, the five oldest are dropped before adding, so the list
      // peaks at eleven: at ten the new record makes eleven, and the next call trims to six and
      // adds a seventh.
      if (this.timelineItems.size() > 10) {
        for (int k = 0; k < 5; k++) {
          this.timelineItems.remove(0);
        }
      }
      this.timelineItems.add(itemTag);

      // Listeners are rebuilt on every bind so they capture this row's current status and
      // position.
      containerView.setOnClickListener(new StatusClickListener(this, status, paramInt));
      retweetedContainer.setOnClickListener(new RetweetContainerClickListener(this, status, paramInt));
      contentTextView.setOnClickListener(new ContentTextClickListener(this, status, paramInt));
      retweetedText.setOnClickListener(new RetweetTextClickListener(this, status, paramInt));

      slideView.applyTheme();
      return slideView;
    }
    catch (Exception e2)
    {
      e2.printStackTrace();
    }
    return null;
  }

  /**
   * Shows a single picture for a row. With load true the loader may fetch the picture; with load
   * false only the cache is read, first for the full picture and then for its _cut copy. A picture
   * taller than the cap is cropped through applyScaledBitmap unless it already is the cut copy.
   */
  private void bindLongImage(View coverView, View longPicView, ImageView avatarView, View longPicLoadingView, DownloadCustomView customView, String url, boolean load, int position)
  {
    if (!TextUtils.isEmpty(url))
    {
      // Tags combine the URL with the row position, so rows showing the same URL still carry
      // distinct tags; applyScaledBitmap sets the same tags again.
      customView.setTag(url + "_" + "customView" + position);
      this.downloadViews.put(url, customView);
      customView.setProgress(0.0F);
      avatarView.setTag(url + position);
      longPicLoadingView.setTag(url + "_progressbar" + position);
      coverView.setTag(url + "_longweibo_cover" + position);
      longPicView.setTag(url + "_mLongweibo_pic" + position);
      Bitmap bitmap;
      boolean isCut = false;
      if (load)
      {
        bitmap = this.thumbLoader.loadInternalAsync(url, new ListLongImageLoadCallback(this, position, longPicLoadingView), new Object[0]);
      }
      else
      {
        bitmap = this.thumbLoader.getCachedBitmap(url);
        if ((bitmap == null) || (bitmap.isRecycled()))
        {
          bitmap = this.thumbLoader.getCachedBitmap(url + "_cut");
          isCut = true;
        }
      }

      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)avatarView.getLayoutParams();
        if ((bitmap.getWidth() > 0) && (bitmap.getHeight() > 0))
        {
          lp.width = this.displayMetrics.widthPixels;
          // Height keeps the aspect ratio at full screen width. Example: a 400x1200 bitmap on a
          // 1080 px screen gets 3240; with image scale factor 1.5 the cap is 1620, so the picture
          // goes to applyScaledBitmap.
          lp.height = ((int)((float)bitmap.getHeight() * this.displayMetrics.widthPixels / bitmap.getWidth()));
          int max = (int)(this.displayMetrics.widthPixels * WeiboDisplaySettings.getImageScaleFactor());
          boolean scaled = false;
          // Too tall images are shown as a cut long image
          if ((lp.height > max) && (!isCut)) {
            lp.height = max;
            applyScaledBitmap(coverView, longPicView, bitmap, avatarView, longPicLoadingView, customView, url, position);
            scaled = true;
          }
          if (!scaled)
          {
            avatarView.setImageBitmap(bitmap);
            avatarView.setVisibility(View.VISIBLE);
            if (longPicLoadingView != null) {
              longPicLoadingView.setVisibility(View.GONE);
            }

            if (customView != null) {
              customView.setVisibility(View.GONE);
            }

            if (coverView != null) {
              RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams)coverView.getLayoutParams();
              coverLp.width = lp.width;
              // The cover matches the picture's width and is capped at scale(497 times the image
              // scale factor).
              coverLp.height = (lp.height > LayoutScaler.scale((int)(497.0F * WeiboDisplaySettings.getImageScaleFactor())) ? LayoutScaler.scale((int)(497.0F * WeiboDisplaySettings.getImageScaleFactor())) : lp.height);

              // Mode 0 shows the cover and modes 1 and 2 hide it; any other mode leaves it as it
              // was.
              switch (WeiboDisplaySettings.getListImageMode())
              {
              case 0: 
                coverView.setVisibility(View.VISIBLE);
                break;
              case 1: 
                coverView.setVisibility(View.GONE);
                break;
              case 2: 
                coverView.setVisibility(View.GONE);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Asks the loader for a copy scaled to screen width and capped height, cached under url plus
   * _cut, with ResizedImageCallback receiving it if it is not ready now. When a copy comes back at
   * once it fills the image view at the capped height, and the long-picture marker follows the
   * same mode rule as the cover.
   */
  private void applyScaledBitmap(View coverView, View longPicView, Bitmap bitmap, ImageView avatarView, View longPicLoadingView, DownloadCustomView customView, String url, int paramInt)
  {
    customView.setTag(url + "_" + "customView" + paramInt);
    this.downloadViews.put(url, customView);
    customView.setProgress(0.0F);

    avatarView.setTag(url + paramInt);
    longPicLoadingView.setTag(url + "_progressbar" + paramInt);
    coverView.setTag(url + "_longweibo_cover" + paramInt);
    longPicView.setTag(url + "_mLongweibo_pic" + paramInt);
    int max = (int)(this.displayMetrics.widthPixels * WeiboDisplaySettings.getImageScaleFactor());
    Bitmap scaled = this.thumbLoader.scaleAsync(bitmap, this.displayMetrics.widthPixels, max, url + "_cut", new ResizedImageCallback(this, url, paramInt));

    if ((scaled != null) && (!scaled.isRecycled()))
    {
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)avatarView.getLayoutParams();
      lp.width = this.displayMetrics.widthPixels;
      lp.height = ((int)(this.displayMetrics.widthPixels * WeiboDisplaySettings.getImageScaleFactor()));
      avatarView.setImageBitmap(scaled);
      avatarView.setVisibility(View.VISIBLE);
      if (longPicLoadingView != null) {
        longPicLoadingView.setVisibility(View.GONE);
      }

      if (customView != null) {
        customView.setVisibility(View.GONE);
      }

      if (coverView != null) {
        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams)coverView.getLayoutParams();
        coverLp.width = lp.width;
        coverLp.height = (lp.height > LayoutScaler.scale((int)(497.0F * WeiboDisplaySettings.getImageScaleFactor())) ? LayoutScaler.scale((int)(497.0F * WeiboDisplaySettings.getImageScaleFactor())) : lp.height);

        switch (WeiboDisplaySettings.getListImageMode())
        {
        case 0: 
          coverView.setVisibility(View.VISIBLE);
          break;
        case 1: 
          coverView.setVisibility(View.GONE);
          break;
        case 2: 
          coverView.setVisibility(View.GONE);
        }
      }

      if (longPicView != null) {
        switch (WeiboDisplaySettings.getListImageMode())
        {
        case 0: 
          longPicView.setVisibility(View.VISIBLE);
          break;
        case 1: 
          longPicView.setVisibility(View.GONE);
          break;
        case 2: 
          longPicView.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Shows up to nine pictures in a three-by-three grid after hiding the single-picture views and
   * the nine indicators. Grid rows appear as needed: four to six pictures show two rows, seven or
   * more show three. URLs are rewritten to the thumb180 size; with load false only cached bitmaps
   * are shown, and cells without one stay INVISIBLE.
   */
  private void bindThumbnails(View gifTipView, View loadingView, View avatarView, View coverView, View longPicView, View multiLayout, View thumbRooot, LinearLayout thumbsLayOne, LinearLayout thumbsLayTwo, LinearLayout thumbsLayThree, ArrayList pic, boolean load, int position) {
    if ((pic == null) || (pic.isEmpty())) {
      return;
    }
    try {
      gifTipView.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
      avatarView.setVisibility(View.GONE);
      coverView.setVisibility(View.GONE);
      longPicView.setVisibility(View.GONE);

      for (int i = 0; i < 9; i++) {
        View mNinePic = multiLayout.findViewWithTag("pic_" + i);
        mNinePic.setVisibility(View.GONE);
      }
      
      ((ThumbRoundImageView)thumbsLayOne.getChildAt(0)).setVisibility(View.INVISIBLE);
      ((ThumbRoundImageView)thumbsLayOne.getChildAt(1)).setVisibility(View.INVISIBLE);
      ((ThumbRoundImageView)thumbsLayOne.getChildAt(2)).setVisibility(View.INVISIBLE);
      
      ((ThumbRoundImageView)thumbsLayTwo.getChildAt(0)).setVisibility(View.INVISIBLE);
      ((ThumbRoundImageView)thumbsLayTwo.getChildAt(1)).setVisibility(View.INVISIBLE);
      ((ThumbRoundImageView)thumbsLayTwo.getChildAt(2)).setVisibility(View.INVISIBLE);
      
      ((ThumbRoundImageView)thumbsLayThree.getChildAt(0)).setVisibility(View.INVISIBLE);
      ((ThumbRoundImageView)thumbsLayThree.getChildAt(1)).setVisibility(View.INVISIBLE);
      ((ThumbRoundImageView)thumbsLayThree.getChildAt(2)).setVisibility(View.INVISIBLE);

      thumbRooot.setVisibility(View.VISIBLE);
      
      thumbsLayOne.setVisibility(View.VISIBLE);
      if ((pic != null) && (pic.size() > 3)) {
        thumbsLayTwo.setVisibility(View.VISIBLE);
      } else {
        thumbsLayTwo.setVisibility(View.GONE);
      }
      
      if ((pic != null) && (pic.size() > 6)) {
        thumbsLayThree.setVisibility(View.VISIBLE);
      } else {
        thumbsLayThree.setVisibility(View.GONE);
      }
      
      for (int i = 0; i < pic.size(); i++) {
        String s = (String)pic.get(i);
        if (!TextUtils.isEmpty(s)) {
          s = s.replace("thumbnail", "thumb180");
          s = s.replace("bmiddle", "thumb180");
        }
        ThumbRoundImageView p0 = null;
        // Index i maps to grid row i / 3 and column i % 3.
        switch (i) {
          case 0: 
            p0 = (ThumbRoundImageView)thumbsLayOne.getChildAt(0);
            break;
          case 1: 
            p0 = (ThumbRoundImageView)thumbsLayOne.getChildAt(1);
            break;
          case 2: 
            p0 = (ThumbRoundImageView)thumbsLayOne.getChildAt(2);
            break;
          case 3: 
            p0 = (ThumbRoundImageView)thumbsLayTwo.getChildAt(0);
            break;
          case 4: 
            p0 = (ThumbRoundImageView)thumbsLayTwo.getChildAt(1);
            break;
          case 5: 
            p0 = (ThumbRoundImageView)thumbsLayTwo.getChildAt(2);
            break;
          case 6: 
            p0 = (ThumbRoundImageView)thumbsLayThree.getChildAt(0);
            break;
          case 7: 
            p0 = (ThumbRoundImageView)thumbsLayThree.getChildAt(1);
            break;
          case 8: 
            p0 = (ThumbRoundImageView)thumbsLayThree.getChildAt(2);
        }
        p0.setTag(s + position);
        Bitmap bitmap;
        if (load) {
          bitmap = this.thumbLoader.loadInternalAsync(s, new ImageLoadCallback(this, position), new Object[0]);
        } else {
          bitmap = this.thumbLoader.getCachedBitmap(s);
        }
        if ((bitmap != null) && (!bitmap.isRecycled())) {
          p0.setImageBitmap(bitmap);
          p0.setVisibility(View.VISIBLE);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public final BitmapLoader getThumbLoader()
  {
    return this.thumbLoader;
  }
  
  /**
   * Always false for the USER list, so rows there can be reused; otherwise true only when the
   * author's id equals the signed-in user id from the share manager.
   */
  public static boolean isOwnStatus(Status status, ListType listtype)
  {
    return (listtype != ListType.USER) && (status != null) && (status.user != null) && (MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null) && (status.user.id.equals(MainActivity.instance.getShareManager().getUserId()));
  }
  
  public final HashMap getDownloadViews()
  {
    return this.downloadViews;
  }
  
  /**
   * The per-position row cache that refreshVisibleRange rebinds from.
   */
  public final ArrayList getCache()
  {
    return this.timelineItems;
  }
  
  private static String formatSourceText(String sourceText)
  {
    try
    {
      if (sourceText.equals("转发微博")) {
        sourceText = "转发";
      } else if ((sourceText.indexOf("//@") >= 0) && (sourceText.length() > 3)) {
        sourceText = sourceText.substring(0, sourceText.indexOf("//@")) + " 转发自 " + sourceText.substring(sourceText.indexOf("//@") + 2);
        if (sourceText.indexOf("//@") >= 0) {
          sourceText = sourceText.substring(0, sourceText.indexOf("//@"));
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return sourceText;
  }
  
  private void hideThumbsContainer(int listIndex)
  {
    // Finds the grid through the tag getView sets on it, so only a row currently attached to the
    // list view is affected.
    View thumbContainer = this.listView.findViewWithTag("thumbs_container_" + listIndex);
    if (thumbContainer != null)
      thumbContainer.setVisibility(View.GONE);
  }

  // Moves the divider item to the position of the last read status
  private void insertReadDivider()
  {
    try
    {
      // Only the ALL list gets a divider. Any existing divider is removed from both lists first,
      // so there is never more than one; the stored last-read id is then placed between two
      // neighbours whose ids descend.
      if ((this.listType == ListType.ALL) && (this.statuses != null) && (!this.statuses.isEmpty()))
      {
        for (int i = 0; i < this.statuses.size(); i++) {
          Status status = (Status)this.statuses.get(i);
          if (status.isDivider)
          {
            this.slideItems.remove(i);
            this.statuses.remove(i);
            this.hasReadDivider = false;
            break;
          }
        }
        String latestId = AppConfig.instancePrefs.getString("LastReadWeiboId_" + "all", null);

        if (latestId != null)
        {
          long lr = Long.valueOf(latestId).longValue();

          // The divider goes before the first status whose id is at most the last-read id while
          // the one above is newer. Example: ids 105, 103, 100 with last-read 103 put it at index
          // 1, giving readRangeStart 103 and readRangeEnd 104. A last-read id equal to or above
          // the newest, or below the oldest, adds no divider.
          for (int i = 1; i < this.statuses.size(); i++)
          {
            long no = Long.valueOf(((Status)this.statuses.get(i - 1)).id).longValue();
            long nn = Long.valueOf(((Status)this.statuses.get(i)).id).longValue();

            if ((lr < no) && (lr >= nn))
            {
              this.readRangeStart = lr;
              this.readRangeEnd = (no - 1L);

              // The divider is a synthetic Status with id -1 and isDivider set; getView renders it
              // as the count row and the timelineItems scan skips it.
              Status status = new Status();
              status.id = "-1";
              status.isDivider = true;
              this.statuses.add(i, status);
              SlideItemTag slideTag = new SlideItemTag(this);
              slideTag.tag = status;
              this.slideItems.add(i, slideTag);
              this.hasReadDivider = true;
              break;
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Rebinds cached rows whose position lies in [start - 1, start - 1 + count), with the lower end
   * clamped at 0, this time with load true so missing pictures are fetched. Example: start 5 and
   * count 4 cover positions 4 to 7. Divider records are skipped. Afterwards, with a network and
   * outside the user's own list, READ, a loading controller or NET_FRIEND_RECOMMEND in read mode,
   * each row's favourite state is queried.
   */
  public final void refreshVisibleRange(int start, int count)
  {
    int nStart = start - 1;
    if (nStart < 0) {
      nStart = 0;
    }
    int end = nStart + count;
    
    for (int i = 0; i < this.timelineItems.size(); i++)
    {
      TimelineItemTag item = (TimelineItemTag)this.timelineItems.get(i);
      if ((item.type >= nStart) && (item.type < end) && ((!(item.data instanceof Status)) || (!((Status)item.data).isDivider)))
      {
        TimelineItemViewHolder holder = item.holder;
        
        boolean isRetweeted = false;
        try
        {
          if ((item.data instanceof Status)) {
            isRetweeted = ((Status)item.data).retweeted_status != null;
          } else if ((item.data instanceof Favorite)) {
            isRetweeted = ((Favorite)item.data).status.retweeted_status != null;
          }
        }
        catch (Exception localException) {
          isRetweeted = false;
        }
        // Grid or long picture is chosen by the current mode rather than by what getView used, so
        // a mode change takes effect here.
        if (WeiboDisplaySettings.getListImageMode() == 3)
        {
          if (isRetweeted) {
            bindThumbnails(holder.gifTip2, holder.thumbnailProgress2, holder.thumbnail2, holder.longWeiboCover2, holder.longWeiboPic2, holder.multiPicTip2, holder.thumbsContainer2, holder.thumbsRowOne2, holder.thumbsRowTwo2, holder.thumbsRowThree2, item.images, true, item.type);
          } else {
            bindThumbnails(holder.bottomAvatar, holder.commentSpacer, holder.commentAvatar, holder.bottomDivider, holder.bottomSpacer, holder.bottomLayout, holder.rightLayout, holder.thumbsRowOne1, holder.thumbsRowTwo1, holder.thumbsRowThree1, item.images, true, item.type);
          }
        } else {
          if (isRetweeted)
          {
            hideThumbsContainer(item.type);
            bindLongImage(holder.longWeiboCover2, holder.longWeiboPic2, holder.thumbnail2, holder.thumbnailProgress2, holder.downloadView2, item.text, true, item.type);
          } else {
            hideThumbsContainer(item.type);
            bindLongImage(holder.bottomDivider, holder.bottomSpacer, holder.commentAvatar, holder.commentSpacer, holder.bottomDownload, item.text, true, item.type);
          }
        }

        if ((this.listType == ListType.USER) || (this.statusController != null) && (this.statusController.isLoading()) || (!NetworkUtils.isNetworkAvailable(this.context)) || (this.listType == ListType.READ) || ((this.listType == ListType.NET_FRIEND_RECOMMEND) && (this.statusController != null) && (this.statusController.isReadMode())))
          continue;
        this.favoritesApi.show(item.time, new FavoriteRequestListener(this, item));
      }
    }
  }
  
  // Applies the user's font size offset on top of each view's original text size
  private void applyTextSizes(TimelineItemViewHolder holder)
  {
    // Each view's size is read only on the first call and kept in textSizeCache, because the
    // view's current size already includes the offset. Example: an original 42 px with offset 6
    // gives 48 on every bind, where re-reading the view would give 54, then 60. Keys use the view
    // name plus false for the original set and true for the retweet set.
    if (this.textSizeCache.get("textfalse") == null)
    {
      this.textSizeCache.put("textfalse", Integer.valueOf((int)holder.commentText.getTextSize()));
    }
    holder.commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("textfalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());
    
    if (this.textSizeCache.get("created_atfalse") == null)
    {
      this.textSizeCache.put("created_atfalse", Integer.valueOf((int)holder.likeText.getTextSize()));
    }
    holder.likeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("created_atfalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("user_namefalse") == null)
    {
      this.textSizeCache.put("user_namefalse", Integer.valueOf((int)holder.likeCountText.getTextSize()));
    }
    holder.likeCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("user_namefalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("retweeted_textfalse") == null)
    {
      this.textSizeCache.put("retweeted_textfalse", Integer.valueOf((int)holder.likeLabel.getTextSize()));
    }
    holder.likeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("retweeted_textfalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("retweeted_user_namefalse") == null)
    {
      this.textSizeCache.put("retweeted_user_namefalse", Integer.valueOf((int)holder.textCountText.getTextSize()));
    }
    holder.textCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("retweeted_user_namefalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("retweeted_created_atfalse") == null)
    {
      this.textSizeCache.put("retweeted_created_atfalse", Integer.valueOf((int)holder.textCountTextSmall.getTextSize()));
    }
    holder.textCountTextSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("retweeted_created_atfalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("weibo_link_titlefalse") == null)
    {
      this.textSizeCache.put("weibo_link_titlefalse", Integer.valueOf((int)holder.bottomText.getTextSize()));
    }
    holder.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("weibo_link_titlefalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("weibo_link_detailfalse") == null)
    {
      this.textSizeCache.put("weibo_link_detailfalse", Integer.valueOf((int)holder.bottomTextSmall.getTextSize()));
    }
    holder.bottomTextSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("weibo_link_detailfalse")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("texttrue") == null)
    {
      this.textSizeCache.put("texttrue", Integer.valueOf((int)holder.text2.getTextSize()));
    }
    holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("texttrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("created_attrue") == null)
    {
      this.textSizeCache.put("created_attrue", Integer.valueOf((int)holder.createdAt2.getTextSize()));
    }
    holder.createdAt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("created_attrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("user_nametrue") == null)
    {
      this.textSizeCache.put("user_nametrue", Integer.valueOf((int)holder.userName2.getTextSize()));
    }
    holder.userName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("user_nametrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("retweeted_texttrue") == null)
    {
      this.textSizeCache.put("retweeted_texttrue", Integer.valueOf((int)holder.retweetedText2.getTextSize()));
    }
    holder.retweetedText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("retweeted_texttrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("retweeted_user_nametrue") == null)
    {
      this.textSizeCache.put("retweeted_user_nametrue", Integer.valueOf((int)holder.retweetedUserName2.getTextSize()));
    }
    holder.retweetedUserName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("retweeted_user_nametrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("retweeted_created_attrue") == null)
    {
      this.textSizeCache.put("retweeted_created_attrue", Integer.valueOf((int)holder.retweetedCreatedAt2.getTextSize()));
    }
    holder.retweetedCreatedAt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("retweeted_created_attrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("weibo_link_titletrue") == null)
    {
      this.textSizeCache.put("weibo_link_titletrue", Integer.valueOf((int)holder.linkTitle2.getTextSize()));
    }
    holder.linkTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("weibo_link_titletrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());

    if (this.textSizeCache.get("weibo_link_detailtrue") == null)
    {
      this.textSizeCache.put("weibo_link_detailtrue", Integer.valueOf((int)holder.linkDetail2.getTextSize()));
    }
    holder.linkDetail2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Integer)this.textSizeCache.get("weibo_link_detailtrue")).intValue() + WeiboDisplaySettings.getWeiboListFontSizeAddedPx());
  }
}
