/*
 * Stores list image mode 2 through WeiboDisplaySettings, calls clearImageModeBackground, then
 * gives the small button its highlight drawable. The sibling listeners use 0 for large, 1 for
 * middle and 3 for nine-grid.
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
final class ListModeSmallClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListModeSmallClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 小图
        WeiboDisplaySettings.setListImageMode(2);
        // The reset runs before the new background is set, so this button's drawable is applied
        // last.
        activity.clearImageModeBackground();
        activity.imageModeSmall.setBackgroundResource(DrawableIds.setting_list_image_mode_small);
        f.a(activity, "Click_list_image_mode_small");
    }
}
