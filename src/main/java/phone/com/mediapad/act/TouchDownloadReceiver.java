/*
 * Receives download progress broadcasts and passes the percent to the matching DownloadCustomView
 * in the pager. The view is found by a tag made of the url plus _customView, so only pages that
 * the pager has currently built can be updated.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import phone.com.mediapad.view.DownloadCustomView;

final class TouchDownloadReceiver extends BroadcastReceiver {
    final WeiboTouchAct touchAct;

    TouchDownloadReceiver(WeiboTouchAct wb) {
        touchAct = wb;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, as is a missing extras bundle or a missing url.
        if ("action.download.percent".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String url = bundle.getString("url");
                // getFloat yields 0 when the percent extra is absent.
                float percent = bundle.getFloat("percent");
                if (url != null) {
                    // For example, a url of pic.jpg gives the tag pic.jpg_customView.
                    String tagStr = new StringBuilder().append(url).append("_customView").toString();
                    View view = touchAct.viewPager.findViewWithTag(tagStr);
                    // Progress is applied only once the picture adapter exists and a view carries
                    // the tag.
                    if (touchAct.picAdapter != null && view != null) {
                        DownloadCustomView customView = (DownloadCustomView) view;
                        customView.setProgress(percent);
                    }
                }
            }
        }
    }
}
