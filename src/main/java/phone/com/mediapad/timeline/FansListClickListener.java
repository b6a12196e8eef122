package phone.com.mediapad.timeline;

import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;

import com.tracking.agent.Analytics;

import phone.com.mediapad.act.FansFollowsActivity;

final class FansListClickListener implements View.OnClickListener {
   final SettingFragment host;

   FansListClickListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      Analytics.trackEvent(this.host.context, "Click_show_fans_list");
      Intent intent = new Intent(this.host.context, FansFollowsActivity.class);
      intent.putExtra("data_type", 0);
      this.host.startActivity(intent);
      this.host.getActivity().overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
   }
}
