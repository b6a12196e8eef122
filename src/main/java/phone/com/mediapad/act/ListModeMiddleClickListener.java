/*
 * Stores list image mode 1 through WeiboDisplaySettings, calls clearImageModeBackground, then
 * gives the middle button its highlight drawable. The sibling listeners use 0 for large, 2 for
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
final class ListModeMiddleClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListModeMiddleClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 中图
        WeiboDisplaySettings.setListImageMode(1);
        // The reset runs before the new background is set, so this button's drawable is applied
        // last.
        activity.clearImageModeBackground();
        activity.imageModeMiddle.setBackgroundResource(DrawableIds.setting_list_image_mode_middle);
        f.a(activity, "Click_list_image_mode_middle");
    }
}
