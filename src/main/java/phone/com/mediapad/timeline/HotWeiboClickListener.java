package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;

import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class HotWeiboClickListener implements View.OnClickListener {
   final SettingFragment host;

   HotWeiboClickListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      WeiboHelper share = this.host.weiboShare;
      if(WeiboHelper.isTokenValid()) {
         Intent intent = new Intent(this.host.context, WeiboListAct.class);
         intent.putExtra("list_type", "hot");
         intent.putExtra("IntentKey_isJustReadList", true);
         this.host.context.startActivity(intent);
         ((Activity)this.host.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
      } else {
         CustomToast toast = new CustomToast(AppContext.context, 4);
         toast.setText("请先登录");
         toast.show();
      }

   }
}
