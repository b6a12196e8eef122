/*
 * Shows a full-width dialog at the bottom of the screen with two picture-source buttons and a
 * cancel button, and forwards the user's choice to a PicChooseListener.
 */
package phone.com.mediapad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.MyTextView;

/**
 * 选择图片的窗口
 */
public final class ChoosePicDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private PicChooseListener listener;
	private MyTextView cameraButton, storeButton, cancelButton;
	private View picContainer;

	public ChoosePicDialog(Context context) {
		super(context, StyleRes.transparent_dialog);
		this.context = context;
	}

	/**
	 * Stores the listener and also shows the dialog, so this call is what opens it; onCreate runs
	 * on the first show.
	 */
	public final void setListener(PicChooseListener listener) {
		this.listener = listener;
		super.show();
	}

	@Override
	public final void onClick(View v) {
		// Each source button cancels the dialog before calling the listener. With no listener set,
		// a click only closes the dialog.
		if(v == cameraButton){
			cancel();
			if(listener != null)
				listener.onStore();
		} else if(v == storeButton){
			cancel();
			if(listener != null)
				listener.onCamera();
		} else if(v == cancelButton){
			cancel();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.choose_pic_dialog);
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		w.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
		// FILL_PARENT width with BOTTOM gravity makes the window span the screen width at its
		// bottom edge; the height is left unchanged.
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM;
		w.setAttributes(lp);
		picContainer = findViewById(ResourceIds.choose_pic_container);
		cameraButton = (MyTextView)findViewById(ResourceIds.camera);
		cameraButton.setOnClickListener(this);
		storeButton = (MyTextView)findViewById(ResourceIds.store);
		storeButton.setOnClickListener(this);
		cancelButton = (MyTextView)findViewById(ResourceIds.cancel);
		cancelButton.setOnClickListener(this);
		LayoutScaler.scaleViews(context, (ViewGroup)picContainer);
		setCanceledOnTouchOutside(true);
	}
}
