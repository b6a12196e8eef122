package phone.com.mediapad.act;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.NetworkUtils;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;

/**
 * Loads startup-ad data. The cached copy is processed first, then a fresh copy is fetched and
 * saved when it differs.
 */
final class LogoLoadRunnable implements Runnable
{
    final LogoActivity activity;

    LogoLoadRunnable(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        String content = null;

        // Every cache access holds AppConfig.lock and closes the database before releasing it.
        synchronized (AppConfig.lock)
        {
            JsonCacheDao dao = new JsonCacheDao(AppContext.context);
            content = dao.getContent(activity.adUrl);
            dao.closeDb();
        }

        if (!TextUtils.isEmpty(content))
        {
            // applyStartupAd can run twice, first with the cached content and then with the fetched
            // response.
            LogoActivity.applyStartupAd(activity, content);
        }

        boolean flag = NetworkUtils.isNetworkAvailable(AppContext.context);

        if (flag)
        {
            String response = HttpUtil.httpPostEmpty(activity.adUrl);

            // A null response skips the update entirely, which leaves the cached data in place.
            if (response != null)
            {
                // Only the cached side is trimmed. For example, cached "A " with response "A"
                // gives no update, while cached "A" with response "A\n" gives an update. Cached
                // content that is present but blank is updated when the response differs.
                boolean flag_update;

                // Update when nothing is cached or the cached content differs from the response
                if (content == null || !content.trim().equals(response))
                {
                    flag_update = true;
                }
                else
                {
                    flag_update = false;
                }

                if (flag_update)
                {
                    try
                    {
                        // Waits 3 seconds before saving and reprocessing. An interruption is only
                        // logged, and the save still goes ahead.
                        Thread.sleep(3000L);
                    }
                    catch (InterruptedException ex)
                    {
                        ex.printStackTrace();
                    }

                    synchronized (AppConfig.lock)
                    {
                        JsonCacheDao dao = new JsonCacheDao(AppContext.context);
                        dao.saveContent(activity.adUrl, response);
                        dao.closeDb();
                    }

                    LogoActivity.applyStartupAd(activity, response);
                }
            }
        }
    }
}
