/*
 * Stores list background 1 through WeiboDisplaySettings, calls clearListBackground, then marks
 * listBgDarkGray. Codes 0 and 2 belong to the light-gray and black options.
 */
package phone.com.mediapad.act;

import android.view.View;
import app.resource.DrawableIds;
import phone.com.mediapad.helper.WeiboDisplaySettings;

/**
 * 列表背景设置<BR>
 * 
 */
final class ListTabSecondClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListTabSecondClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        WeiboDisplaySettings.setWeiboListBg(1);
        activity.clearListBackground();
        activity.listBgDarkGray.setBackgroundResource(DrawableIds.weibo_list_bg_select);
    }
}
