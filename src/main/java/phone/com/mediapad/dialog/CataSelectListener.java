/*
 * Receives the selected ids from ChooseCataDialog, or null when no category list had loaded.
 */
package phone.com.mediapad.dialog;

import java.util.ArrayList;

/**
 * 分类选择的回调接口.
 */
public interface CataSelectListener {
    public void onCataSelected(ArrayList tags);
}
