/*
 * Toggles the favourite state of the adapter's status. Without a network it shows only an error
 * toast and sends no request. Otherwise it shows a progress toast and calls favoritesApi.destroy
 * or create depending on status.favorited.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import com.belvilio.mmutils.NetworkUtils;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyTextView;

final class FavoriteClickListener implements View.OnClickListener {
    FavoriteClickListener(WeiboDetailAdapter paramWeiboDetailAdapter, MyTextView paramMyTextView) {
        this.parent = paramWeiboDetailAdapter;
        this.textView = paramMyTextView;
    }

    private final MyTextView textView;
    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        if (!NetworkUtils.isNetworkAvailable(this.parent.context)) {
            CustomToast localCustomToast2 = new CustomToast(AppContext.context, 4);
            localCustomToast2.setText(StringRes.net_error);
            localCustomToast2.show();
            return;
        }

        // This one toast is handed to the result listener, which rewrites and reshows it with the
        // outcome.
        CustomToast localCustomToast1 = new CustomToast(AppContext.context, 4);
        // The request is chosen from the local flag alone. The result listeners set the flag again
        // from the server's reply or error code.
        if (this.parent.status.favorited) {
            localCustomToast1.setText("正在取消收藏");
            localCustomToast1.show();
            this.parent.favoritesApi.destroy(Long.valueOf(this.parent.status.id),
                    new FavoriteDestroyListener(this, localCustomToast1, this.textView));
        } else {
            localCustomToast1.setText("正在收藏");
            localCustomToast1.show();
            this.parent.favoritesApi.create(Long.valueOf(this.parent.status.id),
                    new FavoriteCreateListener(this, localCustomToast1, this.textView));
        }
    }
}
