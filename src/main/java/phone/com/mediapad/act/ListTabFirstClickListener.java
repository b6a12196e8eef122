/*
 * Stores list background 0 through WeiboDisplaySettings, calls clearListBackground, then marks
 * listBgLightGray. All three background listeners share the weibo_list_bg_select drawable, so the
 * view holding it shows the choice.
 */
package phone.com.mediapad.act;

import android.view.View;
import app.resource.DrawableIds;
import phone.com.mediapad.helper.WeiboDisplaySettings;

/**
 * 列表背景设置<BR>
 * 
 */
final class ListTabFirstClickListener implements View.OnClickListener {

    final UserSettingAct activity;

    ListTabFirstClickListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        WeiboDisplaySettings.setWeiboListBg(0);
        activity.clearListBackground();
        activity.listBgLightGray.setBackgroundResource(DrawableIds.weibo_list_bg_select);
    }
}
