/*
 * Loads a list of status ids one request at a time and returns all replies together. loadStatuses
 * starts the chain on a thread, and each StatusRequestListener callback calls loadNext again. When
 * the id list is empty, the cached raw replies go to the callback as a JSON array of strings,
 * which parseStatuses turns back into Status objects.
 */
package phone.com.mediapad.helper;

import android.content.Context;

import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import org.json.JSONArray;

import phone.com.mediapad.weibo.WeiboReadRecords;

public final class WeiboStatusLoader {
    /**
     * One static cache serves every chain, so starting a second load clears results a running one
     * has collected.
     */
    public static ArrayList statusCache;

    static {
        statusCache = new ArrayList();
    }

    /**
     * Malformed JSON returns null; an empty array returns an empty list, and entries that
     * Status.parse rejects are skipped.
     */
    public static ArrayList parseStatuses(String json) {
        ArrayList statuses;
        try {
            statuses = new ArrayList();
            JSONArray array = new JSONArray(json);
            if(array.length() > 0) {
                int i;
                for(i = 0; i < array.length(); ++i) {
                    Status status = Status.parse(array.getString(i));
                    if(status != null) {
                        statuses.add(status);
                    }
                }

                return statuses;
            }
        }
        catch(Exception e) {
            statuses = null;
        }

        return statuses;
    }

    /**
     * The ids list is consumed: loadNext removes each id from the caller's list as it is
     * requested.
     */
    public static void loadStatuses(Context context, StatusesAPI api, ArrayList ids, LoadCallback callback, WeiboReadRecords listener) {
        new Thread(new StatusLoadTask(context, api, ids, callback, listener)).start();
    }

    // Requests the next queued status id; once the queue is empty the collected statuses are reported as a JSON array.
    static void loadNext(Context context, boolean reset, StatusesAPI api, ArrayList ids, LoadCallback callback, WeiboReadRecords listener) {
        if(api == null) {
            if(callback != null) {
                callback.onError();
            }

            return;
        }

        if(ids == null) {
            if(callback != null) {
                callback.onError();
            }

            return;
        }

        if(reset) {
            statusCache.clear();
        }

        if(ids.isEmpty()) {
            if(callback != null) {
                String json = "";
                if(statusCache != null) {
                    JSONArray array = new JSONArray();
                    int i;
                    for(i = 0; i < statusCache.size(); ++i) {
                        array.put(statusCache.get(i));
                    }

                    json = array.toString();
                }

                callback.onSuccess(json);
            }

            return;
        }

        // An id is removed only after it parses, so a non-numeric id ends the chain with onError
        // and stays in the list. Example: ids ["5", "7"] request 5, then 7, then report both
        // replies.
        try {
            long id = Long.parseLong((String) ids.get(0));
            ids.remove(0);
            api.show(id, new StatusRequestListener(context, api, ids, callback, listener, id));
        }
        catch(Exception e) {
            if(callback != null) {
                callback.onError();
            }
        }
    }
}
