/*
 * Runnable that starts a status-loading chain on a background thread. run calls
 * WeiboStatusLoader.loadNext with reset true, which clears the shared status cache before the
 * first id is requested; each later step comes from StatusRequestListener with reset false.
 */
package phone.com.mediapad.helper;

import android.content.Context;

import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;

import java.util.ArrayList;

import phone.com.mediapad.weibo.WeiboReadRecords;

final class StatusLoadTask implements Runnable {
    private final StatusesAPI api;
    private final Context context;
    private final ArrayList ids;
    private final LoadCallback callback;
    private final WeiboReadRecords listener;

    StatusLoadTask(final Context context, final StatusesAPI api, final ArrayList ids, final LoadCallback callback, final WeiboReadRecords listener) {
        super();
        this.context = context;
        this.api = api;
        this.ids = ids;
        this.callback = callback;
        this.listener = listener;
    }

    public final void run() {
        WeiboStatusLoader.loadNext(this.context, true, this.api, this.ids, this.callback, this.listener);
    }
}
