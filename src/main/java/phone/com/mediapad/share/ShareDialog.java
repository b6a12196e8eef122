/*
 * Presents a bottom-anchored share panel and routes a tap on one of its platform buttons to the
 * matching share screen. showShareDialog must be called first: it stores the title, content, URLs
 * and link id, builds the extras Bundle and the target Intent, and then shows the dialog. onCreate
 * wires each button to a listener object that calls back into one of the package-level shareTo
 * methods. Each shareTo method scans shareItems for a fixed platform code and writes that code's
 * translated share type into the shared extras. It then either starts the prepared Intent or hands
 * the text and a loaded bitmap to ShareActivity.startShare, and finally cancels the dialog.
 */
package phone.com.mediapad.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.List;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.model.ShareItem;
import phone.com.mediapad.view.CustomToast;

@TargetApi(11)
public final class ShareDialog extends Dialog implements View.OnClickListener {
    public static int TYPE_IMAGE = 1;
    public static int TYPE_WEB = 0;
    String content;
    private View containerView;
    private View evernoteButton;
    private View friendButton;
    private Intent intent;
    private Bundle extras;
    private View momentsButton;
    private View qzoneButton;
    private View closeButton;
    private String shareImageUrl;
    String title;
    String weiboId;
    String url;
    private String imageUrl;
    /**
     * Reset to 0 on every showShareDialog call and stored under the key fromtype.
     */
    private int fromType = 0;
    private View sinaButton;
    Oauth2AccessToken accessToken;
    String linkId;
    Context context;
    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * dialog; onCreate posts a task to it, and shareToMoments and shareToWeixinFriend pass it to
     * ShareActivity.startShare.
     */
    Handler handler = new Handler();
    /**
     * Raw list of ShareItem objects, filled in outside this class; while it is null every shareTo
     * method returns without starting anything.
     */
    List shareItems;
    int type;

    /**
     * Only stores the context and type. The paths that start the intent later cast this context to
     * Activity, so it must be an Activity there.
     */
    public ShareDialog(Context context, int type) {
        super(context, StyleRes.weibo_share_dialog);
        this.context = context;
        this.type = type;
    }

    // Maps a share item's platform code to the share type passed on to the share screens.
    private static int toShareType(ShareItem shareItem) {
        // Codes without a case keep the initial 0: code 2 (the one shareToSina looks for) and code
        // 15 both return 0, while code 7 returns 9 and code 17 returns 11.
        int i = 0;
        switch (shareItem.type) {
            case 1:
                i = 3;
                break;
            case 3:
                i = 2;
                break;
            case 5:
                i = 1;
                break;
            case 7:
                i = 9;
                break;
            case 10:
                i = 4;
                break;
            case 11:
                i = 5;
                break;
            case 12:
                i = 6;
                break;
            case 13:
                i = 7;
                break;
            case 14:
                i = 8;
                break;
            case 16:
                i = 10;
                break;
            case 17:
                i = 11;
                break;
            case 18:
                i = 12;
                break;
        }
        return i;
    }

    /**
     * Uses the first item whose code is 10, so the share type put in extras is 4. It overwrites
     * the empty imageurl set by showShareDialog with imageUrl before attaching the extras to the
     * intent built there, so showShareDialog must have run first or extras and intent are still
     * null. With no matching item the dialog stays open.
     */
    final void shareToEvernote() {
        if (this.shareItems != null) {
            for (int i = 0; i < this.shareItems.size(); i++) {
                ShareItem shareItem = (ShareItem) this.shareItems.get(i);
                if (shareItem.type == 10) {
                    int shareType = toShareType(shareItem);
                    this.extras.putInt("type", shareType);
                    this.extras.putString("imageurl", this.imageUrl);
                    if (shareItem.type == 15) {
                        this.intent = new Intent(this.context, ShareImageActivity.class);
                        this.extras.putString("imageurl", this.shareImageUrl);
                    }
                    this.intent.putExtras(this.extras);
                    // Cancelling only after startActivity returns keeps the dialog up if starting
                    // the screen throws.
                    this.context.startActivity(this.intent);
                    ((Activity) this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
                    cancel();
                    return;
                }
            }
        }
    }

    /**
     * Each call replaces the extras Bundle and the Intent, so a share type or image URL written
     * during an earlier share attempt is not carried over. linkId is stored under the key lindid,
     * and imageurl starts empty, so only the paths that put it explicitly pass an image URL.
     */
    public final void showShareDialog(String title, String content, String url, String shareImageUrl, String imageUrl, String linkId, Class activityClass) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        this.linkId = linkId;
        // the link is resolved from the status id with the signed-in token
        this.weiboId = linkId;
        this.accessToken = WeiboHelper.getStoredToken();
        this.fromType = 0;
        this.shareImageUrl = shareImageUrl;
        this.extras = new Bundle();
        this.extras.putString("title", this.title);
        this.extras.putString("content", this.content);
        this.extras.putString("url", this.url);
        this.extras.putString("imageurl", "");
        this.extras.putString("lindid", this.linkId);
        this.extras.putInt("fromtype", this.fromType);
        // activityClass is the screen that shareToEvernote, shareToSina and shareToQzone start.
        this.intent = new Intent(this.context, activityClass);
        super.show();
    }

    /**
     * Picks the first item with code 2. Since toShareType has no case for 2, the type extra
     * becomes 0, and imageurl stays the empty string set in showShareDialog.
     */
    final void shareToSina() {
        if (this.shareItems != null) {
            for (int i = 0; i < this.shareItems.size(); i++) {
                ShareItem shareItem = (ShareItem) this.shareItems.get(i);
                if (shareItem.type == 2) {
                    int shareType = toShareType(shareItem);
                    this.extras.putInt("type", shareType);
                    if (shareItem.type == 15) {
                        this.intent = new Intent(this.context, ShareImageActivity.class);
                        this.extras.putString("imageurl", this.shareImageUrl);
                    }
                    this.intent.putExtras(this.extras);
                    this.context.startActivity(this.intent);
                    ((Activity) this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
                    cancel();
                    return;
                }
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when com.tencent.mm is absent; the catch leaves
     * packageInfo null, so the method returns false, and true otherwise.
     */
    private boolean isWeixinInstalled() {
        boolean installed = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? true : installed;
    }

    final void shareToMoments() {
        // The install check runs before the null check on shareItems, so the toast appears even
        // when there is nothing to share.
        if (!isWeixinInstalled()) {
            CustomToast customToast = new CustomToast(AppContext.context, 4);
            customToast.setText("未安装微信");
            customToast.show();
        } else if (this.shareItems != null) {
            for (int i = 0; i < this.shareItems.size(); i++) {
                ShareItem shareItem = (ShareItem) this.shareItems.get(i);
                // Code 17 puts share type 11 into extras, but the share itself goes through
                // ShareActivity.startShare with 1 and 17 rather than through the prepared intent.
                if (shareItem.type == 17) {
                    int shareType = toShareType(shareItem);
                    this.extras.putInt("type", shareType);
                    if (shareItem.type == 15) {
                        this.intent = new Intent(this.context, ShareImageActivity.class);
                        this.extras.putString("imageurl", this.shareImageUrl);
                    }
                    this.intent.putExtras(this.extras);
                    Bitmap bitmap = new BitmapLoader().loadInternalAsync(this.imageUrl, new WeixinTimelineShareCallback(this), new Object[0]);
                    // A live bitmap is passed to startShare, and a recycled one is replaced by
                    // null so startShare gets no image. A null return starts nothing in this
                    // method; the callback object is what the loader was given.
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            // content is passed as both text arguments here, whereas
                            // shareToWeixinFriend passes title and then content.
                            ShareActivity.startShare(this.context, 1, 17, this.handler, this.url, this.content, this.content, this.linkId, bitmap);
                        } else {
                            ShareActivity.startShare(this.context, 1, 17, this.handler, this.url, this.content, this.content, this.linkId, null);
                        }
                    }
                    // The dialog is cancelled whichever branch ran, including when the loader
                    // returned null and no share was started here.
                    cancel();
                    return;
                }
            }
        }
    }

    final void shareToWeixinFriend() {
        if (!isWeixinInstalled()) {
            CustomToast customToast = new CustomToast(AppContext.context, 4);
            customToast.setText("未安装微信");
            customToast.show();
        } else if (this.shareItems != null) {
            for (int i = 0; i < this.shareItems.size(); i++) {
                ShareItem shareItem = (ShareItem) this.shareItems.get(i);
                // Code 3 puts share type 2 into extras; startShare gets 0 and 3 here in place of
                // the 1 and 17 used by shareToMoments.
                if (shareItem.type == 3) {
                    int shareType = toShareType(shareItem);
                    this.extras.putInt("type", shareType);
                    if (shareItem.type == 15) {
                        this.intent = new Intent(this.context, ShareImageActivity.class);
                        this.extras.putString("imageurl", this.shareImageUrl);
                    }
                    this.intent.putExtras(this.extras);
                    Bitmap bitmap = new BitmapLoader().loadInternalAsync(this.imageUrl, new WeixinFriendShareCallback(this), new Object[0]);
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            ShareActivity.startShare(this.context, 0, 3, this.handler, this.url, this.title, this.content, this.linkId, bitmap);
                        } else {
                            ShareActivity.startShare(this.context, 0, 3, this.handler, this.url, this.title, this.content, this.linkId, null);
                        }
                    }
                    cancel();
                    return;
                }
            }
        }
    }

    final void shareToQzone() {
        if (this.shareItems != null) {
            for (int i = 0; i < this.shareItems.size(); i++) {
                ShareItem shareItem = (ShareItem) this.shareItems.get(i);
                // Code 7 maps to share type 9. Like shareToEvernote, this path puts imageUrl, so
                // the started screen receives an image URL instead of the empty default.
                if (shareItem.type == 7) {
                    int shareType = toShareType(shareItem);
                    this.extras.putInt("type", shareType);
                    this.extras.putString("imageurl", this.imageUrl);
                    if (shareItem.type == 15) {
                        this.intent = new Intent(this.context, ShareImageActivity.class);
                        this.extras.putString("imageurl", this.shareImageUrl);
                    }
                    this.intent.putExtras(this.extras);
                    this.context.startActivity(this.intent);
                    ((Activity) this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
                    cancel();
                    return;
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the close button is handled here; the platform buttons get their own listener
        // objects in onCreate.
        if (view == this.closeButton) {
            cancel();
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.weibo_share);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the full window
        // width.
        attributes.width = -1;
        attributes.width = -1;
        window.setAttributes(attributes);
        // Every id looked up here must exist in the layout: a missing one makes findViewById
        // return null, and the setOnClickListener calls below would then throw.
        this.containerView = findViewById(ResourceIds.container);
        this.sinaButton = findViewById(ResourceIds.weibo_detail_share_sina);
        this.qzoneButton = findViewById(ResourceIds.weibo_detail_share_qqzone);
        this.friendButton = findViewById(ResourceIds.weibo_detail_share_haoyou);
        this.momentsButton = findViewById(ResourceIds.weibo_detail_share_pengyouquan);
        this.evernoteButton = findViewById(ResourceIds.weibo_detail_share_evernote);
        this.closeButton = findViewById(ResourceIds.close);
        this.closeButton.setOnClickListener(this);
        // The container is cast to ViewGroup, so the view with this id must be a ViewGroup in the
        // layout.
        LayoutScaler.scaleViews(this.context, (ViewGroup) this.containerView);
        this.qzoneButton.setOnClickListener(new QzoneShareClickListener(this));
        this.friendButton.setOnClickListener(new FriendShareClickListener(this));
        this.momentsButton.setOnClickListener(new MomentsShareClickListener(this));
        this.sinaButton.setOnClickListener(new SinaShareClickListener(this));
        this.evernoteButton.setOnClickListener(new EvernoteShareClickListener(this));
        // post queues the task behind the current message, so it runs only after onCreate has
        // returned.
        this.handler.post(new ReloadArticleListTask(this));
        // Touches outside the panel do not dismiss it; the close button and the share paths call
        // cancel.
        setCanceledOnTouchOutside(false);
    }
}
