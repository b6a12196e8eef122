/*
 * Stores list image mode 3 through WeiboDisplaySettings, calls clearImageModeBackground, then
 * gives the thumb button its highlight drawable. Mode 2 belongs to the small listener, not this
 * one.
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
final class ListModeNineClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListModeNineClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 九宫格
        WeiboDisplaySettings.setListImageMode(3);
        // The reset runs before the new background is set, so this button's drawable is applied
        // last.
        activity.clearImageModeBackground();
        activity.imageModeThumb.setBackgroundResource(DrawableIds.setting_list_image_mode_thumb);
        f.a(activity, "Click_list_image_mode_nine");
    }
}
