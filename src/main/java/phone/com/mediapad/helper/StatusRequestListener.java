/*
 * Handles the reply to one status request and moves the chain on to the next id. A reply that
 * Status.parse accepts is stored as its raw string in WeiboStatusLoader.statusCache. An
 * unparseable reply ends the chain with onError, while a request exception skips that id and
 * continues.
 */
package phone.com.mediapad.helper;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import phone.com.mediapad.weibo.WeiboReadRecords;

final class StatusRequestListener implements RequestListener {
        private final Context context;
        private final StatusesAPI api;
        private final ArrayList ids;
        private final LoadCallback callback;
        private final WeiboReadRecords listener;
        /**
         * Named userId, but loadNext fills it with the status id being requested.
         */
        private final long userId;

        StatusRequestListener(final Context context, final StatusesAPI api, final ArrayList ids, final LoadCallback callback, final WeiboReadRecords listener, final long userId) {
            super();
            this.context = context;
            this.api = api;
            this.ids = ids;
            this.callback = callback;
            this.listener = listener;
            this.userId = userId;
        }

        public final void onComplete(final String response) {
            Status status = Status.parse(response);
            if(status != null) {
                WeiboStatusLoader.statusCache.add(response);
                // Continues with reset false so that earlier results stay in the cache.
                WeiboStatusLoader.loadNext(this.context, false, this.api, this.ids, this.callback, this.listener);
                return;
            }

            if(this.callback != null) {
                this.callback.onError();
            }
        }

        // The failed id is skipped; on error 20101 it is also passed on to the read records.
        public final void onWeiboException(final WeiboException e) {
            if(e.getMessage().contains("20101")) {
                // The next request is issued before cancelRecord runs; cancelRecord runs only when
                // a listener was given, and it receives the requested id as text.
                WeiboStatusLoader.loadNext(this.context, false, this.api, this.ids, this.callback, this.listener);

                if(this.listener == null) {
                    return;
                }

                this.listener.cancelRecord(this.context, "http://api.readerapp.example/api_app_user.php", Long.toString(this.userId), null);
            }
            else {
                WeiboStatusLoader.loadNext(this.context, false, this.api, this.ids, this.callback, this.listener);
            }
        }
    }
