/*
 * Lets the user edit text and a link, then shares them to Sina Weibo or through the system share
 * sheet. onCreate reads the share parameters from the intent extras, scales the layout and fills
 * both edit fields. It also sets the length limit and counter and shows the image from imagePath
 * when there is one. Both fields feed InputCounterWatcher, and title bar actions go to
 * ShareActionListener. The static shareToSina and shareBySystem take the activity as an argument.
 * shareToSina authorizes first when the token is not valid, and shareContent then posts the joined
 * text, with the image if imagePath is set.
 */
package phone.com.mediapad.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

import com.belvilio.mmutils.BitmapLoader;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.ShareKeyStore;
import com.belvilio.mmutils.FileUtils;
import com.belvilio.mmutils.share.WeiboHelper;

import java.io.File;
import java.io.Serializable;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.model.ShareContent;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;

public class ShareInputActivity extends CommonAct{
    public String tag="";
    TextWatcher textWatcher=new InputCounterWatcher(this);
    WeiboHelper shareHelper;
    /**
     * The character limit covers text plus link together. It is 140 unless the share type raises
     * it.
     */
    int maxLength=140;
    MyTextView countText;
    ProgressDialog progressDialog;
    Handler handler=new Handler();
    int textLength;
    public String title;
    public int shareType;
    public int dataFromType;
    public Serializable shareBean;
    public String text;
    public String extraText;
    public String imagePath;
    Bitmap imageBitmap;
    BitmapLoader imageLoader=new BitmapLoader();
    TitleBar titleBar;
    ImageView shareImage;
    ProgressBar imageProgress;
    public MyEditText textEdit;
    public MyEditText linkEdit;

    @Override
    protected void onCreate(Bundle paramBundle){

        super.onCreate(paramBundle);
        setContentView(LayoutRes.share_input);
        disableSwipe();
        // The launching intent must carry extras, because getExtras is used without a null check.
        Bundle paras = getIntent().getExtras();
        dataFromType = paras.getInt("data_from_type");
        shareType = paras.getInt("data_share_type");
        shareBean = paras.getSerializable("data_bean");
        title = paras.getString("data_title");
        ((RelativeLayout.LayoutParams)findViewById(ResourceIds.share_content_rl).getLayoutParams()).height= LayoutScaler.scale(520);
        textEdit=(MyEditText)findViewById(ResourceIds.share_content_1);
        linkEdit=(MyEditText)findViewById(ResourceIds.share_content_2);
        textEdit.setTextSize(LayoutScaler.scale(30));
        linkEdit.setTextSize(LayoutScaler.scale(30));
        textEdit.setPadding(LayoutScaler.scale(45), LayoutScaler.scale(40), LayoutScaler.scale(45), LayoutScaler.scale(15));
        linkEdit.setPadding(LayoutScaler.scale(45), LayoutScaler.scale(20), LayoutScaler.scale(45), LayoutScaler.scale(15));
        textEdit.addTextChangedListener(textWatcher);
        linkEdit.addTextChangedListener(textWatcher);
        shareImage=(ImageView)findViewById(ResourceIds.share_image);
        RelativeLayout.LayoutParams shareImageLayoutParams=(RelativeLayout.LayoutParams)shareImage.getLayoutParams();
        shareImageLayoutParams.leftMargin=LayoutScaler.scale(45);
        shareImageLayoutParams.width=LayoutScaler.scale(150);
        shareImageLayoutParams.height=LayoutScaler.scale(115);
        imageProgress=(ProgressBar)findViewById(ResourceIds.share_image_progressbar);
        countText=(MyTextView)findViewById(ResourceIds.share_content_num);
        countText.setTextSize(LayoutScaler.scale(25));
        RelativeLayout.LayoutParams countTextLayoutParams=(RelativeLayout.LayoutParams)countText.getLayoutParams();
        countTextLayoutParams.topMargin=LayoutScaler.scale(24);
        countTextLayoutParams.rightMargin=LayoutScaler.scale(22);
        titleBar=(TitleBar)findViewById(ResourceIds.title);
        if (title!=null)
            titleBar.setTitle(title);
        titleBar.applyLayout();
        titleBar.setBackgroundBlack();
        titleBar.setTitleBarListener(new ShareActionListener(this));
        progressDialog = new ProgressDialog(this);
        // Share types 2, 8 and 11 allow 1000 characters. Type 0 and every other type keep 140.
        if(shareType==0){
            maxLength=140;
        }else
        if(2==shareType||11==shareType||8==shareType)
        {
            maxLength=1000;
        }
        // Only data-from type 4 with a bean fills in the text, treating the bean as ShareContent.
        // The link field then gets the tip string followed by the app's download page.
        if ((shareBean != null) && (4 == dataFromType)) {
            ShareContent bean = (ShareContent)shareBean;
            text = bean.content;
            extraText=getString(StringRes.ringer_share_content_tip) + ":http://www.wandoujia.com"
                    + "/apps/" + "xiaozhong.phone.com.mediapad";
        }
        // Missing text falls back to empty, so the length sum below cannot fail.
        if (text==null)
            text="";
        if (extraText==null)
            extraText="";
        textEdit.setText(text);
        linkEdit.setText(extraText);
        // The counter covers both fields. Example: 100 characters of text plus a 50-character link
        // gives 150, shown as 150/140, and sending is disabled under the default limit.
        textLength=text.length()+extraText.length();
        // Over the limit the send button is disabled.
        if(textLength>maxLength)
        {
            countText.setText(String.valueOf(textLength)+"/"+String.valueOf(maxLength));
            titleBar.setRightEnabled(false);
        }
        else
        {
            countText.setText(String.valueOf(textLength) + "/" + String.valueOf(maxLength));
            titleBar.setRightEnabled(true);
            // An empty draft, with length 0, also keeps the send action disabled.
            if(textLength<=0){
                titleBar.setRightEnabled(false);
            }
        }
        if (imagePath!=null){
            if(TextUtils.isEmpty(imagePath))
                imagePath="";
            // Anything without an http or https scheme is treated as a local file path.
            if(!imagePath.contains("http://") && !imagePath.contains("https://")){
                if(TextUtils.isEmpty(imagePath))
                    imagePath="";

                // An existing file is decoded directly. If decoding fails, the image view stays as
                // it was but the spinner is still hidden.
                if(new File(imagePath).exists()){
                    imageBitmap=BitmapFactory.decodeFile(imagePath);
                    if(imageBitmap!=null){
                        shareImage.setImageBitmap(imageBitmap);
                    }
                    imageProgress.setVisibility(View.GONE);
                    return;
                }
                // A local path that does not exist hides the image area entirely.
                shareImage.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);
                return;
            }
            // When the loader returns a usable bitmap right away, it is shown at once. Otherwise
            // the spinner stays visible while ShareInputBitmapCallback is handed the load.
            Bitmap bitmap=imageLoader.loadInternalAsync(imagePath,new ShareInputBitmapCallback(this),new Object[0]);
            if(bitmap!=null){
                if(!bitmap.isRecycled()){
                    imageBitmap=bitmap;
                    shareImage.setImageBitmap(bitmap);
                    imageProgress.setVisibility(View.GONE);
                    return;
                }
            }
        }else{
            shareImage.setVisibility(View.GONE);
            imageProgress.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Passes activity results to the Weibo SSO handler, so an authorization started in
        // shareToSina can complete.
        if ((shareHelper != null) && (shareHelper.getSsoHandler() != null))
            shareHelper.getSsoHandler().authorizeCallBack(paramInt1, paramInt2, paramIntent);
    }
    final void shareContent()
    {
        progressDialog.setTitle(getString(StringRes.share_to_sina_waiting));
        progressDialog.show();
        String str1 = textEdit.getText().toString();
        String str2 = linkEdit.getText().toString();
        // The posted text is the edit text followed directly by the link, with no separator.
        String str3 = str1 + str2;
        if ((imagePath == null) || ("".equals(imagePath)))
            shareHelper.updateStatus(str3, new ShareInputResultListener(this));
        else {
            String str4;
            if(TextUtils.isEmpty(imagePath))
                imagePath="";
            if (imagePath.contains("http://") || imagePath.contains("https://"))
            {
                // A remote image is shared from its local cache copy, whose path
                // FileUtils.getLocalPath derives from the url and the cache directory.
                str4 = FileUtils.getLocalPath(this, AppContext.cacheDir, imagePath);
            }
            else
                str4 = imagePath;

            shareHelper.uploadStatusWithImage(str3,str4, new ShareInputResultListener(this));
        }
    }
    static void shareBySystem(ShareInputActivity activity, String subject)
    {
        Intent intent = new Intent("android.intent.action.SEND");
        if (activity.imagePath != null)
        {
            if(TextUtils.isEmpty(activity.imagePath))
                activity.imagePath="";
            File file;
            if (activity.imagePath.contains("http://") || activity.imagePath.contains("https://"))
            {
                String cachedPath = FileUtils.getLocalPath(activity, AppContext.cacheDir, activity.imagePath);
                File cachedFile = new File(cachedPath);
                // give the cached file the extension of the original url
                String fileName = activity.imagePath.substring(activity.imagePath.lastIndexOf("/") + 1);
                int dot = fileName.lastIndexOf(".");
                file = dot >= 0 ? new File(cachedPath + fileName.substring(dot)) : cachedFile;
                // If the rename fails and no file already has the new name, the unrenamed cached
                // file is shared instead. A url with no dot keeps the cached file as it is.
                if (file != cachedFile && !cachedFile.renameTo(file) && !file.exists())
                    file = cachedFile;
            }
            else
                file = new File(activity.imagePath);
            // Any image, local or cached, is attached as a file uri.
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        }
        if (!TextUtils.isEmpty(subject))
            intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", activity.textEdit.getText().toString() + activity.linkEdit.getText().toString());
        intent.setType(TextUtils.isEmpty(activity.imagePath) ? "text/plain" : "image/*");
        activity.startActivity(intent);
        // Sets the entry animation for the share chooser, then finishes this screen with its own
        // exit animation.
        activity.overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
        activity.finish();
        activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
    static void shareToSina(ShareInputActivity activity)
    {
        // The helper is created lazily and kept, so later calls and onActivityResult use the same
        // instance.
        if (activity.shareHelper == null)
            activity.shareHelper = new WeiboHelper(activity, activity.handler);
        // When not yet authorized, authorization starts and ShareInputCloseListener receives the result.
        if (WeiboHelper.isTokenValid())
            activity.shareContent();
        else
            activity.shareHelper.authorize(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey(),
                    ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl(), new ShareInputCloseListener(activity));
    }
}
