/*
 * Entry points for the user's Weibo read records on the server: a cached count refreshed over the
 * network, paged id lists, and add and cancel calls. The static load and refresh calls start a new
 * thread each time. The instance methods run their tasks on a shared pool that is recreated if
 * terminated. The instance methods need a logged-in session: fetchRecordPage does nothing without
 * one, while addRecord and cancelRecord report failure. Results are posted with runOnUiThread, so
 * context must be an Activity whenever a callback is given.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import phone.com.mediapad.helper.SessionStore;

public final class WeiboReadRecords {
	private static ExecutorService executor = Executors.newCachedThreadPool();
	
	private static void ensureExecutor() {
		if (executor == null || executor.isTerminated()) {
			executor = Executors.newCachedThreadPool();
		}
	}

	public static void loadRecords(Context context, String userKey, LoadCallback callback) {
   	  // Cached text under WeiboReadCount plus userKey is delivered first, so the caller gets a
   	  // value before the network refresh; the refresh runs even when nothing is cached.
   	  String responseText = AppConfig.instancePrefs.getString("WeiboReadCount"+userKey, "");
   	  if (!TextUtils.isEmpty(responseText) && callback != null) {
			callback.onText(parseData(responseText));
		}
      refreshRecords(context, userKey, callback);
    }
	
    public static void refreshRecords(Context context, String userKey, LoadCallback callback) {
      // A fresh thread per call, not the shared pool.
      new Thread(new WeiboReadCountTask(userKey, callback, context)).start();
    }
    
    /**
     * Reads ids from the error field of an ok reply by splitting on commas and stripping brackets:
     * an error of "[12,34]" gives 12 and 34. Returns null for empty text, a non-ok state, a null
     * or empty error, or bad JSON; the state check ignores case.
     */
    static ArrayList parseIdList(String responseText) {
      if (!TextUtils.isEmpty(responseText)) {
        try {
          JSONObject jsonObject = new JSONObject(responseText);
          String state = jsonObject.getString("state");  
          if(state.equalsIgnoreCase("ok")) {
            if (!jsonObject.isNull("error")){
              String temp = "";
              temp = jsonObject.getString("error");
              if(temp != null && !temp.equals("") ) {
                ArrayList list = new ArrayList();
                String[] ids = temp.split(",");
                for(int i=0;i<ids.length;i++) {
                  ids[i] = ids[i].replace("[", "");
                  ids[i] = ids[i].replace("]", "");
                  list.add(ids[i]);
                }
                return list;
              }
            }
          }    
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return null;
    }
    
    /**
     * Returns the error field of a reply whose state is exactly ok, else null; unlike parseIdList,
     * the state check is case-sensitive.
     */
    static String parseData(String responseText) {
      if (!TextUtils.isEmpty(responseText)) {
        try {
          JSONObject jsonObject = new JSONObject(responseText);
          String state = jsonObject.getString("state");  
          if(state.equals("ok")) {
            return jsonObject.getString("error");
          }    
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return null;
    }
	
	public final void fetchRecordPage(Context context, String userKey, String pagenum, String perpage, boolean clear, LoadCallback callback) {
		// Without a login the call is dropped and the callback never fires.
		if (SessionStore.isLoggedIn()) {
			ensureExecutor();
			executor.execute(new FetchRecordPageTask(this, pagenum, perpage, userKey, context, clear, callback));
		}
	}
	
	public final void addRecord(Context context, String url, String ids, LoadCallback callback) {
		if (!SessionStore.isLoggedIn()) {
			if (callback != null) {
				((Activity) context).runOnUiThread(new AddRequiresLoginCallback(this, callback, ids));
			}
		} else {
			ensureExecutor();
			executor.execute(new AddRecordRequest(this, ids, url, callback, context));
		}
	}

	public final void cancelRecord(Context context, String url, String ids, LoadCallback callback) {
		if (!SessionStore.isLoggedIn()) {
			if (callback != null) {
				((Activity) context).runOnUiThread(new CancelRequiresLoginCallback(this, callback, ids));
			}
		} else {
			ensureExecutor();
			executor.execute(new CancelRecordRequest(this, ids, url, callback, context));
		}
	}
}
