/*
 * Holds direct references to the views of one timeline row, so a bind can reach them without
 * calling findViewById again. It has no methods; whoever fills it must assign every field it later
 * reads.
 */
package phone.com.mediapad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.RoundImageView;

/**
 * 微博单元样式.
 */
final class TimelineItemViewHolder
{
	View picSpacer;
	View sourceDivider;

	/**
	 * The first group holds the *_item1 views; the item2-suffixed fields below mirror it one for
	 * one (the *_item2 views), so a view added to one group needs its twin in the other.
	 */
	View commentDivider;
	MyTextView commentText;
	MyTextView likeText;
	RoundImageView commentAvatar;
	View commentSpacer;
	View likeDivider;
	ImageView likeIcon;
	MyTextView likeCountText;
	View likeSpacer;
	MyTextView likeLabel;
	ImageView likeIconSmall;
	MyTextView textCountText;
	LinearLayout bottomLayout;
	MyTextView textCountTextSmall;
	View bottomDivider;
	View bottomSpacer;
	RoundImageView bottomAvatar;
	DownloadCustomView bottomDownload;
	View bottomSpacer2;
	ImageView bottomIcon;
	MyTextView bottomText;
	MyTextView bottomTextSmall;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	/**
	 * Three thumbnail rows belong to this first set; the set ending in 2 has its own three rows at
	 * the end.
	 */
	LinearLayout thumbsRowOne1;
	LinearLayout thumbsRowTwo1;
	LinearLayout thumbsRowThree1;

	/**
	 * Every field from here to the end carries the 2 suffix and covers text, date, user, retweet,
	 * picture, link, divider and thumbnail views.
	 */
	View itemViews2;
	View container2;
	MyTextView text2;
	MyTextView createdAt2;
	RoundImageView thumbnail2;
	View thumbnailProgress2;
	View userContainer2;
	ImageView userPic2;
	MyTextView userName2;
	View retweetedContainer2;
	MyTextView retweetedText2;
	ImageView retweetedUserPic2;
	MyTextView retweetedUserName2;
	LinearLayout multiPicTip2;
	MyTextView retweetedCreatedAt2;
	View longWeiboCover2;
	View longWeiboPic2;
	RoundImageView gifTip2;
	DownloadCustomView downloadView2;
	View linkContainer2;
	ImageView linkImage2;
	MyTextView linkTitle2;
	MyTextView linkDetail2;
	LinearLayout dividerContainer2;
	LinearLayout thumbsContainer2;
	LinearLayout thumbsRowOne2;
	LinearLayout thumbsRowTwo2;
	LinearLayout thumbsRowThree2;
}
