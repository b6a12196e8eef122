/*
 * Composes a post for one of several share targets and sends it. onCreate reads the intent extras,
 * pre-fills the editable text with the content plus a link and app-name suffix chosen by shareType
 * and fromType, and shows the image from a URL or a local file. It also keeps a character counter
 * against maxLength. The static start methods create a target's helper on first use and run a task
 * object on a new thread. The publish methods read the edited text and pass it, with the image, to
 * a helper together with a result callback. onActivityResult routes login results by shareType, so
 * a post can resume after authorization.
 */
package phone.com.mediapad.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.FileUtils;
import com.belvilio.mmutils.share.EvernoteHelper;
import com.belvilio.mmutils.share.QqShareHelper;
import com.belvilio.mmutils.share.TencentWeiboHelper;
import com.belvilio.mmutils.share.WeiboHelper;
import com.belvilio.mmutils.share.WeixinShare;
import com.belvilio.mmutils.share.douban.DoubanApi;
import phone.com.mediapad.act.CommonAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;

public class ShareActivity extends CommonAct implements View.OnClickListener{

	private Intent intent;
	public String title;
	public String content;
	public String url;
	public String imageUrl;
	public String linkId;

	public int shareType;
	public int fromType;

	public MyEditText contentEdit;

	/**
	 * Set in onCreate: 140 for share types 0 and 1, 1000 for every other type.
	 */
	int maxLength = 140;
	/**
	 * Preview image, also the bitmap posted by shareToTencent; it stays null when no image was
	 * loaded.
	 */
	Bitmap shareBitmap;

	ProgressBar imageProgress;
	MyTextView wordCount;
	/**
	 * Length of the edited text in chars, compared with maxLength for the counter.
	 */
	int wordLength;

	ImageView imageView;
	TitleBar titleBar;

	QqShareHelper qzoneShare;
	Handler handler = new Handler();
	TencentWeiboHelper tencentShare;
	WeiboHelper sinaShare;
	/**
	 * Replaced on every startEvernoteShare call; onActivityResult dereferences it when shareType
	 * is 4.
	 */
	EvernoteHelper evernoteShare = null;
	ProgressDialog progressDialog;

	// for wechatshare
	WeixinShare shareClient;
	BitmapLoader imageLoader = new BitmapLoader();

	/**
	 * Needs no ShareActivity. It builds a new WeixinShare from the stored app id, with whitespace
	 * trimmed, and runs WeixinShareTask on a new thread, passing on the caller's handler.
	 */
	public static void startShare(Context context, final  int shareType, final int fromType,
			final Handler handler, final String linkId, final String title, final String content, final String url
			, final Bitmap shareBitmap) {

		WeixinShare client = new WeixinShare(context, ShareKeyStore.getInstance(AppContext.context).getWeixinAppId().trim());

		new Thread(new WeixinShareTask(fromType, handler, client, shareType, title, content, shareBitmap, linkId, url, context)).start();
	}

	/**
	 * Reuses the activity's shareClient and creates it only on the first call; sendType and
	 * shareType go to ShareDispatchTask, which runs off the main thread.
	 */
	static void shareToWeixin(ShareActivity activity, int shareType, int sendType) {
		if (activity.shareClient == null) {
			activity.shareClient = new WeixinShare(activity, ShareKeyStore.getInstance(AppContext.context).getWeixinAppId().trim());
		}
		new Thread(new ShareDispatchTask(activity, sendType, shareType)).start();
	}

	/**
	 * The WeiboHelper gets the activity's handler, and the same helper is later used by
	 * publishToSina.
	 */
	static void startSinaShare(ShareActivity activity) {
		if (activity.sinaShare == null) {
			activity.sinaShare = new WeiboHelper(activity, activity.handler);
		}
		new Thread(new ShareStatusTask(activity)).start();
	}

	/**
	 * Does nothing until startTencentShare has created tencentShare. It posts the current edited
	 * text and shareBitmap; the progress dialog is shown here and is not dismissed in this method.
	 */
	final void shareToTencent() {
		if (tencentShare != null) {
			progressDialog.setTitle(getString(StringRes.share_to_tencent_waiting));
			progressDialog.show();
			tencentShare.postWeibo(contentEdit.getText().toString(), shareBitmap, new TencentShareCallback(ShareActivity.this));
			
		}
	}

	static void startTencentShare(ShareActivity activity) {
		if (activity.tencentShare == null) {
			activity.tencentShare = new TencentWeiboHelper(activity);
		}
		new Thread(new ShareAuthCheckTask(activity)).start();
	}

	// instapaper
	final void shareToInstapaper() {
		// Reached directly when credentials are stored, and from onActivityResult after a
		// successful login; the send runs in InstapaperSendTask on a new thread.
		progressDialog.setTitle(getString(StringRes.share_to_instapaper_waiting));
		progressDialog.show();
		new Thread(new InstapaperSendTask(ShareActivity.this)).start();
	}

	static void startBackgroundShare(ShareActivity activity) {
		// Runs DoubanLogoutTask on a new thread, and does nothing else.
		new Thread(new DoubanLogoutTask(activity)).start();
	}

	static void startEvernoteShare(ShareActivity activity) {
		// The evernote_host preference is 0 when unset and is passed through to the helper.
		int evernoteHost = AppConfig.instancePrefs.getInt("evernote_host", 0);
		activity.evernoteShare = new EvernoteHelper(activity,
				ShareKeyStore.getInstance(AppContext.context).getEvernoteConsumerKey(),
				ShareKeyStore.getInstance(AppContext.context).getEvernoteConsumerSecret(), evernoteHost);
		new Thread(new ShareTypeCheckTask(activity)).start();
	}

	static void startInstapaperShare(ShareActivity activity) {
		// Both stored credentials must be non-empty. Otherwise the login screen opens with request
		// code 0, and onActivityResult calls shareToInstapaper when it returns RESULT_OK while
		// shareType is 6.
		String username = AppConfig.instancePrefs.getString("instapaper_username", "");
		String password = AppConfig.instancePrefs.getString("instapaper_password", "");
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			activity.shareToInstapaper();
		} else {
			activity.startActivityForResult(new Intent(activity, InstapaperLoginAct.class), 0);
			activity.overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
		}
	}

	static void startQzoneShare(ShareActivity activity) {
		// startQzoneShare and startQqShare share the qzoneShare helper, so whichever runs first
		// creates it.
		if (activity.qzoneShare == null) {
			activity.qzoneShare = new QqShareHelper(activity);
		}
		new Thread(new ShareWeiboTask(activity)).start();
	}

	static void startQqShare(ShareActivity activity) {
		if (activity.qzoneShare == null) {
			activity.qzoneShare = new QqShareHelper(activity);
		}
		new Thread(new ShareQzoneTask(activity)).start();
	}

	/**
	 * Builds an ACTION_SEND intent carrying the edited text and, when imageUrl is non-null, a file
	 * stream. A remote image is taken from its cache path given by FileUtils.getLocalPath, and any
	 * other value is treated as a local file path.
	 */
	static void shareBySystem(ShareActivity activity) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		if (activity.imageUrl != null) {
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			File file;
			if (activity.imageUrl.contains("http://") || activity.imageUrl.contains("https://")) {
				String path = FileUtils.getLocalPath(activity, AppContext.cacheDir, activity.imageUrl);
				File downloaded = new File(path);
				// Give the downloaded file the extension of the image url
				String fileName = activity.imageUrl.substring(activity.imageUrl.lastIndexOf("/") + 1);
				int dot = fileName.lastIndexOf(".");
				// The cached file gets the URL's extension: ".../img/pic.jpg" maps to path +
				// ".jpg". A URL whose last segment has no dot, such as ".../img/pic", keeps the
				// plain cache path.
				file = dot >= 0 ? new File(path + fileName.substring(dot)) : downloaded;
				// If the rename fails and the target does not already exist, the unrenamed cache
				// file is sent instead.
				if (file != downloaded && !downloaded.renameTo(file) && !file.exists())
					file = downloaded;
			} else {
				file = new File(activity.imageUrl);
			}
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		}
		sendIntent.putExtra(Intent.EXTRA_TEXT, activity.contentEdit.getText().toString());
		sendIntent.setType(TextUtils.isEmpty(activity.imageUrl) ? "text/plain" : "image/*");
		activity.startActivity(sendIntent);
		activity.overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
		// The activity closes right after starting the share target, using the same exit animation
		// as onKeyDown.
		activity.finish();
		activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
	}

	/**
	 * Opens an SMS composer with the edited text in sms_body. If the text is empty nothing happens
	 * and the activity stays open.
	 */
	static void shareBySms(ShareActivity activity) {
		String text = activity.contentEdit.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			Uri uri = Uri.parse("smsto:");
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
			smsIntent.putExtra("sms_body", text);
			activity.startActivity(smsIntent);
		}
	}

	/**
	 * Requires qzoneShare. The post gets the activity url, a fixed prefix wrapped around the
	 * title, the image string (empty when none) and the edited text.
	 */
	static void publishToQzone(ShareActivity activity) {
		if (activity.qzoneShare != null) {
			activity.progressDialog.setTitle(activity.getString(StringRes.share_to_qqzone_waiting));
			activity.progressDialog.show();
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			activity.imageUrl.contains("http://");
			String image = activity.imageUrl;
			if (!activity.url.contains("http://")) {
				activity.url = "http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad";
			}
			activity.qzoneShare.shareToQzone(activity.url, "分享“" + activity.title + "”的微博",
					image, activity.contentEdit.getText().toString(), new QzoneShareResultCallback(activity));
		}
	}

	static void publishToQq(ShareActivity activity) {
		if (activity.qzoneShare != null) {
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			activity.imageUrl.contains("http://");
			String image = activity.imageUrl;
			// Uses the same fallback link rule as publishToQzone, but picks it into a local, so
			// activity.url is left unchanged. No progress dialog is shown on this path.
			String link = activity.url.contains("http://") ? activity.url
					: "http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad";
			activity.qzoneShare.shareToQq(activity.content, link, activity.contentEdit.getText().toString(), image,
					new QqFriendShareCallback(activity));
		}
	}

	static void publishToDouban(ShareActivity activity) {
		// The wait dialog is posted through the handler, so it runs on the looper the handler was
		// created on, the one that built this activity.
		activity.handler.post(new DoubanWaitDialogTask(activity));
		// When fromType is 0, a detailed post is sent with content, url and only a remote image
		// URL; a local path becomes empty. For any other fromType, the edited text is posted with
		// an image path, and a remote URL is mapped to its local cache path.
		if (activity.fromType == 0) {
			String empty = "";
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			String image = (activity.imageUrl.contains("http://") || activity.imageUrl.contains("https://")) ? activity.imageUrl : empty;
			DoubanApi.postStatusWithDetails(ShareKeyStore.getInstance(AppContext.context).getDoubanClientId(), "",
					activity.content, activity.url, activity.contentEdit.getText().toString(), image,
					new DoubanShareListener(activity));
		} else {
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			String image = (activity.imageUrl.contains("http://") || activity.imageUrl.contains("https://"))
					? FileUtils.getLocalPath(activity, AppContext.cacheDir, activity.imageUrl) : activity.imageUrl;
			DoubanApi.postStatus(ShareKeyStore.getInstance(AppContext.context).getDoubanClientId(),
					activity.contentEdit.getText().toString(), image, new DoubanRetryShareListener(activity));
		}
	}

	/**
	 * Uses sinaShare, which startSinaShare creates. It picks uploadStatusWithImage when imageUrl
	 * is non-empty and updateStatus otherwise; a remote image is replaced by its local cache path.
	 */
	static void publishToSina(ShareActivity activity) {
		activity.progressDialog.setTitle(activity.getString(StringRes.share_to_sina_waiting));
		activity.progressDialog.show();
		String text = activity.contentEdit.getText().toString();
		if (activity.imageUrl != null && !"".equals(activity.imageUrl)) {
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			String image = (activity.imageUrl.contains("http://") || activity.imageUrl.contains("https://"))
					? FileUtils.getLocalPath(activity, AppContext.cacheDir, activity.imageUrl) : activity.imageUrl;
			activity.sinaShare.uploadStatusWithImage(text, image, new SinaShareListener(activity));
		} else {
			activity.sinaShare.updateStatus(text, new SinaShareListener(activity));
		}
	}

	static void publishToEvernote(ShareActivity activity) {
		activity.progressDialog.setTitle(activity.getString(StringRes.share_to_evernote_waiting));
		activity.progressDialog.show();
		// The upload runs in ShareSendTask on a new thread after the dialog is shown.
		new Thread(new ShareSendTask(activity)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Dispatches by shareType. Type 6 resumes the send after the login screen returns request
		// 0 with RESULT_OK. Type 4 forwards to evernoteShare. Types 9 and 12 call
		// qzoneShare.isLoggedIn. Type 1 posts once request 1324 returns RESULT_OK.
		if (shareType == 6) {
			if (requestCode == 0 && RESULT_OK == resultCode) {
				shareToInstapaper();
			}
		}else if(shareType == 4){
			// Evernote
			evernoteShare.onActivityResult(requestCode, resultCode);
		}else if(shareType == 9 || shareType == 12){
			//Qzone
			if (qzoneShare != null) {
				qzoneShare.isLoggedIn();
			}
		}else if(shareType == 1){
			if (tencentShare != null) {
				if (requestCode == 1324 && RESULT_OK == resultCode) {
					shareToTencent();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// For every shareType, the SSO handler of sinaShare, when both exist, receives the raw
		// result after the super call.
		if (sinaShare != null && sinaShare.getSsoHandler() != null) {
			sinaShare.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}
	}

	
	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.share);
		disableSwipe();

		intent = getIntent();
		// The extras bundle must be present. The link id is read from the key "lindid", and both
		// ints are 0 when absent.
		Bundle bundle = intent.getExtras();
		title = bundle.getString("title");
		content = bundle.getString("content");
		url = bundle.getString("url");
		imageUrl = bundle.getString("imageurl");
		linkId = bundle.getString("lindid");
		shareType = bundle.getInt("type");
		fromType = bundle.getInt("fromtype");

		// The limit chosen here feeds the counter text and enables or disables the title bar's
		// right button below.
		if(shareType == 0 || shareType == 1){
			maxLength = 140;
		}else{
			maxLength = 1000;
		}

		contentEdit = (MyEditText) findViewById(ResourceIds.share_content);
		contentEdit.setTextSize(Dimens.shareTextSize);
		contentEdit.setPadding(Dimens.sharePadding, Dimens.sharePadding, Dimens.sharePadding, Dimens.sharePadding);
		
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new ShareActivityCallback(ShareActivity.this));
		headerView = findViewById(ResourceIds.titlebar_shadow);
		applyHeaderHeight();
		imageProgress = (ProgressBar) findViewById(ResourceIds.share_image_progressbar);
		wordCount = (MyTextView) findViewById(ResourceIds.share_content_num);

		imageView = (ImageView) findViewById(ResourceIds.share_image);

		if ("xiaozhong".equals("iceo")){
			if (fromType == 0){

				if(2 == shareType||11 == shareType){
					contentEdit.setText(content + "（分享自《示例期刊》客户端）");
				}else{
					contentEdit.setText(content + " " + url + "（分享自《示例期刊》客户端）");
				}
			}else{
				if(2 == shareType||11 == shareType){
					String str_content = content + "（分享自《示例期刊》客户端）";
					contentEdit.setText(str_content);
				}else{
					String str_content = content + " http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad （分享自《示例期刊》客户端）";
					contentEdit.setText(str_content);
				}
			}
		}else if ("xiaozhong".equals("okmagazine")){
			if (fromType == 0){
				if(2 == shareType||11 == shareType){
					contentEdit.setText(content + "（分享自" + getString(StringRes.app_name) + "）");
				}else{
					if(0 == shareType || 1 == shareType){
						contentEdit.setText(content + " " + url +" @示例频道 分享自#" + getString(StringRes.app_name) + "#");
					}else{
						contentEdit.setText(content + " " + url + "（分享自" + getString(StringRes.app_name) + "）");
					}	
				}
			}else{
				if(2 == shareType||11 == shareType){
					String str_content = content + "（分享自" + getString(StringRes.app_name) + "）";
					contentEdit.setText(str_content);
				}else{
					if(0 == shareType || 1 == shareType){
						String str_content = content + " http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad @示例频道 分享自#" + getString(StringRes.app_name) + "#";
						contentEdit.setText(str_content);
					}else{
						String str_content = content + " http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad （分享自" + getString(StringRes.app_name) + "）";
						contentEdit.setText(str_content);
					}	
				}
			}
		}else{
			// If fromType is 0, types 2 and 11 and the default case get content, url and an
			// app-name suffix, while type 4 gets the bare content. For any other fromType, types 2
			// and 11 get content plus the suffix, and the rest get content, a fixed download link
			// and the suffix.
			if (fromType == 0){
				if(2 == shareType||11 == shareType){
					contentEdit.setText(content + " " + url + "（分享自" + getString(StringRes.app_name) + "）");
				}else{
					if(4 == shareType){
						contentEdit.setText(content);
					}else{
						contentEdit.setText(content + " " + url + "（分享自" + getString(StringRes.app_name) + "）");
					}
				}
			}else{
				if(2 == shareType||11 == shareType){
					String str_content = content + "（分享自" + getString(StringRes.app_name) + "）";
					contentEdit.setText(str_content);
				}else{
					String str_content = content + " http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad （分享自" + getString(StringRes.app_name) + "）";
					contentEdit.setText(str_content);
				}
			}
		}

		// A remote URL starts an async load. A non-null, unrecycled bitmap returned at once is
		// shown immediately; otherwise the progress bar stays visible for ShareImageLoadCallback.
		if (imageUrl != null) {
			if(TextUtils.isEmpty(imageUrl)){
				imageUrl = "";
			}
			if (imageUrl.contains("http://") || imageUrl.contains("https://")) {

				Bitmap bitmap = imageLoader.loadInternalAsync(imageUrl, new ShareImageLoadCallback(this), new Object[0]);
				if(bitmap != null && !bitmap.isRecycled()){
					shareBitmap = bitmap;
					imageView.setImageBitmap(bitmap);
					imageProgress.setVisibility(View.GONE);
				}

			}else{
				if(TextUtils.isEmpty(imageUrl)){
					imageUrl = "";
				}
				File imageFile = new File(imageUrl);
				// A missing local file, and also a null imageUrl below, hide both the image view
				// and the progress bar.
				if (imageFile.exists()) {
					shareBitmap = BitmapFactory.decodeFile(imageUrl);
					if (shareBitmap != null){
						imageView.setImageBitmap(shareBitmap);
					}
					// The progress bar hides even when decoding returned null, which leaves the
					// image view visible but empty.
					imageProgress.setVisibility(View.GONE);
				} else {
					imageView.setVisibility(View.GONE);
					imageProgress.setVisibility(View.GONE);
				}
			}
		} else {
			imageView.setVisibility(View.GONE);
			imageProgress.setVisibility(View.GONE);
		}

		contentEdit.addTextChangedListener(new ShareTextWatcher(ShareActivity.this));
		progressDialog = new ProgressDialog(ShareActivity.this);
		// With maxLength 140, 150 chars show an excess of 10 with "150/140" and disable the right
		// button, and 40 chars show "40/140". Text that is empty after trimming also disables the
		// button and shows a prompt instead of a count.
		wordLength = contentEdit.getText().toString().length();
		if (wordLength > maxLength){
			wordCount.setText("超出 " + (wordLength - maxLength) +" (" + wordLength + "/" + maxLength + ") 个字符");
			titleBar.setRightEnabled(false);
		}else{
			wordCount.setText(wordLength+"/"+maxLength);
			titleBar.setRightEnabled(true);
			if (contentEdit.getText().toString().trim().length() <= 0){
				titleBar.setRightEnabled(false);
				wordCount.setText("说点什么吧...");
			}
		}

		// The existing LayoutParams are changed in place. The first layout pass runs after
		// onCreate returns, so these sizes apply then.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(ResourceIds.share_content_rl).getLayoutParams();	
		params.width = Dimens.shareBoxWidth;
		params.height = Dimens.shareBoxHeight;
		params.topMargin = Dimens.shareBoxMargin;
		params.bottomMargin = Dimens.shareBoxMargin;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
