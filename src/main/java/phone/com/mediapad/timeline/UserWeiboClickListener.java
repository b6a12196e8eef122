package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;

import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;

final class UserWeiboClickListener implements View.OnClickListener {
   final SettingFragment host;

   UserWeiboClickListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.host.context, WeiboListAct.class);
      intent.putExtra("list_type", "user");
      MainActivity.instance.getShareManager();
      intent.putExtra("title", WeiboHelper.getUsername());
      MainActivity.instance.getShareManager();
      intent.putExtra("userName", WeiboHelper.getUsername());
      this.host.context.startActivity(intent);
      ((Activity)this.host.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
   }
}
