/*
 * Handles the add-picture button. At 9 pictures it shows a limit toast; otherwise it creates the
 * adapter's shared ChoosePicDialog on first use and attaches fresh PhotoPickerActions to it.
 */
package phone.com.mediapad.adapter;

import android.view.View;
import android.widget.Toast;

import phone.com.mediapad.dialog.ChoosePicDialog;

//添加图片按钮点击时
final class AddPicClickListener implements View.OnClickListener{
	final WeiboPicAdapter adapter;
	
	AddPicClickListener(WeiboPicAdapter picAdapter){adapter=picAdapter;}
	
	@Override
	public final void onClick(View arg0) {
		if (adapter.picItems.size() == 9) {
			Toast.makeText(adapter.context, "最多添加9张图片",
					Toast.LENGTH_SHORT).show();
		} else {
			if (adapter.picker == null) {
				adapter.picker = new ChoosePicDialog(adapter.context);
			}
			adapter.picker.setListener(new PhotoPickerActions(this));
		}
	}
}
