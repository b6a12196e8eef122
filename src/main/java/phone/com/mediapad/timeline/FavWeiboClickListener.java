package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;

import com.tracking.agent.Analytics;
import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class FavWeiboClickListener implements View.OnClickListener {
   final SettingFragment host;

   FavWeiboClickListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      WeiboHelper share = this.host.weiboShare;
      if(WeiboHelper.isTokenValid()) {
         Analytics.trackEvent(this.host.context, "Click_show_fav_weibo_list");
         Intent intent = new Intent(this.host.context, WeiboListAct.class);
         intent.putExtra("list_type", "save");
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
