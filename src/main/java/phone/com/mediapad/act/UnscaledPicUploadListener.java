/*
 * Runs the same upload chain as PicUploadListener in a separate callback class. The reply for
 * pics[index] is parsed into that PicItem. Success either starts the upload at index + 1 or, at
 * the last position, joins every pic_id and calls shareText. A parse failure or request error
 * stops the chain, dismisses the progress dialog, shows the upload-failed toast and resets
 * isSending.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.PicItem;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class UnscaledPicUploadListener implements RequestListener {
   final SendWeiboAct activity;
   private final int index;
   private final ArrayList pics;
   private final String text;

   UnscaledPicUploadListener(SendWeiboAct activity, ArrayList pics, int index, String text) {
      this.activity = activity;
      this.pics = pics;
      this.index = index;
      this.text = text;
   }

   @Override
   public final void onComplete(String response) {
      if(((PicItem)this.pics.get(this.index)).parseToSelf(response)) {
         // With four pictures, index 3 is the last, and any larger index is also treated as the
         // last.
         if(this.index >= this.pics.size() - 1) {
            // All pictures uploaded: join their ids and post the text
            String picIds = "";

            // Commas go only between ids, so ids x and y give x,y and a single id has no comma.
            for(int i = 0; i < this.pics.size(); ++i) {
               picIds = picIds + ((PicItem)this.pics.get(i)).pic_id;
               if(i != this.pics.size() - 1) {
                  picIds = picIds + ",";
               }
            }

            this.activity.shareText(this.text, picIds);
         } else {
            // Each upload's callback starts the next one, so pictures go up strictly in order.
            this.activity.uploadImage(this.pics, this.index + 1, this.text);
         }
      } else {
         this.activity.progressDialog.dismiss();
         CustomToast toast = new CustomToast(AppContext.context, 4);
         toast.setText("上传图片失败！");
         toast.show();
         this.activity.isSending = false;
      }
   }

   @Override
   public final void onWeiboException(WeiboException e) {
      this.activity.progressDialog.dismiss();
      CustomToast toast = new CustomToast(AppContext.context, 4);
      toast.setText("上传图片失败！");
      toast.show();
      this.activity.isSending = false;
   }
}
