/*
 * Starts the exam list request on a new thread and turns the reply into CachedStatus items.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belvilio.mmutils.JsonUtil;
import phone.com.mediapad.model.CachedStatus;

public final class ExamListLoader {

    /**
     * Accepts a reply whose state is "ok" and whose items sit in the "error" array. Each item
     * gives its weiboid, time and sid strings to one CachedStatus. Empty input, any other state,
     * an empty array or any parse exception yields null, never an empty list.
     */
    static ArrayList parseExamList(String res) {
        boolean isEmpty = (TextUtils.isEmpty(res));
        CachedStatus temp = null;
        try {
            if (!isEmpty) {
                JSONObject obj = new JSONObject(res);
                if (obj.getString("state").equals("ok")) {
                    JSONArray array = obj.getJSONArray("error");
                    if (array != null && array.length() > 0) {
                        ArrayList list = new ArrayList();
                        for (int i = 0; i < array.length(); i++) {
                            obj = array.getJSONObject(i);
                            /* parse item */
                            temp = new CachedStatus(
                                    JsonUtil.getJsonString(obj, "weiboid"),
                                    JsonUtil.getJsonString(obj, "time"),
                                    JsonUtil.getJsonString(obj, "sid"));
                            list.add(temp);
                        }
                        return list;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The ext string becomes the suffix of the preference key that the raw reply is cached under.
     */
    public static void load(Context c, String ext, ExamListCallback callback) {
        new Thread(new ExamListTask(ext, callback, c)).start();
    }
}
