/*
 * Stores list image mode 0 through WeiboDisplaySettings, calls clearImageModeBackground, then
 * gives the large button its highlight drawable. The sibling listeners use 1 for middle, 2 for
 * small and 3 for nine-grid.
 */
package phone.com.mediapad.act;

import android.view.View;
import app.resource.DrawableIds;
import com.b.a.f;
import phone.com.mediapad.helper.WeiboDisplaySettings;

/**
 * 图片模式设置<BR>
 * 
 */
final class ListModeLargeClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListModeLargeClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 大图
        WeiboDisplaySettings.setListImageMode(0);
        // The reset runs before the new background is set, so this button's drawable is applied
        // last.
        activity.clearImageModeBackground();
        activity.imageModeLarge.setBackgroundResource(DrawableIds.setting_list_image_mode_large);
        f.a(activity, "Click_list_image_mode_large");
    }
}
