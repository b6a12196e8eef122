package phone.com.mediapad.adapter;

import android.content.DialogInterface;

final class RecommendDeleteClickListener implements DialogInterface.OnClickListener {
    final WeiboListAdapter adapter;
    private final String url;

    RecommendDeleteClickListener(WeiboListAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Sends url to the fixed recommend endpoint through socialRequester. The outcome arrives in
        // RecommendForbidCallback.
        this.adapter.socialRequester.blockUser(this.adapter.context, "http://api.newsfeed.example/recommend.php", this.url, new RecommendForbidCallback(this));
    }
}
