package phone.com.mediapad.dialog;

import android.view.View;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentCountListener implements RequestListener {
   final WeiboInfoDialog owner;

   CommentCountListener(WeiboInfoDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onComplete(String response) {
      try {
         // Unread comment and mention counts
         JSONObject json = new JSONObject(response);
         int commentCount = json.getInt("cmt");
         int mentionCount = json.getInt("mention_status");
         if(commentCount > 0) {
            this.owner.hasNewComment = true;
            if(this.owner.newMsgTip != null) {
               this.owner.newMsgTip.setVisibility(View.VISIBLE);
            }

            if(this.owner.anchorView != null) {
               this.owner.anchorView.setVisibility(View.VISIBLE);
            }
         }

         if(mentionCount > 0) {
            this.owner.hasUnread = true;
            if(this.owner.newMsgTip != null) {
               this.owner.newMsgTip.setVisibility(View.VISIBLE);
            }

            if(this.owner.anchorView != null) {
               this.owner.anchorView.setVisibility(View.VISIBLE);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onWeiboException(WeiboException e) {
   }
}
