/*
 * Title-bar handler for ShareInputActivity. Left closes the activity with the down animation.
 * Right validates the input and sends it to the chosen share target, checking in a fixed order:
 * length limit, then network, then non-empty text, then a dispatch on shareType.
 */
package phone.com.mediapad.act;

import app.resource.AnimRes;
import app.resource.StringRes;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.share.WeixinShare;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.merge.TitleBarListener;
import phone.com.mediapad.view.CustomToast;

final class ShareActionListener implements TitleBarListener {
   final ShareInputActivity activity;

   ShareActionListener(ShareInputActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLeftClick() {
      this.activity.finish();
      this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
   }

   @Override
   public final void onRightClick() {
      // The number passed to the string is the excess, e.g. 150 characters against 140 gives 10.
      if(this.activity.textLength > this.activity.maxLength) {
         CustomToast exceededToast = new CustomToast(AppContext.context, 4);
         exceededToast.setText(AppContext.context.getString(StringRes.share_characters_exceeded, this.activity.textLength - this.activity.maxLength));
         exceededToast.show();
      } else if(NetworkUtils.isNetworkAvailable(this.activity)) {
         // Text and link are counted together, as in InputCounterWatcher, and an empty pair shows
         // the no-empty toast.
         if(this.activity.textEdit.getText().toString().length() + this.activity.linkEdit.getText().toString().length() > 0) {
            // 0 shares through ShareInputActivity.shareToSina, 2 and 11 through WeixinShare, and 8
            // through the system share. Any other value does nothing.
            switch(this.activity.shareType) {
            case 0:
               ShareInputActivity.shareToSina(this.activity);
               return;
            case 2:
               // WeixinShare needs the app to be installed, and otherwise a not-installed toast is
               // shown.
               if(WeixinShare.isWeixinInstalled(this.activity)) {
                  WeixinShare friendShare = new WeixinShare(this.activity, ShareKeyStore.getInstance(AppContext.context).getWeixinAppId());
                  // The friend share uses scene 0 and the moments share uses scene 1. Both send
                  // the edited text followed by the link as one string, plus the chosen bitmap and
                  // the same fixed URL.
                  int friendScene = 0;
                  String friendTitle = AppContext.context.getString(StringRes.ringer_share_weixin_haoyou);
                  StringBuilder friendContent = new StringBuilder(String.valueOf(this.activity.textEdit.getText().toString()));
                  String friendLink = this.activity.linkEdit.getText().toString();
                  // The friend share reports through ShareResultHandler, while the moments share
                  // reports through WeixinShareResultHandler.
                  friendShare.shareWebpage(friendScene, friendTitle, friendContent.append(friendLink).toString(), this.activity.imageBitmap, "http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad", new ShareResultHandler(this));
                  return;
               } else {
                  CustomToast friendToast = new CustomToast(this.activity, 4);
                  String friendMessage = AppContext.context.getString(StringRes.ringer_share_weixin_no_Install);
                  friendToast.setText(friendMessage);
                  friendToast.show();
                  return;
               }
            case 8:
               // Passes the activity's tag through to the system share.
               ShareInputActivity.shareBySystem(this.activity, this.activity.tag);
               return;
            case 11:
               if(WeixinShare.isWeixinInstalled(this.activity)) {
                  WeixinShare momentsShare = new WeixinShare(this.activity, ShareKeyStore.getInstance(AppContext.context).getWeixinAppId());
                  int momentsScene = 1;
                  String momentsTitle = AppContext.context.getString(StringRes.ringer_share_weixin_pengyouquan);
                  StringBuilder momentsContent = new StringBuilder(String.valueOf(this.activity.textEdit.getText().toString()));
                  String momentsLink = this.activity.linkEdit.getText().toString();
                  momentsShare.shareWebpage(momentsScene, momentsTitle, momentsContent.append(momentsLink).toString(), this.activity.imageBitmap, "http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad", new WeixinShareResultHandler(this));
                  return;
               } else {
                  CustomToast momentsToast = new CustomToast(this.activity, 4);
                  String momentsMessage = AppContext.context.getString(StringRes.ringer_share_weixin_no_Install);
                  momentsToast.setText(momentsMessage);
                  momentsToast.show();
                  return;
               }
            default:
            }
         } else {
            CustomToast emptyToast = new CustomToast(this.activity, 4);
            emptyToast.setText(StringRes.ringer_share_noempty);
            emptyToast.show();
         }
      } else {
         (new CustomToast(this.activity, 2)).show();
      }
   }
}
