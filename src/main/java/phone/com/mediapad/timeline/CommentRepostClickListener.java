package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sina.weibo.sdk.openapi.models.Status;

import app.resource.AnimRes;

import phone.com.mediapad.act.CommentAndRepostAct;

final class CommentRepostClickListener implements View.OnClickListener {
   final SettingFragment host;

   CommentRepostClickListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.host.context, CommentAndRepostAct.class);
      intent.putExtra("CommentAndRepostAct_Type", 4);
      intent.putExtra("CommentAndRepostAct_Bean", new Status());
      this.host.startActivity(intent);
      ((Activity)this.host.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
   }
}
