package phone.com.mediapad.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belvilio.mmutils.HttpUtil;

import phone.com.mediapad.model.MessageItem;

/**
 * 向应用服务器提交反馈、注册和取消息；结果经 handler 回到界面线程
 */
public final class ArticleTracker
{
  public interface FetchListener
  {
    void onFetchSucceed(ArticleTracker tracker, String message);

    void onFetchFailed(ArticleTracker tracker, String message);
  }

  /**
   * 消息列表的结果，在界面线程上回调
   */
  public interface MessageListener
  {
    void onMessagesLoaded(ArrayList messages);

    void onMessagesFailed();
  }

  final Context context;
  final Handler handler;
  ProgressDialog progressDialog;
  FetchListener fetchListener;

  public ArticleTracker(Context context, Handler handler)
  {
    this.context = context;
    this.handler = handler;
  }

  public final void setFetchListener(FetchListener listener)
  {
    this.fetchListener = listener;
  }

  public final void showProgress(String message, boolean cancelable)
  {
    progressDialog = ProgressDialog.show(context, null, message, true, cancelable);
  }

  /**
   * 回复 {"success":1,"msg":"..."}；success 为 1 算成功
   */
  public final void sendFeedback(Context ctx, String url, String content, String cookie)
  {
    Map params = new HashMap();
    params.put("content", content);
    params.put("device", "android");
    params.put("login_cookie", cookie);
    post(url, params);
  }

  /**
   * 注册，回复的格式同 sendFeedback
   */
  public final void register(Context ctx, String url, String phoneNumber, String certificateNumber, String username, String password, String type)
  {
    Map params = new HashMap();
    params.put("action", "register");
    params.put("phone", phoneNumber);
    params.put("certificate", certificateNumber);
    params.put("username", username);
    params.put("password", password);
    params.put("type", type);
    post(url, params);
  }

  /**
   * 在调用线程上取第 page 页消息（消息页 MessageAct 从后台线程调用）。代码里没有消息接口的地址，
   * 用同一版本收藏文章所用的 api_app_user.php（action=message）；回复 {"state":"ok","error":[{id,type,subject,body,content}...]}
   */
  public final void fetchMessages(int page, final MessageListener listener)
  {
    Map params = new HashMap();
    params.put("action", "message");
    params.put("pagenum", String.valueOf(page));
    String result = HttpUtil.httpPostForm("http://api.reader.example/api_app_user.php", params);
    ArrayList messages = null;
    try
    {
      JSONObject obj = new JSONObject(result);
      if (obj.getString("state").equals("ok"))
      {
        JSONArray array = obj.getJSONArray("error");
        messages = new ArrayList();
        for (int i = 0; i < array.length(); i++)
        {
          JSONObject item = array.getJSONObject(i);
          MessageItem message = new MessageItem();
          message.id = item.optString("id");
          message.type = item.optString("type");
          message.subject = item.optString("subject");
          message.body = item.optString("body");
          message.content = item.optString("content");
          messages.add(message);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    final ArrayList loaded = messages;
    handler.post(new Runnable()
    {
      public void run()
      {
        if (loaded != null)
          listener.onMessagesLoaded(loaded);
        else
          listener.onMessagesFailed();
      }
    });
  }

  private void post(final String url, final Map params)
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        String result = HttpUtil.httpPostForm(url, params);
        boolean success = false;
        String msg = "";
        try
        {
          JSONObject obj = new JSONObject(result);
          success = obj.optInt("success") == 1;
          msg = obj.optString("msg");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        handler.post(new FetchResultTask(ArticleTracker.this, success, msg));
      }
    }).start();
  }

  static final class FetchResultTask implements Runnable
  {
    final ArticleTracker tracker;
    final boolean success;
    final String message;

    FetchResultTask(ArticleTracker tracker, boolean success, String message)
    {
      this.tracker = tracker;
      this.success = success;
      this.message = message;
    }

    public void run()
    {
      if (tracker.progressDialog != null)
      {
        tracker.progressDialog.dismiss();
      }
      if (tracker.fetchListener != null)
      {
        if (success)
          tracker.fetchListener.onFetchSucceed(tracker, message);
        else
          tracker.fetchListener.onFetchFailed(tracker, message);
      }
    }
  }
}
