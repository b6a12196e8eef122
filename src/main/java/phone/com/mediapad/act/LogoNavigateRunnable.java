/*
 * Leaves the splash screen. If adFinished is set and startupAd.skipFlag equals "NO" in any case,
 * it opens StartAdAct, otherwise MainActivity, and both paths use the zooin/zoomout transition and
 * finish LogoActivity.
 */
package phone.com.mediapad.act;

import android.content.Intent;

import app.resource.AnimRes;

final class LogoNavigateRunnable implements Runnable
{
    final LogoActivity activity;

    LogoNavigateRunnable(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // A null skipFlag or any other value, such as "yes", goes to MainActivity. startupAd
        // itself must be non-null here.
        if (LogoActivity.adFinished && LogoActivity.startupAd.skipFlag != null && LogoActivity.startupAd.skipFlag.equalsIgnoreCase("NO"))
        {
            Intent mainIntent = new Intent(activity, StartAdAct.class);
            activity.startActivity(mainIntent);

            activity.overridePendingTransition(AnimRes.zooin, AnimRes.zoomout);
            activity.finish();
        }
        else
        {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);

            activity.overridePendingTransition(AnimRes.zooin, AnimRes.zoomout);
            activity.finish();
        }
    }
}
