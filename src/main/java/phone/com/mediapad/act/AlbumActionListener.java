/*
 * Handles the title bar of MultiAlbumActivity. The right button returns the chosen image paths to
 * the caller. The left button either closes the picker or steps back from the image grid to the
 * album list.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

final class AlbumActionListener implements TitleBarListener {
   final MultiAlbumActivity activity;

   AlbumActionListener(MultiAlbumActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRightClick() {
	   // Nothing happens when no image is selected, so the caller never receives an empty result.
	   if (!this.activity.selectedImages.isEmpty()) {
		   Intent intent = new Intent();
		   intent.putStringArrayListExtra("data_selected_array",
				   this.activity.selectedImages);
		   // -1 is Activity.RESULT_OK, and the paths travel under the data_selected_array extra.
		   this.activity.setResult(-1, intent);
		   this.activity.finish();
		   this.activity.overridePendingTransition(AnimRes.stand,
		   AnimRes.down_reduce);
	   }
   }

   @Override
   public final void onLeftClick() {
      // Mode 1 is the album list, so back closes the activity. Any other mode resets to the list
      // and drops the current selection.
      if(1 == this.activity.currentMode) {
    	  this.activity.finish();
         this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
      } else {
         this.activity.currentMode = 1;
         this.activity.albumListView.setVisibility(View.VISIBLE);
         this.activity.imageGridView.setVisibility(View.GONE);
         this.activity.titleBar.setTitle("照片");
         this.activity.titleBar.hideRightButton();
         this.activity.titleBar.setRightText("");
         this.activity.selectedImages.clear();
      }

   }
}
