/*
 * Shows a centered dialog that lets the user pick a share channel for a serializable item, then
 * hands that choice to ShareInputActivity. showShare must run before any click, because it builds
 * the Bundle and Intent that onClick fills in and starts. onCreate inflates the layout and sizes
 * the window and each row. It also registers this dialog as click listener for the four channel
 * rows and the cancel row. The two WeChat rows first check that the WeChat package is present; if
 * not, they show a toast instead of launching.
 */
package phone.com.mediapad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.Serializable;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import app.resource.StyleRes;

import phone.com.mediapad.helper.LayoutScaler;

import phone.com.mediapad.act.ShareInputActivity;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyTextView;

public final class ShareDialog extends Dialog implements View.OnClickListener {
   private Context context;
   private MyTextView weiboView;
   private Bundle shareExtras;
   private MyTextView emailView;
   private MyTextView haoyouView;
   private MyTextView pengyouquanView;
   private MyTextView tipView;
   private MyTextView cancelView;
   private ShareTarget shareListener;
   private Serializable shareBean;
   private Intent shareIntent;
   private int shareType;

   /**
    * The context serves string lookups, package checks and activity starts; onClick casts it to
    * Activity for the transition, so it must be an Activity.
    */
   public ShareDialog(Context context) {
      super(context, StyleRes.share_dialog);
      this.context = context;
   }

   // WeChat counts as installed when its package can be found
   private boolean isWeixinInstalled() {
      boolean installed = true;
      PackageInfo none = null;

      PackageInfo info;
      // getPackageInfo throws NameNotFoundException when the package is absent; the catch turns
      // that into null, which the check below reports as false.
      try {
         info = this.context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         info = none;
      }

      if(info == null) {
         installed = false;
      }

      return installed;
   }

   /**
    * Each call builds a fresh Bundle and Intent, so channel extras from an earlier share do not
    * carry over. The fixed data_from_type of 4 and the bean travel with every channel. On first
    * display, super.show() also triggers onCreate.
    */
   public final void showShare(Serializable bean) {
      this.shareListener = null;
      this.shareBean = bean;
      this.shareType = 4;
      this.shareExtras = new Bundle();
      this.shareExtras.putInt("data_from_type", this.shareType);
      this.shareExtras.putSerializable("data_bean", this.shareBean);
      this.shareIntent = new Intent(this.context, ShareInputActivity.class);
      super.show();
   }

   @Override
   public final void onClick(View view) {
      // Rows are matched by identity against the views bound in onCreate. Each launching branch
      // writes its own data_share_type code (0, 2, 11 or 8) and a title string, then starts
      // ShareInputActivity with the down_plus/stand transition.
      if(view == this.weiboView) {
         this.shareExtras.putInt("data_share_type", 0);
         this.shareExtras.putString("data_title", this.context.getString(StringRes.ringer_share_sina_weibo));
         // The channel keys must be in the bundle before putExtras copies it into the intent, or
         // the activity would not see them.
         this.shareIntent.putExtras(this.shareExtras);
         this.context.startActivity(this.shareIntent);
         ((Activity)this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
         this.cancel();
      } else if(view == this.haoyouView) {
         if(this.isWeixinInstalled()) {
            this.shareExtras.putInt("data_share_type", 2);
            this.shareExtras.putString("data_title", this.context.getString(StringRes.ringer_share_weixin_haoyou));
            this.shareIntent.putExtras(this.shareExtras);
            this.context.startActivity(this.shareIntent);
            ((Activity)this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
         } else {
            // Without WeChat no activity starts; the toast tells the user the app is missing.
            CustomToast toast = new CustomToast(this.context, 4);
            toast.setText("未安装微信");
            toast.show();
         }

         // The dialog closes whether or not WeChat was found, so after the toast the user must
         // reopen it to pick another channel.
         this.cancel();
      } else if(view == this.pengyouquanView) {
         if(this.isWeixinInstalled()) {
            this.shareExtras.putInt("data_share_type", 11);
            this.shareExtras.putString("data_title", this.context.getString(StringRes.ringer_share_weixin_pengyouquan));
            this.shareIntent.putExtras(this.shareExtras);
            this.context.startActivity(this.shareIntent);
            ((Activity)this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
         } else {
            CustomToast toast = new CustomToast(this.context, 4);
            toast.setText("未安装微信");
            toast.show();
         }

         this.cancel();
      } else if(view == this.emailView) {
         this.shareExtras.putInt("data_share_type", 8);
         this.shareExtras.putString("data_title", this.context.getString(StringRes.ringer_share_email));
         this.shareIntent.putExtras(this.shareExtras);
         this.context.startActivity(this.shareIntent);
         ((Activity)this.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
         this.cancel();
      } else if(view == this.cancelView) {
         this.cancel();
      }

   }

   @Override
   protected final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(LayoutRes.share_ringer);
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      window.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
      // Width is scaled by LayoutScaler from a 620-unit design value. Gravity 17 equals
      // Gravity.CENTER, so the dialog sits centered while it uses the bottom window animation.
      attributes.width = LayoutScaler.scale(620);
      attributes.gravity = 17;
      window.setAttributes(attributes);
      // The tip row is only sized and styled; it gets no click listener, so onClick never sees it.
      this.tipView = (MyTextView)this.findViewById(ResourceIds.choose_tip);
      LinearLayout.LayoutParams tipParams = (LinearLayout.LayoutParams)this.tipView.getLayoutParams();
      tipParams.height = Dimens.chooseTipHeight;
      this.tipView.setTextSize(LayoutScaler.scale(46));
      this.tipView.setLayoutParams(tipParams);
      this.tipView.setPadding(Dimens.textPaddingLeft, 0, 0, 0);
      // Each channel row gets the shared item height, a text size scaled from 34 and the common
      // left padding, then this dialog as its click listener.
      this.emailView = (MyTextView)this.findViewById(ResourceIds.share_email);
      LinearLayout.LayoutParams emailParams = (LinearLayout.LayoutParams)this.emailView.getLayoutParams();
      emailParams.height = Dimens.itemHeight;
      this.emailView.setTextSize(LayoutScaler.scale(34));
      this.emailView.setPadding(Dimens.textPaddingLeft, 0, 0, 0);
      this.emailView.setOnClickListener(this);
      this.pengyouquanView = (MyTextView)this.findViewById(ResourceIds.share_weixin_pengyouquan);
      LinearLayout.LayoutParams pengyouquanParams = (LinearLayout.LayoutParams)this.pengyouquanView.getLayoutParams();
      pengyouquanParams.height = Dimens.itemHeight;
      this.pengyouquanView.setTextSize(LayoutScaler.scale(34));
      this.pengyouquanView.setPadding(Dimens.textPaddingLeft, 0, 0, 0);
      this.pengyouquanView.setOnClickListener(this);
      this.haoyouView = (MyTextView)this.findViewById(ResourceIds.share_weixin_haoyou);
      LinearLayout.LayoutParams haoyouParams = (LinearLayout.LayoutParams)this.haoyouView.getLayoutParams();
      haoyouParams.height = Dimens.itemHeight;
      this.haoyouView.setTextSize(LayoutScaler.scale(34));
      this.haoyouView.setPadding(Dimens.textPaddingLeft, 0, 0, 0);
      this.haoyouView.setOnClickListener(this);
      this.weiboView = (MyTextView)this.findViewById(ResourceIds.share_sina_weibo);
      LinearLayout.LayoutParams weiboParams = (LinearLayout.LayoutParams)this.weiboView.getLayoutParams();
      weiboParams.height = Dimens.itemHeight;
      this.weiboView.setTextSize(LayoutScaler.scale(34));
      this.weiboView.setPadding(Dimens.textPaddingLeft, 0, 0, 0);
      this.weiboView.setOnClickListener(this);
      // Unlike the channel rows, the cancel row uses the fixed Dimens.cancelTextSize rather than a
      // scaled value.
      this.cancelView = (MyTextView)this.findViewById(ResourceIds.cancel);
      LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams)this.cancelView.getLayoutParams();
      cancelParams.height = Dimens.itemHeight;
      this.cancelView.setTextSize(Dimens.cancelTextSize);
      this.cancelView.setLayoutParams(cancelParams);
      this.cancelView.setPadding(Dimens.textPaddingLeft, 0, 0, 0);
      this.cancelView.setOnClickListener(this);
      // Tapping outside cancels the dialog, just like the cancel row.
      this.setCanceledOnTouchOutside(true);
   }
}
