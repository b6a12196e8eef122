/*
 * Receives download progress broadcasts for the detail screen and passes each percent to the
 * DownloadCustomView in the list whose tag is the url plus _customView. Only rows present in the
 * list view can be found, so progress for other items has no effect.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import phone.com.mediapad.view.DownloadCustomView;

final class WeiboDetailDownloadReceiver extends BroadcastReceiver {
    final WeiboDetailAct detailAct;

    WeiboDetailDownloadReceiver(WeiboDetailAct wb) {
        detailAct = wb;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action.download.percent".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String url = bundle.getString("url");
                // Defaults to 0 when the percent extra is missing.
                float percent = bundle.getFloat("percent");
                if (url != null) {
                    View view = detailAct.listView.findViewWithTag(new StringBuilder().append(url).append("_customView").toString());
                    // Progress is applied only after the detail adapter is set and a view with the
                    // tag exists.
                    if (detailAct.adapter != null && view != null) {
                        DownloadCustomView customView = (DownloadCustomView) view;
                        customView.setProgress(percent);
                    }
                }
            }
        }
    }
}
