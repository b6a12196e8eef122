/*
 * Stores list background 2 through WeiboDisplaySettings, calls clearListBackground, then marks
 * listBgBlack. Codes 0 and 1 belong to the light-gray and dark-gray options.
 */
package phone.com.mediapad.act;

import android.view.View;
import app.resource.DrawableIds;
import phone.com.mediapad.helper.WeiboDisplaySettings;

/**
 * 列表背景设置<BR>
 * 
 */
final class ListTabThirdClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListTabThirdClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        WeiboDisplaySettings.setWeiboListBg(2);
        activity.clearListBackground();
        activity.listBgBlack.setBackgroundResource(DrawableIds.weibo_list_bg_select);
    }
}
