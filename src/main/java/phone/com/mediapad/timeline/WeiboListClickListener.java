/*
 * Checks fragment.weiboShare's token before the click does anything. With a valid token it passes
 * an event name to com.b.a.f.a, starts WeiboListAct with the read-list extras and a slide
 * transition.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

/**
 * Opens the read-only post list, but only for a logged-in user; otherwise it shows a toast and
 * opens nothing.
 */
final class WeiboListClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    WeiboListClickListener(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.weiboShare.isTokenValid()) {
            com.b.a.f.a(fragment.context, "Click_show_hide_weibo_list");
            Intent intent = new Intent(fragment.context, WeiboListAct.class);
            intent.putExtra("list_type", "read");
            intent.putExtra("IntentKey_isJustReadList", true);
            // fragment.context must be an Activity for the cast below, and the transition call
            // follows startActivity so that it applies to this launch.
            fragment.context.startActivity(intent);
            ((Activity) fragment.context).overridePendingTransition(
                    AnimRes.push_right_in, AnimRes.push_left_out);
        } else {
            // Uses the app-wide AppContext.context rather than the fragment's, with toast type 4,
            // and tells the user to log in first.
            CustomToast customToast = new CustomToast(AppContext.context, 4);
            customToast.setText("请先登录");
            customToast.show();
        }
    }
}
