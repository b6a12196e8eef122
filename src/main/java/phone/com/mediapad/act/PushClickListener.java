/*
 * Handles the button in PushAct. With action type 2, the update layout visible and its checkbox
 * ticked, it starts PushMessageSender in the background. Any other state just closes the activity.
 */
package phone.com.mediapad.act;

import android.view.View;

import app.resource.StringRes;
import com.belvilio.mmutils.NetworkUtils;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class PushClickListener implements View.OnClickListener {
   final PushAct activity;

   PushClickListener(PushAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
	   // actionType is trimmed before the comparison, so a padded value such as " 2 " still
	   // matches.
	   if(this.activity.actionType != null && this.activity.actionType.trim().equals("2") && this.activity.updateLayout.getVisibility() == View.VISIBLE && this.activity.updateCheckbox.isChecked()) {
	         // Without a network it only shows a toast and the activity stays open.
	         if(!NetworkUtils.isNetworkAvailable(AppContext.context)) {
	            CustomToast toast = new CustomToast(AppContext.context, 4);
	            toast.setText("");
	            toast.show();
	         } else {
	            // The button text and spinner show loading until PushHandler receives the sender's
	            // message.
	            this.activity.okText.setText(this.activity.getString(StringRes.push_loading_text));
	            this.activity.progressBar.setVisibility(View.VISIBLE);
	            (new Thread(new PushMessageSender(this))).start();
	         }
	      } else {
	         this.activity.finish();
	      }

   }
}
