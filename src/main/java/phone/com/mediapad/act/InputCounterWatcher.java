/*
 * Recomputes the share text length after each edit, then updates the counter label and the send
 * button.
 */
package phone.com.mediapad.act;

import android.text.Editable;
import android.text.TextWatcher;

final class InputCounterWatcher implements TextWatcher {
   final ShareInputActivity activity;

   InputCounterWatcher(ShareInputActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // The limit covers the text and link fields together, e.g. 100 + 50 = 150.
      this.activity.textLength = this.activity.textEdit.getText().toString().length() + this.activity.linkEdit.getText().toString().length();
      // Over the limit, e.g. 150 against 140, the label shows 150/140 and sending is disabled.
      if(this.activity.textLength > this.activity.maxLength) {
         this.activity.countText.setText(this.activity.textLength + "/" + this.activity.maxLength);
         this.activity.titleBar.setRightEnabled(false);
      } else {
         this.activity.countText.setText(this.activity.textLength + "/" + this.activity.maxLength);
         this.activity.titleBar.setRightEnabled(true);
         // Empty input is enabled and then at once disabled, so sending needs between 1 and
         // maxLength characters.
         if(this.activity.textLength <= 0) {
            this.activity.titleBar.setRightEnabled(false);
         }
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
