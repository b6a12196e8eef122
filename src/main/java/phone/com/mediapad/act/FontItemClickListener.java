/*
 * Click handler on a font row. It applies the font through selectFont only when the item's
 * progress is exactly 100, so a row at 42 ignores the tap.
 */
package phone.com.mediapad.act;

import android.view.View;
import android.widget.ImageView;
import phone.com.mediapad.model.FontItem;

final class FontItemClickListener implements View.OnClickListener {

    final UserSettingAct activity;
    private final FontItem item;
    private final ImageView icon;

    FontItemClickListener(UserSettingAct a, FontItem i, ImageView ic) {
        activity = a;
        this.item = i;
        this.icon = ic;
    }

    @Override
    public void onClick(View v) {
        if (item.progress == 100) {
            UserSettingAct.selectFont(activity, item, icon);
        }
    }
}
