package phone.com.mediapad.timeline;

import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;

import phone.com.mediapad.act.UserSettingAct;

final class SettingClickListener implements View.OnClickListener {
   final SettingFragment host;

   SettingClickListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.host.context, UserSettingAct.class);
      this.host.startActivityForResult(intent, 200);
      this.host.getActivity().overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
   }
}
