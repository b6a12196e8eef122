/*
 * Receives the ids chosen in ChooseGroupDialog, or null when no group list had loaded.
 */
package phone.com.mediapad.dialog;

import java.util.ArrayList;

/**
 * 分组选择的回调接口.
 */
public interface GroupSelectListener {
    public void onGroupSelected(ArrayList groupId);	//分组的ID
}
