/*
 * Toggles one image's path in the owner's selectedPaths and shows or hides the cell's cover to
 * match. It then calls the owner's SelectionListener when one is set.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.AlbumImage;
import phone.com.mediapad.view.CustomToast;

final class PhotoClickListener implements View.OnClickListener {

    private final View selectedCover;
    private final AlbumImage image;
    final PhotoAdapter owner;

    PhotoClickListener(PhotoAdapter owner, AlbumImage image, View selectedCover) {
        this.owner = owner;
        this.image = image;
        this.selectedCover = selectedCover;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedPaths.contains(image.getPath())) {
            // remove(Object) drops the first path equal to this one.
            owner.selectedPaths.remove(image.getPath());
            selectedCover.setVisibility(View.GONE);
        } else {
            // At the limit a toast is shown and the method returns before the callback, so a
            // rejected tap notifies no one; for example, maxSelect 9 with 9 paths selected blocks
            // a tenth.
            if (owner.selectedPaths.size() >= owner.maxSelect) {
                CustomToast ct = new CustomToast(AppContext.context, 4);
                ct.setText("最多选择9张照片");
                ct.show();
                return;
            }
            owner.selectedPaths.add(image.getPath());
            selectedCover.setVisibility(View.VISIBLE);
        }
        if (owner.listener != null) {
            owner.listener.onSelectionChanged();
        }
    }
}
