/*
 * Keeps the right title-bar text in step with the selection. The text is blank when nothing is
 * picked, and otherwise shows the label with the count, e.g. three images give 完成(3).
 */
package phone.com.mediapad.act;

import phone.com.mediapad.adapter.SelectionListener;

final class AlbumSelectionCallback implements SelectionListener {
   final AlbumItemClickListener parent;

   AlbumSelectionCallback(AlbumItemClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onSelectionChanged() {
      if(this.parent.activity.selectedImages.isEmpty()) {
         this.parent.activity.titleBar.setRightText("");
      } else {
    	  this.parent.activity.titleBar.setRightText("完成(" + this.parent.activity.selectedImages.size() + ")");
      }
   }
}
