/*
 * Previews an image and text from the launching intent and posts them to Sina Weibo. onCreate
 * reads the extras, then shows the image by async download when imageUrl is an http or https
 * address, or by decoding a local file; a missing file or null address hides the preview.
 * startShareThread creates the WeiboHelper on the first call and runs ShareImageCheckTask on a new
 * thread. shareToSinaWeibo posts with or without the image, swapping a web address for its cached
 * local path. onActivityResult hands results to the helper's SSO handler so single sign-on can
 * finish.
 */
package phone.com.mediapad.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.FileUtils;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.act.CommonAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.merge.TitleBar;

public class ShareImageActivity extends CommonAct implements View.OnClickListener{
	int type;
	String imageUrl;
	String content;
	Bitmap bitmap;
	ProgressBar progressBar;
	ImageView imageView;
	/**
	 * Used for the async preview download; its result goes to ShareImageBitmapListener, which
	 * receives this activity.
	 */
	BitmapLoader imageLoader=new BitmapLoader();
	private TitleBar titleBar;
	private Intent intent;
	String linkId;
	/**
	 * Created in onCreate, so shareToSinaWeibo must not run before onCreate.
	 */
	ProgressDialog progressDialog;

	/**
	 * Null until startShareThread creates it; onActivityResult checks for null so that a result
	 * arriving before any share is ignored.
	 */
	WeiboHelper shareHelper;
	/**
	 * Built with the activity, so posts from helper and listener code run on the thread that
	 * created the activity.
	 */
	Handler handler=new Handler();

	// 显示等待框，并把文字和图片分享到微博
	static void shareToSinaWeibo(ShareImageActivity activity) {
		// With no image address only the text is posted.
		activity.progressDialog.setTitle(activity.getString(StringRes.share_to_sina_waiting));
		activity.progressDialog.show();
		if (activity.imageUrl != null && !"".equals(activity.imageUrl)) {
			if (TextUtils.isEmpty(activity.imageUrl)) {
				activity.imageUrl = "";
			}
			String path = (activity.imageUrl.contains("http://") || activity.imageUrl.contains("https://"))
					? FileUtils.getLocalPath(activity, AppContext.cacheDir, activity.imageUrl) : activity.imageUrl;
			activity.shareHelper.uploadStatusWithImage(activity.content, path, new SinaImageShareListener(activity));
		} else {
			activity.shareHelper.updateStatus(activity.content, new SinaImageShareListener(activity));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.share_image);
		disableSwipe();
		intent=getIntent();
		// getExtras() returning null would throw below, so the launcher must always supply extras;
		// absent keys give null strings and type 0.
		Bundle bundle=intent.getExtras();
		content=bundle.getString("content");
		type=bundle.getInt("type");
		imageUrl=bundle.getString("imageurl");
		// The extra is read under the key "lindid", so the sender must use that exact key.
		linkId=bundle.getString("lindid");
		imageView=(ImageView)findViewById(ResourceIds.share_image);
		progressBar=(ProgressBar)findViewById(ResourceIds.share_image_progressbar);
		titleBar=(TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new ShareImageCallback(this));
		progressDialog=new ProgressDialog(this);
		headerView=findViewById(ResourceIds.titlebar_shadow);
		applyHeaderHeight();
		if(imageUrl!=null){
			if(TextUtils.isEmpty(imageUrl)){
				imageUrl="";
			}
			// If loadInternalAsync returns a live bitmap it is shown at once and the spinner
			// hidden; otherwise the listener is left to update the view.
			if(imageUrl.contains("http://") || imageUrl.contains("https://")){
				Bitmap imagBitmap=imageLoader.loadInternalAsync(imageUrl, new ShareImageBitmapListener(this),new Object[0]);
				if(imagBitmap!=null && !imagBitmap.isRecycled()){
					bitmap=imagBitmap;
					imageView.setImageBitmap(imagBitmap);
					progressBar.setVisibility(View.GONE);
				}
			}else{
				if(TextUtils.isEmpty(imageUrl)){
					imageUrl="";
				}
				File file=new File(imageUrl);
				// The spinner hides even if decoding fails; the image view then stays visible but
				// empty.
				if(file.exists()){
					bitmap=BitmapFactory.decodeFile(imageUrl);
					if(bitmap!=null){
						imageView.setImageBitmap(bitmap);
					}
					progressBar.setVisibility(View.GONE);
				}else{
					//找不到图片
					imageView.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
				}
			}
		}else{
			imageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
	}

	protected final void startShareThread(){
		// The helper is built on the first call and reused on later ones.
		if (shareHelper == null) {
			shareHelper = new WeiboHelper(this, handler);
		}
		// The check runs on its own thread, off the thread that calls this method.
		new Thread(new ShareImageCheckTask(this)).start();
    }
	
	/**
     * 重写该方法，用于接收SSO认证
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded only when a helper exists and it has an SSO handler.
		if (shareHelper != null && shareHelper.getSsoHandler() != null) {
			shareHelper.getSsoHandler().authorizeCallBack(requestCode,
					resultCode, data);
		}
	}
}
