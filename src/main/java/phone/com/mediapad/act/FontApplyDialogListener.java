/*
 * Positive button of the "use the new font now" dialog that FontChangeReceiver raises; it applies
 * the chosen item through selectFont.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;
import android.widget.ImageView;
import app.resource.ResourceIds;
import phone.com.mediapad.model.FontItem;

/**
 * 应用字体
 */
final class FontApplyDialogListener implements DialogInterface.OnClickListener {

    final FontChangeReceiver owner;
    private final FontItem item;

    FontApplyDialogListener(FontChangeReceiver r, FontItem f) {
        owner = r;
        this.item = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is looked up by its name tag when the button is clicked. If no row has that tag,
        // the chained findViewById call throws.
        UserSettingAct.selectFont(owner.activity, item, (ImageView) owner.activity.fontContainer.findViewWithTag(item.name).findViewById(ResourceIds.action));
    }
}
