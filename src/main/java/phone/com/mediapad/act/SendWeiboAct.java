/*
 * Composes and posts a Sina Weibo status, optionally with pictures. onCreate takes the Weibo
 * helper and stored token from MainActivity.instance, requests the user's profile through UsersAPI
 * and builds a WeiboPicAdapter, from which send reads the text and the picked pictures. send
 * either posts text only or calls uploadImage at index 0. uploadImage decodes one picture, shrinks
 * it if needed, uploads it and hands the list, index and message to its listener. The isSending
 * flag is shared by send, uploadImage, touch dispatch and the back key, so only one post runs and
 * the screen is frozen meanwhile.
 */
package phone.com.mediapad.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.belvilio.mmutils.BitmapUtil;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.PicItem;
import com.stats.agent.Analytics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import phone.com.mediapad.adapter.WeiboPicAdapter;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.view.CustomToast;

public class SendWeiboAct extends CommonAct implements View.OnClickListener {

    private RelativeLayout container;
    private ListView listView; //发微博
    WeiboPicAdapter adapter;
    ImageView sendButton;
    Handler handler = new Handler();
    /**
     * Set by send and cleared on empty text or a failed decode. While it is true, touches and the
     * first back press are swallowed.
     */
    boolean isSending = false;

    private WeiboHelper shareHelper;//分享业务类
    private Oauth2AccessToken accessToken;
    private UsersAPI usersApi;
    ProgressDialog progressDialog;
    private RequestListener requestListener = new SendWeiboListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.weibo_send);

        //initlize views
        container = (RelativeLayout) findViewById(ResourceIds.container);
        listView = (ListView) findViewById(ResourceIds.listView);
        sendButton = (ImageView) findViewById(ResourceIds.weibo_send);
        sendButton.setOnClickListener(this);
        sendButton.setVisibility(View.GONE);
        LayoutScaler.scaleViews(this, container);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        receiver = new ShareReceiver(this);

        // Without MainActivity.instance or its share helper, no adapter is created and the list
        // stays empty.
        if(MainActivity.instance != null ){
            shareHelper = MainActivity.instance.getShareManager();
            if(shareHelper != null){
                accessToken = shareHelper.getStoredToken();
                if (accessToken != null) {
                    usersApi = new UsersAPI(shareHelper.getContext(),
                            shareHelper.getAppKey(), accessToken);

                    // The token's uid must be a decimal number for parseLong. The profile result
                    // is delivered to requestListener.
                    long uid = Long.parseLong(accessToken.getUid());
                    usersApi.show(uid, requestListener);
                }

                Date date = new Date();
                // The timestamp given to the adapter is taken once here, to the minute, when the
                // screen opens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                String createdAt = sdf.format(date);

                adapter = new WeiboPicAdapter(SendWeiboAct.this, listView, handler, accessToken, createdAt);
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop keeps the pair balanced across every
        // start and stop. The receiver is already set, because onCreate runs first.
        registerReceiver(receiver, new IntentFilter("action.download.percent"));
        super.onStart();
        Analytics.onPageStart(this, "Page_send_weibo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onStop() {
        Analytics.onPageEnd("Page_send_weibo");
        unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WeiboDisplaySettings.invalidateTextViews(listView,true);
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            send();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isSending) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is swallowed while sending. Repeats fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && isSending) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(adapter!=null){
            adapter.handleActivityResult(requestCode, resultCode,data);
        }
    }

    public final void send() {
        if (isSending) {
            return;
        }
        // Set before any check, so a second tap during this call returns at once. The empty-text
        // branch resets it, and the request branches leave it set.
        isSending = true;
        String msg = adapter.loadWeiboText().trim();
        if (msg == null || "".equals(msg)) {
            CustomToast mCustomToast = new CustomToast(AppContext.context, 4);
            mCustomToast.setText("微博内容不能为空！");
            mCustomToast.show();
            isSending = false;
        } else {
            ArrayList picItemList = adapter.getPicItems();
            if (picItemList == null || picItemList.isEmpty()) {
                progressDialog.setTitle("正在发送微博，请稍候...");
                progressDialog.show();
                shareHelper.updateStatus(msg, new ShareResultListener(this));
            } else {
                uploadImage(picItemList, 0, msg);
            }
        }
    }

    public final void uploadImage(final ArrayList picItemList, final int index, final String msg) {
        // index is zero-based, so index 1 of a three-picture list shows as 2/3.
        progressDialog.setTitle("正在上传第" + (index+1) + "/" + picItemList.size() + "张图片，请稍候...");
        progressDialog.show();
        StatusesAPI statusesAPI = new StatusesAPI(shareHelper.getContext(), shareHelper.getAppKey(), accessToken);
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(((PicItem)picItemList.get(index)).local_path);
            // Decodes through the descriptor of a stream that is closed in finally in every case.
            // Open or read errors are only printed and leave bitmap null.
            bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A null bitmap, whether from a missing file or an undecodable one, aborts the whole send
        // and lets the user try again.
        if (bitmap == null) {
            progressDialog.dismiss();
            CustomToast mCustomToast = new CustomToast(AppContext.context, 4);
            mCustomToast.setText("上传图片失败！");
            mCustomToast.show();
            isSending = false;
            return;
        }
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        int bytesPerPixel = BitmapUtil.getBytesPerPixel(bitmap.getConfig());
        // images taking more than 5 MB in memory are scaled down before upload
        if (pixelCount * bytesPerPixel > 5242880) {
            // Each side is divided by the smallest whole factor that brings memory under the
            // limit. Example: 4000×3000 at 4 bytes per pixel is 48,000,000 bytes, and 48,000,000 /
            // 5,242,880 ≈ 9.16. Its square root is ≈ 3.03 and ceil gives 4, so 1000×750 is
            // uploaded.
            int val = (int) Math.ceil(Math.sqrt(pixelCount * bytesPerPixel / 5242880.0));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/val, bitmap.getHeight()/val, true);

            if (bitmap!=null) {
                // The full-size bitmap is released once the scaled copy exists, and only the
                // scaled one is uploaded.
                bitmap.recycle();
            }
            statusesAPI.uploadPic(scaled, new PicUploadListener(this, picItemList, index, msg));
        } else {
            // Separate listener types are used for scaled and unscaled uploads. Both carry the
            // list, index and message.
            statusesAPI.uploadPic(bitmap, new UnscaledPicUploadListener(this, picItemList, index, msg));
        }
    }

    public final void shareText(String content, String url)
    {
        progressDialog.setTitle("正在发送微博，请稍候...");
        progressDialog.show();
        StatusesAPI statusesAPI = new StatusesAPI(shareHelper.getContext(), shareHelper.getAppKey(), accessToken);
        // Posts the text with the url attached, passing empty strings for the other optional
        // arguments. PostCompleteListener receives the result.
        statusesAPI.uploadUrlText(content, "", url, "", "",  new PostCompleteListener(this));
    }
}
