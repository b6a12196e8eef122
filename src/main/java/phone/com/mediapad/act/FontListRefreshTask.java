/*
 * Rebuilds the settings screen's font rows from AppContext.fontItems. It inflates one row per item
 * in list order and binds each through bindFontItem.
 */
package phone.com.mediapad.act;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import app.resource.LayoutRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.model.FontItem;

final class FontListRefreshTask implements Runnable {

    final UserSettingAct activity;

    FontListRefreshTask(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void run() {
        // Because the container is cleared first, each run replaces the rows rather than adding to
        // them, and a null or empty list leaves none.
        activity.fontContainer.removeAllViews();
        if (AppContext.fontItems == null || AppContext.fontItems.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < AppContext.fontItems.size(); i++) {
            FontItem item = AppContext.fontItems.get(i);
            RelativeLayout itemView = (RelativeLayout) inflater.inflate(LayoutRes.user_setting_font_item, null);
            LayoutScaler.scaleViews(activity, itemView);
            // FontChangeReceiver and FontApplyDialogListener find a row later by this name tag.
            // Two items with the same name would let findViewWithTag reach only one of their rows.
            itemView.setTag(item.name);
            activity.fontContainer.addView(itemView);
            UserSettingAct.bindFontItem(activity, item, itemView);
        }
    }
}
