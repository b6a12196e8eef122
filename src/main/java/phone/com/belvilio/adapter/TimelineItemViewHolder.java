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
	LinearLayout shareLayout;
	LinearLayout commentLayout;
	LinearLayout favoriteLayout;

	/**
	 * The second-prefixed fields mirror the first-prefixed group below one for one; a view added
	 * to one group needs its twin in the other.
	 */
	View secondRoot;
	View secondContent;
	MyTextView secondNameText;
	RoundImageView secondAvatar;
	View secondPicArea;
	MyTextView secondTimeText;
	View secondRetweetArea;
	ImageView secondPicImage;
	MyTextView secondContentText;
	View secondRetweetContentArea;
	MyTextView secondRetweetText;
	ImageView secondRetweetPicImage;
	MyTextView secondSourceText;
	MyTextView secondCountText;
	LinearLayout secondActionLayout;
	View secondGifTip;
	View secondProgressContainer;
	RoundImageView secondRetweetAvatar;
	DownloadCustomView secondDownloadView;
	View secondDivider;
	ImageView secondCommentIcon;
	MyTextView secondCommentCountText;
	MyTextView secondRepostCountText;

	/**
	 * These fields sit outside both groups and are held once per holder.
	 */
	View dividerView;
	LinearLayout replyLayout;
	LinearLayout likeLayout;
	LinearLayout linkLayout;
	LinearLayout moreLayout;
	LinearLayout pictureLayout;

	View firstRoot;
	View firstContent;
	MyTextView firstNameText;
	RoundImageView firstAvatar;
	View firstPicArea;
	MyTextView firstTimeText;
	View firstRetweetArea;
	ImageView firstPicImage;
	MyTextView firstContentText;
	View firstRetweetContentArea;
	MyTextView firstRetweetText;
	ImageView firstRetweetPicImage;
	MyTextView firstSourceText;
	MyTextView firstCountText;
	LinearLayout firstActionLayout;
	View firstGifTip;
	View firstProgressContainer;
	RoundImageView firstRetweetAvatar;
	DownloadCustomView firstDownloadView;
	View firstDivider;
	ImageView firstCommentIcon;
	MyTextView firstCommentCountText;
	MyTextView firstRepostCountText;

	/**
	 * The left and right containers are held apart from the two groups above.
	 */
	LinearLayout leftLayout;
	LinearLayout rightLayout;
}
