package phone.com.mediapad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;

import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.MyTextView;

public final class SavePicDialog extends Dialog implements View.OnClickListener {
   private Context context;
   private SaveListener listener;
   private MyTextView storeView;
   private View picContainer;
   private MyTextView cancelView;

   public SavePicDialog(Context context) {
      super(context, StyleRes.transparent_dialog);
      this.context = context;
   }

   public final void showWithListener(SaveListener listener) {
      this.listener = listener;
      super.show();
   }

   @Override
   public final void onClick(View view) {
      if(view == this.storeView) {
         this.cancel();
         if(this.listener != null) {
            this.listener.onSaved();
         }
      } else if(view == this.cancelView) {
         this.cancel();
      }

   }

   @Override
   protected final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(LayoutRes.save_pic_dialog);
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      window.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
      // Full width, anchored to the bottom of the screen
      attributes.width = -1;
      attributes.gravity = 80;
      window.setAttributes(attributes);
      this.picContainer = this.findViewById(ResourceIds.choose_pic_container);
      this.storeView = (MyTextView)this.findViewById(ResourceIds.store);
      this.storeView.setOnClickListener(this);
      this.cancelView = (MyTextView)this.findViewById(ResourceIds.cancel);
      this.cancelView.setOnClickListener(this);
      LayoutScaler.scaleViews(this.context, (ViewGroup)this.picContainer);
      this.setCanceledOnTouchOutside(true);
   }
}
